/*
 * Reacts to taps on the name stage's confirm button: sound 501 always plays, but finishNameEntry
 * on the start screen runs only once the text field holds at least one character.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ConfirmClickListener implements ClickListener {
    final NameInputStage owner;

    ConfirmClickListener(NameInputStage owner) {
        this.owner = owner;
    }

    public final void click(Actor actor, float x, float y) {
        this.owner.game.playSound(501);
        if (NameInputLayout.getName().length() > 0) {
            this.owner.nextScreen.finishNameEntry();
        }
    }
}
