package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Click handler that hides the owning stage's tip dialog, then plays the click sound.
 */
final class ResetListener2 implements ClickListener {
	final ResultStage owner;
	
	ResetListener2(ResultStage stage) {
		this.owner = stage;
	}
	
	@Override
    public final void click(Actor button, float x, float y) {
    	owner.tipDialog.hide();
    	owner.game.playSound(501);
    }
}
