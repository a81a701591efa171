package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class InputRestoreListener implements ClickListener {
    final GameScreen owner;

    InputRestoreListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void click(Actor listenerActor, float x, float y) {
        // Acts only while input is enabled: it reactivates the screen's processor and makes it
        // libGDX's input target again.
        if (owner.tutorialDone) {
            owner.pauseStage.pause();
            Gdx.input.setInputProcessor(owner.pauseStage);
        }

    }
}
