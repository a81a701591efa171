// Stand-in for the billing SDK's config reader, written from the game's calls.
package com.mok.billing.utils;

import android.content.Context;

public final class BillingXmlParse {
	/** No channel file is held here: an empty channel id. */
	public static String getMMChannelID(Context ctx) {
		return "";
	}
}
