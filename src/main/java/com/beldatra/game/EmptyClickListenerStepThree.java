/*
 * No-op click listener tied to a tutorial stage; its click ignores the actor and coordinates.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class EmptyClickListenerStepThree
    implements ClickListener
{

    /**
     * Held from construction; nothing in click uses it.
     */
    final TutorialStage owner;

    EmptyClickListenerStepThree(TutorialStage tutorial)
    {
        owner = tutorial;
    }

    public final void click(Actor a, float x, float y){
    }
}
