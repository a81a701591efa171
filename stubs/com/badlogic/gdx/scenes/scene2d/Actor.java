// Stand-in for the old libGDX scene2d Actor, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** Something on a Stage, positioned in stage coordinates (y up) by its bottom-left corner. */
public abstract class Actor {
	public float x, y, width, height;
	public float scaleX = 1, scaleY = 1;
	/** Tint; FadeTo drives its alpha, which may go above 1. */
	public Color color = new Color(1, 1, 1, 1);
	public boolean visible = true;
	/** The stage the actor was last added to, or null once removed. */
	public Stage stage;
	private final ArrayList<Action> actions = new ArrayList<Action>();

	public abstract void draw(SpriteBatch batch, float parentAlpha);

	/** This actor (or a part of it) at the local point, or null. */
	public abstract Actor hit(float x, float y);

	public void action(Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	/** Detaches every action without changing it. */
	public void clearActions() {
		actions.clear();
	}

	/** Advances the actions by delta seconds and drops the finished ones. */
	public void act(float delta) {
		for (Action action : actions.toArray(new Action[actions.size()])) {
			action.act(delta);
			if (action.isDone()) actions.remove(action);
		}
	}

	/** A touch went down at the local point; true takes the touch's later events. */
	protected boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	protected void touchUp(float x, float y, int pointer) {
	}

	protected void touchDragged(float x, float y, int pointer) {
	}
}
