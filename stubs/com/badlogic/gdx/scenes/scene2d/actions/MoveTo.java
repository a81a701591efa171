// Stand-in for the old libGDX scene2d MoveTo action, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Moves the actor linearly to a position. */
public class MoveTo extends Action {
	private float fromX, fromY, toX, toY;

	public static MoveTo $(float x, float y, float duration) {
		MoveTo action = new MoveTo();
		action.toX = x;
		action.toY = y;
		action.duration = duration;
		return action;
	}

	protected void begin() {
		fromX = target.x;
		fromY = target.y;
	}

	protected void apply(float percent) {
		target.x = fromX + (toX - fromX) * percent;
		target.y = fromY + (toY - fromY) * percent;
	}
}
