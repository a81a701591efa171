/*
 * Handles a click on a reward stage's buy control: plays sound 501, deactivates the stage, hands
 * input back to whichever target the stage records, then queues a RewardBillingRunnable on the
 * activity's UI thread.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BuyClickListener implements ClickListener {
	final RewardStage owner;
	
	BuyClickListener(RewardStage stage) {
		this.owner = stage;
	}
	
	@Override
    public final void click(Actor actor, float x, float y) {
    	this.owner.game.playSound(501);
    	RewardStage.deactivate(this.owner);
    	if (this.owner.owner != null) {
    		Gdx.input.setInputProcessor(this.owner.data);
    	} else {
    		this.owner.previousScreen.switchInput(this.owner.mode);
    	}

    	XHC_heartLibActivity.instance.runOnUiThread(new RewardBillingRunnable(this));
    }
}
