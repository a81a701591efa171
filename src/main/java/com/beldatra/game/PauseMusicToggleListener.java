/*
 * On a click in the pause menu, pauses or resumes the game's music and flips the activity's saved
 * music flag. It also moves the pause stage's dot to the right end of its switch when music turns
 * off, and back to the switch's left edge when it turns on.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class PauseMusicToggleListener implements ClickListener {

	final PauseMenuStage stage;
	private final GameApp game;

	PauseMusicToggleListener(PauseMenuStage stage, GameApp game) {
		this.stage = stage;
		this.game = game;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		game.playSound(501);

		if (XHC_heartLibActivity.instance.isMusicEnabled()) {
			game.getMusic().pause();
			XHC_heartLibActivity.instance.setMusicEnabled(false);
			// For example, a switch at x 400 with width 90 and a dot 30 wide gives x 460.
			stage.musicDot.x = stage.musicSwitch.x + stage.musicSwitch.width - stage.musicDot.width;
		} else {
			game.getMusic().play();
			XHC_heartLibActivity.instance.setMusicEnabled(true);
			stage.musicDot.x = stage.musicSwitch.x;
		}
	}
}
