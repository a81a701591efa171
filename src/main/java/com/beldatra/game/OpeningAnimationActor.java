/*
 * Plays a one-shot 12-frame explosion at three times its size from the stage origin, then removes
 * itself from its stage. Each draw renders the image, sets the key frame for the current
 * stateTime, and then adds the frame's delta time. Touches pass through it.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class OpeningAnimationActor extends Actor {

	float stateTime;
	private int unusedIndex = 0;
	private boolean playing = true;
	private boolean unusedFlag = false;
	Texture texture = new Texture("backgroud/openboom.png");
	TextureRegion[] frames = new TextureRegion[12];
	Animation animation;

	private Image image;

	public OpeningAnimationActor() {
		for (int i = 0; i < 12; i++) {
			// Frames lie in a single row, each 120x130 pixels, so frame i starts at x = 120 * i
			// and frame 11 starts at 1320.
			frames[i] = new TextureRegion(texture, i * 120, 0, 120, 130);
		}
		// At 0.1 seconds per frame, one pass lasts about 1.2 seconds and does not loop.
		animation = new Animation(0.1f, frames);
		image = new Image(frames[0]);
		image.x = 0;
		image.y = 0;
		image.scaleX = 3.0f;
		image.scaleY = 3.0f;
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		if (playing) {
			// The image is drawn before its region is updated, so each call shows the frame chosen
			// on the call before it.
			image.draw(batch, parentAlpha);
			image.setRegion(animation.getKeyFrame(stateTime, false));
			if (animation.isAnimationFinished(stateTime)) {
				// Clearing playing stops any later draw from touching the image or the removed
				// stage.
				stage.removeActor(this);
				playing = false;
			}
			stateTime += Gdx.graphics.getDeltaTime();
		}
	}

	@Override
	public final Actor hit(float x, float y) {
		// Returning null keeps this actor from catching touches, so actors beneath it still
		// receive them.
		return null;
	}

}
