package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class RetryClickListener implements ClickListener {
    final ResultStage stage;

    RetryClickListener(ResultStage owner) {
        this.stage = owner;
    }

    public final void click(Actor actor, float x, float y) {
        stage.game.playSound(501);
        // At least one stamina point is needed. With none, only the stamina tip shows and the
        // stage is kept.
        if (stage.saveData.tiliValue > 0) {
            // The level of the type selected by health must be 5 or more. Otherwise the level tip
            // shows over this stage, which stays drawn until GameScreen.hide disposes it.
            if ((stage.saveData.health == 1 && stage.saveData.liliLevel >= 5)
                    || (stage.saveData.health == 2 && stage.saveData.makeLevel >= 5)
                    || (stage.saveData.health == 3 && stage.saveData.gtxLevel >= 5)
                    || (stage.saveData.health == 4 && stage.saveData.zzxLevel >= 5)
                    || (stage.saveData.health == 5 && stage.saveData.bfxLevel >= 5)) {
                // The point is spent before GameScreen is built, so the new screen sees the
                // lowered value.
                stage.saveData.tiliValue--;
                stage.game.setScreen(new GameScreen(stage.game, stage.saveData));
                stage.dispose();
            } else {
                stage.gameScreen.openUpgradeStage();
            }
        } else {
            stage.gameScreen.openPurchase();
        }
    }
}
