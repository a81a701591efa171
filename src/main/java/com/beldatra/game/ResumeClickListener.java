package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Handles the resume button on the start screen.
 */
final class ResumeClickListener implements ClickListener
{
    final StartScreen owner;
    
    ResumeClickListener(StartScreen screen)
    {
        owner = screen;
    }

    @Override
    public void click(Actor actor, float x, float y)
    {
        owner.pageVisible = true;
        // Input goes back to the page stage after the call above.
        Gdx.input.setInputProcessor(owner.pageStage);
    }
}
