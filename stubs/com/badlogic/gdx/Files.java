// Stand-in for the old libGDX Files, written from the game's calls.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	/** A file (or directory, e.g. "data/") among the app's assets. */
	FileHandle internal(String path);
}
