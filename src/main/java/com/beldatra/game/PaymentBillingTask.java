/*
 * Runnable posted by PaymentPayListener that starts billing for the stage's payType. Each
 * supported payType maps to one code, which is passed to billingByName together with the stage's
 * handler, read when the task runs. The set of types matches those showPrompt builds text for, and
 * any other payType starts nothing.
 */
package com.beldatra.game;

import app.update.BillingInfoProvider;

final class PaymentBillingTask implements Runnable {

	final PaymentPayListener task;

	PaymentBillingTask(PaymentPayListener task) {
		this.task = task;
	}

	public final void run() {
		// For example, payType 4 skips this branch and the next, then bills code "tg".
		if (this.task.listener.payType == 2) {
			new BillingInfoProvider().billingByName(XHC_heartLibActivity.instance, "gm", this.task.listener.handler, null);
		} else if (this.task.listener.payType == 11) {
			new BillingInfoProvider().billingByName(XHC_heartLibActivity.instance, "gt", this.task.listener.handler, null);
		} else if (this.task.listener.payType == 4) {
			new BillingInfoProvider().billingByName(XHC_heartLibActivity.instance, "tg", this.task.listener.handler, null);
		} else if (this.task.listener.payType == 6) {
			new BillingInfoProvider().billingByName(XHC_heartLibActivity.instance, "jg", this.task.listener.handler, null);
		} else if (this.task.listener.payType == 9) {
			new BillingInfoProvider().billingByName(XHC_heartLibActivity.instance, "lc", this.task.listener.handler, null);
		} else if (this.task.listener.payType == 10) {
			new BillingInfoProvider().billingByName(XHC_heartLibActivity.instance, "ld", this.task.listener.handler, null);
		} else if (this.task.listener.payType == 12) {
			new BillingInfoProvider().billingByName(XHC_heartLibActivity.instance, "le", this.task.listener.handler, null);
		} else if (this.task.listener.payType == 13) {
			new BillingInfoProvider().billingByName(XHC_heartLibActivity.instance, "lf", this.task.listener.handler, null);
		}
	}
}
