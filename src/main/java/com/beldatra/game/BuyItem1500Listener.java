/*
 * Sells a 1500-coin pack in the shop. After sound 501, a balance of at least 1500 loses 1500,
 * coinLabel shows the new balance, cjjspsCount grows by 10, and -1500 floats over giftIcon2.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BuyItem1500Listener implements ClickListener {
    final ShopScreen owner;

    BuyItem1500Listener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        this.owner.game.playSound(501);
        if (this.owner.playerData.money >= 1500) {
            this.owner.playerData.money -= 1500;
            this.owner.coinLabel.setText("" + this.owner.playerData.money);
            this.owner.playerData.cjjspsCount += 10;
            this.owner.showFloatingReward(this.owner.giftIcon2, -1500);
            return;
        }
        // A short balance buys nothing; only closeDialog is called.
        this.owner.closeDialog();
    }
}
