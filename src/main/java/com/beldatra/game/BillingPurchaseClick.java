/*
 * Click handler that removes the no-revive image and the three service-phone actors from the
 * owner's stage, sets reviveOfferTimer to -60, then posts BillingPurchaseRunnable so billing
 * starts on the Android UI thread.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BillingPurchaseClick implements ClickListener
{
	final GameScreen owner;

	BillingPurchaseClick(GameScreen screen)
	{
		owner = screen;
	}

	@Override
	public final void click(Actor a, float x, float y)
	{
		owner.gameStage.removeActor(owner.noReviveImage);
		owner.gameStage.removeActor(owner.servicePhoneA);
		owner.gameStage.removeActor(owner.servicePhoneB);
		owner.gameStage.removeActor(owner.servicePhoneTitle);

		owner.reviveOfferTimer = -60f;

		XHC_heartLibActivity.instance.runOnUiThread(new BillingPurchaseRunnable(this));
	}
}
