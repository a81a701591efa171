/*
 * Runnable posted by PaymentConfirmStage's constructor. It creates the stage's
 * PaymentPurchaseHandler on the UI thread and stores it in the stage's handler field.
 */
package com.beldatra.game;

final class PaymentHandlerTask implements Runnable {

	final PaymentConfirmStage screen;

	PaymentHandlerTask(PaymentConfirmStage screen) {
		this.screen = screen;
	}

	public final void run() {
		this.screen.handler = new PaymentPurchaseHandler(this);
	}

}
