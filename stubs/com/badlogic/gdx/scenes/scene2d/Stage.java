// Stand-in for the old libGDX scene2d Stage, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;

/**
 * A flat list of actors, drawn in the order added, with a camera over a width x height space
 * (y up) stretched over the whole screen. Touches go to the top-most actor that takes them.
 */
public class Stage implements InputProcessor, Disposable {
	protected Camera camera;
	private final SpriteBatch batch;
	private final boolean ownsBatch;
	private final ArrayList<Actor> actors = new ArrayList<Actor>();
	private final HashMap<Integer, Actor> focus = new HashMap<Integer, Actor>();
	private boolean disposed;

	public Stage(float width, float height, boolean stretch) {
		this(width, height, stretch, null);
	}

	/** A stage drawing with a batch it does not own (and so does not dispose). */
	public Stage(float width, float height, boolean stretch, SpriteBatch batch) {
		ownsBatch = batch == null;
		this.batch = ownsBatch ? new SpriteBatch() : batch;
		camera = new OrthographicCamera(width, height);
		camera.position.set(width / 2, height / 2, 0);
	}

	public Camera getCamera() {
		return camera;
	}

	/** Puts the actor on top; an actor already here moves to the top. */
	public void addActor(Actor actor) {
		actors.remove(actor);
		actors.add(actor);
		actor.stage = this;
	}

	/** Does nothing for an actor that is not here. */
	public void removeActor(Actor actor) {
		if (actors.remove(actor)) actor.stage = null;
	}

	/** The actors, bottom first. */
	public List<Actor> getActors() {
		return Collections.unmodifiableList(actors);
	}

	public void act(float delta) {
		for (Actor actor : snapshot()) {
			actor.act(delta);
		}
	}

	public void draw() {
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		for (Actor actor : snapshot()) {
			if (actor.visible) actor.draw(batch, 1);
		}
		batch.end();
	}

	private Actor[] snapshot() {
		return actors.toArray(new Actor[actors.size()]);
	}

	private float stageX(int x) {
		return camera.position.x + (x / (float) Gdx.graphics.getWidth() - 0.5f) * camera.viewportWidth;
	}

	private float stageY(int y) {
		return camera.position.y + (0.5f - y / (float) Gdx.graphics.getHeight()) * camera.viewportHeight;
	}

	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean keyUp(int keycode) {
		return false;
	}

	/** Offers the touch to the visible actors from the top down; the first taker keeps it. */
	public boolean touchDown(int x, int y, int pointer, int button) {
		float sx = stageX(x), sy = stageY(y);
		Actor[] list = snapshot();
		for (int i = list.length - 1; i >= 0; i--) {
			Actor actor = list[i];
			if (!actor.visible) continue;
			Actor hit = actor.hit(sx - actor.x, sy - actor.y);
			if (hit != null && hit.touchDown(sx - hit.x, sy - hit.y, pointer)) {
				focus.put(pointer, hit);
				return true;
			}
		}
		return false;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		Actor actor = focus.remove(pointer);
		if (actor == null) return false;
		actor.touchUp(stageX(x) - actor.x, stageY(y) - actor.y, pointer);
		return true;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		Actor actor = focus.get(pointer);
		if (actor == null) return false;
		actor.touchDragged(stageX(x) - actor.x, stageY(y) - actor.y, pointer);
		return true;
	}

	/** Disposes the batch if the stage made it; safe to call more than once. */
	public void dispose() {
		if (disposed) return;
		disposed = true;
		focus.clear();
		if (ownsBatch) batch.dispose();
	}
}
