package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ShowRankingListener implements ClickListener {
	final ResultStage owner;
	
	ShowRankingListener(ResultStage stage) {
		this.owner = stage;
	}
	
	@Override
    public final void click(Actor button, float x, float y) {
    	owner.game.playSound(501);
    	owner.gameScreen.close();
    	// Input goes back to the game screen after it resumes, so this stage stops receiving
    	// touches.
    	Gdx.input.setInputProcessor(owner.gameScreen);
    }
}
