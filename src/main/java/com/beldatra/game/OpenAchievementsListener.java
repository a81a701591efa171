/*
 * Opens the achievements view from the start screen. It activates achievementStage, posts an
 * Android Message with what set to 1 to the activity's static messageHandler, routes libGDX input
 * to the stage and plays sound 501.
 */
package com.beldatra.game;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class OpenAchievementsListener implements ClickListener {

	final StartScreen screen;

	OpenAchievementsListener(StartScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		// achievementStage is prepared before it takes input. The message with what = 1 is handled
		// on the handler's own thread.
		screen.achievementStage.activate();
		// Only what is set on this message; arg1, arg2 and obj keep their defaults.
		Message message = new Message();
		message.what = 1;
		XHC_heartLibActivity.messageHandler.sendMessage(message);
		// From here on, only achievementStage gets input until something sets the input processor
		// back.
		Gdx.input.setInputProcessor(screen.achievementStage);
		screen.game.playSound(501);
	}

}
