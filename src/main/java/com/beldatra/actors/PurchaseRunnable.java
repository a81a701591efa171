/*
 * Runs on the Android UI thread and starts billing item "gg" through BillingInfoProvider, passing
 * the activity instance and the prize stage's handler.
 */
package com.beldatra.actors;

import app.update.BillingInfoProvider;
import com.beldatra.game.XHC_heartLibActivity;

final class PurchaseRunnable implements Runnable {
    final PurchaseListener listener;

    PurchaseRunnable(PurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        new BillingInfoProvider().billingByName(XHC_heartLibActivity.instance, "gg", listener.screen.handler, null);
    }
}
