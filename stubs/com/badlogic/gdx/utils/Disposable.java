// Stand-in for the old libGDX Disposable, written from the game's calls.
package com.badlogic.gdx.utils;

public interface Disposable {
	void dispose();
}
