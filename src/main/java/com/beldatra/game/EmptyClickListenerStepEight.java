/*
 * Tutorial click listener whose click does nothing, so a click on its actor changes no tutorial
 * state.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class EmptyClickListenerStepEight
    implements ClickListener
{

    /**
     * Set once in the constructor; click never reads it.
     */
    final TutorialStage owner;

    EmptyClickListenerStepEight(TutorialStage tutorial)
    {
        owner = tutorial;
    }

    public final void click(Actor a, float x, float y)
    {
    }
}
