/*
 * A click handler whose click does nothing; it stores a ShopScreen reference that its empty click
 * method never uses.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class NoOpListener implements ClickListener {
    final ShopScreen owner;

    NoOpListener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
    }
}
