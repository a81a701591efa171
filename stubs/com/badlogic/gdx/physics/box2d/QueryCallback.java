// Stand-in for the old libGDX Box2D QueryCallback, handing on to jbox2d (implemented by the game, never queried).
package com.badlogic.gdx.physics.box2d;

public interface QueryCallback {
	boolean reportFixture(Fixture fixture);
}
