/*
 * Runs on the UI thread and requests the billing item named "tf" from a new BillingInfoProvider,
 * reporting to the screen's billingHandler.
 */
package com.beldatra.game;

import app.update.BillingInfoProvider;

final class BillingPurchaseRunnable implements Runnable
{
	final BillingPurchaseClick parent;

	BillingPurchaseRunnable(BillingPurchaseClick click)
	{
		parent = click;
	}

	@Override
	public final void run()
	{
		BillingInfoProvider provider = new BillingInfoProvider();
		provider.billingByName(XHC_heartLibActivity.instance, "tf", parent.owner.billingHandler, null);
	}
}
