/*
 * Sells one hujiaCount item for 500 coins. On success it pays, refreshes coinLabel and floats -500
 * over item4; otherwise closeDialog runs.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BuyItem500AltListener implements ClickListener {
    final ShopScreen owner;

    BuyItem500AltListener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        // Same price as BuyItem500Listener, but this one adds to hujiaCount. Below 500 coins only
        // closeDialog runs.
        this.owner.game.playSound(501);
        if (this.owner.playerData.money >= 500) {
            this.owner.playerData.money -= 500;
            this.owner.coinLabel.setText("" + this.owner.playerData.money);
            this.owner.playerData.hujiaCount++;
            // The floating reward is placed on item4, while the other 500-coin listener uses
            // item3.
            this.owner.showFloatingReward(this.owner.item4, -500);
            return;
        }
        this.owner.closeDialog();
    }
}
