// Stand-in for the old libGDX Sound, written from the game's calls.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.utils.Disposable;

/** A sound effect. Nothing is played; only the state is kept. */
public class Sound implements Disposable {
	private boolean playing;
	private int plays;

	/** Starts another instance of the sound. */
	public void play() {
		playing = true;
		plays++;
	}

	/** Stops every instance of the sound. */
	public void stop() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	/** How many times play() was called. */
	public int getPlayCount() {
		return plays;
	}

	public void dispose() {
		playing = false;
	}
}
