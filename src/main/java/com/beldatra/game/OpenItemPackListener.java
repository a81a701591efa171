/*
 * Plays click sound 501, activates the start screen's rewardStage with argument 0 and makes that
 * stage the input processor, so the start screen's own stage stops getting touches.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Opens the reward stage in mode 0 from the start screen.
 */
final class OpenItemPackListener implements ClickListener
{
    /**
     * The screen that supplies game, for the sound, and rewardStage.
     */
    final StartScreen owner;
    
    OpenItemPackListener(StartScreen screen)
    {
        owner = screen;
    }

    @Override
    public void click(Actor actor, float x, float y)
    {
        owner.game.playSound(501);
        
        // Activating it first sets the listeners and mode before the stage starts taking input.
        owner.rewardStage.activate(0);
        Gdx.input.setInputProcessor(owner.rewardStage);
    }
}
