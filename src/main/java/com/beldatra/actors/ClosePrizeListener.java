/*
 * Click handler for the prize stage's close control: each click calls closePrize on the owning
 * stage and then plays sound 501 through the stage's context.
 */
package com.beldatra.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Close button handler that ends the round with only the prizes granted so far.
 */
final class ClosePrizeListener implements ClickListener {

	/**
	 * 奖品场景
	 */
	final PrizeStage scene;

	/**
	 * Holds the stage that every click acts on; the listener keeps no other state.
	 */
	ClosePrizeListener(PrizeStage scene) {
		this.scene = scene;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.scenes.scene2d.ui.ClickListener#click(com.badlogic.gdx.scenes.scene2d.Actor, float, float)
	 */
	@Override
	public void click(Actor actor, float x, float y) {
		// 关闭奖品界面
		scene.closePrize();
        // Plays after closePrize, so coinTotal has already been reported.
        scene.context.playSound(501);
	}
}
