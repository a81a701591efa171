// Stand-in for the old libGDX Box2D World, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;

public class World {
	final org.jbox2d.dynamics.World world;
	private final Contact contact = new Contact();
	private final Manifold manifold = new Manifold();
	private final ContactImpulse impulse = new ContactImpulse();

	public World(Vector2 gravity, boolean doSleep) {
		world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
		world.setAllowSleep(doSleep);
	}

	public void setContactListener(final ContactListener listener) {
		// One Contact wrapper is reused for every callback; it only points at the jbox2d contact.
		world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			public void beginContact(org.jbox2d.dynamics.contacts.Contact c) {
				contact.contact = c;
				listener.beginContact(contact);
			}

			public void endContact(org.jbox2d.dynamics.contacts.Contact c) {
				contact.contact = c;
				listener.endContact(contact);
			}

			public void preSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.collision.Manifold m) {
				contact.contact = c;
				listener.preSolve(contact, manifold);
			}

			public void postSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.callbacks.ContactImpulse i) {
				contact.contact = c;
				listener.postSolve(contact, impulse);
			}
		});
	}

	public Body createBody(BodyDef def) {
		org.jbox2d.dynamics.BodyDef d = new org.jbox2d.dynamics.BodyDef();
		// Both enums list static, kinematic, dynamic in that order.
		d.type = org.jbox2d.dynamics.BodyType.values()[def.type.ordinal()];
		d.position.set(def.position.x, def.position.y);
		d.angle = def.angle;
		d.fixedRotation = def.fixedRotation;
		return new Body(world.createBody(d));
	}

	public void destroyBody(Body body) {
		world.destroyBody(body.body);
	}

	public void step(float timeStep, int velocityIterations, int positionIterations) {
		world.step(timeStep, velocityIterations, positionIterations);
	}

	public void clearForces() {
		world.clearForces();
	}

	public void dispose() {
		// jbox2d holds no native memory; the world is dropped with this object.
	}
}
