// Stand-in for the old libGDX SpriteBatch, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

/** Accepts draw calls and draws nothing. */
public class SpriteBatch implements Disposable {
	private Matrix4 projection = new Matrix4();

	public void begin() {
	}

	public void end() {
	}

	public void setProjectionMatrix(Matrix4 projection) {
		this.projection = projection;
	}

	public void draw(Texture texture, float x, float y) {
		draw(texture, x, y, texture.getWidth(), texture.getHeight());
	}

	/** Would stretch the whole texture over width x height. */
	public void draw(Texture texture, float x, float y, float width, float height) {
		texture.getWidth();
	}

	public void draw(TextureRegion region, float x, float y) {
		draw(region.getTexture(), x, y, region.getRegionWidth(), region.getRegionHeight());
	}

	public void dispose() {
	}
}
