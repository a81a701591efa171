/*
 * Billing callback for the PaymentConfirmStage held in the task's screen field. On success it
 * strips the prompt's controls and notifies one parent with payType. On failure it shows a toast,
 * and on cancel it only runs the base handler.
 */
package com.beldatra.game;

import android.os.Message;
import android.widget.Toast;

import com.mok.billing.HandlerAbstract;

/**
 * Handles the result of the payment prompt bought through PaymentBillingTask.
 */
final class PaymentPurchaseHandler extends HandlerAbstract {

	final PaymentHandlerTask task;

	PaymentPurchaseHandler(PaymentHandlerTask task) {
		this.task = task;
	}

	/**
	 * Takes the prompt off the stage, then the parent that owns the stage closes it and pays out
	 * the prompt's pay type.
	 */
	public final void onSuccess(String msg, Message arg0) {
		super.onSuccess(msg, arg0);
		PaymentConfirmStage stage = this.task.screen;
		stage.removeActor(stage.promptLabel);
		stage.removeActor(stage.confirmButton);
		stage.removeActor(stage.cancelButton);
		// The parents are checked as shop, loadout, game, then start. Only the first non-null one
		// is called, so a stage with several parents set notifies just one.
		if (stage.shopParent != null)
			stage.shopParent.purchase(stage.payType);
		else if (stage.loadoutParent != null)
			stage.loadoutParent.onItemUsed(stage.payType);
		else if (stage.gameParent != null)
			stage.gameParent.closePromptWithReward(stage.payType);
		else if (stage.startParent != null)
			stage.startParent.rewardTili(stage.payType);
	}

	public final void onFail(String msg, Message arg0) {
		super.onFail(msg, arg0);
		// Duration 1 is Toast.LENGTH_LONG; the activity's static instance supplies the context.
		Toast.makeText(XHC_heartLibActivity.instance, "计费失败", 1).show();
	}

	public final void onCancel(String msg, Message arg0) {
		super.onCancel(msg, arg0);
	}

}
