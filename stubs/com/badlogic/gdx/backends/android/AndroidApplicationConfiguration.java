// Stand-in for the old libGDX AndroidApplicationConfiguration, written from the game's calls.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	/** Accepted and ignored: nothing is rendered. */
	public boolean useGL20;
	/** Keeps the screen on while the activity is shown. */
	public boolean useWakelock;
}
