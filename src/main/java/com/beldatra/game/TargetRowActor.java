/*
 * Animates an effect across seven fixed rows: start places two or three physics bodies on random
 * rows, and draw plays an 18-frame strip on those rows for 3 seconds per round. One sound plays at
 * the start of a round and another at 1.3 seconds. After each round the rows go back to the idle
 * texture and the bodies move to new rows, until the requested number of rounds has run and the
 * actor goes inactive. hit always returns null, so the actor never takes touches.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Random;

public final class TargetRowActor extends Actor {
	float startX;
	float startY;

	Animation animation;
	float elapsed;
	Body bodyA;
	Body bodyB;
	Body bodyC;
	TextureRegion[] frames;
	private Sprite[] sprites;
	private int slotA;
	private int slotB;
	private int slotC;
	private int count;
	private int targetCount;
	private boolean active;
	private float offset;

	Random random;

	boolean started;
	private GameApp assets;
	float startTime;
	Sound sound;
	boolean playSound;
	private boolean finished;

	public TargetRowActor(GameApp assetManager) {
		active = false;
		finished = false;
		started = false;
		playSound = true;
		elapsed = 0;
		startTime = 0;
		random = new Random();
		offset = 0;

		
		//位置集合
		rowHeights = new float[] { 80, 80 + 55, 80 + 55 * 2, 80 + 55 * 3,
				80 + 55 * 4, 80 + 55 * 5, 80 + 55 * 6 };
		
		//二选一的组合
		pairs = new int[][] { { 0, 3 }, { 0, 4 }, { 0, 5 }, { 0, 6 },
				{ 1, 4 }, { 1, 5 }, { 1, 6 }, { 2, 5 }, { 2, 6 }, { 3, 6 } };
		
		//三个body时的组合
		tripleSlots = new int[][] { { 1, 4 }, { 1, 5 }, { 2, 5 }, { 2, 6 } };

		this.assets = assetManager;

		startX = -10;
		startY = 0;

		Texture texture = this.assets.getTextureManager().get(
				"backgroud/ji_f.png", Texture.class);
		// Cuts the strip into 18 frames of 600x50 stacked vertically, with frame i starting at y =
		// i * 50. At 0.1 s per frame the strip ends at 1.8 s, and the non-looping key frame then
		// holds the last frame until the round ends at 3 s.
		frames = new TextureRegion[18];
		for (int i = 0; i < 18; i++) {
			frames[i] = new TextureRegion(texture,0,i*50,600,50);
		}
		animation = new Animation(0.1f, frames);

		sprites = new Sprite[7];
		
		// One idle sprite per row, 50 pixels apart from y = 80; draw shows only the sprites on the
		// chosen rows.
		for (int i = 0; i < 7; i++) {
			sprites[i] = new Sprite(
					this.assets.getTextureManager().get(
							"backgroud/ji_k.png", Texture.class));
			sprites[i].setPosition(70, 80+i*50);
		}
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		// While inactive, nothing is drawn and elapsed stays frozen.
		if (active) {
			elapsed += Gdx.graphics.getDeltaTime();

			// Before 1.3 s the first sound plays once per round, guarded by playSound; at 1.3 s
			// the second plays once, guarded by finished, which isFinished reports. If sound is
			// disabled, playSound stays true and is checked again each frame.
			if(elapsed <1.3){
				if(playSound && XHC_heartLibActivity.instance.isSoundEnabled()){
					sound = assets.audioManager.get("music/la_w.ogg",Sound.class);
					sound.play();
					playSound = false;
				}
			}else if (elapsed >= 1.3 && !finished){
				if(XHC_heartLibActivity.instance.isSoundEnabled()){
					sound = assets.audioManager.get("music/la_f.ogg",Sound.class);
					sound.play();
				}
				finished = true;
			}

			// Every active row shows the same frame, chosen from elapsed.
			sprites[slotA].setRegion(animation.getKeyFrame(elapsed,false));
			sprites[slotB].setRegion(animation.getKeyFrame(elapsed,false));
			if (bodyC != null) {
				sprites[slotC].setRegion(animation.getKeyFrame(elapsed,false));
			}

			sprites[slotA].draw(batch);
			sprites[slotB].draw(batch);
			if (bodyC != null) {
				sprites[slotC].draw(batch);
			}

			// At round end: count the round, reset the timer and both sound guards, and return the
			// drawn rows to the idle texture before choosing new rows or stopping.
			if (elapsed >= 3) {// 播放3秒
				count++;
				elapsed = 0;
				playSound = true;
				finished = false;
				sprites[slotA].setRegion(this.assets.getTextureManager().get("backgroud/ji_k.png", Texture.class));
				sprites[slotB].setRegion(this.assets.getTextureManager().get("backgroud/ji_k.png", Texture.class));
				if (bodyC != null) {
					sprites[slotC].setRegion(this.assets.getTextureManager().get("backgroud/ji_k.png", Texture.class));
				}
				// With rounds = 2, the first reset gives count 1 and new rows, and the second
				// gives count 2 and stops. A rounds value of 0 or less still runs one round,
				// because the check happens only when a round ends.
				if (count >= targetCount) {
					// 达到指定次数，停止
					active = false;
					count = 0;
				} else {
					placeBodies();// 放置下一次
				}
			}
		}

	}

	@Override
	public final Actor hit(float x, float y) {
		return null;
	}

	/**
	 * Clearing bodyC selects the two-body pair table and keeps slotC out of draw.
	 */
	public final void start(Body body, Body body1, int rounds) {
		active = true;
		finished = false;
		targetCount = rounds;
		bodyA = body;
		bodyB = body1;
		bodyC = null;

		placeBodies();
	}
	
	/**
	 * A non-null third body selects the three-body layout in placeBodies.
	 */
	public final void start(Body body, Body body1, Body body2, int rounds) {	
		active = true;
		finished = false;
		targetCount = rounds;
		bodyA = body;
		bodyB = body1;
		bodyC = body2;

		placeBodies();
	}

	/**
	 * Ten pairs for two bodies: every pair of rows at least three apart, such as {0, 3} or {3, 6}.
	 */
	private int pairs[][];
	/**
	 * Four A/B pairs for three bodies; none of them uses row 0, so C can always go there.
	 */
	private int tripleSlots[][];
	/**
	 * Row heights in pixels, 80 + 55 * row, running from 80 up to 410.
	 */
	private float rowHeights[];

	private void placeBodies() {
		if (bodyC != null) {
			// With three bodies, A and B take one of four pairs from rows 1-2 and 4-6, and C goes
			// to row 0 or row 6 (row 0 when B already has row 6).
			int way = random.nextInt(2);

			int pair = random.nextInt(4);
			slotA = tripleSlots[pair][0];
			slotB = tripleSlots[pair][1];
			// Body y = row pixels / 40 - 6; row 1 at 135 gives 3.375 - 6 = -2.625, and x is fixed
			// at -0.5.
			bodyA.setTransform(-0.5f, rowHeights[slotA] / 40 + -6.0f, 0);
			bodyB.setTransform(-0.5f, rowHeights[slotB] / 40 + -6.0f, 0);

			if (way == 0 || slotB == 6) {
				slotC = 0;
				bodyC.setTransform(-0.5f, rowHeights[slotC] / 40 + -6.0f,
						0);
			} else {
				slotC = 6;
				bodyC.setTransform(-0.5f, rowHeights[slotC] / 40 + -6.0f,
						0);
			}
		} else {
			// Each of the ten pairs is equally likely, and A always takes the lower row.
			int pair = random.nextInt(10);
			slotA = pairs[pair][0];
			slotB = pairs[pair][1];

			bodyA.setTransform(-0.5f, rowHeights[slotA] / 40 + -6.0f, 0);
			bodyB.setTransform(-0.5f, rowHeights[slotB] / 40 + -6.0f, 0);
		}
	}

	/**
	 * False after start and after each round reset; true from the 1.3 s mark until the round ends.
	 */
	public final boolean isFinished() {
		return finished;
	}

	public final boolean isActive() {
		return active;
	}
}
