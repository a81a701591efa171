/*
 * Runnable that starts the "tl" billing request for a BuyClickListener, passing its owner's
 * billingHandler so the result goes to that stage.
 */
package com.beldatra.game;

import app.update.BillingInfoProvider;

/**
 * Starts billing by name; the stage's billingHandler receives the result.
 */
final class RewardBillingRunnable implements Runnable {
	final BuyClickListener owner;
	
	RewardBillingRunnable(BuyClickListener listener) {
		this.owner = listener;
	}
	
	@Override
    public final void run() {
    	(new BillingInfoProvider()).billingByName(XHC_heartLibActivity.instance, "tl", owner.owner.billingHandler, null);
    }
}
