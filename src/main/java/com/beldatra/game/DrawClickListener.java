/*
 * Handles the draw button. With at least 500 coins and canDraw set, it starts all nine cards,
 * blocks further draws until setup, charges 500 and refreshes both labels. Below 500 coins it
 * opens gift reward 2. A blocked draw returns before the sound.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class DrawClickListener implements ClickListener {
	final PrizeWheelStage owner;
	
	DrawClickListener(PrizeWheelStage wheel) {
		this.owner = wheel;
	}
	
	@Override
    public final void click(Actor actor, float x, float y) {
    	if (owner.player.money >= 500) {
    		if (!owner.canDraw) {
    			return;
    		}

    		for (int i = 0; i < 9; i++) {
    			owner.cells[i].start();
    		}

    		owner.canDraw = false;
    		owner.player.money -= 500;
    		owner.prizeLabel.setText("" + owner.currentBet);
    		owner.coinLabel.setText("" + owner.player.money);
    	} else {
    		owner.navigator.openGiftReward(2);
    	}

    	owner.game.playSound(501);
    }
}
