/*
 * Click handler for the tutorial stage: it clears the waiting flag, stops the arrow's actions,
 * calls applyPowerUp(21002) on the game screen and returns libGDX input to the stored game input
 * processor.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

// 清除箭头动作、切换到 21002 并交回输入处理
final class ApplyPowerUpListener implements ClickListener {
    final TutorialStage screen;

    ApplyPowerUpListener(TutorialStage tutorial) {
        this.screen = tutorial;
    }

    @Override
    public final void click(Actor actor, float x, float y) {
        screen.waiting = false;
        screen.arrow.clearActions();
        // Power-up 21002 is applied before input is handed back, both in the same click.
        screen.gameScreen.applyPowerUp(21002);
        Gdx.input.setInputProcessor(screen.gameInput);
    }
}
