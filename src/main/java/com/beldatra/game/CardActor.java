/*
 * Draws one card in whichever mode its constructor chose. In level-card mode, draw loops the
 * animation for the current level and draws a bar and the count. It also spawns pooled flame
 * effects while the StartScreen shows the count. In prize-card mode, start arms a sequence that
 * draw advances once per frame: flip to the back, slide to the wheel cell, glow, slide back, then
 * PrizeWheelStage.shuffleCells. setPrize swaps the back image and icon between runs, and touches
 * are never taken.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

/**
 * Card actor with two modes. The first constructor builds a level card with a progress bar and
 * flames; the second builds a prize card that flips, slides to the wheel cell and back.
 * barBackTexture is non-null only in the first mode.
 */
public final class CardActor extends Actor
{
	/**
	 * Used by the prize constructor to fetch the card flip textures from its texture manager.
	 */
	private GameApp                      assets;

	/**
	 * Level-card mode indexes animations with level - 1, so it needs 1 to 5; prize mode runs the
	 * flip sequence only for 3 to 11.
	 */
	private int                             level;
	/**
	 * Both flips have six frames at 0.1 s and are played without looping, so each lasts 0.6 s of
	 * stateTime.
	 */
	private Animation                       flipFrontAnim;
	private Animation                       flipBackAnim;
	private Sprite                          backSprite;
	/**
	 * Scratch array refilled for each sheet in the first constructor; when the loop ends it holds
	 * the last sheet's two frames.
	 */
	private TextureRegion[]                 frames;
	/**
	 * One two-frame animation per sheet, looped in draw and picked by level - 1.
	 */
	private Animation[]                     animations;

	private Sprite                          cardSprite;

	/**
	 * Icon drawn over the back; placeCardIcon replaces it and disposes the old texture, and it
	 * stays null for prize ids outside 7 to 15.
	 */
	private Sprite                          prizeSprite;

	/**
	 * Progress value: 6 fills the bar, 0 leaves it empty.
	 */
	private int                             count;
	private Texture                         barBackTexture;
	private Texture                         barFillTexture;
	private BitmapFont                      countFont;
	/**
	 * Flame effects taken from particlePool that are still drawing; complete ones are dropped
	 * during draw.
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList                       activeParticles;
	/**
	 * Copies of fire_n.p with an initial capacity of 5 and at most 10 kept free.
	 */
	private ParticleEffectPool              particlePool;

	/**
	 * Seconds since construction or the last start(); every animation here reads it.
	 */
	private float                           stateTime = 0;
	/**
	 * 0 until the first slide sequence ends, then 1; nothing sets it back.
	 */
	private int                             phase     = 0;

	private PrizeWheelStage                 wheel;

	/**
	 * Set by start; cleared only when the phase-0 sequence ends, so it stays true through phase 1.
	 */
	private boolean                         running   = false;

	/**
	 * Loops the wheel's cellRegions at 0.04 s per frame on a sprite placed at the wheel cell.
	 */
	private Animation                       glowAnim;
	private Sprite                          glowSprite;
	/**
	 * Per-frame slide offsets, computed once in the prize constructor.
	 */
	private float                           stepX, stepY;
	private float                           frameCounter = 0;
	/**
	 * Chooses the icon in placeCardIcon and whether phase 1 draws it.
	 */
	private int                             prizeId      = 0;

	/**
	 * Set only by the level-card constructor; draw asks it whether flames may be spawned.
	 */
	private StartScreen                     gameState;

	/**
	 * Seconds since the last flame was added.
	 */
	private float                           elapsed;
	private float                           barX;
	private float                           barY;

	/**
	 * Level-card constructor: gameState must be non-null, because draw asks it for the count's
	 * visibility every frame once 0.2 s have passed.
	 */
	public CardActor(GameApp assets, StartScreen gameState, int level, int count)
	{
		this.assets = assets;
		this.gameState = gameState;

		this.level = level;
		this.count = count;

		// These two textures and the font are loaded from files here, not through the texture
		// manager.
		this.barBackTexture = new Texture("backgroud/img_xuetiao1.png");
		this.barFillTexture = new Texture("backgroud/img_xuetiao2.png");
		countFont = new BitmapFont(Gdx.files.internal("fnt/loading.fnt"),
				Gdx.files.internal("fnt/loading.png"), false);
		barX = 310;
		barY = 130;

		// 特效
		ParticleEffect pe = new ParticleEffect();
		pe.load(Gdx.files.internal("data/fire_n.p"),
				Gdx.files.internal("data/"));
		particlePool = new ParticleEffectPool(pe, 5, 10);
		activeParticles = new ArrayList();

		animations = new Animation[5];
		// Each sheet gives two 155x155 frames at x = i * 155, so frame 0 starts at 0 and frame 1
		// at 155.
		for (int k = 0; k < 5; k++)
		{
			// 人
			frames = new TextureRegion[2];
			// Each branch loads its own sheet; k runs 0 to 4, which draw reaches as levels 1 to 5.
			if (k == 0)
			{
				for (int i = 0; i < 2; i++)
				{
					frames[i] = new TextureRegion(new Texture(
							"xinmenu/zhujiemian_ren.png"), i * 155, 0, 155, 155);
				}
			} else if (k == 1)
			{
				for (int i = 0; i < 2; i++)
				{
					frames[i] = new TextureRegion(new Texture(
							"xinmenu/y_zhujiemian_ren1.png"), i * 155, 0, 155,
							155);
				}
			} else if (k == 2)
			{
				for (int i = 0; i < 2; i++)
				{
					frames[i] = new TextureRegion(new Texture(
							"gtx/y_zhujiemian_ren1.png"), i * 155, 0, 155, 155);
				}
			} else if (k == 3)
			{
				for (int i = 0; i < 2; i++)
				{
					frames[i] = new TextureRegion(new Texture(
							"zzx/y_zhujiemian_ren1.png"), i * 155, 0, 155, 155);
				}
			} else if (k == 4)
			{
				for (int i = 0; i < 2; i++)
				{
					frames[i] = new TextureRegion(new Texture(
							"bfx/y_zhujiemian_ren1.png"), i * 155, 0, 155, 155);
				}
			}

			// 0.1 s per frame, looped in draw, so each sheet alternates its two frames every 0.1
			// s.
			animations[k] = new Animation(0.1f, frames);
		}
		// 人
		cardSprite = new Sprite(frames[0]);

		// After the loop frames holds the k == 4 sheet, so this region lasts only until draw swaps
		// in animations[level - 1].
		cardSprite.setPosition(310, 130);
	}

	/**
	 * Prize-card mode. Every level builds the card; draw flips and moves only levels 3 to 11.
	 */
	public CardActor(GameApp assets, int level, float x, float y,
			PrizeWheelStage wheel, TextureRegion backRegion, int prizeId)
	{
		this.assets = assets;

		this.level = level;

		this.wheel = wheel;

		this.prizeId = prizeId;
		{
			// frontFrames, card1 to card6, feed flipFrontAnim.
			TextureRegion[] frontFrames = new TextureRegion[6];
			TextureRegion[] backFrames = new TextureRegion[6];
			// backFrames is frontFrames reversed: i = 1 puts card1 in frontFrames[0] and
			// backFrames[5].
			for (int i = 1; i <= 6; i++)
			{
				// Looked up in the game's texture manager, so the six card images must already be
				// loaded there.
				frontFrames[i - 1] = new TextureRegion(assets.getTextureManager()
						.get("xinprize/result_lvmap_card" + i + ".png", Texture.class));
				backFrames[6 - i] = frontFrames[i - 1];
			}

			flipFrontAnim = new Animation(0.1f, frontFrames);
			flipBackAnim = new Animation(0.1f, backFrames);

			// Starts on card6, the last front frame, which is also the first frame of
			// flipBackAnim.
			cardSprite = new Sprite(frontFrames[5]);

			backSprite = new Sprite(backRegion);
			// setPrize subtracts this +10/+25 offset again to get the card origin for
			// placeCardIcon.
			backSprite.setPosition(x + 10, y + 25);
			// prizeId was set above, and placeCardIcon reads it, so this call must come after that
			// assignment.
			placeCardIcon(x, y);

			cardSprite.setScale(1);

			glowAnim = new Animation(0.04f, PrizeWheelStage.cellRegions);
			// Starts with backRegion until draw swaps in glow frames, and sits at the wheel cell
			// with the same +10/+25 offset as the back.
			glowSprite = new Sprite(backRegion);
			glowSprite.setPosition(PrizeWheelStage.cellStartX + 10,
					PrizeWheelStage.cellStartY + 25);
		}

		// Set after the icon is placed; the steps below measure the slide from this position.
		cardSprite.setPosition(x, y);

		// A sixtieth of the distance to the cell, so 60 steps reach it: from x 100 to a cellStartX
		// of 400, stepX is 5.
		stepX = (PrizeWheelStage.cellStartX - cardSprite.getX()) / 60;
		// Negative when the cell lies below or left of the card, so the card moves that way.
		stepY = (PrizeWheelStage.cellStartY - cardSprite.getY()) / 60;
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha)
	{
		// Advanced before any branch, so both modes and both phases read one clock.
		stateTime += Gdx.graphics.getDeltaTime();

		// Level-card mode only; level must be 1 to 5 to index animations.
		if (level > 0 && barBackTexture != null)
		{
			cardSprite.setRegion(animations[level - 1].getKeyFrame(stateTime,
					true));
		}

		// Prize flow: needs start() and a level of 3 to 11; level-card mode never sets running.
		if (level >= 3 && level <= 11 && running)
		{
			if (phase == 0)
			{
				// The back flip plays once from stateTime 0; the slide waits until its 0.6 s have
				// passed.
				cardSprite.setRegion(flipBackAnim.getKeyFrame(stateTime, false));

				// frameCounter counts draw calls, not seconds. 1-60 move toward the cell, 61-90
				// show the glow, 91-150 move back by the same steps, and past 150 the card enters
				// phase 1, stops and has the stage shuffle.
				if (flipBackAnim.isAnimationFinished(stateTime))
				{
					this.frameCounter++;

					if (frameCounter <= 60)
					{
						cardSprite.setX(cardSprite.getX() + stepX);
						cardSprite.setY(cardSprite.getY() + stepY);
					} else if (frameCounter > 60 && frameCounter <= 90)
					{
						glowSprite.setRegion(glowAnim.getKeyFrame(stateTime,
								true));
					} else if (frameCounter > 90 && frameCounter <= 150)
					{
						// The 60 backward steps undo the 60 forward ones, so at 150 the card is
						// back at its constructor position.
						cardSprite.setX(cardSprite.getX() - stepX);
						cardSprite.setY(cardSprite.getY() - stepY);
					}

					if (frameCounter > 150)
					{
						// With phase 1 and running false, only cardSprite draws until start() is
						// called again.
						phase = 1;
						running = false;
						wheel.shuffleCells();
					}
				}
			} else
			{
				// Reached only after start() is called again in phase 1; start resets stateTime so
				// the front flip plays from its first frame.
				cardSprite.setRegion(flipFrontAnim.getKeyFrame(stateTime, false));
			}
		}

		// Drawn in every mode and phase, under the bar, glow and back.
		cardSprite.draw(batch);

		if (level > 0 && barBackTexture != null)
		{

			// The bar sits 40 px right of and 150 px above the card's corner, so it follows the
			// card sprite.
			batch.draw(barBackTexture, cardSprite.getX() + 40, cardSprite.getY() + 150);
			// Integer math: count 3 on a 120-pixel bar fills 60; a count above 6 draws past the
			// bar.
			batch.draw(barFillTexture, cardSprite.getX() + 40, cardSprite.getY() + 150,
					barFillTexture.getWidth() * count / 6,
					barFillTexture.getHeight());
			// 在进度条上显示进度值
			countFont.setScale(0.7f);
			// Drawn at the fill's right end so the number moves along with the progress.
			countFont.draw(batch, "" + count, cardSprite.getX() + 40 + barFillTexture.getWidth() * count / 6,
					cardSprite.getY() + 165);
			// 绘制火焰效果
			for (int i = 0; i < activeParticles.size(); i++)
			{
				ParticleEffect effect = (ParticleEffect) activeParticles.get(i);
				// Each effect advances by this frame's delta while it is drawn.
				effect.draw(batch, Gdx.graphics.getDeltaTime());
			}
			for (int i = 0; i < activeParticles.size(); i++)
			{
				if (((ParticleEffect) activeParticles.get(i)).isComplete())
				{
					activeParticles.remove(i);
				}
			}
			elapsed += Gdx.graphics.getDeltaTime();
			// 添加粒子效果
			if (elapsed >= 0.2)
			{
				// elapsed keeps growing while the count is hidden, so a flame is added on the
				// first visible frame, then every 0.2 s.
				if (gameState.isCountVisible())
				{
					ParticleEffect effect = particlePool.obtain();
					// Flame origin: a third of the card width plus 10 px in from its left edge and
					// 40 px up; for a 155 px card that is about 61.7 px.
					effect.setPosition(cardSprite.getX()+cardSprite.getWidth() / 3 + 10,
							cardSprite.getY() + 40);
					activeParticles.add(effect);
					// Reset only when a flame is added.
					elapsed = 0;
				}
			}
		}

		// frameCounter stays 0 in level-card mode, where glowSprite is null.
		if (frameCounter > 60 && frameCounter <= 90)
		{
			// Shown at the wheel cell while the card waits there between the two slides.
			glowSprite.draw(batch);
		}

		// Before start() the back and prize show; during the phase-0 run they stay hidden.
		if (!running && backSprite != null && phase == 0)
		{
			// Back and icon sit at the constructor position, which is where the card returns after
			// sliding.
			backSprite.draw(batch);
			if (prizeSprite != null)
			{
				prizeSprite.draw(batch);
			}
		}

		if (running && phase == 1)
		{
			// In phase 1 the back appears only after the front flip's 0.6 s; the icon shows only
			// for ids 7 to 15, the ids that get one.
			if (flipFrontAnim.isAnimationFinished(stateTime))
			{
				backSprite.draw(batch);

				if (prizeId >= 7 && prizeId <= 15)
				{
					prizeSprite.draw(batch);
				}
			}
		}
	}

	/**
	 * Ids 7 and 15 share one image, as do 13 and 14. Any other id leaves no icon. The previous
	 * icon's texture is released first.
	 */
	private void placeCardIcon(float x, float y)
	{
		if (prizeSprite != null)
		{
			// The old icon texture was created with new in this method, so it is disposed before a
			// new one is made.
			prizeSprite.getTexture().dispose();
			prizeSprite = null;
		}
		if (prizeId == 7 || prizeId == 15)
		{
			prizeSprite = new Sprite(new Texture("xinprize/j_500.png"));
		} else if (prizeId == 8)
		{
			prizeSprite = new Sprite(new Texture("xinprize/j_1000.png"));
		} else if (prizeId == 9)
		{
			prizeSprite = new Sprite(new Texture("xinprize/j_3000.png"));
		} else if (prizeId == 10)
		{
			prizeSprite = new Sprite(new Texture("xinprize/j_5000.png"));
		} else if (prizeId == 11)
		{
			prizeSprite = new Sprite(new Texture("xinprize/j_10000.png"));
		} else if (prizeId == 12)
		{
			prizeSprite = new Sprite(new Texture("xinprize/j_30000.png"));
		} else if (prizeId == 13)
		{
			prizeSprite = new Sprite(new Texture("xinprize/X3.png"));
		} else if (prizeId == 14)
		{
			prizeSprite = new Sprite(new Texture("xinprize/X3.png"));
		}

		if (prizeId >= 7 && prizeId <= 15)
		{
			// The icon sits at the card origin, 15 px up: 10 px left of and 10 px below the back
			// sprite.
			prizeSprite.setPosition(x, y + 15);
		}
	}

	/**
	 * Needs prize-card mode, where backSprite exists.
	 */
	public final void setPrize(TextureRegion region, int prizeId)
	{
		this.prizeId = prizeId;
		this.backSprite.setRegion(region);
		placeCardIcon(backSprite.getX() - 10, backSprite.getY() - 25);
	}

	/**
	 * Prize mode only: returns the texture behind the current back region.
	 */
	public final Texture getTexture()
	{
		return this.backSprite.getTexture();
	}

	/**
	 * Leaves phase and frameCounter as they are: the first call runs the phase-0 slide, a later
	 * one the front flip.
	 */
	public final void start()
	{
		// stateTime is reset so the next flip starts from its first frame.
		stateTime = 0;
		running = true;
	}

	/**
	 * Returns null so this actor never takes touch input.
	 */
	@Override
	public final Actor hit(float x, float y)
	{
		return null;
	}

	public final boolean isRunning()
	{
		return running;
	}

	public final int getPhase()
	{
		return phase;
	}

	/**
	 * Level mode: the new animation and bar take effect on the next draw; level must stay 1 to 5.
	 */
	public final void setLevel(int level, int count)
	{
		this.level = level;
		this.count = count;
	}

	public final int getLevel()
	{
		return level;
	}

	/**
	 * Drops the pool's free effects and the live list, so flames in flight stop drawing at once.
	 */
	public final void clearParticles()
	{
		particlePool.clear();
		activeParticles.clear();
	}
}
