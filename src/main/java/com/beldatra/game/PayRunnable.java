package com.beldatra.game;

import app.update.BillingInfoProvider;

final class PayRunnable implements Runnable {

	final PayClickListener owner;

	PayRunnable(PayClickListener listener) {
		owner = listener;
	}

	/**
	 * Buys item "tc" using the dialog's billingHandler, which is null until
	 * ExitGiftBillingSetupRunnable has run.
	 */
	@Override
	public final void run() {
		(new BillingInfoProvider()).billingByName(XHC_heartLibActivity.instance, "tc",owner.owner.billingHandler, null);
	}

}
