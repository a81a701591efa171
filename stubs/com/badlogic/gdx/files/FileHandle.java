// Stand-in for the old libGDX FileHandle, written from the game's calls.
package com.badlogic.gdx.files;

import java.io.IOException;
import java.io.InputStream;

/** A path among the app's assets, read through the Android AssetManager. */
public class FileHandle {
	private final String path;
	private final android.content.res.AssetManager assets;

	public FileHandle(String path, android.content.res.AssetManager assets) {
		this.path = path;
		this.assets = assets;
	}

	public String path() {
		return path;
	}

	/** A file inside this directory. */
	public FileHandle child(String name) {
		return new FileHandle(path.length() == 0 || path.endsWith("/") ? path + name : path + "/" + name, assets);
	}

	/** Opens the file; throws when it is not among the assets. */
	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			throw new RuntimeException("File not found: " + path, e);
		}
	}

	public boolean exists() {
		try {
			read().close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
