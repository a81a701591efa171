/*
 * Handles a click on the start screen by playing sound 501 and queuing a billing request for the
 * Android UI thread.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BillingClickListener implements ClickListener {

	final StartScreen screen;

	BillingClickListener(StartScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		screen.game.playSound(501);
		// The runnable executes later on the activity's UI thread, not during this click.
		XHC_heartLibActivity.instance.runOnUiThread(new BillingRunnable(this));
	}

}
