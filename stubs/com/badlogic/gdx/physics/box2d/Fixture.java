// Stand-in for the old libGDX Box2D Fixture, handing on to jbox2d (kept as the jbox2d fixture's user data).
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final Body body;

	Fixture(Body body) {
		this.body = body;
	}

	public Body getBody() {
		return body;
	}
}
