/*
 * Handles the coin add button on the prize wheel: opens gift reward 2 through the stage's
 * navigator, then plays sound 501.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class PurchaseClickListener implements ClickListener {
	final PrizeWheelStage owner;
	
	PurchaseClickListener(PrizeWheelStage wheel) {
		this.owner = wheel;
	}
	
	@Override
    public final void click(Actor actor, float x, float y) {
    	owner.navigator.openGiftReward(2);
    	owner.game.playSound(501);
    }
}
