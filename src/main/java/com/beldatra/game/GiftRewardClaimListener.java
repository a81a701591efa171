/*
 * Claim button of GiftRewardStage: it holds that stage and hands the purchase to
 * GiftRewardBillingRunnable, which reads the stage's reward type and handler when it runs.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class GiftRewardClaimListener implements ClickListener {

	final GiftRewardStage stage;

	GiftRewardClaimListener(GiftRewardStage stage) {
		this.stage = stage;
	}

	public final void click(Actor actor, float x, float y) {
		// Sound plays first; billing is posted to the Android UI thread.
		stage.game.playSound(501);
		XHC_heartLibActivity.instance.runOnUiThread(new GiftRewardBillingRunnable(this));
	}
}
