/*
 * When run, picks a billing code from the hero's level and has a new BillingInfoProvider start
 * that billing, with results going to the start screen's billingHandler.
 */
package com.beldatra.game;

import app.update.BillingInfoProvider;

final class BillingRunnable implements Runnable {

	final BillingClickListener listener;

	BillingRunnable(BillingClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Levels 2 to 5 each map to one code; any other level starts no billing. The level is read
		// when the runnable executes, not at click time.
		if ((listener.screen.heroActor.getLevel()) == 2) {
			new BillingInfoProvider().billingByName(XHC_heartLibActivity.instance, "js", listener.screen.billingHandler, null);
		} else if ((listener.screen.heroActor.getLevel()) == 3) {
			new BillingInfoProvider().billingByName(XHC_heartLibActivity.instance, "cm", listener.screen.billingHandler, null);
		} else if ((listener.screen.heroActor.getLevel()) == 4) {
			new BillingInfoProvider().billingByName(XHC_heartLibActivity.instance, "xg", listener.screen.billingHandler, null);
		} else if ((listener.screen.heroActor.getLevel()) == 5) {
			new BillingInfoProvider().billingByName(XHC_heartLibActivity.instance, "xj", listener.screen.billingHandler, null);
		}
	}

}
