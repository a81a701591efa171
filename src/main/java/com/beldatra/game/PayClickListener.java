/*
 * Handles the exit dialog's ok button: it posts PayRunnable to the UI thread and plays a sound,
 * leaving pending set until a payment result clears it.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * 确定按钮：发起支付
 */
final class PayClickListener implements ClickListener {

	final ExitDialogStage owner;

	PayClickListener(ExitDialogStage dialog) {
		owner = dialog;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		XHC_heartLibActivity.instance.runOnUiThread(new PayRunnable(this));
		owner.context.playSound(501);
	}
}
