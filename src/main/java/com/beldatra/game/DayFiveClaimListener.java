package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Click listener for the day-five reward button of the daily reward dialog.
 */
final class DayFiveClaimListener implements ClickListener
{
	final DailyRewardStage dialog;

	DayFiveClaimListener(DailyRewardStage dialog)
	{
        this.dialog = dialog;
    }

	@Override
    public final void click(Actor actor, float x, float y)
	{
        // The 2 must match the "神行战车X2" label that DailyRewardStage shows on the day-five card,
        // index 4.
        dialog.playerData.zhancheItemCount += 2;
        
        dialog.sceneController.clearNewDay();

        dialog.navigator.playSound(501);
    }
}
