/*
 * Runnable that, when run, stores a new PaymentResultHandler built around itself in the
 * ExitDialogStage's billingHandler field.
 */
package com.beldatra.game;

/**
 * Builds the payment handler on the Android UI thread rather than the game thread.
 */
final class ExitGiftBillingSetupRunnable implements Runnable {

	final ExitDialogStage owner;

	ExitGiftBillingSetupRunnable(ExitDialogStage dialog) {
		owner = dialog;
	}

	@Override
	public final void run() {
		owner.billingHandler = new PaymentResultHandler(this);
	}

}
