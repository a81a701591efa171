/*
 * Connects one shop button to the ShopScreen passed in at construction; each click works only
 * through that screen and its game, and nothing else is stored or checked.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * On click, shows menu 4 of the shop screen, then plays sound 501.
 */
final class BuyCoins12000Listener implements ClickListener {
    final ShopScreen screen;
    
    BuyCoins12000Listener(ShopScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void click(Actor actor, float x, float y) {
        screen.showMenu(4);
        screen.game.playSound(501);
    }
}
