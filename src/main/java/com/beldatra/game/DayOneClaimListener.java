package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/** Click listener for the day-one reward button of the daily reward dialog. */
final class DayOneClaimListener implements ClickListener
{
	final DailyRewardStage dialog;

	DayOneClaimListener(DailyRewardStage dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void click(Actor button, float x, float y)
	{
		// The 500 must match the "500金" label that DailyRewardStage shows on the day-one card.
		dialog.playerData.money += 500;

		dialog.sceneController.clearNewDay();

		dialog.navigator.playSound(501);
	}
}
