/*
 * Button listener that holds only the ShopScreen it was given; every click goes straight to that
 * screen, so repeated clicks reopen the same menu and replay the sound.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BuyCoins5000Listener implements ClickListener {
    final ShopScreen owner;

    BuyCoins5000Listener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        // Opens menu 2, then plays the click sound. BuyCoins20000Listener opens menu 6 instead.
        this.owner.showMenu(2);
        this.owner.game.playSound(501);
    }
}
