// Stand-in for the old libGDX scene2d Forever action, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Restarts its action each time it finishes, forever. */
public class Forever extends Action {
	private Action action;

	public static Forever $(Action action) {
		Forever forever = new Forever();
		forever.action = action;
		return forever;
	}

	public void setTarget(Actor actor) {
		super.setTarget(actor);
		action.setTarget(actor);
	}

	public void act(float delta) {
		action.act(delta);
		if (action.isDone()) action.reset();
	}

	public boolean isDone() {
		return false;
	}

	public void reset() {
		action.reset();
	}
}
