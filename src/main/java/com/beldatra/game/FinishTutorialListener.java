/*
 * Tutorial finish button: a click clears the tutorial's waiting flag, marks the tutorial done on
 * its GameScreen, then starts a new GameScreen with the tutorial's settings.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class FinishTutorialListener implements ClickListener {
    final TutorialStage owner;
    FinishTutorialListener(TutorialStage tutorial) {
        owner = tutorial;
    }

    public final void click(Actor a, float x, float y){


        owner.waiting = false;
        // The current screen is released before a fresh GameScreen with the same settings replaces
        // it.
        owner.gameScreen.markTutorialDone();
        GameApp game = owner.game;
        game.setScreen(new GameScreen(game, owner.settings));
    }
}
