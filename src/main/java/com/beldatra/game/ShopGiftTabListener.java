/*
 * Gift tab of the shop screen: a click marks the tab selected and, when it was not already, shows
 * the gift panel images and buttons in place of the plain panels and takes the shop images and
 * buttons off the stage. The state it reads and writes is shared with the coin and item tab
 * listeners through the owner's regions and actor arrays.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ShopGiftTabListener implements ClickListener {
    final ShopScreen owner;

    ShopGiftTabListener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        // This tab marks itself selected with giftRegion1 and sets the coin and item tabs to
        // region2.
        this.owner.coinImage.setRegion(this.owner.coinRegion2);
        this.owner.itemImage.setRegion(this.owner.itemRegion2);
        // Regions are compared by reference. The swap runs only when this tab was not already
        // selected, so repeated clicks change nothing but play the sound.
        if (this.owner.giftRegion2 == this.owner.giftImage.getRegion()) {
            this.owner.giftImage.setRegion(this.owner.giftRegion1);
            // Gift panels replace the plain panels, and the shop images and buttons are removed.
            // giftPanelImages must be at least as long as panelImages.
            for (int i = 0; i < this.owner.panelImages.length; i++) {
                this.owner.stage.removeActor(this.owner.panelImages[i]);
                this.owner.stage.addActor(this.owner.giftPanelImages[i]);
            }
            // Six buttons are swapped per set, so both button arrays need at least six entries.
            for (int i2 = 0; i2 < 6; i2++) {
                this.owner.stage.removeActor(this.owner.panelButtons[i2]);
                this.owner.stage.addActor(this.owner.giftPanelButtons[i2]);
            }
            for (int i3 = 0; i3 < 12; i3++) {
                this.owner.stage.removeActor(this.owner.shopImages[i3]);
            }
            for (int i4 = 0; i4 < 4; i4++) {
                this.owner.stage.removeActor(this.owner.shopButtons[i4]);
            }
        }
        this.owner.game.playSound(501);
    }
}
