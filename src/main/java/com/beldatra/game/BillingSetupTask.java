/*
 * When run, creates a RevivePurchaseHandler from this task and stores it as the owning screen's
 * billingHandler.
 */
package com.beldatra.game;

final class BillingSetupTask implements Runnable {
    final GameScreen  owner;

    BillingSetupTask(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.billingHandler = new RevivePurchaseHandler(this);
    }
}
