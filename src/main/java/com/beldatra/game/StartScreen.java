/*
 * Runs the game's main menu on libGDX. In mode 0 the constructor loads saved progress from Android
 * preferences, recovers stamina and checks for a new day. show() writes the progress back and
 * creates the loading stage. render waits until textures and audio are loaded, builds every actor,
 * overlay stage and click listener once, and then each frame draws the main stage plus whichever
 * overlays their flags or stage state turn on. The listeners call the public methods below to
 * switch the input processor, toggle overlays, grant purchases or start a battle. All of these
 * share saveData and the visibility flags, and a screen is meant to run constructor, show, render,
 * then hide, which disposes it.
 */
package com.beldatra.game;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mok.billing.HandlerAbstract;
import com.mok.billing.utils.BillingUtils;

import app.update.BillingInfoProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Only show, render, hide and dispose do work; resize, pause and resume are empty, so layout stays
 * on the fixed 800x480 camera set up in show and render.
 */
public final class StartScreen 
implements Screen
{
	/**
	 * Supplies the asset manager, the audio manager, music playback and screen switching used
	 * throughout.
	 */
	GameApp game;	
	AssetManager assets;
	/**
	 * Progress shared with every stage built in render. Its health field does not count hits here:
	 * values 1 to 5 choose which hero card, portrait, skill icons and stat table the menu shows.
	 */
	LevelData saveData;
	private float timer = 0;
	private int counter = 0;
	private boolean pendingFlag = false, secondPendingFlag = false;
	/**
	 * firstRender stays true until render's one-time build finishes; dispose reads it to know
	 * which objects exist.
	 */
	boolean firstRender = true, assetsLoaded = false;
	/**
	 * When set, render routes input to and draws the daily-reward stage instead of the normal
	 * overlays, until clearNewDay resets it.
	 */
	private boolean newDay = false;	
	private boolean unusedFlag = false;
	private boolean dialogVisible = false;
	private boolean skillVisible = false;
	/**
	 * True when no player name is saved; it takes precedence over newDay both in input routing and
	 * in drawing.
	 */
	private boolean enteringName = false;
	/**
	 * Not private, so other classes in the package can read and set them; render draws pageStage
	 * or guideStage while set.
	 */
	boolean pageVisible = false;
	boolean guideVisible = false;
	/**
	 * Zero means a launch that reads preferences; any other value keeps the passed LevelData and
	 * also lets show() save the achievement flags.
	 */
	private int startMode = 0;
	/**
	 * Login streak read from dailyRewardStage; the reward icon can appear when it equals exactly
	 * 7, and claimReward sets it back to 0.
	 */
	private int bonusCount = 0;
	private boolean nameGiven = false;
	/**
	 * Static, so the name read in a mode 0 constructor stays available after this screen is gone.
	 */
	public static String playerName = null;
	boolean effectPlaying = false;
	/**
	 * effectTimer adds up seconds of the spark effect and effectFrame counts frames, so sparks
	 * re-spawn every tenth frame until 1.3 seconds pass.
	 */
	private float effectTimer = 0;
	private float effectFrame = 0;
	float effectX, effectY;
	private Image coin5kImage;
	private Image songButtonImage1;
	private Image coin5wImage;
	private Image songButtonImage2;
	private Image giftImage;
	Image upgradeImage;
	private Image leftArrow;
	private Image rightArrow;
	Image heroPortrait;
	Image skillIcon1;
	Image skillIcon2;
	Image unlockImage;
	Image openButtonImage;
	private Button shopButton;
	private Button doubleButton;
	private Button startButton;
	private Button settingsButton;
	private Image achievementImage;
	CardActor heroActor;
	Label[] countLabels;
	private Label tiliLabel;
	private Label.LabelStyle labelStyle;
	private Image rewardImage;
	private Texture backgroundTexture;
	private Image backgroundImage;	
	TextureRegion yimanjiRegion, upgradeGreyRegion;
	/**
	 * These regions wrap textures created here with new Texture rather than taken from the asset
	 * manager, so dispose frees each one.
	 */
	TextureRegion xijinSkillRegion, xijinNextRegion;
	TextureRegion hujiaSkillRegion, hujiaNextRegion;
	TextureRegion nvrenRegion, nanrenRegion;
	TextureRegion feixingRegion, feixingNextRegion;
	TextureRegion gtxRegion;
	TextureRegion fuhuoRegion, fuhuoNextRegion;
	TextureRegion zzxRegion;
	TextureRegion xijinSkillIconRegion, xijinNextIconRegion;
	TextureRegion bfxRegion;
	HandlerAbstract billingHandler;
	GameInput gameStage;
	private ExitDialogStage exitGiftStage;
	AchievementStage achievementStage;
	RewardStage rewardStage;
	GiftRewardStage shopStage;
	private PaymentConfirmStage skillStage;
	GiftStage pageStage;
	NewbieGiftStage guideStage;
	HelpStage helpStage;
	private LoadingStage loadingStage;
	private DailyRewardStage dailyRewardStage;
	private NameInputStage nameInputStage;
	private PurchaseStage dialogStage;
	ParticleActor sparkEffect;
	private SpriteBatch batch;
	private ParticleEffect particles;
	/**
	 * Remain 0 outside mode 0, where the date check is skipped.
	 */
	private int savedMonth, savedDay;
	private String today;
	
	/**
	 * Mode 0 reads every field from preferences and works out stamina recovery and the new-day
	 * flag. Any other mode uses the LevelData as passed and leaves newDay false.
	 */
	public StartScreen(GameApp game, LevelData data, int mode) 
    {
		this.game = game;
		// One loading step starts right away; render keeps calling update() until the manager
		// reports done.
		assets = game.getTextureManager();
		assetsLoaded = assets.update();
		saveData = data;
		startMode = mode;
		sparkEffect = new ParticleActor();
		batch = new SpriteBatch();
		particles = new ParticleEffect();
		particles.load(Gdx.files.internal("data/yinhuo.p"), Gdx.files.internal("data/"));
		
		if(startMode == 0)
			{
		// The empty-string default means a save with no name starts in name-entry mode.
		playerName = XHC_heartLibActivity.instance.getGamePrefs().getString("playername", "");
		enteringName = playerName.length() == 0;
		savedMonth = XHC_heartLibActivity.instance.getGamePrefs().getInt("month", 0);
		savedDay = XHC_heartLibActivity.instance.getGamePrefs().getInt("day", 0);
		// Missing keys give level 1 for weapon and liliLevel but 0 for the other heroes; render
		// reads table[level - 1], so the selected hero needs a level of at least 1.
		saveData.money = XHC_heartLibActivity.instance.getGamePrefs().getInt("money", 0);
		saveData.weaponType = XHC_heartLibActivity.instance.getGamePrefs().getInt("zjweapontype", 0);
		saveData.weaponLevel = XHC_heartLibActivity.instance.getGamePrefs().getInt("zjweaponlevel", 1);
		saveData.liliLevel = XHC_heartLibActivity.instance.getGamePrefs().getInt("zjlililevel", 1);
		saveData.makeLevel = XHC_heartLibActivity.instance.getGamePrefs().getInt("zjmakelevel", 0);
		saveData.gtxLevel = XHC_heartLibActivity.instance.getGamePrefs().getInt("zjgtxlevel", 0);
		saveData.zzxLevel = XHC_heartLibActivity.instance.getGamePrefs().getInt("zjzzxlevel", 0);
		saveData.bfxLevel = XHC_heartLibActivity.instance.getGamePrefs().getInt("zjbfxlevel", 0);
		saveData.tiliValue = XHC_heartLibActivity.instance.getGamePrefs().getInt("tilivalue", 0);
		saveData.tiliRecoverTime = XHC_heartLibActivity.instance.getGamePrefs().getLong("tilihuifu", 0);
		saveData.fuhuoTimes = XHC_heartLibActivity.instance.getGamePrefs().getInt("zjfuhuotimes", 0);
		saveData.jspsTimes = XHC_heartLibActivity.instance.getGamePrefs().getInt("zjjspstimes", 0);
		saveData.killCount = XHC_heartLibActivity.instance.getGamePrefs().getInt("jiangsitotal", 0);
		saveData.obstacleTotal = XHC_heartLibActivity.instance.getGamePrefs().getInt("zhangaiwutital", 0);
		saveData.fuhuoItemCount = XHC_heartLibActivity.instance.getGamePrefs().getInt("daojv_fuhuo", 0);
		saveData.zhancheItemCount = XHC_heartLibActivity.instance.getGamePrefs().getInt("daojv_zhanche", 0);
		saveData.bazhuaItemCount = XHC_heartLibActivity.instance.getGamePrefs().getInt("daojv_bazhua", 0);
		saveData.mengmianItemCount = XHC_heartLibActivity.instance.getGamePrefs().getInt("daojv_mengmian", 0);
		saveData.jspsCount = XHC_heartLibActivity.instance.getGamePrefs().getInt("daojv_jsps", 0);
		saveData.hujiaCount = XHC_heartLibActivity.instance.getGamePrefs().getInt("daojv_hujia", 0);
		saveData.cjjspsCount = XHC_heartLibActivity.instance.getGamePrefs().getInt("daojv_cjjsps", 0);
		saveData.swccCount = XHC_heartLibActivity.instance.getGamePrefs().getInt("daojv_swcc", 0);
		// Recover one stamina point per ten minutes since the last spend, capped at 6
		if(saveData.tiliValue < 6) {
		    // Only runs below the cap, so a full bar keeps its old recovery stamp.
		    long currentTime = System.currentTimeMillis();
		    long timePassed = currentTime - saveData.tiliRecoverTime;
		    // A stored stamp of 0 means no stamp was ever saved, and together with one hour or
		    // more passed it leads to the full refill below.
		    if((timePassed < 3600000)&&saveData.tiliRecoverTime!=0)
		      {
		      // Each tier is a 600000 ms (ten minute) step; for example 1900000 ms passed falls in
		      // the 1800000 to 2400000 tier and adds 3, so a value of 4 becomes 7 and is then
		      // clamped to 6. Under ten minutes, or a negative gap, adds nothing.
		      if ((timePassed < 3600000) && (timePassed >= 3000000))
		        saveData.tiliValue += 5;
		      else if ((timePassed < 3000000) && (timePassed >= 2400000))
		        saveData.tiliValue += 4;
		      else if ((timePassed < 2400000) && (timePassed >= 1800000))
		        saveData.tiliValue += 3;
		      else if ((timePassed < 1800000) && (timePassed >= 1200000))
		        saveData.tiliValue += 2;
		      else if ((timePassed < 1200000) && (timePassed >= 600000))
		        saveData.tiliValue += 1;
		    } else {
		      // Reached when at least an hour has passed or the stamp is 0; adding 6 always fills
		      // the bar after clamping.
		      saveData.tiliValue += 6;
		    }
		    
		    saveData.tiliValue = saveData.tiliValue > 6 ? 6 : saveData.tiliValue;
		    // Recovery is counted from this moment on the next launch, so minutes beyond the last
		    // full step are not kept.
		    saveData.tiliRecoverTime = currentTime;
		  }
		// A new day starts when the saved month/day differ from today's
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	    Date curDate =  new Date(System.currentTimeMillis());
	    today = format.format(curDate);
	    // With the pattern yyyy-MM-dd, characters 5 and 6 hold the month and 8 and 9 the day.
	    int curMonth = Integer.parseInt(today.substring(5, 7));
	    int curDay = Integer.parseInt(today.substring(8, 10));
	    // The year is not compared, so only a different month or day starts a new day.
	    if((savedMonth == curMonth) && (savedDay == curDay))
	    	newDay = false;
	    else
	    	newDay = true;
			}
    }
	
	@Override
	public void resize(int width, int height) {				
	}

	@Override
	public void show() {
		// Writes back under the same keys the constructor reads, committing each value on its own.
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("money", saveData.money).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjlililevel", saveData.liliLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjmakelevel", saveData.makeLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjgtxlevel", saveData.gtxLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjzzxlevel", saveData.zzxLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjbfxlevel", saveData.bfxLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjweapontype", saveData.weaponType).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjweaponlevel", saveData.weaponLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("tilivalue", saveData.tiliValue).commit();
		// Stores the current time rather than saveData.tiliRecoverTime.
		XHC_heartLibActivity.instance.getGamePrefs().edit().putLong("tilihuifu", System.currentTimeMillis()).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjfuhuotimes", saveData.fuhuoTimes).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjjspstimes", saveData.jspsTimes).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("jiangsitotal", saveData.killCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zhangaiwutital", saveData.obstacleTotal).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_fuhuo", saveData.fuhuoItemCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_zhanche", saveData.zhancheItemCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_bazhua", saveData.bazhuaItemCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_mengmian", saveData.mengmianItemCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_jsps", saveData.jspsCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_hujia", saveData.hujiaCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_cjjsps", saveData.cjjspsCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_swcc", saveData.swccCount).commit();
		
		// Keys cjtj0 to cjtj46. achievementFlags must hold at least 47 entries. Mode 0 skips them:
		// AchievementStage only loads the saved flags on the first render.
		for (int i = 0; i < 47 && startMode != 0; i++)
		      XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("cjtj" + i, AchievementStage.achievementFlags[i]).commit();
		 
		// Created here, not in render, because render's loading branch and the early path of
		// dispose both use it; show must therefore run before the first render.
		loadingStage = new LoadingStage(game);
		// Every stage in this screen uses the same 800x480 virtual viewport, with the camera
		// centred at (400, 240).
		loadingStage.getCamera().viewportWidth = 800;
		loadingStage.getCamera().viewportHeight = 480;
		loadingStage.getCamera().position.set(800 / 2f, 480 / 2f, 0);
    }

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void pause() {		
	}

	@Override
	public void resume() {		
	}

	@Override
	public void render(float delta) {	
		// The whole build runs in the first frame in which the asset manager reports done;
		// firstRender then blocks it from running again.
		if(assets.update() && firstRender)
		{
			// gameStage is handed to several overlays so they can act on the main menu's actors.
			gameStage = new GameInput(saveData, this);
			achievementStage = new AchievementStage(game, gameStage, saveData, startMode);
			exitGiftStage = new ExitDialogStage(game, saveData, this);
			rewardStage = new RewardStage(game, gameStage, this);
	        shopStage = new GiftRewardStage(game, gameStage, this);
	        skillStage = new PaymentConfirmStage(game, this);
	        pageStage = new GiftStage(gameStage, this, game, saveData);
	        guideStage = new NewbieGiftStage(gameStage, this, game, saveData);
	        helpStage = new HelpStage(game, gameStage);
	        dialogStage = new PurchaseStage(game, saveData, null, null, this, null);
            
	        backgroundTexture = game.getTextureManager().get("zjdstart/beijing.jpg", Texture.class);
			backgroundImage = new Image(backgroundTexture);		
			// This font is created directly from files rather than through the manager; dispose
			// frees it through labelStyle.
			labelStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fnt/main.fnt"), Gdx.files.internal("fnt/main.png"), false), Color.YELLOW);
		    countLabels = new Label[4];
		    xijinSkillRegion = new TextureRegion(new Texture("zjdstart/img_xijinjineng.png"));
		    xijinNextRegion = new TextureRegion(new Texture("zjdstart/img_xijinxiayiji.png"));
		    hujiaSkillRegion = new TextureRegion(new Texture("zjdstart/img_hujiajineng.png"));
		    hujiaNextRegion = new TextureRegion(new Texture("zjdstart/img_hujiaxiayiji.png"));
		    nvrenRegion = new TextureRegion(new Texture("zjdstart/img_nvren.png"));
		    nanrenRegion = new TextureRegion(new Texture("zjdstart/img_nanren.png"));
		    feixingRegion = new TextureRegion(new Texture("zjdstart/img_feixing.png"));
		    feixingNextRegion = new TextureRegion(new Texture("zjdstart/img_feixingxiayiji.png"));
		    gtxRegion = new TextureRegion(new Texture("zjdstart/img_gtx.png"));
		    fuhuoRegion = new TextureRegion(new Texture("zjdstart/img_fuhuo.png"));
		    fuhuoNextRegion = new TextureRegion(new Texture("zjdstart/img_fuhuoxiayiji.png"));
		    zzxRegion = new TextureRegion(new Texture("zjdstart/img_zzx.png"));
		    xijinSkillIconRegion = new TextureRegion(new Texture("zjdstart/img_xijinjineng.png"));
		    xijinNextIconRegion = new TextureRegion(new Texture("zjdstart/img_xijinxiayiji.png"));
		    bfxRegion = new TextureRegion(new Texture("zjdstart/img_bfx.png"));
	        coin5kImage = new Image(game.getTextureManager().get("zjdstart/jinbi5k_1.png", Texture.class));			
			coin5wImage = new Image(game.getTextureManager().get("zjdstart/jinbi5w_1.png", Texture.class));
			songButtonImage1 = new Image(game.getTextureManager().get("zjdstart/btn_msong1.png", Texture.class));
			songButtonImage2 = new Image(game.getTextureManager().get("zjdstart/btn_msong2.png", Texture.class));
			giftImage = new Image(game.getTextureManager().get("zjdstart/libao_1.png", Texture.class));	        
		    // Stacked upward with 10-pixel gaps: giftImage at y 90, coin5wImage above it,
		    // coin5kImage above that. If giftImage were 60 high, coin5wImage.y would be 160.
		    giftImage.x =  10;
		    giftImage.y = 90;
			coin5wImage.x = 20;				
			coin5kImage.x = coin5wImage.x + 10;				
			coin5wImage.y = giftImage.y + giftImage.height + 10;				
			coin5kImage.y = coin5wImage.y + coin5wImage.height + 10;				
			// The song buttons overlap the right edge of their coin picture by 15 pixels and are
			// centred on it vertically.
			songButtonImage1.x = coin5kImage.x + coin5kImage.width - 15;
			songButtonImage1.y = coin5kImage.y + (coin5kImage.height - songButtonImage1.height) / 2;
			songButtonImage2.x = coin5wImage.x + coin5wImage.width - 15;
			songButtonImage2.y = coin5wImage.y + (coin5wImage.height - songButtonImage2.height) / 2;
			unlockImage = new Image(new Texture("zjdstart/img_jiesuo.png"));			
			openButtonImage = new Image(new Texture("zjdstart/btn_kaiqi.png"));			
			// Horizontal centring on the 800-wide view: x = (800 - width) / 2.
			unlockImage.x = (800 - unlockImage.width) / 2;
			unlockImage.y = 160;
			openButtonImage.x = (800 - openButtonImage.width) / 2;
			openButtonImage.y = unlockImage.y - openButtonImage.height / 2;
			// Values 1 to 5 pick the hero; anything at or below 1 is forced to 1. Each hero reads
			// its own table at row level - 1, and column 6 of that row goes to the card.
			if(saveData.health <= 1)
			  {
	          heroActor = new CardActor(game, this, 1, saveData.stageTable[saveData.liliLevel - 1][6]);
	          saveData.health = 1;
	          heroPortrait = new Image(nvrenRegion);			            
	          skillIcon1 = new Image(xijinSkillRegion);
	          skillIcon2 = new Image(xijinNextRegion);
			  }
			else if(saveData.health == 2)
			  {
	          heroActor = new CardActor(game, this, 2, saveData.stageTableCopy[saveData.makeLevel - 1][6]);
	          saveData.health = 2;
				heroPortrait = new Image(nanrenRegion);			            
				skillIcon1 = new Image(hujiaSkillRegion);
				skillIcon2 = new Image(hujiaNextRegion);								
			  }
			else if(saveData.health == 3)
			  {
				heroActor = new CardActor(game, this, 3, saveData.enemyTable[saveData.gtxLevel - 1][6]);
				saveData.health = 3;
				heroPortrait = new Image(gtxRegion);			            
				skillIcon1 = new Image(feixingRegion);
				skillIcon2 = new Image(feixingNextRegion);								
			  }
			else if(saveData.health == 4)
			  {
				heroActor = new CardActor(game, this, 4, saveData.spawnTable[saveData.zzxLevel - 1][6]);
				saveData.health = 4;
				heroPortrait = new Image(zzxRegion);			            
				skillIcon1 = new Image(fuhuoRegion);
				skillIcon2 = new Image(fuhuoNextRegion);								
			  }
			else if(saveData.health == 5)
			  {
				heroActor = new CardActor(game, this, 5, saveData.bossTable[saveData.bfxLevel - 1][6]);
				saveData.health = 5;
				heroPortrait = new Image(bfxRegion);			            
				skillIcon1 = new Image(xijinSkillIconRegion);
				skillIcon2 = new Image(xijinNextIconRegion);								
			  }
			heroPortrait.x = 10;
			heroPortrait.y = 444;
			skillIcon1.x = 132;
			skillIcon1.y = 3;
			skillIcon2.x = 490;
			skillIcon2.y = 3;
			// One sheet split into two 30x60 halves, left at x 0 and right at x 30; each half gets
			// its own Texture, so dispose frees both.
			leftArrow = new Image(new TextureRegion(new Texture("zjdstart/jiantou_zhuan.png"),0,0,30,60));
			rightArrow = new Image(new TextureRegion(new Texture("zjdstart/jiantou_zhuan.png"),30,0,30,60));
			shopButton = new Button(new TextureRegion(game.getTextureManager().get("zjdstart/shangcheng_1.png", Texture.class)));			
			doubleButton = new Button(new TextureRegion(game.getTextureManager().get("zjdstart/zshuangbei_1.png", Texture.class)));			
			startButton = new Button(new TextureRegion(game.getTextureManager().get("zjdstart/kaishi_1.png", Texture.class)));
			upgradeImage = new Image(new TextureRegion(game.getTextureManager().get("zjdstart/shengji_1.png", Texture.class)));
			yimanjiRegion = new TextureRegion(game.getTextureManager().get("zjdstart/yimanji.png", Texture.class));
			upgradeGreyRegion = new TextureRegion(game.getTextureManager().get("zjdstart/shengji_hui.png", Texture.class));
			
			leftArrow.x = 250;
			leftArrow.y = 170;
			rightArrow.x = 510;
			rightArrow.y = 170;
			// The arrows blink between two alpha levels forever; dispose clears these endless
			// actions.
			leftArrow.action(Forever.$(Sequence.$(FadeTo.$(0.6f, 1), FadeTo.$(1.3f, 0.5f))));
			rightArrow.action(Forever.$(Sequence.$(FadeTo.$(0.6f, 1), FadeTo.$(1.3f, 0.5f))));			
			shopButton.x = 800 - shopButton.width - 20;
			shopButton.y = coin5wImage.y;		
			doubleButton.x = 800 - doubleButton.width - 30;
			doubleButton.y = coin5kImage.y;
			startButton.x = 800 - startButton.width - 5;
			startButton.y = 480 - startButton.height - 5;
			upgradeImage.x = (800 - upgradeImage.width) / 2;
			upgradeImage.y = 0;
			// The selected hero at level 10 shows the yimanji picture on the upgrade button
			// instead of the normal one.
			if((saveData.liliLevel == 10 && saveData.health == 1) ||
			   (saveData.makeLevel == 10 && saveData.health == 2) ||
			   (saveData.gtxLevel == 10 && saveData.health == 3) ||
			   (saveData.zzxLevel == 10 && saveData.health == 4) ||
			   (saveData.bfxLevel == 10 && saveData.health == 5))
			  {
				upgradeImage.setRegion(yimanjiRegion);
			  }
			settingsButton = new Button(new TextureRegion(game.getTextureManager().get("zjdstart/shezhi_1.png", Texture.class)));
			achievementImage = new Image(new TextureRegion(game.getTextureManager().get("zjdstart/chengjiu_1.png", Texture.class)));
			settingsButton.x = 10;
			settingsButton.y = 0;
			achievementImage.x = 800 - achievementImage.width - 10;
			achievementImage.y = 0;
			// Pulses between 1.1 and normal scale in one-second steps to draw the eye; giftImage
			// does the same faster and larger.
			achievementImage.action(Forever.$(Sequence.$(ScaleTo.$(1.1f, 1.1f, 1.0f), ScaleTo.$(1, 1, 1.0f))));
			giftImage.action(Forever.$(Sequence.$(ScaleTo.$(1.2f, 1.2f, 0.5f), ScaleTo.$(1, 1, 0.5f))));
			rewardImage = new Image(game.getTextureManager().get("backgroud/lingqu01.png", Texture.class));
			rewardImage.x = startButton.x - rewardImage.width - 40;
			rewardImage.y = 480 - rewardImage.height - 10;			
			
			// Adding order is drawing order: the background goes first and later actors draw over
			// it.
			gameStage.addActor(backgroundImage);			
			gameStage.addActor(heroPortrait);			
			gameStage.addActor(skillIcon1);			
			gameStage.addActor(skillIcon2);
			gameStage.addActor(giftImage);
			gameStage.addActor(coin5wImage);			
			gameStage.addActor(coin5kImage);			
			gameStage.addActor(songButtonImage1);			
			gameStage.addActor(songButtonImage2);
			gameStage.addActor(heroActor);
			gameStage.addActor(leftArrow);
			gameStage.addActor(rightArrow);
			gameStage.addActor(shopButton);
			gameStage.addActor(doubleButton);
			gameStage.addActor(startButton);
			gameStage.addActor(upgradeImage);
			gameStage.addActor(settingsButton);            
			gameStage.addActor(achievementImage);            
    	  	// Built here because its login streak is read on the next line and it may take input
    	  	// below.
    	  	dailyRewardStage = new DailyRewardStage(game, this, saveData);
    	  	bonusCount = dailyRewardStage.getLoginStreak();
            nameGiven = XHC_heartLibActivity.instance.getGamePrefs().getBoolean("mingzi", false);
            // The reward icon below needs tag 9 and a provider value of "1" before its flag test
            // is made.
            int tag = new BillingInfoProvider().getBillingType(XHC_heartLibActivity.instance);
            
            // && binds tighter than ||, so the icon shows when jihuo is set with bonusCount at 7,
            // or when a name was given.
            if(tag == 9
                    && "1".equals(BillingUtils.getProviders(XHC_heartLibActivity.instance))
                    && (XHC_heartLibActivity.instance.getGamePrefs().getBoolean("jihuo", false) && bonusCount == 7 || nameGiven)) {
				gameStage.addActor(rewardImage);
				rewardImage.action(Forever.$(Sequence.$(ScaleTo.$(1.2f, 1.2f, 0.7f), ScaleTo.$(1, 1, 0.7f))));
        }
			// Labels take columns 0 to 3 of the same table row the card used. Label 0 sits beside
			// the portrait, labels 1 and 2 beside the skill icons, and label 3 near the upgrade
			// button.
			for(int n = 0; n < 4; n++)
			{
			  if(saveData.health == 1)
			    countLabels[n] = new Label(Integer.toString(saveData.stageTable[saveData.liliLevel - 1][n]), labelStyle);
			  else if(saveData.health == 2)
			    countLabels[n] = new Label(Integer.toString(saveData.stageTableCopy[saveData.makeLevel - 1][n]), labelStyle);
			  else if(saveData.health == 3)
			    countLabels[n] = new Label(Integer.toString(saveData.enemyTable[saveData.gtxLevel - 1][n]), labelStyle);
			  else if(saveData.health == 4)
			    countLabels[n] = new Label(Integer.toString(saveData.spawnTable[saveData.zzxLevel - 1][n]), labelStyle);
			  else if(saveData.health == 5)
			    countLabels[n] = new Label(Integer.toString(saveData.bossTable[saveData.bfxLevel - 1][n]), labelStyle);
			  if(n == 0)
			  {
			      countLabels[n].x = 150;
			      countLabels[n].y = 444;
			  }
			  else if(n == 1)
			  {
				  countLabels[n].x = 215;
				  countLabels[n].y = 8;
			  }
			  else if(n == 2)
			  {
				  countLabels[n].x = 533;
				  countLabels[n].y = 8;
			  }
			  else if(n == 3)
			  {
				  countLabels[n].x = 380;
				  countLabels[n].y = 70;
			  }
			  gameStage.addActor(countLabels[n]);
			}
			tiliLabel = new Label(saveData.tiliValue + "", labelStyle);
			tiliLabel.x = 85;
    	  	tiliLabel.y = 400;    	  	
    	  	gameStage.addActor(tiliLabel);
    	  	// Runs the billing setup on the Android UI thread rather than the render thread.
    	  	XHC_heartLibActivity.instance.runOnUiThread(new BillingSetupRunnable(this));
    	  	// Each listener gets this screen and calls back into the public methods below.
    	  	rewardImage.setClickListener(new OpenActivationGiftListener(this));
    	  	rightArrow.setClickListener(new NextHeroListener(this));
    	  	leftArrow.setClickListener(new PrevHeroListener(this));
    	  	openButtonImage.setClickListener(new BillingClickListener(this));
			achievementImage.setClickListener(new OpenAchievementsListener(this));
			settingsButton.setClickListener(new OpenHelpListener(this));
			doubleButton.setClickListener(new OpenLoadoutScreenListener(this));						
			shopButton.setClickListener(new OpenStoreScreenListener(this));			
			startButton.setClickListener(new StartGameClickListener(this));			
			upgradeImage.setClickListener(new UpgradeHeroListener(this));
			giftImage.setClickListener(new OpenItemPackListener(this));
    	  	coin5kImage.setClickListener(new OpenSmallCoinPackListener(this));
  	  		coin5wImage.setClickListener(new OpenLargeCoinPackListener(this));  	  	
    	  	gameStage.getCamera().viewportWidth = 800;
    	  	gameStage.getCamera().viewportHeight = 480;
    	  	gameStage.getCamera().position.set(800 / 2f, 480 / 2f, 0);
    	  	dailyRewardStage.getCamera().viewportWidth = 800;
    	  	dailyRewardStage.getCamera().viewportHeight = 480;
    	  	dailyRewardStage.getCamera().position.set(800 / 2f, 480 / 2f, 0);
    	  	nameInputStage = new NameInputStage(game, this);
	        // Input routing uses the same precedence as drawing: name entry first, then daily
	        // reward, then the main stage. Message 5 goes to the activity's handler while name
	        // entry begins.
	        if(enteringName)
	        {
	        	Message msg = new Message();
				msg.what = 5;
				XHC_heartLibActivity.messageHandler.sendMessage(msg);
				Gdx.input.setInputProcessor(nameInputStage);
	        }
	        else if(newDay == true)
	        	Gdx.input.setInputProcessor(dailyRewardStage);
	        else
	        	Gdx.input.setInputProcessor(gameStage);
			// Happens once, at the end of the build.
			game.playMusic(1);
			firstRender = false;
		}
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Drawing waits until both textures and audio are loaded; until then the loading stage
		// shows, including before the first build has run.
		if(assets.update() && game.audioManager.update())
		{
		gameStage.act(Gdx.graphics.getDeltaTime());
		gameStage.draw();
		// Name entry and daily reward exclude each other and the overlays below.
		if(enteringName)
        {
        	nameInputStage.act(Gdx.graphics.getDeltaTime());
        	nameInputStage.draw();
        }        
        else if(newDay == true)
        {
        	dailyRewardStage.act(Gdx.graphics.getDeltaTime());
        	dailyRewardStage.draw();
        }
        else
        {        	
        	// The overlays draw in this fixed order, so a later one covers an earlier one when
        	// several are on in the same frame.
        	if(achievementStage.isActive())
        	{
        		achievementStage.act(Gdx.graphics.getDeltaTime());
        		achievementStage.draw();
        	}
		if(exitGiftStage.isPending())
		{
		  exitGiftStage.act(Gdx.graphics.getDeltaTime());
		  exitGiftStage.draw();
		}
		if(dialogVisible)
		{
		  dialogStage.act(Gdx.graphics.getDeltaTime());
		  dialogStage.draw();
		}
		if(helpStage.isVisible())
		{
		  helpStage.act(Gdx.graphics.getDeltaTime());
		  helpStage.draw();
		}
		if(rewardStage.isActive())
		{
		  rewardStage.act(Gdx.graphics.getDeltaTime());
		  rewardStage.draw();
        }
		if(shopStage.isShown())
		{
		  shopStage.act(Gdx.graphics.getDeltaTime());
		  shopStage.draw();
		}
		if(skillVisible)
        {		  
		  skillStage.act(Gdx.graphics.getDeltaTime());
		  skillStage.draw();
        }
        if(pageVisible)
        {
        	pageStage.act(Gdx.graphics.getDeltaTime());
        	pageStage.draw();
        }
        if(guideVisible)
        {
        	guideStage.act(Gdx.graphics.getDeltaTime());
        	guideStage.draw();
        }
        if(effectPlaying == true)
        {        	
        	effectTimer += Gdx.graphics.getDeltaTime();
        	effectFrame++;
        	// At 60 frames per second the 1.3 seconds last about 78 frames, giving spawns at
        	// frames 10, 20 and so on up to 70, seven besides the first one in unlockHero.
        	if(effectFrame % 10 == 0)
        	{
        		effectFrame = 0;
        		sparkEffect.spawn(effectX, effectY);
        	}
        	if(effectTimer >= 1.3f)
        	{
        		effectTimer = 0;
        		effectPlaying = false;
        	}
        }
        // The particle effect draws last with its own batch, over every stage.
        batch.begin();
        particles.draw(batch, Gdx.graphics.getDeltaTime());
        batch.end();
        }
		}
		else
		{
			loadingStage.act(Gdx.graphics.getDeltaTime());
			// The bar shows the mean of both progress values; for example textures at 0.8 and
			// audio at 0.4 give 0.6.
			loadingStage.setProgress((assets.getProgress() + game.audioManager.getProgress()) / 2f);
			loadingStage.draw();
		}
	}
	
	// Unlocks the hero shown in the card, resets its level and plays the unlock effect
	void unlockHero() {
		// Compares getLevel() with the hero indexes 2 to 5; a value of 1 or any other value skips
		// the level reset and label refresh but still plays the effect.
		if(heroActor.getLevel() == 2)
		{
			saveData.makeLevel = 1;
			for(int n = 0; n < 4; n++)
			{
				// After the reset to level 1 the labels read row 0 of that hero's table, and they
				// are made visible again.
				countLabels[n].setText(Integer.toString(saveData.stageTableCopy[saveData.makeLevel - 1][n]));
				countLabels[n].visible = true;
			}
			saveData.health = 2;
		}
		else if(heroActor.getLevel() == 3)
		{
			saveData.gtxLevel = 1;
			for(int n = 0; n < 4; n++)
			{
				countLabels[n].setText(Integer.toString(saveData.enemyTable[saveData.gtxLevel - 1][n]));
				countLabels[n].visible = true;
			}
			saveData.health = 3;
		}
		else if(heroActor.getLevel() == 4)
		{
			saveData.zzxLevel = 1;
			for(int n = 0; n < 4; n++)
			{
				countLabels[n].setText(Integer.toString(saveData.spawnTable[saveData.zzxLevel - 1][n]));
				countLabels[n].visible = true;
			}
			saveData.health = 4;
		}
		else if(heroActor.getLevel() == 5)
		{
			saveData.bfxLevel = 1;
			for(int n = 0; n < 4; n++)
			{
				countLabels[n].setText(Integer.toString(saveData.bossTable[saveData.bfxLevel - 1][n]));
				countLabels[n].visible = true;
			}
			saveData.health = 5;
		}
		// The effect starts at the centre of the open button, and the same point is stored so
		// render can re-spawn sparks there.
		float centerX = openButtonImage.x + openButtonImage.width / 2;
		float centerY = openButtonImage.y + openButtonImage.height / 2;
		effectPlaying = true;
		sparkEffect.spawn(centerX, centerY);
		gameStage.addActor(sparkEffect);
		effectX = centerX;
		effectY = centerY;
		// The new level is 1, so the normal upgrade picture replaces the grey or maxed one.
		upgradeImage.setRegion(new TextureRegion(game.getTextureManager().get("zjdstart/shengji_1.png", Texture.class)));
		gameStage.removeActor(openButtonImage);
		gameStage.removeActor(unlockImage);
	}
	
	/**
	 * Returns input to the main menu after an overlay closes.
	 */
	public void restoreMainInput() {
		Gdx.input.setInputProcessor(gameStage);
	}
	
	public void showExitGift() {
		// Marks the exit stage pending so render draws it, and routes input to it.
		exitGiftStage.setPending();
		Gdx.input.setInputProcessor(exitGiftStage);		
	}
	
	/**
	 * The flag makes render draw the purchase dialog; the input switch makes it receive touches.
	 */
	final void showDialogInput() {
		dialogVisible = true;
		Gdx.input.setInputProcessor(dialogStage);
	}
	
	public void closeDialog() {
		// Refreshes the stamina label first, since a purchase made in the dialog may have changed
		// the value.
		tiliLabel.setText(saveData.tiliValue + "");
		dialogVisible = false;
		Gdx.input.setInputProcessor(gameStage);	
	}
	
	@Override
    public void dispose() {		
		// Left while still loading: only what the constructor and show() made exists.
		if (firstRender) {
			sparkEffect.dispose();
			batch.dispose();
			particles.dispose();
			loadingStage.dispose();
			return;
		}
		// Endless actions are cleared before the stages are disposed.
		leftArrow.clearActions();
		rightArrow.clearActions();
		gameStage.removeActor(sparkEffect);
		sparkEffect.dispose();
		gameStage.removeActor(heroActor);
		heroActor.clearParticles();
		batch.dispose();
		particles.dispose();
		// The label font and the pictures loaded here outside the manager.
		labelStyle.font.dispose();
		// Textures taken from the asset manager are left for the manager to free; only those this
		// screen made with new Texture are disposed here.
		for (TextureRegion region : new TextureRegion[] { xijinSkillRegion, xijinNextRegion, hujiaSkillRegion, hujiaNextRegion,
				nvrenRegion, nanrenRegion, feixingRegion, feixingNextRegion, gtxRegion, fuhuoRegion, fuhuoNextRegion, zzxRegion,
				xijinSkillIconRegion, xijinNextIconRegion, bfxRegion, leftArrow.getRegion(), rightArrow.getRegion(),
				unlockImage.getRegion(), openButtonImage.getRegion() })
			region.getTexture().dispose();
		gameStage.dispose();
		loadingStage.dispose();
		achievementStage.dispose();
		exitGiftStage.dispose();
		rewardStage.dispose();
		shopStage.dispose();
		skillStage.dispose();
		pageStage.dispose();
		guideStage.dispose();
		helpStage.dispose();
		dailyRewardStage.dispose();
		nameInputStage.dispose();
		dialogStage.dispose();
    }
	
	/**
	 * A battle costs one stamina point. Spending it restarts the recovery clock, so the next
	 * launch measures recovery from now.
	 */
	public void enterBattle() {
		guideVisible = false;
		if(saveData.tiliValue > 0)
		{
			saveData.tiliValue--;			
			saveData.tiliRecoverTime = System.currentTimeMillis();
			game.setScreen(new GameScreen(game, saveData));
			// Set after the switch, for the activity to check achievements later.
			XHC_heartLibActivity.achievementCheckPending = true;
		}
		else
			showDialogInput();
    }
	
	public void hideGuide() {
		guideVisible = false;
	}
	
	public void openShop() {
		shopStage.showReward(1, 0);
    	Gdx.input.setInputProcessor(shopStage);
    }
	
	/**
	 * Closing a layered stage returns input to the purchase dialog if it is still open, otherwise
	 * to the main menu.
	 */
	public void restoreInput() {
		if(dialogVisible)
	      Gdx.input.setInputProcessor(dialogStage);
      else
         Gdx.input.setInputProcessor(gameStage);	
	}
	
	public void clearNewDay() {
		// After this render stops drawing the daily-reward stage and shows the normal overlays.
		newDay = false;
        Gdx.input.setInputProcessor(gameStage);
	}
	
	public void finishNameEntry() {
		// Ends name entry, clears the mingzi flag, sends message 5's counterpart, message 6, to
		// the activity handler, and hands input to the daily-reward stage.
		enteringName = false;
		XHC_heartLibActivity.instance.getGamePrefs().edit().putBoolean("mingzi", false).commit();
		Message msg = new Message();
      	msg.what = 6;
		XHC_heartLibActivity.messageHandler.sendMessage(msg);
		Gdx.input.setInputProcessor(dailyRewardStage);
	}
	
	public void hidePage() {
		pageVisible = false;
	}
	
	public void claimReward() {
		// Changes saveData in memory only; this file writes saveData to preferences only in
		// show().
		saveData.money = saveData.money + 1000;
		gameStage.removeActor(rewardImage);
        bonusCount = 0;
        // Clearing mingzi removes one of the two conditions that let the reward icon appear in
        // render.
        XHC_heartLibActivity.instance.getGamePrefs().edit().putBoolean("mingzi", false).commit();	
	}
	
	public void activatePurchase() {
		saveData.money = saveData.money + 10000;
		saveData.jspsCount = saveData.jspsCount + 2;
		saveData.hujiaCount = saveData.hujiaCount + 2;
		saveData.fuhuoItemCount = saveData.fuhuoItemCount + 3;
		saveData.zhancheItemCount = saveData.zhancheItemCount + 1;
		// Sets the jihuo flag, which together with a streak of 7 can show the reward icon on a
		// later build.
		XHC_heartLibActivity.instance.getGamePrefs().edit().putBoolean("jihuo", true).commit();
	}
	
	public void grantItems() {
		saveData.cjjspsCount = saveData.cjjspsCount + 3;
		saveData.fuhuoItemCount = saveData.fuhuoItemCount + 3;
		saveData.zhancheItemCount = saveData.zhancheItemCount + 5;
		saveData.swccCount = saveData.swccCount + 5;
		saveData.hujiaCount = saveData.hujiaCount + 3;
	}
	
	public void grantCoins(int productType) {
		// Product 1 adds 10000 coins; any other value adds 80000.
		if(productType == 1)
			saveData.money = saveData.money + 10000;
		else
			saveData.money = saveData.money + 80000;
	}
	
	public void showSkill(int type) {
		skillVisible = true;
		// The prompt stage is set up for the given type before it takes input.
		skillStage.showPrompt(type);
		Gdx.input.setInputProcessor(skillStage);
	}
	
	public void hideSkill(int type) {		
		skillVisible = false;
		// Types 11 and up also close the purchase dialog, because they come from a prompt opened
		// over it.
		if(type >= 11)
          dialogVisible = false;
		Gdx.input.setInputProcessor(gameStage);				
	}
	
	public void rewardTili(int type) {
		hideSkill(type);
		// Type 11 adds 10 and type 12 adds 99; this is not capped, since the cap of 6 applies only
		// in the constructor's recovery step.
		if(type == 11)
			saveData.tiliValue += 10;			
		else if(type == 12)
			saveData.tiliValue += 99;
      tiliLabel.setText(saveData.tiliValue + "");
	}
	
	public boolean isCountVisible() {
		// Reads only label 0; unlockHero sets all four labels visible together.
		return countLabels[0].visible;
	}
}
