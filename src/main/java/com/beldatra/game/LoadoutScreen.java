/*
 * Builds and runs a loadout screen on an 800×480 stage: a top bar with coins and energy, weapon,
 * bag and pet tabs, a portrait with the current weapon and an upgrade cost, and an eight-slot
 * inventory that the tab listeners add to or remove from the stage. show() creates every actor,
 * stage and font, and hide() disposes the stages, the fonts and the textures this class loaded
 * itself. Each render frame recovers energy on a ten-minute timer and polls three public static
 * flags, applying weapon, coin and screen-switch changes and then clearing each flag. Listeners
 * and the two stages built with this screen reach it through package fields and through methods
 * such as showPanel, onItemUsed, onPanelClosed and resetHud, which move input between stages.
 */
package com.beldatra.game;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.beldatra.actors.LevelInfoActor;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class LoadoutScreen implements Screen
{
   GameApp game;

   LevelData data;
   Stage stage;
   /**
    * Drawn above the main stage only while overlayVisible is true. ShowInventoryListener raises
    * that flag and hands input to this stage.
    */
   PurchaseStage overlayStage;
   /**
    * Drawn last, on top of everything, while panelVisible is true. showPanel turns it on.
    */
   private PaymentConfirmStage panelStage;
   boolean overlayVisible;
   private boolean panelVisible;
   /**
    * Tab state is read by comparing the region currently set on weaponIcon or bagIcon with these
    * instances using ==. The icons must therefore be given exactly these objects, not new regions
    * of the same textures.
    */
   TextureRegion weaponIdleRegion;
   TextureRegion weaponActiveRegion;
   TextureRegion bagIdleRegion;
   TextureRegion bagActiveRegion;
   private TextureRegion petIdleRegion;
   Image weaponIcon;
   Image bagIcon;
   private Image petIcon;
   private Image energyFrame;
   private Image mapImage;
   Label coinLabel;
   private Label countLabel;
   /**
    * Shows the amount just spent, rising from the coin label while shaking is true.
    */
   Label changeLabel;
   Label upgradeCostLabel;
   private LabelStyle levelLabelStyle;
   private LabelStyle smallLabelStyle;
   private LabelStyle numberLabelStyle;
   private LabelStyle mainLabelStyle;
   /**
    * clockFormat uses the default time zone, so it formats local wall-clock time.
    */
   SimpleDateFormat clockFormat;
   SimpleDateFormat countdownFormat;
   private Label clockLabel;
   /**
    * Set true in the constructor and not changed in this class. It gates the clock and countdown
    * label updates in render.
    */
   private boolean clockRunning;
   /**
    * Starts at 0.9, so the first clock update comes about 0.1 s after rendering starts. render
    * never resets it, so once it reaches 1.0 the labels refresh every frame.
    */
   private float clockTimer;
   private Label countdownLabel;
   /**
    * Reset each time it passes one second. It drives a second recovery check that runs even when
    * clockRunning is false.
    */
   private float countdownTimer;
   /**
    * Polled and cleared by render. pendingWeaponUpdate copies SkillUpgradePanel's weapon fields
    * into data, pendingCoinUpdate takes SkillUpgradePanel.coins as the new balance, and
    * pendingScreenSwitch opens the shop.
    */
   public static boolean pendingWeaponUpdate;
   public static boolean pendingCoinUpdate;
   public static boolean pendingScreenSwitch;
   /**
    * While shaking is true, render moves changeLabel up 2 units per frame until shakeTimer reaches
    * 1.3 s.
    */
   boolean shaking;
   float shakeTimer;
   /**
    * Eight inventory slots indexed row * 4 + column. Frames, icons, counts and names share an
    * index, and slotValues and slotTitles hold each slot's count and caption at build time.
    */
   Image[] slotFrames;
   Image[] slotIcons;
   Label[] slotCounts;
   Label[] slotNames;
   private int[] slotValues;
   private String[] slotTitles;
   private LevelInfoActor avatarActor;
   private LoadingStage loadingScreen;
   /**
    * Four weapon pictures loaded as separate textures and indexed by weaponType 0 to 3. hide()
    * disposes them.
    */
   private TextureRegion[] weaponRegions;
   private Image weaponImage;
   // Portrait background and portrait, loaded directly by show() and released by hide()
   private Image portraitBack, portraitImage;
   
   /**
    * Only sets initial state and keeps game and data. Actors, fonts and stages are all built in
    * show().
    */
   public LoadoutScreen(GameApp game, LevelData data)
   {
	  this.overlayVisible = false;
	  this.panelVisible = false;
	  this.clockFormat = new SimpleDateFormat("HH:mm:ss");
	  this.countdownFormat = new SimpleDateFormat("mm:ss");
	  // The countdown is a span of time, not a clock time, so no zone offset is added to it.
	  this.countdownFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	  this.clockRunning = true;
	  this.clockTimer = 0.9f;
	  this.countdownTimer = 0.0f;
	  this.shaking = false;
	  this.shakeTimer = 0.0f;
      this.game = game;
      this.data = data;
   }

   
   @Override
   public final void dispose()
   {

   }

   @Override
   public final void hide()
   {
      // Releases what show() created: the stages, the four bitmap fonts and the textures built
      // with new Texture. Textures fetched through the texture manager are not disposed here.
      this.stage.removeActor(this.avatarActor);
      this.stage.dispose();
      this.overlayStage.dispose();
      this.panelStage.dispose();
      this.loadingScreen.dispose();
      this.levelLabelStyle.font.dispose();
      this.smallLabelStyle.font.dispose();
      this.numberLabelStyle.font.dispose();
      this.mainLabelStyle.font.dispose();
      this.portraitBack.getRegion().getTexture().dispose();
      this.portraitImage.getRegion().getTexture().dispose();
      for (int i = 0; i < 4; ++i)
      {
         this.weaponRegions[i].getTexture().dispose();
      }
   }

   @Override
   public final void pause()
   {

   }

   @Override
   public final void render(float delta)
   {
      Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
      // While the texture manager's update() returns false, only the loading stage is drawn with
      // the current progress, and no timers, flags or stages below are touched.
      if (this.game.getTextureManager().update())
      {
         this.stage.act(Gdx.graphics.getDeltaTime());
         this.stage.draw();
         if (this.clockRunning)
         {
            this.clockTimer += Gdx.graphics.getDeltaTime();
            if (this.clockTimer >= 1.0f)
            {
               // clockLabel gets the device's local time. The countdown reads 00:00 whenever
               // energy is six or more.
               this.clockLabel.setText(this.clockFormat.format(System.currentTimeMillis()));
               if (this.data.tiliValue >= 6)
               {
                  this.countdownLabel.setText(this.countdownFormat.format(0));
               }
               else
               {
                  // One energy point recovers every ten minutes while below six
                  // Only one point is added per check. The interval restarts from the current time
                  // rather than from the old mark, so time past ten minutes is not carried into
                  // the next interval.
                  if (600000L - (System.currentTimeMillis() - this.data.tiliRecoverTime) <= 0L)
                  {
                     ++this.data.tiliValue;
                     this.countLabel.setText(new StringBuilder().append(this.data.tiliValue).toString());
                     this.data.tiliRecoverTime = System.currentTimeMillis();
                  }
                  // Example: if the last mark was nine minutes ago, 600000 − 540000 = 60000 ms
                  // remain, formatted as 01:00.
                  this.countdownLabel.setText(this.countdownFormat.format(600000L - (System.currentTimeMillis() - this.data.tiliRecoverTime)));
               }
            }
         }
         // Repeats the recovery check once a second, independent of clockRunning, so energy still
         // climbs when the clock is off. It updates only the count label, not the countdown.
         this.countdownTimer += Gdx.graphics.getDeltaTime();
         if (this.countdownTimer >= 1.0f)
         {
            this.countdownTimer = 0.0f;
            if (this.data.tiliValue < 6)
            {
               if (600000L - (System.currentTimeMillis() - this.data.tiliRecoverTime) <= 0L)
               {
                  ++this.data.tiliValue;
                  this.countLabel.setText(new StringBuilder().append(this.data.tiliValue).toString());
                  this.data.tiliRecoverTime = System.currentTimeMillis();
               }
            }
         }
         if (LoadoutScreen.pendingWeaponUpdate)
         {
            // SkillUpgradePanel.weaponType must be 0 to 3 to index weaponRegions. Type and level
            // are then stored in data.
            this.weaponImage.setRegion(this.weaponRegions[SkillUpgradePanel.weaponType]);
            this.data.weaponType = SkillUpgradePanel.weaponType;
            this.data.weaponLevel = SkillUpgradePanel.weaponLevel;
            LoadoutScreen.pendingWeaponUpdate = false;
         }
         if (LoadoutScreen.pendingCoinUpdate)
         {
            // Example: with money 500 and SkillUpgradePanel.coins 300, changeLabel reads "-200"
            // and starts at the coin label's height, while the coin label shows 300.
            this.shakeTimer = 0.0f;
            this.shaking = true;
            this.changeLabel.y = this.coinLabel.y;
            this.changeLabel.setText("-" + (this.data.money - SkillUpgradePanel.coins));
            this.data.money = SkillUpgradePanel.coins;
            this.coinLabel.setText(new StringBuilder().append(this.data.money).toString());
            LoadoutScreen.pendingCoinUpdate = false;
         }
         if (LoadoutScreen.pendingScreenSwitch)
         {
            // Opens the shop with byte argument 0. Message 2 is sent only when the weapon tab is
            // active; ShowInventoryListener sends the same message when it opens the bag tab.
            this.game.setScreen(new ShopScreen(this.game, this.data, (byte)0));
            if (this.weaponIcon.getRegion() == this.weaponActiveRegion)
            {
               sendCloseMessage();
            }
            LoadoutScreen.pendingScreenSwitch = false;
         }
         // Overlay and panel draw after the main stage, with the panel last, so the panel sits on
         // top.
         if (this.overlayVisible)
         {
            this.overlayStage.act(Gdx.graphics.getDeltaTime());
            this.overlayStage.draw();
         }
         if (this.panelVisible)
         {
            this.panelStage.act(Gdx.graphics.getDeltaTime());
            this.panelStage.draw();
         }
         if (this.shaking)
         {
            // At 60 frames per second the label rises about 78 × 2 = 156 units before stopping. It
            // keeps its last y until the next coin update moves it back to the coin label.
            this.shakeTimer += Gdx.graphics.getDeltaTime();
            if (this.shakeTimer >= 1.3f)
            {
               this.shakeTimer = 0.0f;
               this.shaking = false;
            }
            this.changeLabel.y += 2.0f;
         }
      }
      else
      {
         this.loadingScreen.act(Gdx.graphics.getDeltaTime());
         this.loadingScreen.setProgress(this.game.getTextureManager().getProgress());
         this.loadingScreen.draw();
      }
   }

   @Override
   public final void resize(int width, int height)
   {

   }

   @Override
   public final void resume()
   {

   }

   @Override
   public final void show()
   {
	  // The loading stage and the main stage both use an 800×480 camera centred at (400, 240), so
	  // every position below is in that space.
	  this.loadingScreen = new LoadingStage(this.game);
	  this.loadingScreen.getCamera().viewportWidth = 800.0f;
	  this.loadingScreen.getCamera().viewportHeight = 480.0f;
	  this.loadingScreen.getCamera().position.set(400.0f, 240.0f, 0.0f);
	  this.stage = new Stage(800.0f, 480.0f, false);
	  this.overlayStage = new PurchaseStage(this.game, this.data, null, this, null, null);
	  this.panelStage = new PaymentConfirmStage(this.game, this);
	  // data.health picks which level field feeds SkillUpgradePanel.playerLevel: 1 uses liliLevel,
	  // 2 makeLevel, 3 gtxLevel, 4 zzxLevel and any other value bfxLevel.
	  if (this.data.health == 1)
	  {
	     SkillUpgradePanel.playerLevel = this.data.liliLevel;
	  }
	  else if (this.data.health == 2)
	  {
	     SkillUpgradePanel.playerLevel = this.data.makeLevel;
	  }
	  else if (this.data.health == 3)
	  {
	     SkillUpgradePanel.playerLevel = this.data.gtxLevel;
	  }
	  else if (this.data.health == 4)
	  {
	     SkillUpgradePanel.playerLevel = this.data.zzxLevel;
	  }
	  else
	  {
	     SkillUpgradePanel.playerLevel = this.data.bfxLevel;
	  }
	  // SkillUpgradePanel keeps its own int copy of the balance, and render reads it back when
	  // pendingCoinUpdate is set.
	  SkillUpgradePanel.coins = this.data.money;
	  final Image image = new Image(this.game.getTextureManager().get("zjdshop/dadakuang.png", Texture.class));
	  final Image image2 = new Image(this.game.getTextureManager().get("xinweapon/qian_kuang.png", Texture.class));
	  final Image image3 = new Image(this.game.getTextureManager().get("xinweapon/tili_kuang.png", Texture.class));
	  final Image image4 = new Image(this.game.getTextureManager().get("xinweapon/touch.png", Texture.class));
	  final Image image5 = new Image(this.game.getTextureManager().get("zjdshop/wqbiaoti.png", Texture.class));
	  final Button button = new Button(new TextureRegion(this.game.getTextureManager().get("zjdshop/jiahao_1.png", Texture.class)), new TextureRegion(this.game.getTextureManager().get("zjdshop/jiahao_2.png", Texture.class)));
	  final Button button2 = new Button(new TextureRegion(this.game.getTextureManager().get("zjdshop/jiahao_1.png", Texture.class)), new TextureRegion(this.game.getTextureManager().get("zjdshop/jiahao_2.png", Texture.class)));
	  final Button button3 = new Button(new TextureRegion(this.game.getTextureManager().get("zjdshop/fanhui.png", Texture.class)));
	  // The top bar is laid out right to left from the back button. The back button sits 3 units
	  // from the right edge, the energy frame 25 units to its left and the coin frame 10 further
	  // left. Each plus button is flush with its frame's right edge and centred vertically.
	  button3.x = 800.0f - button3.width - 3.0f;
	  button3.y = 480.0f - button3.height - 5.0f;
	  image3.x = button3.x - image3.width - 25.0f;
	  image3.y = button3.y + 15.0f;
	  image4.x = image3.x;
	  image4.y = image3.y;
	  image5.y = 480.0f - image5.height + 10.0f;
	  button.x = image3.x + image3.width - button.width;
	  button.y = image3.y + (image3.height - button.height) / 2.0f;
	  image2.x = image3.x - image2.width - 10.0f;
	  image2.y = image3.y;
	  button2.x = image2.x + image2.width - button2.width;
	  button2.y = image2.y + (image2.height - button2.height) / 2.0f;
	  // Each LabelStyle owns a new BitmapFont loaded from internal files, and hide() disposes all
	  // four.
	  this.levelLabelStyle = new LabelStyle(new BitmapFont(Gdx.files.internal("fnt/dengji.fnt"), Gdx.files.internal("fnt/dengji.png"), false), Color.WHITE);
	  this.smallLabelStyle = new LabelStyle(new BitmapFont(Gdx.files.internal("fnt/jinx.fnt"), Gdx.files.internal("fnt/jinx.png"), false), new Color(1.0f, 1.0f, 1.0f, 1.0f));
	  this.numberLabelStyle = new LabelStyle(new BitmapFont(Gdx.files.internal("fnt/jinxnum.fnt"), Gdx.files.internal("fnt/jinxnum.png"), false), new Color(1.0f, 1.0f, 1.0f, 1.0f));
	  this.mainLabelStyle = new LabelStyle(new BitmapFont(Gdx.files.internal("fnt/main.fnt"), Gdx.files.internal("fnt/main.png"), false), Color.WHITE);
	  this.coinLabel = new Label(new StringBuilder().append(this.data.money).toString(), this.levelLabelStyle);
	  this.coinLabel.x = image2.x + 45.0f;
	  this.coinLabel.y = image2.y + (image2.height - this.coinLabel.height) / 2.0f;
	  this.countLabel = new Label(new StringBuilder().append(this.data.tiliValue).toString(), this.levelLabelStyle);
	  this.countLabel.x = image3.x + 45.0f;
	  this.countLabel.y = this.coinLabel.y;
	  this.changeLabel = new Label("", this.levelLabelStyle);
	  this.changeLabel.x = this.coinLabel.x;
	  this.changeLabel.y = this.coinLabel.y;
	  // The _1 textures serve as active regions and the _2 textures as idle ones. The weapon tab
	  // starts active and the bag tab idle, so the screen opens on the weapon view.
	  this.weaponIdleRegion = new TextureRegion(this.game.getTextureManager().get("zjdshop/wuqi_2.png", Texture.class));
	  this.weaponActiveRegion = new TextureRegion(this.game.getTextureManager().get("zjdshop/wuqi_1.png", Texture.class));
	  this.bagIdleRegion = new TextureRegion(this.game.getTextureManager().get("zjdshop/beibao_2.png", Texture.class));
	  this.bagActiveRegion = new TextureRegion(this.game.getTextureManager().get("zjdshop/beibao_1.png", Texture.class));
	  this.petIdleRegion = new TextureRegion(this.game.getTextureManager().get("zjdshop/chongwu_2.png", Texture.class));
	  this.weaponIcon = new Image(this.weaponActiveRegion);
	  this.bagIcon = new Image(this.bagIdleRegion);
	  this.petIcon = new Image(this.petIdleRegion);
	  this.mapImage = new Image(new TextureRegion(this.game.getTextureManager().get("zjdshop/neirongditu.png", Texture.class)));
	  this.weaponIcon.x = image2.x + 37.0f;
	  this.weaponIcon.y = image2.y - this.weaponIcon.height - 25.0f;
	  this.bagIcon.x = this.weaponIcon.x + this.weaponIcon.width + 10.0f;
	  this.bagIcon.y = this.weaponIcon.y;
	  this.petIcon.x = this.bagIcon.x + this.bagIcon.width + 10.0f;
	  this.petIcon.y = this.bagIcon.y;
	  this.mapImage.x = 800.0f - this.mapImage.width - 20.0f;
	  this.mapImage.y = 20.0f;
	  // The portrait back and portrait are loaded with new Texture rather than through the texture
	  // manager, which is why hide() disposes them.
	  final Image image6 = this.portraitBack = new Image(new Texture("zjdshop/renwuditu.png"));
	  image6.x = 10.0f;
	  image6.y = 20.0f;
	  Image image7;
	  // data.health also picks the portrait texture, for values 1 to 5.
	  if (this.data.health == 1)
	  {
	     image7 = new Image(new Texture("xinmenu/renwuzhuangbei_1.png"));
	  }
	  else if (this.data.health == 2)
	  {
	     image7 = new Image(new Texture("xinmenu/y_renwuzhuangbei_1.png"));
	  }
	  else if (this.data.health == 3)
	  {
	     image7 = new Image(new Texture("gtx/y_renwuzhuangbei_1.png"));
	  }
	  else if (this.data.health == 4)
	  {
	     image7 = new Image(new Texture("zzx/y_renwuzhuangbei_1.png"));
	  }
	  else if (this.data.health == 5)
	  {
	     image7 = new Image(new Texture("bfx/y_renwuzhuangbei_1.png"));
	  }
	  else
	  {
	     image7 = null;
	  }
	  this.portraitImage = image7;
	  image7.x = 40.0f;
	  image7.y = 100.0f;
	  this.avatarActor = new LevelInfoActor(this.weaponIcon.y + 20.0f, this.data);
	  final Image image8 = new Image(this.game.getTextureManager().get("xinweapon/shengjijinbi.png", Texture.class));
	  image8.x = 40.0f;
	  image8.y = 45.0f;
	  final Image image9 = new Image(this.game.getTextureManager().get("xinweapon/shengji.png", Texture.class));
	  image9.x = image8.x + image8.width + 10.0f;
	  image9.y = image8.y;
	  final Image image10 = new Image(this.game.getTextureManager().get("xinweapon/yijianmanji.png", Texture.class));
	  image10.x = image8.x + image8.width + 10.0f;
	  image10.y = image9.y + image9.height + 5.0f;
	  // The upgrade cost is column 3 of the row for the current level in the table matching
	  // data.health. Level 1 reads row 0 and level 10 reads row 9.
	  if (this.data.health == 1)
	  {
	     this.upgradeCostLabel = new Label(new StringBuilder().append(this.data.stageTable[this.data.liliLevel - 1][3]).toString(), this.smallLabelStyle);
	  }
	  else if (this.data.health == 2)
	  {
	     this.upgradeCostLabel = new Label(new StringBuilder().append(this.data.stageTableCopy[this.data.makeLevel - 1][3]).toString(), this.smallLabelStyle);
	  }
	  else if (this.data.health == 3)
	  {
	     this.upgradeCostLabel = new Label(new StringBuilder().append(this.data.enemyTable[this.data.gtxLevel - 1][3]).toString(), this.smallLabelStyle);
	  }
	  else if (this.data.health == 4)
	  {
	     this.upgradeCostLabel = new Label(new StringBuilder().append(this.data.spawnTable[this.data.zzxLevel - 1][3]).toString(), this.smallLabelStyle);
	  }
	  else if (this.data.health == 5)
	  {
	     this.upgradeCostLabel = new Label(new StringBuilder().append(this.data.bossTable[this.data.bfxLevel - 1][3]).toString(), this.smallLabelStyle);
	  }
	  this.upgradeCostLabel.x = image8.x + 60.0f;
	  this.upgradeCostLabel.y = image8.y - 4.0f;
	  this.energyFrame = new Image(this.game.getTextureManager().get("xinweapon/tilikuang.png", Texture.class));
	  // Centres the energy frame horizontally under the count label and places it directly below
	  // it.
	  this.energyFrame.x = this.countLabel.x + this.countLabel.width / 2.0f - this.energyFrame.width / 2.0f;
	  this.energyFrame.y = this.countLabel.y - this.energyFrame.height;
	  this.clockLabel = new Label("", this.levelLabelStyle);
	  this.clockLabel.x = this.energyFrame.x + this.energyFrame.width / 2.0f - 30.0f;
	  this.clockLabel.y = this.countLabel.y - this.clockLabel.height - 15.0f;
	  this.countdownLabel = new Label("", this.mainLabelStyle);
	  this.countdownLabel.x = image3.x + 45.0f;
	  this.countdownLabel.y = image3.y - 7.0f;
	  this.slotFrames = new Image[8];
	  this.slotIcons = new Image[8];
	  this.slotCounts = new Label[8];
	  this.slotNames = new Label[8];
	  this.slotValues = new int[8];
	  this.slotTitles = new String[8];
	  // Counts are copied once here. The slot labels are not refreshed later in this class.
	  this.slotValues[0] = this.data.fuhuoItemCount;
	  this.slotValues[1] = this.data.zhancheItemCount;
	  this.slotValues[2] = this.data.bazhuaItemCount;
	  this.slotValues[3] = this.data.mengmianItemCount;
	  this.slotValues[4] = this.data.jspsCount;
	  this.slotValues[5] = this.data.hujiaCount;
	  this.slotValues[6] = this.data.cjjspsCount;
	  this.slotValues[7] = this.data.swccCount;
	  this.slotTitles[0] = "\u590d\u6d3b";
	  this.slotTitles[1] = "\u795e\u884c\u6218\u8f66";
	  this.slotTitles[2] = "\u8d85\u7ea7\u55b7\u5c04";
	  this.slotTitles[3] = "\u6b7b\u4ea1\u51b2\u523a";
	  this.slotTitles[4] = "\u6025\u901f\u55b7\u5c04";
	  this.slotTitles[5] = "\u80fd\u91cf\u62a4\u7f69";
	  this.slotTitles[6] = "\u8d85\u7ea7\u55b7\u5c04";
	  this.slotTitles[7] = "\u6b7b\u4ea1\u51b2\u523a";
	  final TextureRegion textureRegion = new TextureRegion(this.game.getTextureManager().get("xinweapon/xingnang_dikuang.png", Texture.class));
	  // Item pictures in slot order 0 to 7.
	  final TextureRegion[] array = { new TextureRegion(this.game.getTextureManager().get("backgroud/fuhuo_daojv.png", Texture.class)), new TextureRegion(this.game.getTextureManager().get("backgroud/item_21001.png", Texture.class)), new TextureRegion(this.game.getTextureManager().get("backgroud/item_21002.png", Texture.class)), new TextureRegion(this.game.getTextureManager().get("backgroud/item_21003.png", Texture.class)), new TextureRegion(this.game.getTextureManager().get("backgroud/item_21004.png", Texture.class)), new TextureRegion(this.game.getTextureManager().get("backgroud/item_21005.png", Texture.class)), new TextureRegion(this.game.getTextureManager().get("backgroud/item_21006.png", Texture.class)), new TextureRegion(this.game.getTextureManager().get("backgroud/siwang_daojv.png", Texture.class)) };
	  // Two rows of four inventory slots
	  for (int i = 0; i < 2; ++i)
	  {
	     // Frame x is weaponIcon.x − 30 plus (frame width + 10) per column, and rows step down by
	     // frame height + 15. For example, column 2 sits 2 × (width + 10) − 30 right of the weapon
	     // tab. Icons are centred in the frame using the first icon's size for every slot and
	     // raised 5 units.
	     for (int j = 0; j < 4; ++j)
	     {
	        (this.slotFrames[i * 4 + j] = new Image(textureRegion)).x = this.weaponIcon.x + (textureRegion.getRegionWidth() + 10) * j - 30.0f;
	        this.slotFrames[i * 4 + j].y = this.weaponIcon.y - 40.0f - textureRegion.getRegionHeight() - (textureRegion.getRegionHeight() + 15) * i;
	        (this.slotIcons[i * 4 + j] = new Image(array[i * 4 + j])).x = this.slotFrames[i * 4 + j].x + (textureRegion.getRegionWidth() - array[0].getRegionWidth()) / 2;
	        this.slotIcons[i * 4 + j].y = this.slotFrames[i * 4 + j].y + (textureRegion.getRegionHeight() - array[0].getRegionHeight()) / 2 + 5.0f;
	        this.slotCounts[i * 4 + j] = new Label(new StringBuilder().append(this.slotValues[i * 4 + j]).toString(), this.numberLabelStyle);
	        // Places the count at the icon's top-right corner: icon x plus icon width minus 3,
	        // icon y plus icon height minus 8.
	        this.slotCounts[i * 4 + j].x = this.slotIcons[i * 4 + j].x + array[0].getRegionWidth() - 3.0f;
	        this.slotCounts[i * 4 + j].y = this.slotIcons[i * 4 + j].y + array[0].getRegionHeight() - 8.0f;
	        this.slotNames[i * 4 + j] = new Label(this.slotTitles[i * 4 + j], this.smallLabelStyle);
	        // Centres the name horizontally in the frame, 2 units above its bottom edge.
	        this.slotNames[i * 4 + j].x = this.slotFrames[i * 4 + j].x + (textureRegion.getRegionWidth() - this.slotNames[i * 4 + j].width) / 2.0f;
	        this.slotNames[i * 4 + j].y = this.slotFrames[i * 4 + j].y + 2.0f;
	     }
	  }
	  // Slots 6 and 7 take the places of slots 2 and 3
	  for (int k = 0; k < 2; ++k)
	  {
	     // Frames 6 and 7 keep their own second-row places, so that row shows two empty frames
	     // beside slots 4 and 5.
	     this.slotIcons[k + 6].x = this.slotIcons[k + 2].x;
	     this.slotIcons[k + 6].y = this.slotIcons[k + 2].y;
	     this.slotCounts[k + 6].x = this.slotCounts[k + 2].x;
	     this.slotCounts[k + 6].y = this.slotCounts[k + 2].y;
	     this.slotNames[k + 6].x = this.slotNames[k + 2].x;
	     this.slotNames[k + 6].y = this.slotNames[k + 2].y;
	  }
	  // Matches the weapon tab that starts active: publishes data.weaponType to SkillUpgradePanel
	  // and sends message 3.
	  this.sendWeaponMessage();
	  this.weaponRegions = new TextureRegion[4];
	  this.weaponRegions[0] = new TextureRegion(new Texture("player/y_jiangluo_shouqiang.png"));
	  this.weaponRegions[1] = new TextureRegion(new Texture("player/y_jiangluo_AK.png"));
	  this.weaponRegions[2] = new TextureRegion(new Texture("player/y_jiangluo_jiguang.png"));
	  this.weaponRegions[3] = new TextureRegion(new Texture("player/y_jiangluo_huojiantong.png"));
	  (this.weaponImage = new Image(this.weaponRegions[this.data.weaponType])).x = 40.0f;
	  this.weaponImage.y = 100.0f;
	  // Actors draw in the order added, so the weapon picture added last covers the portrait at
	  // the same (40, 100) position. Inventory slot actors are not added here; they appear only
	  // through ShowInventoryListener.
	  this.stage.addActor(image);
	  this.stage.addActor(image2);
	  this.stage.addActor(image3);
	  this.stage.addActor(image4);
	  // The countdown label is added only if energy is below six when the screen is shown.
	  if (this.data.tiliValue < 6)
	  {
	     this.stage.addActor(this.countdownLabel);
	  }
	  this.stage.addActor(image5);
	  this.stage.addActor(button);
	  this.stage.addActor(button2);
	  this.stage.addActor(button3);
	  this.stage.addActor(this.weaponIcon);
	  this.stage.addActor(this.bagIcon);
	  this.stage.addActor(this.petIcon);
	  this.stage.addActor(this.mapImage);
	  this.stage.addActor(this.changeLabel);
	  this.stage.addActor(this.coinLabel);
	  this.stage.addActor(this.countLabel);
	  this.stage.addActor(image6);
	  this.stage.addActor(image7);
	  this.stage.addActor(this.avatarActor);
	  this.stage.addActor(image8);
	  this.stage.addActor(image9);
	  this.stage.addActor(image10);
	  this.stage.addActor(this.upgradeCostLabel);
	  this.stage.addActor(this.weaponImage);
	  this.stage.getCamera().viewportWidth = 800.0f;
	  this.stage.getCamera().viewportHeight = 480.0f;
	  this.stage.getCamera().position.set(400.0f, 240.0f, 0.0f);
	  // The main stage takes input first. showPanel, ShowInventoryListener, onPanelClosed and
	  // resetHud move it between stages.
	  Gdx.input.setInputProcessor(this.stage);
	  button3.setClickListener(new LoadoutBackToMenuListener(this));
	  image4.setClickListener(new LoadoutNoOpListener(this));
	  button.setClickListener(new ShowInventoryListener(this));
	  button2.setClickListener(new LoadoutOpenShopListener(this));
	  this.bagIcon.setClickListener(new ShowBagListener(this));
	  this.weaponIcon.setClickListener(new HideInventoryListener(this));
	  image9.setClickListener(new UpgradeClickListener(this));
	  image10.setClickListener(new BuyMaxLevelListener(this));
   }
   
   // Publishes the current weapon and notifies the activity handler (message 3)
   final void sendWeaponMessage()
   {
      // XHC_heartLibActivity.messageHandler must already exist, since it is used without a check.
      SkillUpgradePanel.weaponType = this.data.weaponType;
      final Message msg = new Message();
      msg.what = 3;
      XHC_heartLibActivity.messageHandler.sendMessage(msg);
   }
   
   // Notifies the activity handler (message 2)
   static void sendCloseMessage()
   {
      final Message msg = new Message();
      msg.what = 2;
      XHC_heartLibActivity.messageHandler.sendMessage(msg);
   }
   
   // Restarts the "-cost" rise timer; startRise then starts the rise.
   static void restartRiseTimer(LoadoutScreen screen)
   {
      screen.shakeTimer = 0.0f;
   }
   
   /**
    * Unlike the pendingCoinUpdate branch in render, neither this nor restartRiseTimer sets
    * changeLabel's text or y, so the label rises from wherever it was last left.
    */
   static void startRise(LoadoutScreen screen)
   {
      screen.shaking = true;
   }
   
   public final void showPanel(final int n)
   {
      // Input goes only to the panel stage until onPanelClosed or resetHud hands it back to the
      // main stage.
      this.panelVisible = true;
      this.panelStage.showPrompt(n);
      Gdx.input.setInputProcessor(this.panelStage);
   }
   
   public final void onItemUsed(final int n)
   {
      // Closes the panel first; codes from 11 up also hide the overlay. Energy is not capped: for
      // example 3 + 10 gives 13, and while it is six or more render stops recovery and the
      // countdown reads 00:00.
      this.onPanelClosed(n);
      if (n == 11)
      {
         this.data.tiliValue += 10;
         this.countLabel.setText(new StringBuilder().append(this.data.tiliValue).toString());
      }
      else if (n == 12)
      {
         this.data.tiliValue += 99;
         this.countLabel.setText(new StringBuilder().append(this.data.tiliValue).toString());
      }
      else if (n == 13)
      {
         if (this.data.health == 1)
         {
            // Code 13 sets the level field chosen by data.health to 10, so the cost comes from row
            // 9 of the matching table.
            this.data.liliLevel = 10;
            this.upgradeCostLabel.setText(new StringBuilder().append(this.data.stageTable[this.data.liliLevel - 1][3]).toString());
            SkillUpgradePanel.playerLevel = this.data.liliLevel;
         }
         else if (this.data.health == 2)
         {
            this.data.makeLevel = 10;
            this.upgradeCostLabel.setText(new StringBuilder().append(this.data.stageTableCopy[this.data.makeLevel - 1][3]).toString());
            SkillUpgradePanel.playerLevel = this.data.makeLevel;
         }
         else if (this.data.health == 3)
         {
            this.data.gtxLevel = 10;
            this.upgradeCostLabel.setText(new StringBuilder().append(this.data.enemyTable[this.data.gtxLevel - 1][3]).toString());
            SkillUpgradePanel.playerLevel = this.data.gtxLevel;
         }
         else if (this.data.health == 4)
         {
            this.data.zzxLevel = 10;
            this.upgradeCostLabel.setText(new StringBuilder().append(this.data.spawnTable[this.data.zzxLevel - 1][3]).toString());
            SkillUpgradePanel.playerLevel = this.data.zzxLevel;
         }
         else if (this.data.health == 5)
         {
            this.data.bfxLevel = 10;
            this.upgradeCostLabel.setText(new StringBuilder().append(this.data.bossTable[this.data.bfxLevel - 1][3]).toString());
            SkillUpgradePanel.playerLevel = this.data.bfxLevel;
         }
         // Returns to the weapon view the same way HideInventoryListener does, but without its
         // sound.
         if (this.weaponIcon.getRegion() == this.weaponIdleRegion)
         {
            this.bagIcon.setRegion(this.bagIdleRegion);
            this.weaponIcon.setRegion(this.weaponActiveRegion);
            for (int i = 0; i < 8; ++i)
            {
               this.stage.removeActor(this.slotFrames[i]);
               if (i != 2 && i != 3)
               {
                  this.stage.removeActor(this.slotIcons[i]);
                  this.stage.removeActor(this.slotCounts[i]);
                  this.stage.removeActor(this.slotNames[i]);
               }
            }
            this.sendWeaponMessage();
         }
      }
      // The coin label is refreshed from data.money for every code.
      this.coinLabel.setText(new StringBuilder().append(this.data.money).toString());
   }
   
   public final void onPanelClosed(final int n)
   {
      this.panelVisible = false;
      // Codes below 11 leave overlayVisible as it was. Input goes back to the main stage in every
      // case.
      if (n >= 11)
      {
         this.overlayVisible = false;
      }
      Gdx.input.setInputProcessor(this.stage);
   }
   
   public final void resetHud()
   {
      // Hides the overlay, then resyncs the coin and energy labels and SkillUpgradePanel.coins
      // from data before returning input to the main stage.
      this.overlayVisible = false;
      this.coinLabel.setText(new StringBuilder().append(this.data.money).toString());
      SkillUpgradePanel.coins = this.data.money;
      this.countLabel.setText(new StringBuilder().append(this.data.tiliValue).toString());
      Gdx.input.setInputProcessor(this.stage);
   }
   
   static
   {
      LoadoutScreen.pendingWeaponUpdate = false;
      LoadoutScreen.pendingCoinUpdate = false;
      LoadoutScreen.pendingScreenSwitch = false;
   }
}
