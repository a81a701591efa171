// Stand-in for the old libGDX Box2D Shape, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
	final org.jbox2d.collision.shapes.Shape shape;

	Shape(org.jbox2d.collision.shapes.Shape shape) {
		this.shape = shape;
	}

	public void setRadius(float radius) {
		shape.setRadius(radius);
	}

	/** A jbox2d shape lives on the Java heap: nothing native to free. */
	public void dispose() {
	}
}
