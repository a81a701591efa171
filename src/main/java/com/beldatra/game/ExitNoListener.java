/*
 * No-button handler of the quit confirmation; AlertDialog closes itself, so doing nothing keeps
 * the game running.
 */
package com.beldatra.game;

import android.content.DialogInterface;

final class ExitNoListener implements android.content.DialogInterface.OnClickListener {

	final ExitConfirmRunnable owner;

	ExitNoListener(ExitConfirmRunnable runnable) {
		owner = runnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
