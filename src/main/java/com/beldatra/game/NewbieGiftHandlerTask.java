/*
 * Runnable posted by NewbieGiftStage's constructor. It builds the stage's billing handler on the
 * UI thread and stores it in the stage's handler field.
 */
package com.beldatra.game;

final class NewbieGiftHandlerTask implements Runnable {

	final NewbieGiftStage newbieGiftStage;

	NewbieGiftHandlerTask(NewbieGiftStage newbieGiftStage) {
		this.newbieGiftStage = newbieGiftStage;
	}

	public final void run() {
		this.newbieGiftStage.handler = new NewbieGiftPurchaseHandler(this);
	}

}
