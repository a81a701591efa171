/*
 * Drives a loading screen from the game's asset manager. The stage holds one LoadingActor.
 * startLoading fetches the manager from GameApp, and updateLoading is then called each frame to
 * advance loading and pass on the progress fraction. dispose releases the actor before the stage
 * itself.
 */
package com.beldatra.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Stage;

public final class LoadingStage extends Stage {

	LoadingActor loadingActor;
	private AssetManager assets;
	boolean active = false;
	private GameApp game;

	public LoadingStage(GameApp game) {
		super(800, 480, true);
		this.game = game;

		this.loadingActor = new LoadingActor();
		addActor(this.loadingActor);
	}

	/**
	 * Must run before updateLoading, which polls the asset manager stored here.
	 */
	public final void startLoading() {
		this.assets = this.game.getTextureManager();
	}

	/**
	 * Call once per frame. Returns true once every queued asset is loaded; otherwise it passes
	 * progress from 0 to 1 to the loading actor.
	 */
	public final boolean updateLoading() {
		if (this.assets.update()) {
			// On the frame loading finishes, the method returns without calling setProgress, so
			// the actor keeps the last fraction it was given.
			return true;
		}
		this.setProgress(this.assets.getProgress());
		return false;
	}

	public final void stopLoading() {
		this.active = false;
	}

	public final void setProgress(float progress) {
		this.loadingActor.setProgress(progress);
	}

	@Override
	public final void dispose() {
		this.loadingActor.dispose();
		super.dispose();
	}
}
