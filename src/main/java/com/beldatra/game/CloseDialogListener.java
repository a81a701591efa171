/*
 * Ends a TutorialStage wait: clears waiting, stops the arrow's actions and hands input back to the
 * stage's gameInput, so the game receives touches again.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

// 清除箭头动作并交回输入处理
final class CloseDialogListener implements ClickListener {
	final TutorialStage screen;

	CloseDialogListener(TutorialStage screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		screen.waiting = false;
		screen.arrow.clearActions();
		Gdx.input.setInputProcessor(screen.gameInput);
	}
}
