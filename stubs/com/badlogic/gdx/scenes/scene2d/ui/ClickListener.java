// Stand-in for the old libGDX scene2d ClickListener, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Told when a touch that went down on an Image or Button is lifted over it. */
public interface ClickListener {
	void click(Actor actor, float x, float y);
}
