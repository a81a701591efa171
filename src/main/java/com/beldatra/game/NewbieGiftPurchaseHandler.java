/*
 * Billing callback for the newbie gift, reaching its stage through the NewbieGiftHandlerTask that
 * built it. Success hides the guide, routes input back to the stored GameInput and then activates
 * the purchase on the StartScreen. Failure shows a long toast, and cancel does nothing beyond the
 * base class.
 */
package com.beldatra.game;

import android.os.Message;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.mok.billing.HandlerAbstract;

final class NewbieGiftPurchaseHandler extends HandlerAbstract {

	final NewbieGiftHandlerTask newbiegiftTask;

	NewbieGiftPurchaseHandler(NewbieGiftHandlerTask newbiegiftTask) {
		this.newbiegiftTask = newbiegiftTask;
	}

	public final void onSuccess(String msg, Message arg0) {
		super.onSuccess(msg, arg0);
		this.newbiegiftTask.newbieGiftStage.screenController.hideGuide();
		Gdx.input.setInputProcessor(this.newbiegiftTask.newbieGiftStage.inputProcessor);
		this.newbiegiftTask.newbieGiftStage.screenController.activatePurchase();
	}

	public final void onFail(String msg, Message arg0) {
		super.onFail(msg, arg0);
		Toast.makeText(XHC_heartLibActivity.instance, "计费失败", 1).show();
	}

	public final void onCancel(String msg, Message arg0) {
		super.onCancel(msg, arg0);
	}

}
