/*
 * Supplies the billing base class with the customer ID and game ID, both taken from GameConfig.
 */
package app.update;

import android.content.Context;

import com.mok.billing.BillingAbstract;

public final class BillingInfoProvider extends BillingAbstract {

    @Override
    public final String getCustomerId(Context ctx) {
        return GameConfig.getCustomerId(ctx);
    }

    @Override
    public final String getGameId() {
        return GameConfig.getGameId();
    }

}
