/*
 * Replaces the start screen with a new LoadoutScreen built from the same game and saveData, then
 * plays sound 501.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class OpenLoadoutScreenListener implements ClickListener {

	/**
	 * The source of the game and saveData handed to the new screen.
	 */
	final StartScreen screen;

	OpenLoadoutScreenListener(StartScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		// The new screen gets the same saveData reference, so changes made there are seen here.
		// Game.setScreen hides this screen.
		screen.game.setScreen(new LoadoutScreen(screen.game, screen.saveData));
		screen.game.playSound(501);
	}

}
