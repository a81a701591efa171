// Stand-in for the old libGDX scene2d FadeTo action, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Moves the actor's alpha linearly to a target (which may be above 1). */
public class FadeTo extends Action {
	private float from, to;

	public static FadeTo $(float alpha, float duration) {
		FadeTo action = new FadeTo();
		action.to = alpha;
		action.duration = duration;
		return action;
	}

	protected void begin() {
		from = target.color.a;
	}

	protected void apply(float percent) {
		target.color.a = from + (to - from) * percent;
	}
}
