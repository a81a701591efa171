/*
 * Runnable that, when run, builds a CoinPurchaseHandler tied to itself and stores it as the
 * GiftStage's billingHandler, replacing any earlier one.
 */
package com.beldatra.game;

final class CoinPurchaseHandlerTask implements Runnable {

	final GiftStage coinPurchaseListener;

	CoinPurchaseHandlerTask(GiftStage coinPurchaseListener) {
		this.coinPurchaseListener = coinPurchaseListener;
	}

	public final void run() {
		this.coinPurchaseListener.billingHandler = new CoinPurchaseHandler(this);
	}
}
