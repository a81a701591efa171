/*
 * Billing callback for a coin purchase started from a GiftStage. It reaches that stage through the
 * CoinPurchaseHandlerTask that built it. Success shows a toast, hides the page, returns input to
 * the stage's inputHandler and claims the reward, while failure only shows a toast.
 */
package com.beldatra.game;

import android.os.Message;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.mok.billing.HandlerAbstract;

final class CoinPurchaseHandler extends HandlerAbstract {

	final CoinPurchaseHandlerTask coinPurchaseTask;

	CoinPurchaseHandler(CoinPurchaseHandlerTask coinPurchaseTask) {
		this.coinPurchaseTask = coinPurchaseTask;
	}

	public final void onSuccess(String msg, Message arg0) {
		super.onSuccess(msg, arg0);
		// The duration 1 is Toast.LENGTH_LONG.
		Toast.makeText(XHC_heartLibActivity.instance, "计费成功", 1).show();
		this.coinPurchaseTask.coinPurchaseListener.screenManager.hidePage();
		Gdx.input.setInputProcessor(this.coinPurchaseTask.coinPurchaseListener.inputHandler);
		this.coinPurchaseTask.coinPurchaseListener.screenManager.claimReward();
	}

	public final void onFail(String msg, Message arg0) {
		super.onFail(msg, arg0);
		Toast.makeText(XHC_heartLibActivity.instance, "计费失败", 1).show();
	}

	/**
	 * Cancel changes nothing on screen and leaves the page as it is.
	 */
	public final void onCancel(String msg, Message arg0) {
		super.onCancel(msg, arg0);
	}

}
