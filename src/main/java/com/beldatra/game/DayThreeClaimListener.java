/*
 * Handles a click on the day-three card: adds 1888 to the player's money, calls clearNewDay on the
 * start screen, then plays sound 501.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class DayThreeClaimListener implements ClickListener
{
	final DailyRewardStage dialog;

	DayThreeClaimListener(DailyRewardStage dialog)
	{
        this.dialog = dialog;
    }

	@Override
    public final void click(Actor actor, float x, float y)
	{
		dialog.playerData.money += 1888;

		dialog.sceneController.clearNewDay();

		dialog.navigator.playSound(501);
	}
}
