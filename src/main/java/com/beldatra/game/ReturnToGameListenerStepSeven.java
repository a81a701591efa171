/*
 * Step-seven overlay action: the click position is ignored, owner.waiting is set to false and Gdx
 * input is pointed at owner.gameInput, taking touches away from the overlay.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Overlay listener for step 7: any tap ends the wait and returns input to the game stage.
 */
final class ReturnToGameListenerStepSeven
    implements ClickListener
{

    final TutorialStage owner;

    ReturnToGameListenerStepSeven(TutorialStage tutorial)
    {
        owner = tutorial;
    }

    public final void click(Actor a, float x, float y){
        owner.waiting = false;
        Gdx.input.setInputProcessor(owner.gameInput);
    }
}
