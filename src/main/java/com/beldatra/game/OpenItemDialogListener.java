/*
 * Click listener in the shop that opens the item dialog through ShopScreen's static
 * openItemDialog.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class OpenItemDialogListener implements ClickListener {
    /**
     * This is passed to the static helper as its argument and also read for game, to play sound
     * 501.
     */
    final ShopScreen owner;

    OpenItemDialogListener(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    @Override
    public final void click(Actor actor, float f, float f2) {
        // openItemDialog runs first, and the click sound plays after it.
        ShopScreen.openItemDialog(this.owner);
        this.owner.game.playSound(501);
    }
}
