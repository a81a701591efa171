/*
 * Connects the in-game pause button to GameScreen's pauseStage. It plays no sound, unlike the menu
 * listeners, and a click made while tutorialDone is false does nothing.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class PauseButtonListener implements ClickListener {
    final GameScreen owner;

    PauseButtonListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void click(Actor listenerActor, float x, float y) {
        // Acts only once the tutorial is done: it pauses the run and gives the pause menu the
        // input.
        if (owner.tutorialDone) {
            // pause() is called first, so the menu is already in its paused state when it takes
            // input.
            owner.pauseStage.pause();
            Gdx.input.setInputProcessor(owner.pauseStage);
        }

    }
}
