// Stand-in for the old libGDX Input, written from the game's calls.
package com.badlogic.gdx;

public interface Input {
	void setInputProcessor(InputProcessor processor);

	InputProcessor getInputProcessor();
}
