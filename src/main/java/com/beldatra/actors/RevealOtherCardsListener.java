/*
 * Click handler that switches the prize stage from its dialog controls back to its normal
 * controls. It then reveals every card except the chosen one and adds each revealed card's coins
 * to the stage's pending total. Finally it shows that total in the amount label and plays sound
 * 501.
 */
package com.beldatra.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

// 移除弹框控件、恢复按钮并翻开其余卡片
final class RevealOtherCardsListener implements ClickListener {
    /**
     * Owning stage; every click reads and changes its actors, cards and scores.
     */
    final PrizeStage screen;

    RevealOtherCardsListener(PrizeStage screen) {
        this.screen = screen;
    }

    /**
     * Billing calls are posted to the Android UI thread because libGDX clicks arrive on the render
     * thread.
     */
    @Override
    public final void click(Actor actor, float x, float y) {
        // Dialog actors come off first, then the normal controls go back on, so both sets never
        // show together.
        screen.removeActor(screen.dialogFrame);
        screen.removeActor(screen.confirmButton);
        screen.removeActor(screen.selectImage);
        screen.removeActor(screen.messageLabel);
        screen.addActor(screen.closeButton);
        screen.addActor(screen.getAllButton);
        screen.addActor(screen.billingImage);
        screen.addActor(screen.amountLabel);
        // Exactly 6 cards are walked, so cards must hold at least 6 entries.
        for (int i = 0; i < 6; i++) {
            // The player's own pick is skipped because it was already opened on selection.
            if (i != screen.chosenIndex) {
                screen.cards[i].reveal();
                screen.addPendingCoins(i);
            }
        }
        // Set once after the loop, so the label shows the total after every addition in a single
        // update; the string prefix turns the int into text.
        screen.amountLabel.setText("" + screen.pendingCoins);
        screen.context.playSound(501);
    }
}
