/*
 * Gift button on the shop screen. A click plays sound 501 first, then drives the owning ShopScreen
 * through its static enableFreeReward helper and then menu 9, always in that order.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BuyFuhuoGiftListener implements ClickListener {
    final ShopScreen owner;

    BuyFuhuoGiftListener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        // enableFreeReward runs before showMenu(9), so the payout is armed when menu 9 opens.
        this.owner.game.playSound(501);
        ShopScreen.enableFreeReward(this.owner);
        this.owner.showMenu(9);
    }
}
