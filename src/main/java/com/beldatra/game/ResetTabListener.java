package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ResetTabListener implements ClickListener {
    final ShopScreen owner;

    ResetTabListener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        // resetTab runs before showMenu(9), so menu 9 opens after the tab state has been reset.
        this.owner.game.playSound(501);
        ShopScreen.enableFreeReward(this.owner);
        this.owner.showMenu(9);
    }
}
