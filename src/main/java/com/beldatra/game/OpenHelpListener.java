/*
 * Shows the help stage from the start screen. A click plays sound 501, calls helpStage.show and
 * hands that stage the libGDX input.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class OpenHelpListener implements ClickListener {

	/**
	 * The screen that owns helpStage and the game used for the sound.
	 */
	final StartScreen screen;

	OpenHelpListener(StartScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		screen.game.playSound(501);
		// The help stage is prepared first. It then takes all input, so this screen's stage gets
		// no clicks until input is handed back.
		screen.helpStage.show();
		Gdx.input.setInputProcessor(screen.helpStage);
	}

}
