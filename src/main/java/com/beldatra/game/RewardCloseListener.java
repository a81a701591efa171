/*
 * Closes the reward stage: deactivates it, hands input to one of two places depending on whether
 * it has an owner, then plays the click sound.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class RewardCloseListener implements ClickListener {
	final RewardStage owner;
	
	RewardCloseListener(RewardStage stage) {
		this.owner = stage;
	}
	
	@Override
    public final void click(Actor actor, float x, float y) {
    	// State is reset before input moves on. With an owner, input goes to data; otherwise the
    	// previous screen restores mode.
    	RewardStage.deactivate(this.owner);
    	if (this.owner.owner != null) {
    		Gdx.input.setInputProcessor(this.owner.data);
    	} else {
    		// mode is passed unchanged, so the previous screen decides which input to switch to.
    		this.owner.previousScreen.switchInput(this.owner.mode);
    	}

    	// The sound plays last, after input has been redirected.
    	this.owner.game.playSound(501);
    }
}
