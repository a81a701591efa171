/*
 * When run, builds the stage's PrizeHandler and passes itself in so the handler can reach the
 * stage.
 */
package com.beldatra.actors;

final class HandlerInitTask implements Runnable {
	final PrizeStage scene;

	final public void run() {
		scene.handler = new PrizeHandler(this);
	}

	HandlerInitTask(PrizeStage scene) {
		this.scene = scene;
	}

}
