package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/** Click listener for the day-four reward button of the daily reward dialog. */
final class DayFourClaimListener implements ClickListener
{
	final DailyRewardStage dialog;

	DayFourClaimListener(DailyRewardStage dialog)
	{
        this.dialog = dialog;
    }

	@Override
    public final void click(Actor actor, float x, float y)
	{
		// The 2 must match the "急速喷射X2" label DailyRewardStage shows on the day-four card, index
		// 3.
		dialog.playerData.jspsCount += 2;

		dialog.sceneController.clearNewDay();

		dialog.navigator.playSound(501);
    }
}
