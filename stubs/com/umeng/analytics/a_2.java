// Stand-in for the analytics SDK's setup calls (app key, channel): no-ops.
package com.umeng.analytics;

public final class a_2 {
	public static void a(String appKey) {
	}

	public static void b(String channel) {
	}
}
