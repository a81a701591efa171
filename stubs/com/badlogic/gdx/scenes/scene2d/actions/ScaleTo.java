// Stand-in for the old libGDX scene2d ScaleTo action, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Moves the actor's scale linearly to a target. */
public class ScaleTo extends Action {
	private float fromX, fromY, toX, toY;

	public static ScaleTo $(float scaleX, float scaleY, float duration) {
		ScaleTo action = new ScaleTo();
		action.toX = scaleX;
		action.toY = scaleY;
		action.duration = duration;
		return action;
	}

	protected void begin() {
		fromX = target.scaleX;
		fromY = target.scaleY;
	}

	protected void apply(float percent) {
		target.scaleX = fromX + (toX - fromX) * percent;
		target.scaleY = fromY + (toY - fromY) * percent;
	}
}
