/*
 * Posted to the Android UI thread by GiftRewardClaimListener. When run, it bills through
 * BillingInfoProvider on the shared activity, passing the stage's handler to receive the result.
 */
package com.beldatra.game;

import app.update.BillingInfoProvider;

final class GiftRewardBillingRunnable implements Runnable {

	final GiftRewardClaimListener listener;

	GiftRewardBillingRunnable(GiftRewardClaimListener listener) {
		this.listener = listener;
	}

	/**
	 * The tree has no code of its own for this gift; it bills the nearest coin packs of the
	 * payment prompt: "tg" (12000 coins) for the 10000 gift and "ld" (50000) for the 80000 one.
	 */
	public final void run() {
		// Only rewardType 1 gives "tg"; every other value gives "ld".
		String code = listener.stage.rewardType == 1 ? "tg" : "ld";
		new BillingInfoProvider().billingByName(XHC_heartLibActivity.instance, code, listener.stage.handler, null);
	}
}
