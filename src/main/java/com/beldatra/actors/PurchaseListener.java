/*
 * Handles the purchase button on a PrizeStage: plays sound 501, then posts PurchaseRunnable to the
 * Android UI thread, because clicks arrive on the libGDX render thread.
 */
package com.beldatra.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.beldatra.game.XHC_heartLibActivity;

// 计费按钮
final class PurchaseListener implements ClickListener {
    final PrizeStage screen;

    PurchaseListener(PrizeStage screen) {
        this.screen = screen;
    }

    @Override
    public final void click(Actor actor, float x, float y) {
        screen.context.playSound(501);
        XHC_heartLibActivity.instance.runOnUiThread(new PurchaseRunnable(this));
    }
}
