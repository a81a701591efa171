/*
 * Sets the start screen's pageVisible flag and makes pageStage the input processor. It plays no
 * sound, unlike the other start-screen buttons.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Handles the activation gift icon on the start screen.
 */
final class OpenActivationGiftListener implements ClickListener
{
    /**
     * The start screen whose flag and page stage the click changes.
     */
    final StartScreen owner;
    
    OpenActivationGiftListener(StartScreen screen)
    {
        owner = screen;
    }

    @Override
    public void click(Actor actor, float x, float y)
    {
        // The flag is set before the input switch, so the page already counts as visible when it
        // starts receiving touches.
        owner.pageVisible = true;
        // Input goes back to the page stage after the call above.
        Gdx.input.setInputProcessor(owner.pageStage);
    }
}
