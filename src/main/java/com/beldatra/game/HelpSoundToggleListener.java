/*
 * On click, flips the activity's saved sound-effects flag and moves the help stage's sound knob to
 * match. Unlike the music toggle, it starts or stops no playback itself.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class HelpSoundToggleListener implements ClickListener {

	final HelpStage owner;

	HelpSoundToggleListener(HelpStage owner) {
		this.owner = owner;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		owner.game.playSound(501);
		if (XHC_heartLibActivity.instance.isSoundEnabled()) {
			XHC_heartLibActivity.instance.setSoundEnabled(false);
			// Off puts the knob flush with the track's right end, and on puts it at the track's
			// left edge.
			owner.soundRound.x = owner.c_soundBg.x + owner.c_soundBg.width - owner.soundRound.width;
		} else {
			XHC_heartLibActivity.instance.setSoundEnabled(true);
			owner.soundRound.x = owner.c_soundBg.x;
		}
	}
}
