/*
 * Receives the billing result for a revive purchase and forwards it to the screen held as
 * task.owner: success credits items and revives the hero, while failure or cancel resets the
 * purchase state.
 */
package com.beldatra.game;

import android.os.Message;
import android.widget.Toast;

import com.mok.billing.HandlerAbstract;

/**
 * Billing callbacks that reach the screen through the task.
 */
final class RevivePurchaseHandler extends HandlerAbstract {

    final BillingSetupTask task;

    RevivePurchaseHandler(BillingSetupTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String paykey, Message msg) {
        // The superclass callback runs first in each method, before any game state is changed.
        super.onSuccess(paykey, msg);
        // A successful payment adds three fuhuo items before the screen applies the purchase.
        task.owner.levelData.fuhuoItemCount += 3;
        task.owner.reviveHero();
    }

    @Override
    public void onFail(String paykey, Message msg) {
        super.onFail(paykey, msg);
        // Failure shows a toast. Both failure and cancel reset the screen's purchase state.
        Toast.makeText(XHC_heartLibActivity.instance, "计费失败", Toast.LENGTH_LONG)
                .show();
        task.owner.resetPurchase();
    }

    @Override
    public void onCancel(String paykey, Message arg1) {
        super.onCancel(paykey, arg1);
        task.owner.resetPurchase();
    }
}
