/*
 * Click handler that ends a tutorial wait: it clears the owner's waiting flag, stops the arrow's
 * running actions, and hands input back to the game.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ClearArrowListener implements ClickListener {
    final TutorialStage owner;
    ClearArrowListener(TutorialStage tutorial) {
        owner = tutorial;
    }


    public final void click(Actor a, float x, float y){


        owner.waiting = false;
        // 对应的 item4.setClickListener


        owner.arrow.clearActions();
        // Once this runs, later input goes to the owner's game input processor.
        Gdx.input.setInputProcessor(owner.gameInput);
    }
}
