/*
 * Button on the result stage that closes the ranking stage through its close() method and then
 * routes input to that same ranking stage.
 */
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
    	// close() sets the ranking stage's finished flag and posts message 4 before input is
    	// handed over.
    	owner.rankingStage.close();
    	// Input goes to the ranking stage, not back to the game, so this stage stops receiving
    	// touches.
    	Gdx.input.setInputProcessor(owner.rankingStage);
    }
}
