// Stand-in for the old libGDX Box2D BodyDef, handing on to jbox2d (read by World.createBody).
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody
	}

	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2();
	public float angle;
	public boolean fixedRotation;
}
