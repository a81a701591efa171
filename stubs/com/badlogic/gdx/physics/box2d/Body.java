// Stand-in for the old libGDX Box2D Body, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;

public class Body {
	final org.jbox2d.dynamics.Body body;
	private Object userData;
	// Reused results, read by the caller straight away.
	private final Vector2 position = new Vector2(), velocity = new Vector2(), center = new Vector2();

	Body(org.jbox2d.dynamics.Body body) {
		this.body = body;
		// The jbox2d body points back here so contacts reach this same object.
		body.setUserData(this);
	}

	public Fixture createFixture(FixtureDef def) {
		org.jbox2d.dynamics.FixtureDef d = new org.jbox2d.dynamics.FixtureDef();
		d.shape = def.shape.shape;
		d.density = def.density;
		d.friction = def.friction;
		d.restitution = def.restitution;
		d.isSensor = def.isSensor;
		Fixture fixture = new Fixture(this);
		body.createFixture(d).setUserData(fixture);
		return fixture;
	}

	public Vector2 getPosition() {
		Vec2 p = body.getPosition();
		return position.set(p.x, p.y);
	}

	public float getAngle() {
		return body.getAngle();
	}

	public Vector2 getLinearVelocity() {
		Vec2 v = body.getLinearVelocity();
		return velocity.set(v.x, v.y);
	}

	public Vector2 getWorldCenter() {
		Vec2 c = body.getWorldCenter();
		return center.set(c.x, c.y);
	}

	public void setTransform(float x, float y, float angle) {
		body.setTransform(new Vec2(x, y), angle);
	}

	public void setTransform(Vector2 position, float angle) {
		setTransform(position.x, position.y, angle);
	}

	public void setLinearVelocity(float vx, float vy) {
		body.setLinearVelocity(new Vec2(vx, vy));
	}

	// jbox2d wakes a sleeping body when a force or impulse is applied.
	public void applyForce(Vector2 force, Vector2 point) {
		body.applyForce(new Vec2(force.x, force.y), new Vec2(point.x, point.y));
	}

	public void applyLinearImpulse(Vector2 impulse, Vector2 point) {
		body.applyLinearImpulse(new Vec2(impulse.x, impulse.y), new Vec2(point.x, point.y));
	}

	public void setGravityScale(float scale) {
		body.setGravityScale(scale);
	}

	public void setSleepingAllowed(boolean allowed) {
		body.setSleepingAllowed(allowed);
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}
}
