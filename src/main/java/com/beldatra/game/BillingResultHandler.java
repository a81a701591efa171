/*
 * Handles the billing callbacks from HandlerAbstract, and each one first passes the result to the
 * base class. On success, items are granted on a screen reached through two levels of owner
 * references that are fixed at construction. On failure, a long toast appears. Cancel adds nothing
 * beyond the base call.
 */
package com.beldatra.game;

import android.os.Message;
import android.widget.Toast;

import com.mok.billing.HandlerAbstract;

final class BillingResultHandler extends HandlerAbstract {

	final DelayedInitRunnable owner;

	BillingResultHandler(DelayedInitRunnable owner) {
		this.owner = owner;
	}

	/**
	 * A pack bought in a run credits the game screen; otherwise the start screen.
	 */
	@Override
	public final void onSuccess(String resultMsg, final Message msg) {
		super.onSuccess(resultMsg, msg);
		if (this.owner.owner.previousScreen != null) {
			this.owner.owner.previousScreen.grantItems();
		} else {
			this.owner.owner.owner.grantItems();
		}
	}

	@Override
	public final void onFail(String resultMsg, final Message msg) {
		super.onFail(resultMsg, msg);
		// The toast uses the activity's static instance as its context, so that instance has to be
		// set before a failure is reported.
		Toast.makeText(XHC_heartLibActivity.instance, "计费失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onCancel(String resultMsg, final Message msg) {
		super.onCancel(resultMsg, msg);
	}
}
