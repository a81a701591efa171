/*
 * Closes the achievement view: it marks it inactive, sends message 2 to the activity's handler,
 * returns input to the main stage, plays a sound, and commits all 47 achievement flags under keys
 * cjtj0 to cjtj46.
 */
package com.beldatra.game;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class SaveProgressClickListener implements ClickListener {

	final AchievementStage owner;

	SaveProgressClickListener(AchievementStage dialog) {
		owner = dialog;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		owner.active = false;
		Message saveMsg = new Message();
		saveMsg.what = 2;
		XHC_heartLibActivity.messageHandler.sendMessage(saveMsg);
		Gdx.input.setInputProcessor(owner.mainStage);
		owner.game.playSound(501);
		for (int i = 0; i < 47; i++) {
			XHC_heartLibActivity.instance
					.getGamePrefs()
					.edit()
					.putInt("cjtj" + i, AchievementStage.achievementFlags[i])
					.commit();
		}
	}
}
