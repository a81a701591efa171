/*
 * Close button of the gift page: asks the StartScreen to hide it, returns input to the stored
 * GameInput and plays sound 501.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class GiftCloseListener implements ClickListener 
{
	final GiftStage screen;

	GiftCloseListener(GiftStage screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		screen.screenManager.hidePage();
		Gdx.input.setInputProcessor(screen.inputHandler);
		screen.game.playSound(501);
	}
}
