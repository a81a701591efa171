/*
 * Claim-button listener for NewbieGiftStage: plays sound 501 and posts a NewbieGiftBillingTask to
 * the Android UI thread, where billing starts. The stage itself is not changed here.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class NewbieGiftClaimListener implements ClickListener {

	final NewbieGiftStage listener;

	NewbieGiftClaimListener(NewbieGiftStage screen) {
		listener = screen;
	}

	public final void click(Actor actor, float x, float y) {
		this.listener.game.playSound(501);
		XHC_heartLibActivity.instance
				.runOnUiThread(new NewbieGiftBillingTask(
						this));
	}
}
