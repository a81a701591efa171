/*
 * Reacts to purchase results after the billing library's base handler has processed each one. A
 * success unlocks the hero on the start screen, reached through the setup runnable's owner. A
 * failure shows a long toast on the activity instance. A cancel does only the base behaviour.
 */
package com.beldatra.game;

import android.os.Message;
import android.widget.Toast;

import com.mok.billing.HandlerAbstract;

final class PurchaseHandler extends HandlerAbstract
{
    final BillingSetupRunnable parent;
    
    PurchaseHandler(BillingSetupRunnable runnable)
    {
        parent = runnable;
    }
    
    public void onSuccess(String productId, Message msg)
    {
        super.onSuccess(productId, msg);
        parent.owner.unlockHero();
    }

    public void onFail(String productId, Message msg)
    {
        super.onFail(productId, msg);
        Toast.makeText(XHC_heartLibActivity.instance, "计费失败", Toast.LENGTH_LONG).show();
    }

    public void onCancel(String productId, Message msg)
    {
        super.onCancel(productId, msg);
    }
}
