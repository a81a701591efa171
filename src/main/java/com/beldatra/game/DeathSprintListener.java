/*
 * Works entirely through the GameScreen given at construction, changing its level data, its freeze
 * state, its revive timer and its game stage in that order.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Death sprint button: each click spends one swccCount and sets the countdown to 3.
 */
final class DeathSprintListener implements ClickListener
{
	final GameScreen owner;

	DeathSprintListener(GameScreen screen)
	{
		owner = screen;
	}

	@Override
	public final void click(Actor a, float x, float y)
	{
		owner.levelData.swccCount--;

		// Refresh after the decrement so the display already shows the spent count.
		owner.startFreeze();

		owner.reviveOfferTimer = 3f;

		// Taking the button off the stage means it cannot be clicked again while the countdown
		// runs.
		owner.gameStage.removeActor(owner.deathRevive);
	}
}
