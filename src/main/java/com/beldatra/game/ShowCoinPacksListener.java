/*
 * Button on the shop screen that opens the coin packs through switchToShopPanel when the coin tab
 * is not selected, and always plays the click sound.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ShowCoinPacksListener implements ClickListener {
    final ShopScreen owner;

    ShowCoinPacksListener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        // The regions are compared by reference. The coin packs open only while coinImage holds
        // coinRegion2, as set by the item and gift tabs.
        if (this.owner.coinImage.getRegion() == this.owner.coinRegion2) {
            this.owner.switchToShopPanel();
        }
        // The sound plays whether or not the panel switched.
        this.owner.game.playSound(501);
    }
}
