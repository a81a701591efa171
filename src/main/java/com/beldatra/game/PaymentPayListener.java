/*
 * Confirm-button listener in the prompt state: plays sound 501 and posts a PaymentBillingTask to
 * the Android UI thread to start billing. The dialog's actors are left as they are.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class PaymentPayListener implements ClickListener {

	final PaymentConfirmStage listener;

	PaymentPayListener(PaymentConfirmStage screen) {
		this.listener = screen;
	}
	public final void click(Actor arg0, float arg1, float arg2) {
		this.listener.game.playSound(501);
		XHC_heartLibActivity.instance
		.runOnUiThread(new PaymentBillingTask(this));
	}
}
