// Stand-in for the old libGDX Matrix4, written from the game's calls.
package com.badlogic.gdx.math;

/** A 4x4 matrix, column-major. */
public class Matrix4 {
	public final float[] val = new float[16];
}
