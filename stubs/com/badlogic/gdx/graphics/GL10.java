// Stand-in for the old libGDX GL10, written from the game's calls.
package com.badlogic.gdx.graphics;

public interface GL10 {
	int GL_COLOR_BUFFER_BIT = 0x4000;

	void glClear(int mask);
}
