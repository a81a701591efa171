// Stand-in for the old libGDX Animation, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

/** Frames shown frameDuration seconds each. */
public class Animation {
	private final float frameDuration;
	private final TextureRegion[] frames;

	public Animation(float frameDuration, TextureRegion... frames) {
		this.frameDuration = frameDuration;
		this.frames = frames;
	}

	/** Frame (int) (stateTime / frameDuration), wrapped when looping, else held at the last. */
	public TextureRegion getKeyFrame(float stateTime, boolean looping) {
		int i = (int) (stateTime / frameDuration);
		return frames[looping ? i % frames.length : Math.min(i, frames.length - 1)];
	}

	public boolean isAnimationFinished(float stateTime) {
		return (int) (stateTime / frameDuration) > frames.length - 1;
	}
}
