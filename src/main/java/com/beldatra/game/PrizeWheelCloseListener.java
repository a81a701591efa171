/*
 * Close button action for the prize wheel: a click clears owner.active and then tells the owner's
 * navigator to resume input; the click position is ignored.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class PrizeWheelCloseListener implements ClickListener {
	final PrizeWheelStage owner;
	
	PrizeWheelCloseListener(PrizeWheelStage wheel) {
		this.owner = wheel;
	}
	
	@Override
    public final void click(Actor actor, float x, float y) {
    	// active is cleared first, so isActive is false before the navigator closes the stage.
    	owner.active = false;
    	owner.navigator.resumeInput();
    }
}
