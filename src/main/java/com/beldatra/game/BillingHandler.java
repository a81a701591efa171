/*
 * Billing callback handler bound to the activity; each of its three result callbacks only passes
 * the message and Message on to HandlerAbstract unchanged.
 */
package com.beldatra.game;

import android.os.Message;

import com.mok.billing.HandlerAbstract;

final class BillingHandler extends HandlerAbstract
{
	final XHC_heartLibActivity activity;

	BillingHandler(XHC_heartLibActivity act)
	{
		activity = act;
	}

	@Override
	public final void onSuccess(String msg, Message msg2)
	{
		super.onSuccess(msg, msg2);
	}

	@Override
	public final void onFail(String msg, Message msg2)
	{
		super.onFail(msg, msg2);
	}

	@Override
	public final void onCancel(String msg, Message msg2)
	{
		super.onCancel(msg, msg2);
	}
}
