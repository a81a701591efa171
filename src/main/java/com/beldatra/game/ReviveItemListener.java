/*
 * Click action on the revive offer that continues the run from an owned fuhuo item, updating the
 * level data counters before the screen restarts the run.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ReviveItemListener implements ClickListener {
    final GameScreen owner;

    ReviveItemListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void click(Actor listenerActor, float x, float y) {
        // Continuing spends one fuhuo item, counts the revive, refreshes the screen, resets the
        // timer and closes the reward group.
        owner.levelData.fuhuoTimes++;
        owner.levelData.fuhuoItemCount--;
        owner.restartRun();

        owner.reviveOfferTimer = 0;
        // Removing reviveImage takes the offer off the game stage so the same offer cannot be
        // clicked again.
        owner.gameStage.removeActor(owner.reviveImage);
    }
}
