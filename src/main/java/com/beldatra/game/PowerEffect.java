/*
 * Draws a strip that follows its Box2D body and counts power collected for its owning hero. Each
 * collectPower call adds an amount chosen by the owner's power level. Once the total reaches 20,
 * the strip switches to its static frame and flags itself as ready, and a score sprite floats
 * above it for one second. Callers poll isDestroyed and call markCounted once they have acted on
 * it.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class PowerEffect extends Actor
{
	Body body;
	float spawnX;
	float spawnY;

	private boolean active = true; 
	private Sprite sprite;
	TextureRegion[] frames;
	Animation anim;
	private GameApp assets;
	boolean useStatic = false;
	private TextureRegion staticFrame;
	
	/**
	 * Seconds since creation; it drives the looping animation.
	 */
	float stateTime = 0.0f;	
	// 特效时间
	float effectTime = 0.0f;
	
	private Sprite scoreSprite;
	private float holdTime = 0.0f;
	
	private int power = 0;
	private boolean ready = false;
	
	// 特效拥有者
	private HeroActor owner;

	public PowerEffect(float y, GameApp game, Body body, float angle, HeroActor owner) 
	{
		this.assets = game;
		this.spawnX = 890;
		this.spawnY = y;
		this.body = body;
		this.owner = owner;
		
		Texture texture = assets.getTextureManager().get("backgroud/dianwx.png", Texture.class);
		frames = new TextureRegion[3];
		for (int i=0;i<3;i++)
			frames[i] = new TextureRegion(texture, 0,i*49+49,173, 49);
		// At 0.1 s per frame, the three-frame loop repeats every 0.3 s.
		anim = new Animation(0.1f, frames);
		staticFrame = new TextureRegion(texture,0,0, 173,49);
		
		scoreSprite = new Sprite(assets.getTextureManager().get("player/fen_500.png", Texture.class));
		
		sprite = new Sprite(frames[0]);
		
		// The angle arrives in radians and the sprite takes degrees, so pi/2 becomes 90.
		sprite.setRotation((float)((angle*180)/Math.PI));

		sprite.setPosition(892, y - sprite.getHeight() + 10);		
	}

	@Override
	public void draw ( SpriteBatch spriteBatch, float parentAlpha )  
	{
		stateTime += Gdx.graphics.getDeltaTime();
		
		if(active)
		{
			if (body != null)
			{
				if (useStatic) 
					sprite.setRegion(staticFrame);
				else
					sprite.setRegion(anim.getKeyFrame(stateTime, true));
				
				// Converts metres to pixels at 40 per metre, with the world origin at the centre
				// of the 800x480 screen. A body at (1, -2) centres the sprite at (440, 160).
				sprite.setPosition(
						400 + (body.getPosition().x*40 - sprite.getWidth()/2),
						240 + (body.getPosition().y*40 - sprite.getHeight()/2));	
			}
		}
		
		if (power >= 20)
		{
			effectTime += Gdx.graphics.getDeltaTime();
			
			// effectTime only grows once the threshold is reached, so the score sprite is drawn
			// for the first second after that and then no longer.
			if (effectTime <= 1)
			{
				// The sprite starts at the height set in collectPower and rises 6 pixels per
				// frame, so its speed follows the frame rate.
				scoreSprite.setPosition(sprite.getX() + 30, scoreSprite.getY() + 6);
				scoreSprite.draw(spriteBatch);
			}
		}
		
		sprite.draw(spriteBatch);
	}

	
	@Override
	public Actor hit ( float x, float y )
	{
		return null;
	}

	public void showStaticFrame()
	{
		useStatic = true;	
	}
	
	public boolean isUseStatic()
	{
		return useStatic;
	}
	
	/**
	 * 收集能量
	 */
	public void collectPower()
	{
		// Level 0 adds 1, levels 1 and 2 add 2, level 3 adds 20, and any other level adds nothing.
		// Reaching 20 therefore takes 20, 10 or 1 calls.
		if (owner.getPowerLevel() == 0)
		{
			power += 1;
		}
		else if (owner.getPowerLevel() == 1)
		{
			power += 2;
		}
		else if (owner.getPowerLevel() == 2)
		{
			power += 2;
		}
		else if (owner.getPowerLevel() == 3)
		{
			power += 20;
		}
		
		// power is never lowered, so every call after the threshold sets ready to true again, even
		// after markCounted.
		if (power >= 20)
		{
			ready = true;
			
			// Starts the score sprite 20 pixels above the strip; draw moves it upward from here.
			scoreSprite.setY(sprite.getY() + 20);
			
			useStatic = true;
		}
	}
	
	/**
	 * 清除收集完毕标记
	 */
	public void markCounted()
	{
		ready = false;
	}
	
	/**
	 * 是否收集完毕
	 */
	public boolean isDestroyed()
	{
		return ready;
	}
	
}
