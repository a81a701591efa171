// Stand-in for the old libGDX scene2d Action, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

/**
 * Something an actor does over time. A timed action captures its start values when it first
 * acts (begin) and is then told how far through its duration it is (apply, 0..1).
 */
public abstract class Action {
	protected Actor target;
	protected float duration;
	private float time;
	private boolean began;

	public void setTarget(Actor actor) {
		target = actor;
	}

	public void act(float delta) {
		if (!began) {
			began = true;
			begin();
		}
		time += delta;
		apply(duration <= 0 ? 1 : Math.min(1, time / duration));
	}

	public boolean isDone() {
		return began && time >= duration;
	}

	/** Rewinds the action so it starts over, capturing its start values again. */
	public void reset() {
		began = false;
		time = 0;
	}

	protected void begin() {
	}

	protected void apply(float percent) {
	}
}
