/*
 * Buy button of the gift page: plays sound 501, then posts GiftBillingRunnable to the Android UI
 * thread, where billing is started.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class GiftBuyListener implements ClickListener {
    final GiftStage screen;

    GiftBuyListener(GiftStage screen) {
        this.screen = screen;
    }

    @Override
    public final void click(Actor actor, float x, float y) {
        screen.game.playSound(501);
        XHC_heartLibActivity.instance.runOnUiThread(new GiftBillingRunnable(this));
    }
}
