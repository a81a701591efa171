/*
 * Shows a timed banner. show positions a label image and picks its region from an effect code.
 * After that, each draw advances stateTime and plays the two endAnimation frames, then the main
 * strip animation, on a 2x scaled image. It hides the banner when the main animation has run out.
 * Both animations read one clock, and the label image is drawn unchanged on top of the banner
 * every frame.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Banner with a strip animation and a label image; hidden until show, hides itself when its
 * animation ends, and never takes touches.
 */
public final class BannerActor extends Actor
{
	/**
	 * Reused: it first holds the ten main frames and is then replaced by the two end frames.
	 * Reassigning the field changes only the reference, not the array the first Animation was
	 * built with.
	 */
	TextureRegion[] tmp;
	private Image image;
	Animation animation;
	Animation endAnimation;
	private int currentFrame = 0;
	/**
	 * Drawing and the clock run only while this is true; show sets it and draw clears it.
	 */
	private boolean isVisible = false;
	private boolean isStopped = false;
	private Image effectImage;
	TextureRegion[] effectTmp;
	/**
	 * Seconds since the banner was shown, shared by both animations and reset to 0 only when the
	 * main animation ends.
	 */
	float stateTime;

	public BannerActor(GameApp game)
	{
		this.tmp = new TextureRegion[10];
		for (int i = 0; i < 10; i++) {
			// Ten 400x45 frames stacked down biantiao.png at y = 0, 45, ..., 405.
			this.tmp[i] = new TextureRegion(game.getTextureManager().get("backgroud/biantiao.png", Texture.class), 0, i * 45, 400, 45);
		}

		this.animation = new Animation(0.15F, this.tmp);
		this.tmp = new TextureRegion[2];
		for (int i = 0; i < 2; i++) {
			// Two frames read upward from the bottom: y = 405, then 360.
			this.tmp[i] = new TextureRegion(game.getTextureManager().get("backgroud/biantiao.png", Texture.class), 0, 405 - i * 45, 400, 45);
		}

		this.endAnimation = new Animation(0.15F, this.tmp);

		// tmp now holds the end frames, so the banner starts on the y = 405 frame.
		this.image = new Image(this.tmp[0]);
		this.image.x = 0.0F;
		this.image.y = 150.0F;
		this.image.scaleX = 2.0F;
		this.image.scaleY = 2.0F;

		// Eleven 200x50 cells: a 5x2 grid at indices 0..9, plus index 10 from the third row at y =
		// 100.
		this.effectTmp = new TextureRegion[11];
		for (int i = 0; i < 2; i++)
		{
			for (int j = 0; j < 5; j++) {
				// Example: i = 1, j = 3 gives index 8, cut at (600, 50).
				this.effectTmp[(i * 5 + j)] = new TextureRegion(game.getTextureManager().get("backgroud/bianzi.png", Texture.class), j * 200, i * 50, 200, 50);
			}
		}
		this.effectTmp[10] = new TextureRegion(game.getTextureManager().get("backgroud/bianzi.png", Texture.class), 0, 100, 200, 50);

		this.effectImage = new Image(this.effectTmp[0]);
		// Kept off screen at x = -200 until show moves it to x = 220.
		this.effectImage.x = -200.0F;
		// The label sits 20 above the banner image's y, at 170.
		this.effectImage.y = (this.image.y + 20.0F);
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha)
	{
		if (this.isVisible)
		{
			this.stateTime += Gdx.graphics.getDeltaTime();
			// endAnimation plays first (2 x 0.15 = 0.3); the main animation then shares stateTime,
			// so its first two frames are skipped.
			if (this.endAnimation.isAnimationFinished(this.stateTime))
			{
				// Example: at stateTime 0.5 the main animation shows frame 3, since 0.5 / 0.15
				// rounds down to 3.
				this.image.setRegion(this.animation.getKeyFrame(this.stateTime, false));
				if (this.animation.isAnimationFinished(this.stateTime))
				{
					// Hides once stateTime passes 1.5 (10 x 0.15) and resets the clock for the
					// next show.
					this.isVisible = false;
					this.stateTime = 0.0F;
				}
			}
			else
			{
				// Before 0.3 s this shows the y = 405 frame for the first 0.15 s, then the y = 360
				// frame.
				this.image.setRegion(this.endAnimation.getKeyFrame(this.stateTime, false));
			}
			this.image.draw(batch, parentAlpha);
			// The label draws after the image, so it appears over the banner.
			this.effectImage.draw(batch, parentAlpha);
		}
	}

	@Override
	public final Actor hit(float x, float y)
	{
		return null;
	}

	public final void show(int effectCode)
	{
		// show moves the label on screen every time it is called; nothing in this class moves it
		// back off.
		this.effectImage.x = 220.0F;
		this.effectImage.y = (this.image.y + 20.0F);
		// Codes not listed keep the last label region but still show the banner.
		if (effectCode == 1) {
			// Example: code 2 shows cell 9, the second row's fifth cell at (800, 50).
			this.effectImage.setRegion(this.effectTmp[0]);
		} else if (effectCode == 2) {
			this.effectImage.setRegion(this.effectTmp[9]);
		} else if (effectCode == 4) {
			this.effectImage.setRegion(this.effectTmp[4]);
		} else if (effectCode == 6) {
			this.effectImage.setRegion(this.effectTmp[7]);
		} else if (effectCode == 7) {
			this.effectImage.setRegion(this.effectTmp[8]);
		} else if (effectCode == 8) {
			this.effectImage.setRegion(this.effectTmp[6]);
		} else if (effectCode == 9) {
			this.effectImage.setRegion(this.effectTmp[5]);
		} else if (effectCode == 10) {
			this.effectImage.setRegion(this.effectTmp[2]);
		} else if (effectCode == 11) {
			this.effectImage.setRegion(this.effectTmp[1]);
		} else if (effectCode == 12) {
			// Code 12 is the only one that uses the extra third-row cell.
			this.effectImage.setRegion(this.effectTmp[10]);
		}
		// stateTime is not reset here, so a call during playback continues the running animation.
		this.isVisible = true;
	}
}
