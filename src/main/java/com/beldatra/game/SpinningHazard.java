/*
 * Draws an obstacle strip that follows its Box2D body. It picks one of five spin patterns at
 * random when created. On each draw it turns the body by a fixed step and then copies the body's
 * angle to the sprite. Because the turn happens once per drawn frame, the spin speed follows the
 * frame rate.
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

import java.util.Random;

public final class SpinningHazard extends Actor
{
	Body body;
	float spawnX;
	float spawnY;

	private boolean active; 
	private Sprite sprite;
	TextureRegion[] frames;
	Animation animation;
	private GameApp assets;
	boolean useStatic;
	TextureRegion staticFrame;
	
	float stateTime;	
	
	private int mode = 0;
	private int counter = 0;
	private Random random;
	
	public SpinningHazard(float y, GameApp game, Body body, float angle) 
	{
		active = true;
		useStatic = false;
		stateTime = 0.0f;
		random = new Random();
		
		this.assets = game;
		this.spawnX = 890;
		this.spawnY = y;
		this.body = body;
		
		
		
		// nextInt(5) gives 0 to 4, one value per branch in draw, and the choice is fixed for the
		// object's life.
		mode = random.nextInt(5);
		
		loadFrames();
		sprite = new Sprite(frames[0]);
		
		// Converts the initial angle from radians to degrees. While a body is attached, draw
		// replaces this rotation with the body's angle.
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
					sprite.setRegion(animation.getKeyFrame(stateTime, true));
				
				// Converts metres to pixels at 40 per metre, with the world origin at the screen
				// centre (400, 240).
				sprite.setPosition(
						400 + (body.getPosition().x*40 - sprite.getWidth()/2),
						240 + (body.getPosition().y*40 - sprite.getHeight()/2));

				
				// Modes 0 and 1 turn 2 degrees per frame (2*pi/180 radians), in opposite
				// directions; modes 2 and 3 turn 8 degrees.
				if (mode == 0)
					body.setTransform(body.getPosition(), (float)(body.getAngle() + Math.PI*2*1f/180));
				else if (mode == 1)
					body.setTransform(body.getPosition(), (float)(body.getAngle() - Math.PI*2*1f/180));
				else if (mode == 2)
					body.setTransform(body.getPosition(), (float)(body.getAngle() + Math.PI*8f/180));
				else if (mode == 3)
					body.setTransform(body.getPosition(), (float)(body.getAngle() - Math.PI*8f/180));
				else if (mode == 4)
				{
					// Counter values 1 to 39 turn forward and 40 to 80 turn backward, then the
					// counter resets at 80. Each cycle is 39 frames forward and 41 back, a net 4
					// degrees backward.
					counter++;
					
					// 循环一段时间 后方向相反
					if (counter >= 40)
					{
						body.setTransform(body.getPosition(), (float)(body.getAngle() - Math.PI*2*1f/180));
						
						// 逆方向旋转一段时间后 重新记数
						if (counter == 80)
							counter = 0;
					}
					else
					{
						body.setTransform(body.getPosition(), (float)(body.getAngle() + Math.PI*2*1f/180));
					}
				}

						
				// Reads the angle back from the body, so the sprite shows the turn just applied,
				// converted to degrees.
				sprite.setRotation((float)(body.getAngle()*180/ Math.PI));
			}
		}
		
		sprite.draw(spriteBatch);
	}

	private void loadFrames()
	{
		Texture texture = assets.getTextureManager().get("backgroud/dianw.png", Texture.class);
		frames = new TextureRegion[4];
		// Row 0 holds the static frame and rows 1 to 4 the animation frames, each 200x49. At 0.1 s
		// per frame, the loop lasts 0.4 s.
		for (int i=0;i<4;i++)
			frames[i] = new TextureRegion(texture, 0,i*49+49,200, 49);
		animation = new Animation(0.1f, frames);
		staticFrame = new TextureRegion(texture,0,0, 200,49);
	}
	
	@Override
	public Actor hit ( float x, float y )
	{
		// Returning null keeps the hazard out of hit testing, so touches go to the actors beneath
		// it.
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
	
}
