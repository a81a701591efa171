// Stand-in for the old libGDX Box2D Contact, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

public class Contact {
	org.jbox2d.dynamics.contacts.Contact contact;

	Contact() {
	}

	public Fixture getFixtureA() {
		return (Fixture) contact.getFixtureA().getUserData();
	}

	public Fixture getFixtureB() {
		return (Fixture) contact.getFixtureB().getUserData();
	}

	public void setEnabled(boolean enabled) {
		contact.setEnabled(enabled);
	}
}
