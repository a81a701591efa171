/*
 * Handles a tap on one item button during play. It reads which item sits in its slot, and if that
 * item's stock is above zero and the hero's state allows it, spends one unit, refreshes that
 * item's counter label and applies the power-up through the screen. Items 21004, 21006, 21001 and
 * 21005 are handled, and any other id in the slot does nothing. With zero stock it shows the
 * out-of-stock notice.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ItemUseListener implements ClickListener {
    final GameScreen  owner;

    /**
     * Index into owner.itemIds, not an item id; the id in that slot is read again on every click.
     */
    private final int itemId;

    ItemUseListener(GameScreen owner, final int itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public void click(Actor listenerActor, float x, float y) {
        // Clicks before the tutorial is done or while the hero is not running are ignored without
        // any message.
        if (owner.tutorialDone && owner.heroData.isRunning()) {
            if (owner.itemIds[itemId] == 21004) {
                if (owner.levelData.jspsCount > 0) {// 数量用完以后不让使用
                    // When stock remains but this state check fails, the click is dropped silently
                    // and nothing is spent.
                    if (owner.heroData.getMode() == 0 && !owner.heroData.isInvulnerable()
                            && !owner.frozen) {// 防止连续点击
                    	owner.levelData.jspsCount--;
                    	// Label positions are fixed per item, not per slot: 21001 uses 0, 21006
                    	// uses 1, 21004 uses 2 and 21005 uses 3.
                    	owner.itemLabels[2].setText("" + owner.levelData.jspsCount);
                    	  owner.levelData.jspsTimes++;
                        owner.applyPowerUp(owner.itemIds[itemId]);
                    }
                } else {
                	owner.showOutOfStock();
                }
            } else if (owner.itemIds[itemId] == 21006) {
                if (owner.levelData.cjjspsCount > 0) {// 数量用完以后不让使用
                    if (owner.heroData.getMode() == 0 && !owner.heroData.isInvulnerable()
                            && !owner.frozen) {// 防止连续点击
                    	owner.levelData.cjjspsCount--;
                        owner.itemLabels[1].setText("" + owner.levelData.cjjspsCount);
                        owner.levelData.jspsTimes++;
                        owner.applyPowerUp(owner.itemIds[itemId]);
                    }
                } else {
                	owner.showOutOfStock();
                }
            } else if (owner.itemIds[itemId] == 21001) {
                if (owner.levelData.zhancheItemCount > 0) {
                    if (!owner.frozen
                            && owner.heroData.getMode() != 1) {// 模式为1时不能使用
                    	owner.levelData.zhancheItemCount--;
                        owner.itemLabels[0].setText("" + owner.levelData.zhancheItemCount);
                        owner.applyPowerUp(owner.itemIds[itemId]);
                    }
                } else {
                	owner.showOutOfStock();
                }
            } else if (owner.itemIds[itemId] == 21005) {
                if (owner.levelData.hujiaCount > 0) {
                    if (!owner.frozen && !owner.heroData.hasShield()) {// 防止连击
                    	owner.levelData.hujiaCount--;
                        owner.itemLabels[3].setText("" + owner.levelData.hujiaCount);
                        owner.applyPowerUp(owner.itemIds[itemId]);
                    }
                } else {
                	owner.showOutOfStock();
                }
            }
        }
    }
}
