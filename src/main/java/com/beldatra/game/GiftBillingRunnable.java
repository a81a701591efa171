/*
 * Runs on the Android UI thread and starts billing item "yy" through BillingInfoProvider, with the
 * gift stage's billingHandler.
 */
package com.beldatra.game;

import app.update.BillingInfoProvider;

final class GiftBillingRunnable implements Runnable {
    final GiftBuyListener listener;

    GiftBillingRunnable(GiftBuyListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        new BillingInfoProvider().billingByName(XHC_heartLibActivity.instance, "yy", listener.screen.billingHandler, null);
    }
}
