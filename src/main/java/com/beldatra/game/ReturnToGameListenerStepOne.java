/*
 * Click action for the step-one tutorial overlay: any tap, wherever it lands, ends the owner's
 * wait and makes owner.gameInput the Gdx input processor, so later touches skip the overlay.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Overlay listener for step 1: clears waiting and hands touches back to the game stage.
 */
final class ReturnToGameListenerStepOne implements ClickListener {
    final TutorialStage owner;

    ReturnToGameListenerStepOne(TutorialStage tutorial) {
        owner = tutorial;
    }

    public final void click(Actor a, float x, float y){
        owner.waiting = false;
        Gdx.input.setInputProcessor(owner.gameInput);
    }
}
