/*
 * Handles a click on one prize card slot: every click plays sound 501, and an unrevealed card is
 * stored as chosenIndex, revealed and passed to grantPrize.
 */
package com.beldatra.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

// 卡片点选
final class SlotClickListener implements ClickListener {
    final PrizeStage screen;
    private final int mySlotIndex;

    SlotClickListener(PrizeStage screen, int slotIndex) {
        this.screen = screen;
        this.mySlotIndex = slotIndex;
    }

    @Override
    public final void click(Actor actor, float x, float y) {
        // Before the reveal, a click on superIndex gives that card rareValue and the card at
        // rareIndex superValue.
        if (this.mySlotIndex == screen.superIndex) {
            screen.cards[screen.superIndex].setValue(screen.rareValue);
            screen.cards[screen.rareIndex].setValue(screen.superValue);
        }
        screen.context.playSound(501);
        if (!screen.cards[this.mySlotIndex].isRevealed()) {
            screen.chosenIndex = this.mySlotIndex;
            screen.cards[this.mySlotIndex].reveal();
            screen.grantPrize(mySlotIndex, false);
        }
    }
}
