/*
 * Shows an integer inside a frame in the top-left corner of an 800x480 layout and ignores touches.
 * The value is kept as an int and turned into label text on every draw, so setValue works without
 * a label. createLabel must run before the first draw, because draw uses the label it builds.
 */
package com.beldatra.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class CountBadge extends Actor {
	private boolean active = true;

	// 数字
	Label label;
	
	// 数量
	private int value = 0;
	
	boolean selected = false;
	boolean pressed = false;
	
	boolean hidden = false;

	float offsetX = 0;
	float offsetY = 0;
	
	float scaleY = 0;
	
	// 框
	private Image frame;
	
	private GameApp game;
	
	boolean labelReady = false;

	
	public CountBadge(GameApp game, int value) {
		this.game = game;
		Texture texture;
		
		// frame
		texture = game.getTextureManager().get("xinweapon/qian_kuang.png",Texture.class);
		frame = new Image(texture);
		frame.x = 10;
		// Places the frame 10 pixels below the top of the 480-pixel-high layout; a 40-pixel frame
		// gets y = 430.
		frame.y = 480 - frame.height - 10;
		
		
		this.value = value;
	}

	@Override
	public void draw ( SpriteBatch spriteBatch, float parentAlpha )
	{

		// Rebuilding the text each frame is how a value set through setValue reaches the screen.
		label.setText(value + "");

		frame.draw(spriteBatch, parentAlpha);

		label.draw(spriteBatch, parentAlpha);
	}

	@Override
	public Actor hit ( float x, float y )
	{

		// Returning null keeps the badge out of hit testing, so touches go to the actors beneath
		// it.
		return null;
	}
	
	/**
	 * 设置数字
	 */
	public void setValue(int value) {
		this.value = value;
	}
	
	/**
	 * 获得数字
	 */
	public int getValue() {
		return value;
	}
	

	
	/**
	 * 创建标签
	 */
	public void createLabel(Label.LabelStyle labelStyle) {
		label = new Label(value + "", labelStyle);
		// The text starts one third of the way into the frame plus 10 pixels and is centred
		// vertically in it.
		label.x = frame.x + frame.width / 3 + 10;
		label.y = frame.y + (frame.height - label.height) / 2;
		
		labelReady = true;
	}

}
