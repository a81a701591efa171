/*
 * Click action for the 10-stamina row of the purchase dialog: plays sound 501 and passes pay type
 * 11 to whichever owning screen is set.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Row 3 action: opens the payment prompt for 10 stamina (pay type 11) and never changes
 * playerData.
 */
final class Stamina10PurchaseListener implements ClickListener {
    final PurchaseStage dialog;
    
    Stamina10PurchaseListener(PurchaseStage dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void click(Actor actor, float x, float y) {
        dialog.assets.playSound(501);
        // Routes 11 to the first non-null screen, in the order shop, menu, hud, pause. Each screen
        // type has its own method.
        if (dialog.shopScreen != null) {
            // Only the first match is called; later screens are not notified even when set.
            dialog.shopScreen.showMenu(11);
        } else if (dialog.menuScreen != null) {
            dialog.menuScreen.showPanel(11);
        } else if (dialog.hudScreen != null) {
            dialog.hudScreen.openPrompt(11);
        } else if (dialog.pauseScreen != null) {
            // When no screen is set, the click only plays the sound.
            dialog.pauseScreen.showSkill(11);
        }
    }
}
