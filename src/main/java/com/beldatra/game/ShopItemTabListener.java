/*
 * Item tab of the shop screen: a click marks the tab selected and, when it was not already, puts
 * the plain panel images and six panel buttons back on the stage and removes the gift panels, shop
 * images and shop buttons. It mirrors the coin and gift tab listeners, which share the owner's
 * regions and actor arrays.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ShopItemTabListener implements ClickListener {
    final ShopScreen owner;

    ShopItemTabListener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        // This tab marks itself selected with region1 and sets the other two tabs to region2.
        this.owner.giftImage.setRegion(this.owner.giftRegion2);
        this.owner.coinImage.setRegion(this.owner.coinRegion2);
        // Regions are compared by reference. Actors are swapped only when this tab was not already
        // selected, so repeated clicks change nothing but play the sound.
        if (this.owner.itemRegion2 == this.owner.itemImage.getRegion()) {
            this.owner.itemImage.setRegion(this.owner.itemRegion1);
            // panelImages.length also indexes giftPanelImages, so giftPanelImages must be at least
            // as long. The loops below need at least 6 panel buttons, 12 shop images and 4 shop
            // buttons.
            for (int i = 0; i < this.owner.panelImages.length; i++) {
                this.owner.stage.addActor(this.owner.panelImages[i]);
                this.owner.stage.removeActor(this.owner.giftPanelImages[i]);
            }
            for (int i2 = 0; i2 < 6; i2++) {
                this.owner.stage.addActor(this.owner.panelButtons[i2]);
                this.owner.stage.removeActor(this.owner.giftPanelButtons[i2]);
            }
            // Removing the shop set covers arriving from the coin tab, and removing the gift set
            // above covers arriving from the gift tab.
            for (int i3 = 0; i3 < 12; i3++) {
                this.owner.stage.removeActor(this.owner.shopImages[i3]);
            }
            for (int i4 = 0; i4 < 4; i4++) {
                this.owner.stage.removeActor(this.owner.shopButtons[i4]);
            }
        }
        // The sound plays on every click, selected or not.
        this.owner.game.playSound(501);
    }
}
