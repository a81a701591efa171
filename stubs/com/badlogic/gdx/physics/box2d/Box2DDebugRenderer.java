// Stand-in for the old libGDX Box2DDebugRenderer, handing on to jbox2d; it is constructed and draws nothing.
package com.badlogic.gdx.physics.box2d;

public class Box2DDebugRenderer {
}
