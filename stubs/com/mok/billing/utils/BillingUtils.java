// Stand-in for the billing SDK's utility class, written from the game's calls.
package com.mok.billing.utils;

import android.content.Context;

public final class BillingUtils {
	/** No network provider is known here: "0", never the "1" the game looks for. */
	public static String getProviders(Context ctx) {
		return "0";
	}
}
