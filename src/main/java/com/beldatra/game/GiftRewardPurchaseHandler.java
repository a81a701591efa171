/*
 * Receives billing results for GiftRewardStage through HandlerAbstract's callbacks, and each
 * callback calls the base class first. Success hides the gift and rewards the player, failure
 * shows a toast, and cancel changes nothing here, so the gift stays shown.
 */
package com.beldatra.game;

import android.os.Message;
import android.widget.Toast;

import com.mok.billing.HandlerAbstract;

/**
 * Handles the result of the coin gift bought on GiftRewardStage (type 1 10000 coins, others
 * 80000).
 */
final class GiftRewardPurchaseHandler extends HandlerAbstract {

	final GiftRewardHandlerTask task;

	GiftRewardPurchaseHandler(GiftRewardHandlerTask task) {
		this.task = task;
	}

	/**
	 * Hides the gift, then credits the coins on whichever screen owns the stage and gives input
	 * back to it; on the game screen rewardCount holds the overlay the gift was opened from.
	 */
	public final void onSuccess(String msg, Message arg0) {
		super.onSuccess(msg, arg0);
		GiftRewardStage stage = this.task.stage;
		stage.shown = false;
		stage.removeActor(stage.rewardTextImage);
		if (stage.ownerScreen != null) {
			stage.ownerScreen.grantReward(stage.rewardType, stage.rewardCount);
		} else {
			// controllerHolder gets the reward type only, so the coin amount is decided there.
			stage.controllerHolder.grantCoins(stage.rewardType);
			stage.controllerHolder.restoreInput();
		}
	}

	public final void onFail(String msg, Message arg0) {
		super.onFail(msg, arg0);
		// Length 1 is Toast.LENGTH_LONG; the gift stays open for another try.
		Toast.makeText(XHC_heartLibActivity.instance, "计费失败", 1).show();
	}

	public final void onCancel(String msg, Message arg0) {
		super.onCancel(msg, arg0);
	}

}
