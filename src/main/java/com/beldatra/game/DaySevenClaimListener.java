/*
 * Handles a click on the day-seven card: calls clearNewDay on the start screen and plays sound
 * 501, adding nothing to the player data.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class DaySevenClaimListener implements ClickListener
{
	final DailyRewardStage dialog;

	DaySevenClaimListener(DailyRewardStage dialog)
	{
        this.dialog = dialog;
    }

	@Override
    public final void click(Actor actor, float x, float y)
	{
		dialog.sceneController.clearNewDay();

		dialog.navigator.playSound(501);
    }
}
