package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BackButtonListener implements ClickListener {
    final AttributeUpgradeStage owner;

    BackButtonListener(AttributeUpgradeStage achievementStage) {
        this.owner = achievementStage;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        this.owner.game.playSound(501);
        // screenIndex is lowered before the GameScreen is built, so the new screen is constructed
        // with the decremented value.
        this.owner.saveData.tiliValue--;
        this.owner.game.setScreen(new GameScreen(this.owner.game, this.owner.saveData));
    }
}
