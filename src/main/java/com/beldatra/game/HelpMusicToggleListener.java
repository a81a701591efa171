/*
 * On click, flips the activity's saved music flag, pauses or resumes the game's music to match,
 * and slides the help stage's music knob along its track.
 */
package com.beldatra.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class HelpMusicToggleListener implements ClickListener {

	final HelpStage owner;

	HelpMusicToggleListener(HelpStage owner) {
		this.owner = owner;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		owner.game.playSound(501);
		if (XHC_heartLibActivity.instance.isMusicEnabled()) {
			owner.game.getMusic().pause();
			XHC_heartLibActivity.instance.setMusicEnabled(false);
			// When music is off, the knob's right edge sits on the track's right end. For example,
			// a track at x 300 with width 100 and a knob 40 wide gives x 360.
			owner.musicRound.x = owner.c_musicBg.x + owner.c_musicBg.width - owner.musicRound.width;
		} else {
			owner.game.getMusic().play();
			XHC_heartLibActivity.instance.setMusicEnabled(true);
			owner.musicRound.x = owner.c_musicBg.x;
		}
	}
}
