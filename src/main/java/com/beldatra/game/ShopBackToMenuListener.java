/*
 * Back button on the shop screen: replaces it with a new StartScreen built from the same game and
 * playerData, then plays the click sound.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ShopBackToMenuListener implements ClickListener {
    final ShopScreen owner;

    ShopBackToMenuListener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        // Switches to a new StartScreen with argument 1. The click sound plays only after the
        // screen change.
        this.owner.game.setScreen(new StartScreen(this.owner.game, this.owner.playerData, 1));
        // owner still holds game after the switch, so the sound call reaches the same game object
        // even though the shop is no longer current.
        this.owner.game.playSound(501);
    }
}
