/*
 * Switches the game to a new ShopScreen built on the start screen's save data, then plays sound
 * 501.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class OpenStoreScreenListener implements ClickListener {

	final StartScreen screen;

	OpenStoreScreenListener(StartScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		// A fresh shop screen is created on each click.
		screen.game.setScreen(new ShopScreen(screen.game, screen.saveData));
		screen.game.playSound(501);
	}

}
