/*
 * A click handler that only plays sound 501 through the owning ShopScreen's game, with no
 * purchase, money change or dialog call.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class PlaySoundListener implements ClickListener {
    final ShopScreen owner;

    PlaySoundListener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        this.owner.game.playSound(501);
    }
}
