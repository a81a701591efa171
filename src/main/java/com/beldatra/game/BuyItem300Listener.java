/*
 * Sells one swccCount item for 300 coins. Sound 501 plays first; then either the purchase runs
 * (deduct, refresh coinLabel, float -300 over item2) or, below 300 coins, closeDialog runs.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BuyItem300Listener implements ClickListener {
    final ShopScreen owner;

    BuyItem300Listener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        this.owner.game.playSound(501);
        if (this.owner.playerData.money >= 300) {
            this.owner.playerData.money -= 300;
            this.owner.coinLabel.setText("" + this.owner.playerData.money);
            // Adds a single item, unlike the 1000-coin pack, which adds 5 to this same counter.
            this.owner.playerData.swccCount++;
            this.owner.showFloatingReward(this.owner.item2, -300);
            return;
        }
        this.owner.closeDialog();
    }
}
