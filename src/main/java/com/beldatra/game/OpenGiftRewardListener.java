package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Click handler that shows tip dialog 1 of the owning result stage.
 */
final class OpenGiftRewardListener implements ClickListener {
	final ResultStage owner;
	
	OpenGiftRewardListener(ResultStage stage) {
		this.owner = stage;
	}
	
	@Override
    public final void click(Actor button, float x, float y) {
    	owner.tipDialog.openGiftReward(1);
    	owner.game.playSound(501);
    }
}
