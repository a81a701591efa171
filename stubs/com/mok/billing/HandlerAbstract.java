// Stand-in for the billing SDK's result handler, written from the game's calls.
package com.mok.billing;

import android.os.Message;

public abstract class HandlerAbstract {
	/** The purchase is paid. Called on the main looper. */
	public void onSuccess(String code, Message msg) {
	}

	/** The purchase is not paid. Called on the main looper. */
	public void onFail(String code, Message msg) {
	}

	/** The player called the purchase off. Called on the main looper. */
	public void onCancel(String code, Message msg) {
	}
}
