/*
 * Handles a click on the row that trades 1000 money for one point of tiliValue. On success it asks
 * the first non-null screen held by the PurchaseStage to close or refresh. When money is short it
 * sends the player toward the game screen's gift reward, the start screen's shop, or a new
 * ShopScreen, in that order of preference.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class Buy1000Listener implements ClickListener {
    final PurchaseStage dialog;
    
    Buy1000Listener(PurchaseStage dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void click(Actor actor, float x, float y) {
        dialog.assets.playSound(501);
        
        // Exactly 1000 is enough. Checking before subtracting keeps money from going below zero.
        if (dialog.playerData.money >= 1000) {
            dialog.playerData.money -= 1000;
            dialog.playerData.tiliValue += 1;
            // The screens are checked in a fixed order and only the first non-null one is told, so
            // a stage holding several screens updates just one.
            if (dialog.shopScreen != null) {
                dialog.shopScreen.closeDialog();
            } else if (dialog.menuScreen != null) {
                dialog.menuScreen.resetHud();
            } else if (dialog.hudScreen != null) {
                dialog.hudScreen.returnToResult();
            } else if (dialog.pauseScreen != null) {
                dialog.pauseScreen.closeDialog();
            }
        } else {
            if (dialog.hudScreen != null) {
                dialog.hudScreen.openGiftReward(1);
            } else if (dialog.pauseScreen != null) {
                dialog.pauseScreen.openShop();
            } else {
                dialog.assets.setScreen(new ShopScreen(dialog.assets, dialog.playerData, (byte)0));
            }
        }
    }
}
