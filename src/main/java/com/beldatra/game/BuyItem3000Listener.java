/*
 * Sells a 3000-coin pack that adds 5 to zhancheItemCount. After sound 501 it pays, refreshes
 * coinLabel and floats -3000 over giftIcon5, or it calls closeDialog when coins are below 3000.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BuyItem3000Listener implements ClickListener {
    final ShopScreen owner;

    BuyItem3000Listener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        this.owner.game.playSound(501);
        // Exactly 3000 coins is enough, and the balance then reads 0.
        if (this.owner.playerData.money >= 3000) {
            this.owner.playerData.money -= 3000;
            this.owner.coinLabel.setText("" + this.owner.playerData.money);
            this.owner.playerData.zhancheItemCount += 5;
            this.owner.showFloatingReward(this.owner.giftIcon5, -3000);
            return;
        }
        this.owner.closeDialog();
    }
}
