// Stand-in for the old libGDX Box2D ContactListener, handing on to jbox2d (bridged in World).
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	void beginContact(Contact contact);

	void endContact(Contact contact);

	void preSolve(Contact contact, Manifold oldManifold);

	void postSolve(Contact contact, ContactImpulse impulse);
}
