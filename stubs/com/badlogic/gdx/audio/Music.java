// Stand-in for the old libGDX Music, written from the game's calls.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.utils.Disposable;

/** A streamed track. Nothing is played; only the state is kept. */
public class Music implements Disposable {
	private boolean playing, looping;

	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public void stop() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void dispose() {
		playing = false;
	}
}
