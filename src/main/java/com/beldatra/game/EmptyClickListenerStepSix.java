/*
 * Tutorial click listener with an empty click body; clicking its actor leaves the stage unchanged.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class EmptyClickListenerStepSix
    implements ClickListener
{

    /**
     * Stored by the constructor but unused by click.
     */
    final TutorialStage owner;

    EmptyClickListenerStepSix(TutorialStage tutorial)
    {
        owner = tutorial;
    }

    public final void click(Actor a, float x, float y)
    {
    }
}
