// Stand-in for the old libGDX Box2D CircleShape, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape {
	public CircleShape() {
		super(new org.jbox2d.collision.shapes.CircleShape());
	}
}
