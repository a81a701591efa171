/*
 * Shows an Android yes/no quit confirmation, so it has to be posted to the UI thread; yes saves
 * progress and finishes the activity, and no only closes the dialog.
 */
package com.beldatra.game;

import android.app.AlertDialog;

final class ExitConfirmRunnable implements Runnable {

	final ExitClickListener owner;

	ExitConfirmRunnable(ExitClickListener listener) {
		owner = listener;
	}

	@Override
	public final void run() {
		(new AlertDialog.Builder(XHC_heartLibActivity.instance))
				.setMessage("确定要退出游戏吗?")
				.setPositiveButton(android.R.string.yes,
						new ExitYesListener(this))
				.setNegativeButton(android.R.string.no, new ExitNoListener(this))
				.show();
	}

}
