/*
 * Same shape as the other coin-pack listeners: it keeps the ShopScreen from its constructor and
 * acts only through that screen and its game field, with no state of its own.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BuyCoins20000Listener implements ClickListener {
    final ShopScreen owner;

    BuyCoins20000Listener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        // Opens menu 6 on the owning shop screen, then plays the shared click sound.
        this.owner.showMenu(6);
        this.owner.game.playSound(501);
    }
}
