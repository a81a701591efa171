package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BackClickListener implements ClickListener {
    final ResultStage stage;

    BackClickListener(ResultStage owner) {
        this.stage = owner;
    }

    /**
     * Goes to StartScreen with 1. Unlike retry, this stage is not disposed here.
     */
    public final void click(Actor actor, float x, float y) {
        stage.game.playSound(501);
        stage.game.setScreen(new StartScreen(stage.game, stage.saveData, 1));
    }
}
