/*
 * Negative-button listener of the exit dialog; it does nothing, so the dialog closes and play
 * continues.
 */
package com.beldatra.game;

import android.content.DialogInterface;

final class CancelExitListener implements DialogInterface.OnClickListener
{
	final ExitDialogRunnable parent;

	CancelExitListener(ExitDialogRunnable run)
	{
		parent = run;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
