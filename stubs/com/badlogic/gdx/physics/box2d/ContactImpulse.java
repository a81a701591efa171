// Stand-in for the old libGDX Box2D ContactImpulse, handing on to jbox2d (the game only names the type).
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
}
