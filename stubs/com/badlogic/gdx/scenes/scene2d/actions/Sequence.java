// Stand-in for the old libGDX scene2d Sequence action, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Runs its actions one after another. */
public class Sequence extends Action {
	private Action[] actions;
	private int index;

	public static Sequence $(Action... actions) {
		Sequence sequence = new Sequence();
		sequence.actions = actions;
		return sequence;
	}

	public void setTarget(Actor actor) {
		super.setTarget(actor);
		for (Action action : actions) {
			action.setTarget(actor);
		}
	}

	public void act(float delta) {
		if (index >= actions.length) return;
		actions[index].act(delta);
		if (actions[index].isDone()) index++;
	}

	public boolean isDone() {
		return index >= actions.length;
	}

	public void reset() {
		index = 0;
		for (Action action : actions) {
			action.reset();
		}
	}
}
