/*
 * Sells a 1000-coin pack in the shop. Each click plays sound 501; with at least 1000 coins it
 * deducts them, refreshes coinLabel, adds 5 to swccCount and floats -1000 over giftIcon1.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BuyItem1000Listener implements ClickListener {
    final ShopScreen owner;

    BuyItem1000Listener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        this.owner.game.playSound(501);
        if (this.owner.playerData.money >= 1000) {
            this.owner.playerData.money -= 1000;
            this.owner.coinLabel.setText("" + this.owner.playerData.money);
            this.owner.playerData.swccCount += 5;
            this.owner.showFloatingReward(this.owner.giftIcon1, -1000);
            return;
        }
        // With fewer than 1000 coins nothing is bought, and closeDialog runs instead.
        this.owner.closeDialog();
    }
}
