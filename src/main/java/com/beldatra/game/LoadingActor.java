/*
 * Draws a loading screen as a single actor: a background, a glass frame, a bar whose drawn width
 * scales with progress, and two looping character animations that move right as the bar fills. It
 * also shows one tip picked at random at construction. Progress is set from outside through
 * setProgress and read on every draw, while draw advances its own animation clock by the frame
 * delta. The actor creates every texture and the font it uses, and dispose releases them.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Disposable;

import java.util.Random;

/**
 * 加载进度条
 */
public final class LoadingActor extends Actor implements Disposable {
	// 进度
	float progress;
	// 状态时间
	private float stateTime;
	// 背景图
	Texture background;
	// 进度条
	Texture logo;
	// 玻璃
	Texture glassTexture;
	// 单帧纹理数组
	TextureRegion[] frames;
	// 动画对象
	Animation idleAnimation;
	Animation dashAnimation;
	// 字体风格
	private LabelStyle labelStyle;
	// 标签
	private Label tipLabel;
	/**
	 * random.nextInt(12) picks indices 0 to 11, so that count must match this array's length when
	 * tips are added or removed.
	 */
	private String[] tips = new String[] {
			"更换和强化枪械可以杀死更多的僵尸",
			"提升角色等级可以获得更高的分数加成和技能时间",
			"道具可以在游戏中使用，但要先在商城购买",
			"听说现在商城现在又大礼包出售，好便宜的说",
			"体力没十分钟恢复一点，要合理利用时间劳逸结合哦",
			"在商城武器装备中，可以获得有用的装备哦",
			"火箭炮的威力好大，连障碍物都能摧毁",
			"丽丽好厉害，招招手金币就哗哗的来",
			"超可爱的小章鱼战车，僵尸神马的都是浮云啊",
			"导弹一定要躲开",
			"死亡光线好可怕，突然就出现了",
			"每局结束后都有抽奖的机会哦，千万不要错过"
	};
	// 生成随机数
	private Random random = new Random();

	// 构造方法
	public LoadingActor() {
		// 坐标
		x = 0;
		y = 0;
		// 设置状态时间
		stateTime = 0f;
		// 加载纹理
		background = new Texture(Gdx.files.internal("backgroud/back_aa.jpg"));
		logo = new Texture(Gdx.files.internal("title/lo_zi.png"));
		glassTexture = new Texture(Gdx.files.internal("title/boli.png"));
		frames = new TextureRegion[2];
		for (int i = 0; i < 2; ++i) {
			// Each frame loads its own texture copy; the two regions are 100 by 100, at x 0 and x
			// 100.
			frames[i] = new TextureRegion(new Texture("player/x_g_w_b.png"), i * 100, 0, 100, 100);
		}
		// 创建动画
		idleAnimation = new Animation(0.100f, frames);
		// 换帧
		frames = new TextureRegion[4];
		// frames now points at a new array, so this field no longer holds the idle regions. Each
		// dash frame is a 238 by 75 strip, stacked down the image at y 0, 75, 150 and 225.
		for (int i = 0; i < 4; ++i) {
			frames[i] = new TextureRegion(new Texture("player/chongci.png"), 0, i * 75, 238, 75);
		}
		// 创建动画
		dashAnimation = new Animation(0.100f, frames);
		// 字体样式
		labelStyle = new LabelStyle(new BitmapFont(Gdx.files.internal("fnt/loading.fnt"),
				Gdx.files.internal("fnt/loading.png"), false), Color.WHITE);
		// 随机显示一条提示
		tipLabel = new Label(tips[random.nextInt(12)] + "", labelStyle);
		// Centred horizontally, so a 400-wide label starts at x 200; its top sits at y 60.
		tipLabel.x = (800 - tipLabel.width) / 2;
		tipLabel.y = 60 - tipLabel.height;
	}

	@Override
	public final void draw(SpriteBatch spriteBatch, float parentAlpha) {
		// Seconds since the first draw; with 0.1 s frames the dash loop repeats every 0.4 s and
		// the idle loop every 0.2 s. progress multiplies the bar width, so with a 500-wide logo
		// and progress 0.5 the bar is 250 wide and both characters shift 250 to the right.
		stateTime += Gdx.graphics.getDeltaTime();
		// 绘制背景图
		spriteBatch.draw(background, 0, 0, background.getWidth(), background.getHeight());
		// 玻璃
		spriteBatch.draw(glassTexture, (800f - glassTexture.getWidth()) / 2f, 70, glassTexture.getWidth(),
				glassTexture.getHeight());
		// 绘制进度条
		spriteBatch.draw(logo, 5 + (800f - logo.getWidth()) / 2f, 70, logo.getWidth() * progress, logo.getHeight());
		// 绘制角色冲刺动画
		spriteBatch.draw(dashAnimation.getKeyFrame(stateTime, true),
				(800f - glassTexture.getWidth()) / 2f - 238 + 15 + logo.getWidth() * progress, glassTexture.getHeight()
						+ 70);
		// 绘制角色
		spriteBatch.draw(idleAnimation.getKeyFrame(stateTime, true), (800f - glassTexture.getWidth()) / 2f - 100
				+ logo.getWidth() * progress, glassTexture.getHeight() + 60);
		// 绘制标签
		tipLabel.draw(spriteBatch, parentAlpha);
	}

	/**
	 * Returning null keeps this actor out of hit testing, so touches go to whatever lies beneath
	 * it.
	 */
	@Override
	public final Actor hit(float x, float y) {
		// 不响应触摸
		return null;
	}

	// 设置进度
	public final void setProgress(float progress) {
		// Not clamped: values above 1 draw the bar, and move the characters, past the full logo
		// width.
		this.progress = progress;
	}

	// 清理内存
	@Override
	public final void dispose() {
		background.dispose();
		logo.dispose();
		glassTexture.dispose();
		// 每帧各有一张纹理：frames 留着冲刺的四帧，待机的两帧从动画取
		for (int i = 0; i < 4; ++i) {
			frames[i].getTexture().dispose();
		}
		// Non-looping key frames at 0 s and 1 s give frame 0 and, clamped to the end, frame 1 of
		// the idle pair.
		idleAnimation.getKeyFrame(0, false).getTexture().dispose();
		idleAnimation.getKeyFrame(1, false).getTexture().dispose();
		// The font was built inline in the constructor, so the style is the only path back to it.
		labelStyle.font.dispose();
	}
}
