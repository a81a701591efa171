/*
 * Forwards a click on the result stage to the game screen reached through it. The reward id is
 * fixed at 1 and the sound id at 501.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Click handler that opens gift reward 1 through the result stage's game screen.
 */
final class OpenGiftRewardListener implements ClickListener {
	final ResultStage owner;
	
	OpenGiftRewardListener(ResultStage stage) {
		this.owner = stage;
	}
	
	@Override
    public final void click(Actor button, float x, float y) {
    	// The reward opens before the sound plays, so if openGiftReward throws, the click stays
    	// silent.
    	owner.gameScreen.openGiftReward(1);
    	owner.game.playSound(501);
    }
}
