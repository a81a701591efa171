/*
 * Creates a GiftRewardPurchaseHandler on run and stores it as the stage's handler, which the
 * billing call later passes on.
 */
package com.beldatra.game;

final class GiftRewardHandlerTask implements Runnable {

	final GiftRewardStage stage;

	GiftRewardHandlerTask(GiftRewardStage stage) {
		this.stage = stage;
	}

	public final void run() {
		this.stage.handler = new GiftRewardPurchaseHandler(this);
	}

}
