// Stand-in for the old libGDX TextureRegion, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** A pixel rectangle of a texture, measured from the image's top-left corner. */
public class TextureRegion {
	private Texture texture;
	private int regionX, regionY, regionWidth, regionHeight;
	private boolean flipX, flipY;

	public TextureRegion(Texture texture) {
		setRegion(texture);
	}

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		setRegion(texture, x, y, width, height);
	}

	public TextureRegion(TextureRegion region) {
		setRegion(region);
	}

	public void setRegion(Texture texture) {
		setRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	public void setRegion(TextureRegion region) {
		setRegion(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
		flipX = region.flipX;
		flipY = region.flipY;
	}

	private void setRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		regionX = x;
		regionY = y;
		regionWidth = width;
		regionHeight = height;
		flipX = false;
		flipY = false;
	}

	public Texture getTexture() {
		return texture;
	}

	public int getRegionWidth() {
		return regionWidth;
	}

	public int getRegionHeight() {
		return regionHeight;
	}

	/** Mirrors the region on the given axes. */
	public void flip(boolean x, boolean y) {
		if (x) flipX = !flipX;
		if (y) flipY = !flipY;
	}
}
