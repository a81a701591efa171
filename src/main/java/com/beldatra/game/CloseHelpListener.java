/*
 * On click, hides the help stage by clearing its visible flag, hands input back to the stage's
 * stored GameInput, and plays sound 501.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class CloseHelpListener implements ClickListener {

	final HelpStage owner;

	CloseHelpListener(HelpStage owner) {
		this.owner = owner;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		owner.visible = false;
		Gdx.input.setInputProcessor(owner.input);
		owner.game.playSound(501);
	}
}
