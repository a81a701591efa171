/*
 * Handles a tap on start game. If the "jiaocheng" preference is true and "jihuo" is not, the guide
 * stage is shown and receives input. Otherwise one stamina point is spent to open a GameScreen, or
 * the input dialog opens when none is left. Sound 501 plays on every path.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class StartGameClickListener implements ClickListener
{
    final StartScreen owner;

    StartGameClickListener(StartScreen screen) {
        owner = screen;
    }

    @Override
    public void click(Actor actor, float x, float y) {
        if (XHC_heartLibActivity.instance.getGamePrefs().getBoolean("jiaocheng", false) 
                && !XHC_heartLibActivity.instance.getGamePrefs().getBoolean("jihuo", false))
        {
            owner.guideVisible = true;
            Gdx.input.setInputProcessor(owner.guideStage);
        }
        else
        {
            // For example, a tiliValue of 3 becomes 2 and the game starts; at 0 no game starts.
            if (owner.saveData.tiliValue > 0)
            {                
                owner.saveData.tiliValue--;                
                // Every spend resets the recovery timestamp to the current time.
                owner.saveData.tiliRecoverTime = System.currentTimeMillis();               
                owner.game.setScreen(new GameScreen(owner.game, owner.saveData));
                XHC_heartLibActivity.achievementCheckPending = true;                
            }
            else
            {
                owner.showDialogInput();
            }
        }

        owner.game.playSound(501);
    }
}
