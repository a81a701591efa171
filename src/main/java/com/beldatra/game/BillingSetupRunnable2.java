package com.beldatra.game;

/**
 * Builds the payment handler on the Android UI thread rather than the game thread.
 */
final class BillingSetupRunnable2 implements Runnable {

	final ExitDialogStage owner;

	BillingSetupRunnable2(ExitDialogStage exitdialog) {
		owner = exitdialog;
	}

	@Override
	public final void run() {
		owner.billingHandler = new PaymentResultHandler(this);
	}

}
