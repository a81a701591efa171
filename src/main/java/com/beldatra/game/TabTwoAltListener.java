package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class TabTwoAltListener implements ClickListener {
    final ShopScreen owner;

    TabTwoAltListener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        // Opens menu 2, then plays the click sound. TabTwoListener opens menu 6 instead.
        this.owner.showMenu(2);
        this.owner.game.playSound(501);
    }
}
