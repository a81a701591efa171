// Stand-in for the old libGDX Box2D FixtureDef, handing on to jbox2d (read by Body.createFixture).
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public Shape shape;
	public float density, friction = 0.2f, restitution;
	public boolean isSensor;
}
