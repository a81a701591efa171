/*
 * Ties one shop button to the ShopScreen passed to its constructor; every click is handled
 * entirely through that screen and its game, and clicks are never counted or blocked.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BuyCoins50000Listener implements ClickListener {
    final ShopScreen owner;

    BuyCoins50000Listener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        // Opens menu 10 on the owning shop screen, then plays the shared click sound.
        this.owner.showMenu(10);
        this.owner.game.playSound(501);
    }
}
