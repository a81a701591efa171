/*
 * Start-screen button handler that shares shopStage with OpenSmallCoinPackListener. Only the first
 * argument to showReward differs: 2 here, 1 there.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Opens the shop stage with arguments 2 and 0 and gives it input.
 */
final class OpenLargeCoinPackListener implements ClickListener
{
    final StartScreen owner;
    
    OpenLargeCoinPackListener(StartScreen screen)
    {
        owner = screen;
    }

    @Override
    public void click(Actor actor, float x, float y)
    {
        owner.game.playSound(501);   
        
        // showReward runs before the input switch, so the stage is set up before it takes any
        // touch.
        owner.shopStage.showReward(2, 0);
        Gdx.input.setInputProcessor(owner.shopStage);
    }
}
