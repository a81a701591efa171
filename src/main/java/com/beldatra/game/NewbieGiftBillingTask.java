/*
 * Runnable posted by NewbieGiftClaimListener that starts billing for code "jx". It passes the
 * stage's handler to receive the result, reading it when the task runs rather than when it is
 * built.
 */
package com.beldatra.game;

import app.update.BillingInfoProvider;

final class NewbieGiftBillingTask implements Runnable {
	final NewbieGiftClaimListener listener;
	NewbieGiftBillingTask(NewbieGiftClaimListener listener) {
		this.listener = listener;
	}

	public final void run() {
		BillingInfoProvider billing = new BillingInfoProvider();
		billing.billingByName(XHC_heartLibActivity.instance, "jx",
				this.listener.listener.handler, null);
	}
}
