/*
 * Closes the ranking view: it clears the owner's finished flag, posts a message with what = 2 to
 * the activity's static handler, and resumes input on the owner's screen.
 */
package com.beldatra.game;

import android.os.Message;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class CloseClickListener implements ClickListener {

	final RankingStage owner;

	CloseClickListener(RankingStage owner) {
		this.owner = owner;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		owner.finished = false;

		Message message = new Message();
		message.what = 2;
		XHC_heartLibActivity.messageHandler.sendMessage(message);

		owner.screen.resumeInput();
	}
}
