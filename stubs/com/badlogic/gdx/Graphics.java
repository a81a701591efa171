// Stand-in for the old libGDX Graphics, written from the game's calls.
package com.badlogic.gdx;

public interface Graphics {
	/** Seconds between the last two frames. */
	float getDeltaTime();

	/** Surface size in pixels. */
	int getWidth();

	int getHeight();
}
