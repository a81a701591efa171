// Stand-in for the old libGDX Vector2, written from the game's calls.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}
}
