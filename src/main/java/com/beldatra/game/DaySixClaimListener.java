package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Click listener for the day-six reward button of the daily reward dialog.
 */
final class DaySixClaimListener implements ClickListener
{
	final DailyRewardStage dialog;

	DaySixClaimListener(DailyRewardStage dialog)
	{
        this.dialog = dialog;
    }

	@Override
    public final void click(Actor actor, float x, float y)
	{
		// The 2 must match the "复活X2" label that DailyRewardStage shows on the day-six card, index
		// 5.
		dialog.playerData.fuhuoItemCount += 2;
		
		dialog.sceneController.clearNewDay();

		dialog.navigator.playSound(501);
    }
}
