package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/** Click listener for the day-two reward button of the daily reward dialog. */
final class DayTwoClaimListener implements ClickListener
{
	final DailyRewardStage dialog;

	DayTwoClaimListener(DailyRewardStage dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void click(Actor button, float x, float y)
	{
		// The 3 must match the "护罩X3" label that DailyRewardStage shows on the day-two card.
		dialog.playerData.hujiaCount += 3;

		dialog.sceneController.clearNewDay();

		dialog.navigator.playSound(501);
	}
}
