/*
 * Retry button on the pause menu: plays the click sound and, while lives remain, starts a fresh
 * GameScreen on the same game data.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class RestartClickListener implements ClickListener {

	final PauseMenuStage stage;
	private final GameApp game;

	RestartClickListener(PauseMenuStage stage, GameApp game) {
		this.stage = stage;
		this.game = game;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		game.playSound(501);
		// Each retry spends one life. At zero lives the click plays the sound and nothing else
		// happens.
		if (stage.gameData.tiliValue > 0) {
			stage.gameData.tiliValue--;
			// The same gameData object is passed on, so the decremented life count carries into
			// the new run.
			game.setScreen(new GameScreen(game, stage.gameData));
		}
	}
}
