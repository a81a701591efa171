/*
 * Handles a click on the purchase dialog's close button by playing sound 501 and handing control
 * back to the screen that owns the dialog.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Close button action for the purchase dialog.
 */
final class PurchaseCloseListener implements ClickListener {
    final PurchaseStage dialog;
    
    PurchaseCloseListener(PurchaseStage dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void click(Actor actor, float x, float y) {
        dialog.assets.playSound(501);
        // Checks pauseScreen before hudScreen, the reverse of the buy and stamina listeners.
        if (dialog.shopScreen != null) {
            dialog.shopScreen.closeDialog();
        } else if (dialog.menuScreen != null) {
            dialog.menuScreen.resetHud();
        } else if (dialog.pauseScreen != null) {
            dialog.pauseScreen.closeDialog();
        } else if (dialog.hudScreen != null) {
            dialog.hudScreen.returnToResult();
        }
    }
}
