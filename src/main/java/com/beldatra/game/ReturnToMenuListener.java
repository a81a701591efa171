/*
 * On click, plays sound 501 and replaces the current screen with a new StartScreen, passing the
 * pause stage's gameData and the fixed argument 1.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ReturnToMenuListener implements ClickListener {

	final PauseMenuStage stage;
	private final GameApp game;

	ReturnToMenuListener(PauseMenuStage stage, GameApp game) {
		this.stage = stage;
		this.game = game;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		game.playSound(501);
		game.setScreen(new StartScreen(game, stage.gameData, 1));
	}
}
