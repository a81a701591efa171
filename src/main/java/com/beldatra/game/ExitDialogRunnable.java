/*
 * Shows the exit confirmation dialog on the UI thread; yes saves progress through
 * SaveProgressListener and ends the activity, no only closes the dialog.
 */
package com.beldatra.game;

import android.app.AlertDialog;

final class ExitDialogRunnable implements Runnable
{
	final GameInput stage;

	ExitDialogRunnable(GameInput stage)
	{
		this.stage = stage;
	}

	@Override
	public final void run()
	{
		new AlertDialog.Builder(XHC_heartLibActivity.instance).setMessage("确定要退出游戏吗?").setPositiveButton(android.R.string.yes, new SaveProgressListener(this)).setNegativeButton(android.R.string.no, new CancelExitListener(this)).show();
	}
}
