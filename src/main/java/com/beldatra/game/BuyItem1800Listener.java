/*
 * Sells an 1800-coin bundle. After sound 501, with enough coins it deducts 1800, refreshes
 * coinLabel, raises five item counters by one each and floats -1800 over giftIcon3; otherwise it
 * calls closeDialog.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BuyItem1800Listener implements ClickListener {
    final ShopScreen owner;

    BuyItem1800Listener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        this.owner.game.playSound(501);
        // The test is >=, so a balance of exactly 1800 buys the bundle and leaves 0 coins.
        if (this.owner.playerData.money >= 1800) {
            this.owner.playerData.money -= 1800;
            this.owner.coinLabel.setText("" + this.owner.playerData.money);
            // One each of items 1, 5, 6, 2 and 4. cjjspsCount is not changed by this bundle.
            this.owner.playerData.jspsCount++;
            this.owner.playerData.fuhuoItemCount++;
            this.owner.playerData.zhancheItemCount++;
            this.owner.playerData.swccCount++;
            this.owner.playerData.hujiaCount++;
            this.owner.showFloatingReward(this.owner.giftIcon3, -1800);
            return;
        }
        this.owner.closeDialog();
    }
}
