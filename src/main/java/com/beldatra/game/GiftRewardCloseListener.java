/*
 * Close button of GiftRewardStage: a click hides the gift and gives control back without buying,
 * to ownerScreen's returnFromOverlay when set and otherwise to controllerHolder's restoreInput.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class GiftRewardCloseListener implements ClickListener {

	final GiftRewardStage stage;

	GiftRewardCloseListener(GiftRewardStage stage) {
		this.stage = stage;
	}

	public final void click(Actor actor, float x, float y) {
		// showReward adds a new text image each time, so the old one goes with the gift.
		stage.shown = false;
		stage.removeActor(stage.rewardTextImage);
		if (stage.ownerScreen != null)
			stage.ownerScreen.returnFromOverlay(stage.rewardCount);
		else
			stage.controllerHolder.restoreInput();
		stage.game.playSound(501);
	}
}
