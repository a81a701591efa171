// Stand-in for the old libGDX ParticleEffect, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

/**
 * An effect that runs from the moment it is loaded or obtained. Its file is plain text, one
 * "key: value" a line ('#' starts a comment): duration (ms), continuous (true/false) and image
 * (a file in the images directory). Drawing advances its time; nothing is drawn.
 */
public class ParticleEffect implements Disposable {
	private float duration, time, x, y;
	private boolean continuous;
	private Texture image;

	public ParticleEffect() {
	}

	/** A fresh copy of a loaded effect, running from time 0. */
	public ParticleEffect(ParticleEffect effect) {
		duration = effect.duration;
		continuous = effect.continuous;
		image = effect.image;
	}

	public void load(FileHandle effectFile, FileHandle imagesDir) {
		String imageName = null;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(effectFile.read(), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					int colon = line.indexOf(':');
					if (line.trim().startsWith("#") || colon < 0) continue;
					String key = line.substring(0, colon).trim(), value = line.substring(colon + 1).trim();
					if (key.equals("duration")) duration = Float.parseFloat(value) / 1000;
					else if (key.equals("continuous")) continuous = Boolean.parseBoolean(value);
					else if (key.equals("image")) imageName = value;
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot read effect: " + effectFile.path(), e);
		}
		if (imageName == null) throw new RuntimeException("No image named in " + effectFile.path());
		image = new Texture(imagesDir.child(imageName));
		time = 0;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Advances the effect by delta seconds, then would draw it. */
	public void draw(SpriteBatch batch, float delta) {
		time += delta;
		if (!isComplete()) batch.draw(image, x, y);
	}

	/** True once a non-continuous effect has run its duration. */
	public boolean isComplete() {
		return !continuous && time >= duration;
	}

	public void dispose() {
	}
}
