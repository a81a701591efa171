/*
 * On a click in the pause menu, flips the activity's saved sound-effects flag without touching any
 * playback. It moves the pause stage's dot to the right end of its switch for off and to its left
 * edge for on.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class PauseSoundToggleListener implements ClickListener {

	final PauseMenuStage stage;
	private final GameApp game;

	PauseSoundToggleListener(PauseMenuStage stage, GameApp game) {
		this.stage = stage;
		this.game = game;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		game.playSound(501);

		if (XHC_heartLibActivity.instance.isSoundEnabled()) {
			XHC_heartLibActivity.instance.setSoundEnabled(false);
			stage.soundDot.x = stage.soundSwitch.x + stage.soundSwitch.width - stage.soundDot.width;
		} else {
			XHC_heartLibActivity.instance.setSoundEnabled(true);
			stage.soundDot.x = stage.soundSwitch.x;
		}
	}
}
