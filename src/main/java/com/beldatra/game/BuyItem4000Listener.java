/*
 * Sells a 4000-coin pack that adds 10 to hujiaCount. After sound 501 and a balance check it pays,
 * refreshes coinLabel and floats -4000 over giftIcon6; a balance below 4000 leads only to
 * closeDialog.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BuyItem4000Listener implements ClickListener {
    final ShopScreen owner;

    BuyItem4000Listener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        this.owner.game.playSound(501);
        if (this.owner.playerData.money >= 4000) {
            this.owner.playerData.money -= 4000;
            // coinLabel is rewritten right after the deduction, so the shown balance matches
            // playerData.money.
            this.owner.coinLabel.setText("" + this.owner.playerData.money);
            this.owner.playerData.hujiaCount += 10;
            this.owner.showFloatingReward(this.owner.giftIcon6, -4000);
            return;
        }
        this.owner.closeDialog();
    }
}
