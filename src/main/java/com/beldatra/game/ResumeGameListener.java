/*
 * Resumes play after a tutorial pause: clears waiting, stops the arrow's actions and sets the
 * stage's gameInput as input processor, just as CloseDialogListener does.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

// 清除箭头动作并交回输入处理
final class ResumeGameListener implements ClickListener {
    final TutorialStage screen;

    ResumeGameListener(TutorialStage tutorial) {
        this.screen = tutorial;
    }

    @Override
    public final void click(Actor actor, float x, float y) {
        screen.waiting = false;
        screen.arrow.clearActions();
        Gdx.input.setInputProcessor(screen.gameInput);
    }
}
