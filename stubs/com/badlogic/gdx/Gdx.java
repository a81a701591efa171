// Stand-in for the old libGDX Gdx, written from the game's calls.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

/** Global access to the running application; AndroidApplication.initialize fills these in. */
public final class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static GL10 gl;

	private Gdx() {
	}
}
