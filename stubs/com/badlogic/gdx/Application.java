// Stand-in for the old libGDX Application, written from the game's calls.
package com.badlogic.gdx;

/** The running application (Gdx.app); a test reaches the game through it. */
public interface Application {
	ApplicationListener getApplicationListener();
}
