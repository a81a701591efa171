// Stand-in for the analytics SDK's session calls (pause, resume): no-ops.
package com.umeng.analytics;

import android.content.Context;

public final class b_2 {
	public static void a(Context ctx) {
	}

	public static void b(Context ctx) {
	}
}
