/*
 * Draws a number that counts up from 0 to a target, starting 0.3 s after the label first draws.
 * setTarget sets the target and restarts the count at 0. hit returns null, so the label never
 * takes input. dispose frees the font the constructor loaded.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class CountUpLabel extends Actor
{
	private int         targetValue;
	private int         shownValue = 0;
	private BitmapFont  font;
	/**
	 * Adds up frame time from the first draw. setTarget does not clear it, so once 0.3 s have
	 * passed, a new target starts counting at once.
	 */
	private float       timer      = 0;
	private int         state      = 12;

	private float labelX, labelY;

	public CountUpLabel(float x, float y)
	{
		font = new BitmapFont(Gdx.files.internal("fnt/jin.fnt"),
				Gdx.files.internal("fnt/jin.png"), false);
		this.labelX = x;
		this.labelY = y;
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha)
	{
		timer += Gdx.graphics.getDeltaTime();

		// Shown after 0.3 s, rising one step per frame: 30 up to 3000, 60 below 8000, 120 below
		// 15000, otherwise 240, so exactly 8000 or 15000 steps by 240. The last step stops at the
		// target.
		if (state == 12 && timer >= 0.3)
		{
			this.font.draw(
					batch,
					Integer.toString(shownValue >= targetValue ? targetValue
							: Math.min(targetValue, (targetValue <= 3000) ? (shownValue += 30)
									: (targetValue > 3000 && targetValue < 8000) ? (shownValue += 60)
											: (targetValue > 8000 && targetValue < 15000) ? (shownValue += 120)
													: (shownValue += 240))),
					labelX, labelY);
		}
	}

	public final void setTarget(int value)
	{
		targetValue = value;
		shownValue = 0;
	}

	@Override
	public final Actor hit(float x, float y)
	{
		// Returning null lets touches pass through to the actors beneath the label.
		return null;
	}

	public final void dispose()
	{
		font.dispose();
	}
}
