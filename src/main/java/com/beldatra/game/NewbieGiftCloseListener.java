/*
 * Close-button listener for NewbieGiftStage: tells the StartScreen to enter battle, then plays
 * sound 501, without starting any billing.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class NewbieGiftCloseListener implements ClickListener {

	final NewbieGiftStage listener;

	NewbieGiftCloseListener(NewbieGiftStage screen) {
		listener = screen;
	}

	public final void click(Actor actor, float x, float y) {
		listener.screenController.enterBattle();
		listener.game.playSound(501);
	}
}
