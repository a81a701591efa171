/*
 * Handles the exit dialog's cancel button: it clears the dialog's pending flag, returns input to
 * the start screen, plays a sound, then posts the quit confirmation to the Android UI thread.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * 取消按钮：弹出退出游戏确认框
 */
final class ExitClickListener implements ClickListener {

	final ExitDialogStage owner;

	ExitClickListener(ExitDialogStage dialog) {
		owner = dialog;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		ExitDialogStage.clearPending(owner);
		owner.callback.restoreMainInput();
		owner.context.playSound(501);
		XHC_heartLibActivity.instance.runOnUiThread(new ExitConfirmRunnable(this));
	}
}
