/*
 * Resume handler for the pause menu and the counterpart of PauseButtonListener. It hands input
 * back to a game stage chosen by whoever builds it.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class PauseResumeListener implements ClickListener {

	final PauseMenuStage owner;
	/**
	 * Used only to play sound 501.
	 */
	private final GameApp context;
	/**
	 * The stage that gets input back on resume; whichever stage the creator passes becomes the
	 * active input processor.
	 */
	private final Stage stage;

	PauseResumeListener(PauseMenuStage pauseMenu, GameApp game, Stage gameStage) {
		owner = pauseMenu;
		context = game;
		stage = gameStage;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		context.playSound(501);
		// Returns input to the game stage given at construction and clears paused, so touches
		// reach the game again.
		Gdx.input.setInputProcessor(stage);
		owner.paused = false;
	}
}
