/*
 * Builds and shows the end-of-run results screen. The constructor only loads three bitmap fonts
 * with their label styles and fixes the camera to an 800x480 view. showResult creates every actor,
 * computes the final score and writes the player's progress to the game preferences. The button
 * listeners receive this stage and act through its game and saveData fields. refreshLabels and
 * dispose depend on showResult having run, because the labels and the directly loaded textures are
 * only created there, and dispose checks the finished flag for this.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * 游戏 结束的 时候 的得分 和 区域
 * 
 *
 */
public final class ResultStage extends Stage
{
	private AssetManager assets;

	GameApp game;

	private Image backgroundImage;
	Image bestBadge;
	private Image frameImage;
	private Image resultImage;
	private Image upgradeHint;
	
	Image bestCountBadge;
	// 倒计时
	private CountdownLabelActor infoPanel;
	
	// 拥有的钻石数量
	private Label moneyLabel;
	// 体力数量
	private Label staminaLabel;
	
	// 等级
	private int stageLevel;
	// 阶段
	private int stageIndex;
	
	/**
	 * Progress record shared with the listeners; showResult changes the tutorial flag, rank points
	 * and money in it before persisting it.
	 */
	LevelData saveData;
	
	/**
	 * Set only by showResult; dispose relies on it to know whether the objects created there
	 * exist.
	 */
	private boolean finished = false;

	// 数字Label样式
	private Label.LabelStyle valueStyle;
	private BitmapFont gFont;	// G 的BitmapFont;
	private BitmapFont jinFont;	// 金 的BitmapFont;
	private BitmapFont jinxFont;	// 金x 的BitmapFont;
	Label.LabelStyle gStyle; 	// G Label样式
	Label.LabelStyle jinStyle; 	// 金Label样式
	Label.LabelStyle jinxStyle; // 金x Label样式

	private Stage gameStage;

	private Button backButton;
	private Button retryButton;
	private Button upgradeButton;
	private Button rankButton;
	private Button luckyButton;
	// 再玩一次、武器升级、幸运奖励按钮的图片，dispose 时释放
	private Texture texture3, texture4, texture7;
	// 分数增加效果
	private CountUpLabel countUpLabel;
	// 已释放：离开时 dispose 会被调用两次
	private boolean disposed = false;

	private Actor rankImage;

	// 距离标签
	Label distanceLabel;
	// 最高分数标签
	Label scoreLabel;
	
	PrizeWheelStage prizeWheelStage;
	RankingStage rankingStage;
	GameScreen gameScreen;
	
		
	
	public ResultStage(SpriteBatch batch, AssetManager assetManager, Stage gameStage, PrizeWheelStage prizeWheelStage, RankingStage rankingStage, GameScreen gameScreen, GameApp game, int stageLevel, int stageIndex, LevelData saveData)
	{
		super(800, 480, true, batch); // 初始化游戏所设计的分辨率
		
		
		this.assets = assetManager;
		this.gameStage = gameStage;

		this.game = game;
		
		// 等级、阶段
		this.stageLevel = stageLevel;
		this.stageIndex = stageIndex;
		
		// 本地保存的数据
		this.saveData = saveData;
		
		// 商场 舞台
		this.prizeWheelStage = prizeWheelStage;
		
		// 排行榜 舞台
		this.rankingStage = rankingStage;
		
		this.gameScreen = gameScreen;

		// 创建字体
		gFont = new BitmapFont(Gdx.files.internal("fnt/G.fnt"),
				Gdx.files.internal("fnt/G.png"), false);
		jinFont = new BitmapFont(Gdx.files.internal("fnt/jin.fnt"),
				Gdx.files.internal("fnt/jin.png"), false);
		jinxFont = new BitmapFont(Gdx.files.internal("fnt/jinx.fnt"),
				Gdx.files.internal("fnt/jinx.png"), false);

		// G
		gStyle = new Label.LabelStyle(gFont, new Color(1, 1, 1, 1));
		// 金
		jinStyle = new Label.LabelStyle(jinFont, new Color(1, 1, 1, 1));
		// 金x
		jinxStyle = new Label.LabelStyle(jinxFont, new Color(1, 1, 1, 1));

		// Together with the next two lines, centring the camera on (400, 240) makes stage
		// coordinates run from 0 to 800 across and 0 to 480 up.
		getCamera().viewportWidth = 800; // 同stage的设置
		getCamera().viewportHeight = 480; // 同stage的设置
		getCamera().position.set(400, 240, 0);
	}

	/**
	 * 是否已显示结算
	 */
	public boolean isFinished()
	{
		return finished;
	}

	/**
	 * @param distance
	 *            游戏中的 距离
	 * @param score
	 *            游戏中的 得分
	 */
	public void showResult( int distance, int score )
	{
		// Set first, so isFinished reports true as soon as building the results begins.
		finished = true;
		
		// 标记教程已完成
		saveData.tutorialDone = true;
		
		// 用户得分 记下来
		saveData.rankPoints = score;
		
		
		// 根据游戏中的距离 显示不同的评级
		if (distance < 1000)
		{
			Texture texture2 = new Texture( "zjdwins/d.png" );
			resultImage = new Image( texture2 );
		}
		else if (distance >= 1000 && distance < 3000)
		{
			Texture texture2 = new Texture( "zjdwins/c.png" );
			resultImage = new Image( texture2 );
		}
		else if (distance >= 3000 && distance < 5000)
		{
			Texture texture2 = new Texture( "zjdwins/b.png" );
			resultImage = new Image( texture2 );
		}
		else if (distance >= 5000 && distance < 10000)
		{
			Texture texture2 = new Texture( "zjdwins/a.png" );
			resultImage = new Image( texture2 );
		}
		else if (distance >= 10000)
		{
			Texture texture2 = new Texture( "zjdwins/s.png" );
			resultImage = new Image( texture2 );
		}
		
		// 当前用户最佳距离
		int bestDistance = XHC_heartLibActivity.instance.getGamePrefs().getInt("high", 0);
		
		// 最新的钻石数量
		saveData.money += score;
		
		Texture texture1;
		
		// 最佳纪录
		texture1 = game.getTextureManager().get("wins/best.png", Texture.class);
		bestBadge = new Image(texture1);
		bestBadge.x = 280;
		bestBadge.y = 285;
		
		// 本次分数
		texture1 = game.getTextureManager().get("wins/bencifenshu.png", Texture.class);
		bestCountBadge = new Image(texture1);
		bestCountBadge.x = 473;
		bestCountBadge.y = 255;
		
		// 分数增加效果
		countUpLabel = new CountUpLabel(bestCountBadge.x + bestCountBadge.width + 10, bestCountBadge.y + 33);		
		
		// The base score is five times distance plus score, so distance 2000 and score 100 give
		// 10500. Money has already been raised by the plain score above.
		int resultScore = (distance + score) * 5;
		// 区别不同的体力消耗情况
		// 体力吸收
		if (saveData.health == 1)
		{
			// At most one bonus applies, chosen by saveData.health. It is column 4 of the matching
			// table row, read as a whole percent with integer division, so a 20 turns 10500 into
			// 12600. Rows are indexed by level minus 1, so levels start at 1. A health value
			// outside 1 to 5 adds nothing.
			resultScore += resultScore * saveData.stageTable[saveData.liliLevel - 1][4] / 100;
		}
		// 补给制造
		else if (saveData.health == 2)
		{
			resultScore += resultScore * saveData.stageTableCopy[saveData.makeLevel - 1][4] / 100;
		}
		// 感叹星加成
		else if (saveData.health == 3)
		{
			resultScore += resultScore * saveData.enemyTable[saveData.gtxLevel - 1][4] / 100;
		}
		// 组装星加成
		else if (saveData.health == 4)
		{
			resultScore += resultScore * saveData.spawnTable[saveData.zzxLevel - 1][4] / 100;
		}
		// 崩坏星加成
		else if (saveData.health == 5)
		{
			resultScore += resultScore * saveData.bossTable[saveData.bfxLevel - 1][4] / 100;
		}
		
		// 根据当前武器的等级 加成 最终的乘数
		resultScore += resultScore * saveData.offsetTable[saveData.weaponType][saveData.weaponLevel - 1];
		// 加上道具加成
		resultScore += saveData.mCount;
		
		// By this point the score has also been scaled by the weapon table entry for the current
		// type and level minus 1, then raised by mCount. The result and the distance are stored in
		// static fields of SkillUpgradePanel, shared with that class.
		SkillUpgradePanel.score = resultScore;
		// 给予一个能量积分
		SkillUpgradePanel.scoreBonus = distance;
		// Hands the final score to the count-up label, which sits 10 pixels right of the score
		// badge and 33 pixels above its bottom.
		countUpLabel.setTarget(resultScore);
				
		// 大框
		Texture texture2 = new Texture( "zjdwins/lucheng.png" );
		frameImage = new Image( texture2 );
		
		// Centres the frame: a 600x400 frame lands at (100, 40).
		frameImage.x = (800 - frameImage.width) / 2;
		frameImage.y = (480 - frameImage.height) / 2;
		
		// 成绩
		resultImage.x = frameImage.x + 40;
		resultImage.y = frameImage.y + 10;
		
		// Scales the grade up to 1.2x over half a second, then down to 0.8x over one second.
		resultImage.action( Sequence.$( ScaleTo.$( 1.2f, 1.2f, 0.5f ), ScaleTo.$( 0.8f, 0.8f, 1 ) ) );
		
		// 距离
		distanceLabel = new Label( String.valueOf( distance ) + "m", gStyle );
		distanceLabel.x = 60;
		distanceLabel.y = 310;

		// 显示的分数
		scoreLabel = new Label(new StringBuilder(String.valueOf( score )).toString(), jinStyle);
		scoreLabel.x = 300;
		scoreLabel.y = 255;

		// 背景
		Texture texture = game.getTextureManager().get(
				"zjdshop/dadakuang.png", Texture.class);
		backgroundImage = new Image(texture);

		backgroundImage.setFillParent(true);
		// Added first so it is drawn under every later actor, because the stage draws actors in
		// the order they were added.
		addActor( backgroundImage );
		
		// 再玩一次
		texture3 = new Texture( "zjdwins/tryagain_1.png" );
		TextureRegion textureRegion3 = new TextureRegion( texture3 );
		retryButton = new Button( textureRegion3 );
		// The bottom row is laid out right to left. Retry sits 40 pixels from the right edge,
		// upgrade 30 pixels left of retry, and lucky 30 pixels left of upgrade, all at the same
		// height.
		retryButton.x = 800 - retryButton.width - 40;
		retryButton.y = frameImage.y + 20;

		// 武器升级
		texture4 = new Texture( "zjdwins/wuqishengji_1.png" );
		TextureRegion textureRegion4 = new TextureRegion( texture4 );
		upgradeButton = new Button( textureRegion4 );
		upgradeButton.x = retryButton.x - upgradeButton.width - 30;
		upgradeButton.y = retryButton.y;
		
		// 幸运奖励
		texture7 = new Texture( "zjdwins/luckyprize_1.png" );
		TextureRegion textureRegion7 = new TextureRegion( texture7 );
		luckyButton = new Button( textureRegion7 );
		luckyButton.x = upgradeButton.x - luckyButton.width - 30;
		luckyButton.y = retryButton.y;
			
		// 升级提示
		Texture texture6 = new Texture( "zjdwins/zi_wuqishengji.png" );
		upgradeHint = new Image( texture6 );
		// Centres the hint horizontally over the upgrade button and places it 20 pixels above the
		// button's top.
		upgradeHint.x = upgradeButton.x - (upgradeHint.width - upgradeButton.width) / 2;
		upgradeHint.y = upgradeButton.y + upgradeButton.height + 20;
				
		// 排行
		Texture texture8 = game.getTextureManager().get(
				"zjdwins/paihang_1.png", Texture.class);
		TextureRegion textureRegion6 = new TextureRegion(texture8);
		Texture texture9 = game.getTextureManager().get(
				"zjdwins/paihang_2.png", Texture.class);
		TextureRegion textureRegionw6 = new TextureRegion(texture9);
		// The second region is the image shown while the button is pressed.
		rankButton = new Button(textureRegion6, textureRegionw6);
		rankButton.x = 800 - rankButton.width - 35;
		rankButton.y = 480 - rankButton.height - 90;


		// 排行榜 标题
		texture1 = game.getTextureManager().get(
				"wins/rank.png", Texture.class);
		rankImage = new Image(texture1);
		rankImage.x = 100;
		rankImage.y = 255;

		Texture texture5;

		// 金钱 底框
		texture5 = game.getTextureManager().get(
				"xinweapon/qian_kuang.png", Texture.class);
		Image moneyBadge = new Image(texture5);

		// 体力 底框
		texture5 = game.getTextureManager().get(
				"xinweapon/tili_kuang.png", Texture.class);
		Image staminaBadge = new Image(texture5);

		// ChengJiTitle
		texture1 = game.getTextureManager().get(
				"zjdwins/chengjititle.png", Texture.class);
		Image badge1 = new Image(texture1);

		// 购买
		Texture texture0;
		texture0 = game.getTextureManager().get(
				"zjdshop/jiahao_1.png", Texture.class);
		TextureRegion textureRegiona = new TextureRegion(texture0);
		Texture texture011;
		texture011 = game.getTextureManager().get(
				"zjdshop/jiahao_2.png", Texture.class);
		TextureRegion textureRegionha = new TextureRegion(texture011);
		Button plusButton = new Button(textureRegiona, textureRegionha);

		Texture texture01;
		texture01 = game.getTextureManager().get(
				"zjdshop/jiahao_1.png", Texture.class);
		TextureRegion textureRegion = new TextureRegion(texture01);
		Texture texture01w;
		texture01w = game.getTextureManager().get(
				"zjdshop/jiahao_2.png", Texture.class);
		TextureRegion textureRegionw = new TextureRegion(texture01w);
		Button plusButton1 = new Button(textureRegion, textureRegionw);

		// 返回
		Texture texture00 = game.getTextureManager().get(
				"zjdshop/fanhui.png", Texture.class);
		TextureRegion textureRegion00 = new TextureRegion(texture00);
		backButton = new Button(textureRegion00);

		// The top bar is anchored on the back button in the top-right corner. Stamina sits 25
		// pixels left of it and money 10 pixels left of stamina, each with its plus button flush
		// with its right edge and centred vertically.
		backButton.x = 800 - backButton.width - 3;
		backButton.y = 480 - backButton.height - 5;

		staminaBadge.x = backButton.x - staminaBadge.width - 25;
		staminaBadge.y = backButton.y + 15;

		badge1.y = 480 - badge1.height + 10;

		plusButton.x = staminaBadge.x + staminaBadge.width - plusButton.width;
		plusButton.y = staminaBadge.y
				+ (staminaBadge.height - plusButton.height) / 2;

		moneyBadge.x = staminaBadge.x - moneyBadge.width - 10;
		moneyBadge.y = staminaBadge.y;

		plusButton1.x = moneyBadge.x + moneyBadge.width - plusButton1.width;
		plusButton1.y = moneyBadge.y
				+ (moneyBadge.height - plusButton1.height) / 2;

		// 创建字体
		BitmapFont tigerA120Font = new BitmapFont(
				Gdx.files.internal("fnt/dengji.fnt"),
				Gdx.files.internal("fnt/dengji.png"), false);

		// LabelStyle
		valueStyle = new Label.LabelStyle(tigerA120Font, Color.WHITE);

		// 钻石数量
		moneyLabel = new Label(
				"" + saveData.money,
				valueStyle);

		// The text starts 45 pixels into each badge and is centred vertically. Stamina reuses
		// money's y because both badges share the same y.
		moneyLabel.x = moneyBadge.x + 45;
		moneyLabel.y = moneyBadge.y
				+ (moneyBadge.height - moneyLabel.height) / 2;

		// 体力显示
		staminaLabel = new Label(""
				+ saveData.tiliValue,
				valueStyle);
		// 体力位置
		staminaLabel.x = staminaBadge.x + 45;
		staminaLabel.y = moneyLabel.y;
		
		// 体力信息
		infoPanel = new CountdownLabelActor(staminaBadge.x + 45, staminaBadge.y - 7, saveData, this);

		// Each listener gets this stage, through which it reaches game, saveData and the other
		// stages.
		backButton.setClickListener( new BackClickListener(this) );
		retryButton.setClickListener( new RetryClickListener(this) );
		// luckyButton opens prizeWheelStage through LuckyPrizeListener, and rankButton uses
		// ShowRankingListener.
		luckyButton.setClickListener( new LuckyPrizeListener(this) );
		upgradeButton.setClickListener( new WeaponUpgradeListener(this) );
		rankButton.setClickListener( new ShowRankingListener(this) );
		

		plusButton1.setClickListener( new OpenGiftRewardListener(this) );
		plusButton.setClickListener( new StaminaPurchaseListener(this) );

		// 构建UI
				
		addActor( frameImage );
		addActor( rankImage );
		addActor( retryButton );
		addActor( upgradeButton );
		addActor( luckyButton );
		// The hint is only added, and only pulses between 1.05x and 0.95x once a second, while
		// weaponLevel is below 4. Its texture is created and later disposed either way.
		if (saveData.weaponLevel < 4)
		{
			addActor( upgradeHint );
			upgradeHint.action( Forever.$(Sequence.$(ScaleTo.$( 1.05f, 1.05f, 1 ), ScaleTo.$( 0.95f, 0.95f, 1 ))) );
		}
		addActor( rankButton );
		addActor( distanceLabel );
		addActor( scoreLabel );
		addActor( bestCountBadge );
		addActor( countUpLabel );
		addActor( resultImage );
		addActor( badge1 );
		addActor( moneyBadge );
		addActor( staminaBadge );
		addActor( plusButton );
		addActor( plusButton1 );
		addActor( backButton );
		addActor( moneyLabel );
		addActor( staminaLabel );
		addActor(infoPanel);
		
		// Only a strictly greater distance counts as a new best: it adds the badge and stores the
		// distance as the new high.
		if (distance > bestDistance)
		{
			addActor( bestBadge );
			XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("high", distance).commit();
		}

		// Each key gets its own editor and commit, so every value is written separately. The
		// stored money already includes this run's score. The loop at the end stores the 47
		// achievement flags under keys cjtj0 to cjtj46.
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("money", saveData.money).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjlililevel", saveData.liliLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjmakelevel", saveData.makeLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjgtxlevel", saveData.gtxLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjzzxlevel", saveData.zzxLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjbfxlevel", saveData.bfxLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjweapontype", saveData.weaponType).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjweaponlevel", saveData.weaponLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("tilivalue", saveData.tiliValue).commit();
		
		// 记录的时间 
		XHC_heartLibActivity.instance.getGamePrefs().edit().putLong("tilihuifu", System.currentTimeMillis()).commit();

		// 复活使用次数
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjfuhuotimes", saveData.fuhuoTimes).commit();
		// jsps 使用次数
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjjspstimes", saveData.jspsTimes).commit();		
		
		// 杀死敌人数目
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("jiangsitotal", saveData.killCount).commit();
		// 障碍物数目
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zhangaiwutital", saveData.obstacleTotal).commit();	
		
		// 道具数量统计
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_fuhuo", saveData.fuhuoItemCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_zhanche", saveData.zhancheItemCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_bazhua", saveData.bazhuaItemCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_mengmian", saveData.mengmianItemCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_jsps", saveData.jspsCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_hujia", saveData.hujiaCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_cjjsps", saveData.cjjspsCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_swcc", saveData.swccCount).commit();
		
		// 成就系统数据
		for(int i=0;i<47;i++)
			XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("cjtj" + i, AchievementStage.achievementFlags[i]).commit();

	}

	/**
	 * 更新钻石和体力的显示
	 */
	public void refreshLabels()
	{
		// Both labels are only created in showResult, so this must run after it. It shows whatever
		// saveData holds at the time of the call.
		moneyLabel.setText(""
				+ saveData.money);

		staminaLabel.setText(""
				+ saveData.tiliValue);
	}

	/**
	 * 释放字体，以及 showResult 直接加载的图片和字体；只释放一次
	 */
	@Override
	public void dispose()
	{
		if (disposed)
		{
			return;
		}
		disposed = true;
		gFont.dispose();
		jinFont.dispose();
		jinxFont.dispose();
		// Before showResult these fields are null, so the branch is skipped. Textures obtained
		// from the texture manager are not released here.
		if (finished)
		{
			valueStyle.font.dispose();
			countUpLabel.dispose();
			// The grade and frame textures have no field of their own, so they are reached through
			// the images' regions.
			resultImage.getRegion().getTexture().dispose();
			frameImage.getRegion().getTexture().dispose();
			upgradeHint.getRegion().getTexture().dispose();
			texture3.dispose();
			texture4.dispose();
			texture7.dispose();
		}
		super.dispose();
	}
	


} // ResultStage
