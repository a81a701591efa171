/*
 * Coin tab of the shop screen: a click marks the tab selected and, when it was not already,
 * removes every panel and gift-panel actor and shows the twelve shop images and four shop buttons.
 * The three tab listeners share the owner's tab regions and actor arrays, and each tab's selected
 * state is read only from which region its image holds.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ShopCoinTabListener implements ClickListener {
    final ShopScreen owner;

    ShopCoinTabListener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        // This tab marks itself selected with coinRegion1 and sets the gift and item tabs to
        // region2.
        this.owner.giftImage.setRegion(this.owner.giftRegion2);
        this.owner.itemImage.setRegion(this.owner.itemRegion2);
        // Regions are compared by reference. The swap runs only when this tab was not already
        // selected, so repeated clicks change nothing but play the sound.
        if (this.owner.coinRegion2 == this.owner.coinImage.getRegion()) {
            this.owner.coinImage.setRegion(this.owner.coinRegion1);
            // Both panel sets are removed and the shop images and buttons are added. The loops
            // rely on the same array lengths as the other layout tabs.
            for (int i = 0; i < this.owner.panelImages.length; i++) {
                this.owner.stage.removeActor(this.owner.panelImages[i]);
                this.owner.stage.removeActor(this.owner.giftPanelImages[i]);
            }
            for (int i2 = 0; i2 < 6; i2++) {
                this.owner.stage.removeActor(this.owner.panelButtons[i2]);
                this.owner.stage.removeActor(this.owner.giftPanelButtons[i2]);
            }
            // The fixed counts 12 and 4 must not exceed the lengths of shopImages and shopButtons.
            for (int i3 = 0; i3 < 12; i3++) {
                this.owner.stage.addActor(this.owner.shopImages[i3]);
            }
            for (int i4 = 0; i4 < 4; i4++) {
                this.owner.stage.addActor(this.owner.shopButtons[i4]);
            }
        }
        this.owner.game.playSound(501);
    }
}
