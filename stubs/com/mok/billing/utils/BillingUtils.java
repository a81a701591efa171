// Stand-in for the billing SDK's utility class, written from the game's calls.
package com.mok.billing.utils;

import android.content.Context;

public final class BillingUtils {
	/** The network provider the game's SDK build serves: "1", the one the game looks for. */
	public static String getProviders(Context ctx) {
		return "1";
	}
}
