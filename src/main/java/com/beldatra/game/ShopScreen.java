/*
 * Runs a libGDX shop screen on an 800 by 480 virtual stage. show() fetches textures from the
 * game's texture manager and lays out a header with money and stamina readouts, three tab images,
 * and three groups of offers: coin packs, an item grid and a gift grid. It then attaches a click
 * listener to each button. render() draws a loading stage until the texture manager finishes.
 * After that it draws the main stage, refreshes the clock, restores stamina over time, and
 * overlays the item dialog or the payment menu when their flags are set. purchase() applies a
 * grant chosen by a type code to the shared LevelData and starts a floating reward animation that
 * render() advances.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class ShopScreen implements Screen {
	private Texture coinTexture;
	private Texture buyTexture;
	private Texture claimTexture;
	private Texture badgeTexture;
	/**
	 * The four coin-pack images sit in a two-by-two grid: 5000 and 20000 in the left column, 12000
	 * and 50000 in the right.
	 */
	private Image coinPack5000;
	private Image coinPack12000;
	private Image coinPack20000;
	private Image coinPack50000;
	private Image coinIcon1;
	private Image coinIcon2;
	private Image coinIcon3;
	private Image coinIcon4;
	private Image badgeIcon1;
	private Image badgeIcon2;
	private Image badgeIcon3;
	private Image badgeIcon4;
	private Button buyButton1;
	private Button buyButton2;
	private Button buyButton3;
	private Button buyButton4;
	/**
	 * frame1 to frame6 are the item panel's six backgrounds, all from one texture. Odd numbers go
	 * in the left column and even numbers in the right, top row first.
	 */
	private Image frame1;
	private Image frame2;
	private Image frame3;
	private Image frame4;
	private Image frame5;
	private Image frame6;
	Image item1;
	Image item2;
	Image item3;
	Image item4;
	private Image item5;
	Image item6;
	private Image badge1;
	private Image badge2;
	private Image badge3;
	private Image badge4;
	private Image badge5;
	private Image badge6;
	private Button actionButton1;
	private Button actionButton2;
	private Button actionButton3;
	private Button actionButton4;
	private Button actionButton5;
	private Button actionButton6;
	private Image itemText1;
	private Image itemText2;
	private Image itemText3;
	private Image itemText4;
	private Image itemText5;
	private Image itemText6;
	private Image lbText3;
	private Image lbText4;
	private Image lbText5;
	private Image lbText6;
	/**
	 * frame7 to frame12 repeat the item panel's grid geometry for the gift panel, so both panels
	 * occupy the same screen area.
	 */
	private Image frame7;
	private Image frame8;
	private Image frame9;
	private Image frame10;
	private Image frame11;
	private Image frame12;
	Image giftIcon1;
	Image giftIcon2;
	Image giftIcon3;
	private Image giftIcon4;
	Image giftIcon5;
	Image giftIcon6;
	private Image badge7;
	private Image badge8;
	private Image badge9;
	private Image badge10;
	private Image badge11;
	private Image badge12;
	private Button giftButton1;
	private Button giftButton2;
	private Button giftButton3;
	private Button giftButton4;
	private Button giftButton5;
	private Button giftButton6;
	private Image lbText1;
	private Image lbText2;
	/**
	 * Holds twelve entries in a fixed order: the four packs, then their four badges, then their
	 * four coin icons. The stage draws actors in the order they are added, so the icons end up
	 * above the badges and packs.
	 */
	Image[] shopImages;
	/**
	 * Holds 24 entries in groups of six: frames, badges, item icons and text images. Within each
	 * group the index follows frame order.
	 */
	Image[] panelImages;
	/**
	 * Uses the same 24-entry layout as panelImages. switchToShopPanel walks both arrays with one
	 * index, so their lengths must stay equal.
	 */
	Image[] giftPanelImages;
	/**
	 * Holds the four buy buttons, one per coin pack, in the same order as the first four
	 * shopImages.
	 */
	Button[] shopButtons;
	Button[] panelButtons;
	Button[] giftPanelButtons;
	/**
	 * effectX and effectY hold the centre of the image last passed to showFloatingReward. render()
	 * keeps spawning coin bursts there while the reward animation runs.
	 */
	private float effectX;
	private float effectY;
	private LoadingStage loadingScreen;
	Stage stage;
	/**
	 * The item dialog is a separate stage. It is drawn over the main stage only while
	 * dialogVisible is true, and it receives input only after openItemDialog.
	 */
	PurchaseStage itemDialog;
	/**
	 * The payment menu is drawn after the item dialog, so it sits on top of both the dialog and
	 * the main stage while menuVisible is true.
	 */
	private PaymentConfirmStage menuStage;
	/**
	 * Each tab has two regions. Region 1 marks the tab whose panel is showing: show() starts with
	 * itemRegion1 beside the item panel, and switchToShopPanel gives only the coin tab region 1.
	 */
	TextureRegion itemRegion1;
	TextureRegion giftRegion1;
	TextureRegion coinRegion1;
	TextureRegion itemRegion2;
	TextureRegion giftRegion2;
	TextureRegion coinRegion2;
	Image itemImage;
	Image giftImage;
	Image coinImage;
	private Image staminaFrame;
	private Image bottomImage;
	/**
	 * coinLabel shows playerData.money as text. It only changes when closeDialog or purchase
	 * rewrite it, so other changes to money stay invisible until one of those runs.
	 */
	Label coinLabel;
	private Label staminaLabel;
	private Label rewardLabel;
	private Label clockLabel;
	/**
	 * The countdown label is added to the stage only if stamina was below six when show() ran.
	 * render() still rewrites its text either way.
	 */
	private Label countdownLabel;
	private LabelStyle whiteLabelStyle;
	private LabelStyle numberLabelStyle;
	/**
	 * dialogVisible and menuVisible only control drawing in render(); which stage gets touches is
	 * switched separately through Gdx.input.
	 */
	boolean dialogVisible = false;
	private boolean menuVisible = false;
	/**
	 * Set only by the three-argument constructor. It makes show() open the coin-pack panel instead
	 * of the item panel.
	 */
	private boolean openedFromGame = false;
	/**
	 * Set by enableFreeReward and cleared by the first purchase(9) that sees it, so the six
	 * fuhuoItemCount units are granted at most once per enable.
	 */
	boolean freeRewardReady = false;
	/**
	 * timeFormat keeps the default time zone, so clockLabel shows local wall-clock time.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	SimpleDateFormat countdownFormat = new SimpleDateFormat("mm:ss");
	/**
	 * render() checks this flag before the clock and countdown refresh. Nothing in this class
	 * changes it from true.
	 */
	private boolean clockEnabled = true;
	/**
	 * Accumulates frame time toward the one-second clock refresh. Starting at 0.9 brings the first
	 * refresh about a tenth of a second after rendering begins.
	 */
	private float clockTimer = 0.9F;
	/**
	 * staminaTimer is a second, independent one-second timer that re-checks stamina recovery and
	 * is reset to zero after each check.
	 */
	private float staminaTimer = 0.0F;
	/**
	 * rewardAnimating, rewardTimer and rewardTick drive the floating reward: the timer ends it
	 * after 1.3 seconds, and the tick counts frames between coin bursts.
	 */
	private boolean rewardAnimating = false;
	private float rewardTimer = 0.0F;
	private float rewardTick = 0.0F;
	GameApp game;
	LevelData playerData;
	/**
	 * A single particle actor is shared by every reward. showFloatingReward adds it to the stage,
	 * and hide() removes and disposes it.
	 */
	private ParticleActor coinEffect;

	/**
	 * The game and player data are kept as given. All stages, labels and images are built later,
	 * in show(), not here.
	 */
	public ShopScreen(GameApp game, LevelData playerData) {
		this.game = game;
		this.playerData = playerData;
		this.coinEffect = new ParticleActor();
	}

	/**
	 * Choosing this overload sets openedFromGame, which makes show() switch straight to the
	 * coin-pack panel.
	 */
	public ShopScreen(GameApp game, LevelData playerData, byte flag) {
		this.game = game;
		this.openedFromGame = true;
		this.playerData = playerData;
		this.coinEffect = new ParticleActor();
	}

	/**
	 * Arms the one-time grant that purchase(9) hands out. It does nothing by itself to the screen.
	 */
	static void enableFreeReward(ShopScreen screen) {
		screen.freeRewardReady = true;
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final void hide() {
		// hide() disposes the effect, all three stages, the loading screen and the two label fonts,
		// while dispose() is empty. Cleanup therefore happens here, and show() must rebuild
		// everything before the next render().
		this.stage.removeActor(this.coinEffect);
		this.coinEffect.dispose();
		this.stage.dispose();
		this.itemDialog.dispose();
		this.menuStage.dispose();
		this.loadingScreen.dispose();
		this.whiteLabelStyle.font.dispose();
		this.numberLabelStyle.font.dispose();
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// Until the texture manager's update() returns true, only the loading stage is drawn, with
		// its progress bar fed from getProgress(). Everything created in show() is untouched
		// during that time.
		if (this.game.getTextureManager().update()) {
			this.stage.act(Gdx.graphics.getDeltaTime());
			this.stage.draw();
			if (this.clockEnabled) {
				// Once clockTimer reaches one second, the clock label shows the current local time
				// and the countdown shows time left until the next stamina point.
				this.clockTimer = this.clockTimer + Gdx.graphics.getDeltaTime();
				if (this.clockTimer >= 1.0F) {
					this.clockLabel
							.setText(this.timeFormat.format(Long.valueOf(System.currentTimeMillis())));
					// At six or more stamina the countdown is pinned to zero, which the GMT-based
					// format renders as 00:00.
					if (this.playerData.tiliValue >= 6)
						this.countdownLabel.setText(this.countdownFormat.format(Integer.valueOf(0)));
					else {
						// one stamina point is restored every ten minutes, up to six
						if (600000L - (System.currentTimeMillis() - this.playerData.tiliRecoverTime) <= 0L) {
							// Only one point is added per check, and the ten-minute window
							// restarts from now rather than from the old recover time.
							this.playerData.tiliValue = this.playerData.tiliValue + 1;
							this.staminaLabel.setText(this.playerData.tiliValue + "");
							this.playerData.tiliRecoverTime = System.currentTimeMillis();
						}
						// The remaining milliseconds are formatted as minutes and seconds. For
						// example, 125000 ms after tiliRecoverTime gives 600000 - 125000 = 475000
						// ms, shown as 07:55.
						this.countdownLabel.setText(this.countdownFormat
								.format(Long.valueOf(600000L - (System.currentTimeMillis() - this.playerData.tiliRecoverTime))));
					}
				}
			}
			this.staminaTimer = this.staminaTimer + Gdx.graphics.getDeltaTime();
			// This check runs even when clockEnabled is false, so stamina recovery does not depend
			// on the clock display.
			if (this.staminaTimer >= 1.0F) {
				this.staminaTimer = 0.0F;
				// Applies the same rule as the clock block: below six points, once ten minutes
				// have passed since tiliRecoverTime, add one point and restart the window.
				if (this.playerData.tiliValue < 6
						&& 600000L - (System.currentTimeMillis() - this.playerData.tiliRecoverTime) <= 0L) {
					this.playerData.tiliValue += 1;
					this.staminaLabel.setText(this.playerData.tiliValue + "");
					this.playerData.tiliRecoverTime = System.currentTimeMillis();
				}
			}
			// The dialog is drawn after the main stage so it covers it. Its own act() runs only
			// while it is visible.
			if (this.dialogVisible) {
				this.itemDialog.act(Gdx.graphics.getDeltaTime());
				this.itemDialog.draw();
			}

			if (this.menuVisible) {
				this.menuStage.act(Gdx.graphics.getDeltaTime());
				this.menuStage.draw();
			}

			if (this.rewardAnimating) {
				this.rewardTimer = this.rewardTimer + Gdx.graphics.getDeltaTime();
				// rewardTick counts frames, not seconds. Every tenth frame it resets and fires
				// another burst at the stored effect position.
				this.rewardTick += 1.0F;
				if (this.rewardTick % 10.0F == 0.0F) {
					this.rewardTick = 0.0F;
					this.coinEffect.spawn(this.effectX, this.effectY);
				}

				// For example, at 60 frames per second the 1.3-second animation lasts about 78
				// frames. That gives roughly seven extra bursts and lifts the label about 156
				// units, 2 per frame.
				if (this.rewardTimer >= 1.3F) {
					this.rewardTimer = 0.0F;
					this.rewardAnimating = false;
				}

				// The label climbs by a fixed amount per frame, so the distance it travels depends
				// on the frame rate. showFloatingReward puts it back at coinLabel's height.
				this.rewardLabel.y = this.rewardLabel.y + 2.0F;
			}
		} else {
			this.loadingScreen.act(Gdx.graphics.getDeltaTime());
			this.loadingScreen.setProgress(this.game.getTextureManager().getProgress());
			this.loadingScreen.draw();
		}
	}

	@Override
	public final void resize(int width, int height) {
	}

	@Override
	public final void resume() {
	}

	/**
	 * The loading stage's camera is centred at (400, 240), so it shows the 800 by 480 area with
	 * the origin at the bottom-left corner.
	 */
	private void setupCamera() {
		this.loadingScreen = new LoadingStage(this.game);
		this.loadingScreen.getCamera().viewportWidth = 800.0F;
		this.loadingScreen.getCamera().viewportHeight = 480.0F;
		this.loadingScreen.getCamera().position.set(400.0F, 240.0F, 0.0F);
	}

	@Override
	public final void show() {
		// The loading stage is built first, because render() falls back to it whenever the texture
		// manager is still loading.
		this.setupCamera();
		// The main stage uses the same 800 by 480 virtual size with stretching turned off. Its
		// camera is recentred at the end of show().
		this.stage = new Stage(800.0F, 480.0F, false);
		// The dialog and menu stages receive this screen, and render() later draws them over the
		// main stage.
		this.itemDialog = new PurchaseStage(this.game, this.playerData, this, null, null, null);
		this.menuStage = new PaymentConfirmStage(this.game, this);

		Image panelBg = new Image(this.game.getTextureManager().get("zjdshop/dadakuang.png", Texture.class));
		Image weaponFrame = new Image(this.game.getTextureManager().get("xinweapon/qian_kuang.png", Texture.class));
		Image staminaBar = new Image(this.game.getTextureManager().get("xinweapon/tili_kuang.png", Texture.class));
		Image touchImage = new Image(this.game.getTextureManager().get("xinweapon/touch.png", Texture.class));
		Image topBanner = new Image(this.game.getTextureManager().get("zjdshop/dsvdv.png", Texture.class));
		Button plusButton1 = new Button(new TextureRegion(this.game.getTextureManager().get("zjdshop/jiahao_1.png", Texture.class)),
				new TextureRegion(this.game.getTextureManager().get("zjdshop/jiahao_2.png", Texture.class)));
		Button plusButton2 = new Button(new TextureRegion(this.game.getTextureManager().get("zjdshop/jiahao_1.png", Texture.class)),
				new TextureRegion(this.game.getTextureManager().get("zjdshop/jiahao_2.png", Texture.class)));
		Button backButton = new Button(
				new TextureRegion(this.game.getTextureManager().get("zjdshop/fanhui.png", Texture.class)));
		// The header is anchored on the back button in the top-right corner. For example, a 60 by
		// 50 button sits at (737, 425), 3 units from the right edge and 5 from the top.
		backButton.x = 800.0F - backButton.width - 3.0F;
		backButton.y = 480.0F - backButton.height - 5.0F;
		// The stamina bar sits 25 units left of the back button and 15 units higher. The money
		// frame then sits 10 units left of the stamina bar on the same line.
		staminaBar.x = backButton.x - staminaBar.width - 25.0F;
		staminaBar.y = backButton.y + 15.0F;
		touchImage.x = staminaBar.x;
		touchImage.y = staminaBar.y;
		topBanner.y = 480.0F - topBanner.height + 10.0F;
		// Each plus button is right-aligned inside its frame and centred vertically on it.
		plusButton1.x = staminaBar.x + staminaBar.width - plusButton1.width;
		plusButton1.y = staminaBar.y + (staminaBar.height - plusButton1.height) / 2.0F;
		weaponFrame.x = staminaBar.x - weaponFrame.width - 10.0F;
		weaponFrame.y = staminaBar.y;
		plusButton2.x = weaponFrame.x + weaponFrame.width - plusButton2.width;
		plusButton2.y = weaponFrame.y + (weaponFrame.height - plusButton2.height) / 2.0F;
		// Two bitmap fonts are created on each show(). hide() disposes both through these styles,
		// so the pair must stay balanced.
		this.whiteLabelStyle = new Label.LabelStyle(
				new BitmapFont(Gdx.files.internal("fnt/main.fnt"), Gdx.files.internal("fnt/main.png"), false),
				Color.WHITE);
		this.numberLabelStyle = new Label.LabelStyle(
				new BitmapFont(Gdx.files.internal("fnt/dengji.fnt"), Gdx.files.internal("fnt/dengji.png"), false),
				Color.WHITE);
		this.coinLabel = new Label(this.playerData.money + "", this.numberLabelStyle);
		// The money and stamina numbers start 45 units into their frames. The stamina label reuses
		// coinLabel's y so both sit on one line.
		this.coinLabel.x = weaponFrame.x + 45.0F;
		this.coinLabel.y = weaponFrame.y + (weaponFrame.height - this.coinLabel.height) / 2.0F;
		this.staminaLabel = new Label(this.playerData.tiliValue + "", this.numberLabelStyle);
		this.staminaLabel.x = staminaBar.x + 45.0F;
		this.staminaLabel.y = this.coinLabel.y;
		// The floating reward label starts exactly over the money label. render() then moves it
		// upward while the animation runs.
		this.rewardLabel = new Label("", this.numberLabelStyle);
		this.rewardLabel.x = this.coinLabel.x;
		this.rewardLabel.y = this.coinLabel.y;
		this.itemRegion1 = new TextureRegion(this.game.getTextureManager().get("zjdshop/daojv_1.png", Texture.class));
		this.itemRegion2 = new TextureRegion(this.game.getTextureManager().get("zjdshop/daojv_2.png", Texture.class));
		this.giftRegion1 = new TextureRegion(this.game.getTextureManager().get("zjdshop/libao_1.png", Texture.class));
		this.giftRegion2 = new TextureRegion(this.game.getTextureManager().get("zjdshop/libao_2.png", Texture.class));
		this.coinRegion1 = new TextureRegion(this.game.getTextureManager().get("zjdshop/jinbi_1.png", Texture.class));
		this.coinRegion2 = new TextureRegion(this.game.getTextureManager().get("zjdshop/jinbi_2.png", Texture.class));
		// The item tab starts with region 1 and the other tabs with region 2, matching the item
		// panel that show() puts on screen first.
		this.itemImage = new Image(this.itemRegion1);
		this.giftImage = new Image(this.giftRegion2);
		this.coinImage = new Image(this.coinRegion2);
		this.bottomImage = new Image(
				new TextureRegion(this.game.getTextureManager().get("zjdshop/dvsdv.png", Texture.class)));
		// The three tab images form a row starting at x = 40, each 10 units right of the previous
		// one, 25 units below the money frame.
		this.itemImage.x = 40.0F;
		this.itemImage.y = weaponFrame.y - this.itemImage.height - 25.0F;
		this.giftImage.x = this.itemImage.x + this.itemImage.width + 10.0F;
		this.giftImage.y = this.itemImage.y;
		this.coinImage.x = this.giftImage.x + this.giftImage.width + 10.0F;
		this.coinImage.y = this.giftImage.y;
		// The bottom image is centred horizontally: x = (800 - width) / 2.
		this.bottomImage.x = (800.0F - this.bottomImage.width) / 2.0F;
		this.bottomImage.y = 23.0F;
		this.staminaFrame = new Image(this.game.getTextureManager().get("xinweapon/tilikuang.png", Texture.class));
		// The stamina frame is centred under the stamina label's width as measured for its initial
		// text, and hangs directly below it.
		this.staminaFrame.x = this.staminaLabel.x + this.staminaLabel.width / 2.0F - this.staminaFrame.width / 2.0F;
		this.staminaFrame.y = this.staminaLabel.y - this.staminaFrame.height;
		this.clockLabel = new Label("", this.numberLabelStyle);
		this.clockLabel.x = this.staminaFrame.x + this.staminaFrame.width / 2.0F - 30.0F;
		this.clockLabel.y = this.staminaLabel.y - this.clockLabel.height - 15.0F;
		this.countdownLabel = new Label("", this.whiteLabelStyle);
		this.countdownLabel.x = staminaBar.x + 45.0F;
		this.countdownLabel.y = staminaBar.y - 7.0F;
		// The countdown is a span of time, not a clock time, so no zone offset is added to it.
		this.countdownFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		this.shopImages = new Image[12];
		this.shopButtons = new Button[4];
		this.coinPack5000 = new Image(this.game.getTextureManager().get("xinshop/jin5000.png", Texture.class));
		this.coinPack12000 = new Image(this.game.getTextureManager().get("xinshop/jin12000.png", Texture.class));
		this.coinPack20000 = new Image(this.game.getTextureManager().get("xinshop/jin20000.png", Texture.class));
		this.coinPack50000 = new Image(this.game.getTextureManager().get("xinshop/jin50000.png", Texture.class));
		Image firstCoinPack = this.coinPack5000;
		this.coinPack20000.x = 48.0F;
		firstCoinPack.x = 48.0F;
		// The pack grid starts 25 units below the tabs. The right column sits 10 units right of
		// the first pack, and the second row sits 10 units below the first.
		this.coinPack5000.y = this.itemImage.y - 25.0F - this.coinPack5000.height;
		this.coinPack12000.x = this.coinPack50000.x = this.coinPack5000.x + this.coinPack5000.width + 10.0F;
		this.coinPack12000.y = this.coinPack5000.y;
		this.coinPack20000.y = this.coinPack50000.y = this.coinPack5000.y - 10.0F - this.coinPack5000.height;
		this.coinTexture = this.game.getTextureManager().get("xinshop/jinbi_tubiao.png", Texture.class);
		this.buyTexture = this.game.getTextureManager().get("xinshop/goumai.png", Texture.class);
		this.claimTexture = this.game.getTextureManager().get("xinshop/lingqu.png", Texture.class);
		this.badgeTexture = this.game.getTextureManager().get("zjdshop/quan.png", Texture.class);
		this.coinIcon1 = new Image(this.coinTexture);
		this.coinIcon2 = new Image(this.coinTexture);
		this.coinIcon3 = new Image(this.coinTexture);
		this.coinIcon4 = new Image(this.coinTexture);
		this.badgeIcon1 = new Image(this.badgeTexture);
		this.badgeIcon2 = new Image(this.badgeTexture);
		this.badgeIcon3 = new Image(this.badgeTexture);
		this.badgeIcon4 = new Image(this.badgeTexture);
		// The buy texture is cut into two 80 by 28 cells: the one at x = 0 is the normal state and
		// the one at x = 80 is the pressed state.
		this.buyButton1 = new Button(new TextureRegion(this.buyTexture, 0, 0, 80, 28),
				new TextureRegion(this.buyTexture, 80, 0, 80, 28));
		this.buyButton2 = new Button(new TextureRegion(this.buyTexture, 0, 0, 80, 28),
				new TextureRegion(this.buyTexture, 80, 0, 80, 28));
		this.buyButton3 = new Button(new TextureRegion(this.buyTexture, 0, 0, 80, 28),
				new TextureRegion(this.buyTexture, 80, 0, 80, 28));
		this.buyButton4 = new Button(new TextureRegion(this.buyTexture, 0, 0, 80, 28),
				new TextureRegion(this.buyTexture, 80, 0, 80, 28));
		// Each coin icon sits at its pack's bottom-left corner. Each badge is shifted 10 units
		// left and 10 units down from that corner.
		this.coinIcon1.x = this.coinIcon3.x = this.coinPack5000.x;
		this.coinIcon1.y = this.coinIcon2.y = this.coinPack5000.y;
		this.coinIcon2.x = this.coinIcon4.x = this.coinPack12000.x;
		this.coinIcon3.y = this.coinIcon4.y = this.coinPack20000.y;
		this.badgeIcon1.x = this.badgeIcon3.x = this.coinPack5000.x - 10.0F;
		this.badgeIcon1.y = this.badgeIcon2.y = this.coinPack5000.y - 10.0F;
		this.badgeIcon2.x = this.badgeIcon4.x = this.coinPack12000.x - 10.0F;
		this.badgeIcon3.y = this.badgeIcon4.y = this.coinPack20000.y - 10.0F;
		// Buy buttons are right-aligned 10 units inside their pack and 15 units above its bottom
		// edge. For example, a 340-wide pack at x = 48 puts the button at 48 + 340 - 10 - 80 =
		// 298.
		this.buyButton1.x = this.coinPack5000.x + this.coinPack5000.width - 10.0F - this.buyButton1.width;
		this.buyButton1.y = this.coinPack5000.y + 15.0F;
		this.buyButton2.x = this.coinPack12000.x + this.coinPack12000.width - 10.0F - this.buyButton2.width;
		this.buyButton2.y = this.coinPack12000.y + 15.0F;
		this.buyButton3.x = this.coinPack20000.x + this.coinPack12000.width - 10.0F - this.buyButton2.width;
		this.buyButton3.y = this.coinPack20000.y + 15.0F;
		this.buyButton4.x = this.coinPack50000.x + this.coinPack12000.width - 10.0F - this.buyButton2.width;
		this.buyButton4.y = this.coinPack50000.y + 15.0F;
		this.shopImages[0] = this.coinPack5000;
		this.shopImages[1] = this.coinPack12000;
		this.shopImages[2] = this.coinPack20000;
		this.shopImages[3] = this.coinPack50000;
		this.shopImages[4] = this.badgeIcon1;
		this.shopImages[5] = this.badgeIcon2;
		this.shopImages[6] = this.badgeIcon3;
		this.shopImages[7] = this.badgeIcon4;
		this.shopImages[8] = this.coinIcon1;
		this.shopImages[9] = this.coinIcon2;
		this.shopImages[10] = this.coinIcon3;
		this.shopImages[11] = this.coinIcon4;
		this.shopButtons[0] = this.buyButton1;
		this.shopButtons[1] = this.buyButton2;
		this.shopButtons[2] = this.buyButton3;
		this.shopButtons[3] = this.buyButton4;
		this.panelImages = new Image[24];
		this.panelButtons = new Button[6];
		this.frame1 = new Image(this.game.getTextureManager().get("zjdshop/dvdb_fgb.png", Texture.class));
		this.frame2 = new Image(this.game.getTextureManager().get("zjdshop/dvdb_fgb.png", Texture.class));
		this.frame3 = new Image(this.game.getTextureManager().get("zjdshop/dvdb_fgb.png", Texture.class));
		this.frame4 = new Image(this.game.getTextureManager().get("zjdshop/dvdb_fgb.png", Texture.class));
		this.frame5 = new Image(this.game.getTextureManager().get("zjdshop/dvdb_fgb.png", Texture.class));
		this.frame6 = new Image(this.game.getTextureManager().get("zjdshop/dvdb_fgb.png", Texture.class));
		this.badge1 = new Image(this.badgeTexture);
		this.badge2 = new Image(this.badgeTexture);
		this.badge3 = new Image(this.badgeTexture);
		this.badge4 = new Image(this.badgeTexture);
		this.badge5 = new Image(this.badgeTexture);
		this.badge6 = new Image(this.badgeTexture);
		this.itemText1 = new Image(this.game.getTextureManager().get("zjdshop/daojv_wenzi1.png", Texture.class));
		this.itemText2 = new Image(this.game.getTextureManager().get("zjdshop/daojv_wenzi2.png", Texture.class));
		this.itemText3 = new Image(this.game.getTextureManager().get("zjdshop/daojv_wenzi3.png", Texture.class));
		this.itemText4 = new Image(this.game.getTextureManager().get("zjdshop/daojv_wenzi4.png", Texture.class));
		this.itemText5 = new Image(this.game.getTextureManager().get("zjdshop/daojv_wenzi5.png", Texture.class));
		this.itemText6 = new Image(this.game.getTextureManager().get("zjdshop/daojv_wenzi6.png", Texture.class));
		Image firstFrame = this.frame1;
		Image thirdFrame = this.frame3;
		this.frame5.x = 48.0F;
		thirdFrame.x = 48.0F;
		firstFrame.x = 48.0F;
		// The item grid starts at the same height as the pack grid, 25 units below the tabs. Rows
		// step down by one frame height plus 10.
		this.frame1.y = this.itemImage.y - 25.0F - this.frame1.height;
		Image secondFrame = this.frame2;
		Image fourthFrame = this.frame4;
		Image sixthFrame = this.frame6;
		float sixthFrameX = this.frame1.x + this.frame1.width + 10.0F;
		sixthFrame.x = sixthFrameX;
		fourthFrame.x = sixthFrameX;
		secondFrame.x = sixthFrameX;
		this.frame2.y = this.frame1.y;
		this.frame3.y = this.frame4.y = this.frame1.y - 10.0F - this.frame1.height;
		this.frame5.y = this.frame6.y = this.frame3.y - 10.0F - this.frame1.height;
		Image badge1Ref = this.badge1;
		Image badge3Ref = this.badge3;
		Image badge5Ref = this.badge5;
		// Panel badges stick out 5 units left and 7 units below each frame's corner, less than the
		// 10-unit offset used for the pack badges.
		float badgeOddX = this.frame1.x - 5.0F;
		badge5Ref.x = badgeOddX;
		badge3Ref.x = badgeOddX;
		badge1Ref.x = badgeOddX;
		this.badge1.y = this.badge2.y = this.frame1.y - 7.0F;
		Image badge2Ref = this.badge2;
		Image badge4Ref = this.badge4;
		Image badge6Ref = this.badge6;
		float badgeEvenX = this.frame2.x - 5.0F;
		badge6Ref.x = badgeEvenX;
		badge4Ref.x = badgeEvenX;
		badge2Ref.x = badgeEvenX;
		this.badge3.y = this.badge4.y = this.frame3.y - 7.0F;
		this.badge5.y = this.badge6.y = this.frame5.y - 7.0F;
		Image itemText1Ref = this.itemText1;
		Image itemText3Ref = this.itemText3;
		Image itemText5Ref = this.itemText5;
		// Text images start 10 units right of the badge and are centred vertically on the frame,
		// using frame1 and itemText1 heights for every row.
		float itemTextOddX = this.badge1.x + this.badge1.width + 10.0F;
		itemText5Ref.x = itemTextOddX;
		itemText3Ref.x = itemTextOddX;
		itemText1Ref.x = itemTextOddX;
		this.itemText1.y = this.itemText2.y = this.frame1.y + (this.frame1.height - this.itemText1.height) / 2.0F;
		Image itemText2Ref = this.itemText2;
		Image itemText4Ref = this.itemText4;
		Image itemText6Ref = this.itemText6;
		float itemTextEvenX = this.badge2.x + this.badge2.width + 10.0F;
		itemText6Ref.x = itemTextEvenX;
		itemText4Ref.x = itemTextEvenX;
		itemText2Ref.x = itemTextEvenX;
		this.itemText3.y = this.itemText4.y = this.frame3.y + (this.frame1.height - this.itemText1.height) / 2.0F;
		this.itemText5.y = this.itemText6.y = this.frame5.y + (this.frame1.height - this.itemText1.height) / 2.0F;
		this.item1 = new Image(this.game.getTextureManager().get("backgroud/item_21004.png", Texture.class));
		this.item2 = new Image(this.game.getTextureManager().get("backgroud/siwang_daojv.png", Texture.class));
		this.item3 = new Image(this.game.getTextureManager().get("backgroud/item_21006.png", Texture.class));
		this.item4 = new Image(this.game.getTextureManager().get("backgroud/item_21005.png", Texture.class));
		this.item5 = new Image(this.game.getTextureManager().get("backgroud/fuhuo_daojv.png", Texture.class));
		this.item6 = new Image(this.game.getTextureManager().get("backgroud/item_21001.png", Texture.class));
		// The claim texture has 80 by 29 cells. Cells at x = 0 and x = 80 form normal and pressed
		// states for most buttons.
		this.actionButton1 = new Button(new TextureRegion(this.claimTexture, 0, 0, 80, 29),
				new TextureRegion(this.claimTexture, 80, 0, 80, 29));
		this.actionButton2 = new Button(new TextureRegion(this.claimTexture, 0, 0, 80, 29),
				new TextureRegion(this.claimTexture, 80, 0, 80, 29));
		this.actionButton3 = new Button(new TextureRegion(this.claimTexture, 0, 0, 80, 29),
				new TextureRegion(this.claimTexture, 80, 0, 80, 29));
		this.actionButton4 = new Button(new TextureRegion(this.claimTexture, 0, 0, 80, 29),
				new TextureRegion(this.claimTexture, 80, 0, 80, 29));
		// This button uses the third cell, at x = 160, for both states, so pressing it shows no
		// visual change.
		this.actionButton5 = new Button(new TextureRegion(this.claimTexture, 160, 0, 80, 29),
				new TextureRegion(this.claimTexture, 160, 0, 80, 29));
		this.actionButton6 = new Button(new TextureRegion(this.claimTexture, 0, 0, 80, 29),
				new TextureRegion(this.claimTexture, 80, 0, 80, 29));
		Image item1Ref = this.item1;
		Image item3Ref = this.item3;
		Image item5Ref = this.item5;
		// Item icons sit 20 units right of their frame's left edge and 14 units above its bottom.
		float itemOddX = this.frame1.x + 20.0F;
		item5Ref.x = itemOddX;
		item3Ref.x = itemOddX;
		item1Ref.x = itemOddX;
		Image item2Ref = this.item2;
		Image item4Ref = this.item4;
		Image item6Ref = this.item6;
		float itemEvenX = this.frame2.x + 20.0F;
		item6Ref.x = itemEvenX;
		item4Ref.x = itemEvenX;
		item2Ref.x = itemEvenX;
		this.item1.y = this.item2.y = this.frame1.y + 14.0F;
		this.item3.y = this.item4.y = this.frame3.y + 14.0F;
		this.item5.y = this.item6.y = this.frame5.y + 14.0F;
		// Action buttons follow the buy-button rule: 10 units in from the frame's right edge, 5
		// units above its bottom.
		this.actionButton1.x = this.frame1.x + this.frame1.width - 10.0F - this.actionButton1.width;
		this.actionButton1.y = this.frame1.y + 5.0F;
		this.actionButton2.x = this.frame2.x + this.frame2.width - 10.0F - this.actionButton2.width;
		this.actionButton2.y = this.frame2.y + 5.0F;
		this.actionButton3.x = this.frame3.x + this.frame2.width - 10.0F - this.actionButton2.width;
		this.actionButton3.y = this.frame3.y + 5.0F;
		this.actionButton4.x = this.frame4.x + this.frame2.width - 10.0F - this.actionButton2.width;
		this.actionButton4.y = this.frame4.y + 5.0F;
		this.actionButton5.x = this.frame5.x + this.frame5.width - 10.0F - this.actionButton1.width;
		this.actionButton5.y = this.frame5.y + 5.0F;
		this.actionButton6.x = this.frame6.x + this.frame6.width - 10.0F - this.actionButton1.width;
		this.actionButton6.y = this.frame6.y + 5.0F;
		this.panelImages[0] = this.frame1;
		this.panelImages[1] = this.frame2;
		this.panelImages[2] = this.frame3;
		this.panelImages[3] = this.frame4;
		this.panelImages[4] = this.frame5;
		this.panelImages[5] = this.frame6;
		this.panelImages[6] = this.badge1;
		this.panelImages[7] = this.badge2;
		this.panelImages[8] = this.badge3;
		this.panelImages[9] = this.badge4;
		this.panelImages[10] = this.badge5;
		this.panelImages[11] = this.badge6;
		this.panelImages[12] = this.item1;
		this.panelImages[13] = this.item2;
		this.panelImages[14] = this.item3;
		this.panelImages[15] = this.item4;
		this.panelImages[16] = this.item5;
		this.panelImages[17] = this.item6;
		this.panelImages[18] = this.itemText1;
		this.panelImages[19] = this.itemText2;
		this.panelImages[20] = this.itemText3;
		this.panelImages[21] = this.itemText4;
		this.panelImages[22] = this.itemText5;
		this.panelImages[23] = this.itemText6;
		this.panelButtons[0] = this.actionButton1;
		this.panelButtons[1] = this.actionButton2;
		this.panelButtons[2] = this.actionButton3;
		this.panelButtons[3] = this.actionButton4;
		this.panelButtons[4] = this.actionButton5;
		this.panelButtons[5] = this.actionButton6;
		this.giftPanelImages = new Image[24];
		this.giftPanelButtons = new Button[6];
		this.frame7 = new Image(this.game.getTextureManager().get("zjdshop/dvdb_fgb.png", Texture.class));
		this.frame8 = new Image(this.game.getTextureManager().get("zjdshop/dvdb_fgb.png", Texture.class));
		this.frame9 = new Image(this.game.getTextureManager().get("zjdshop/dvdb_fgb.png", Texture.class));
		this.frame10 = new Image(this.game.getTextureManager().get("zjdshop/dvdb_fgb.png", Texture.class));
		this.frame11 = new Image(this.game.getTextureManager().get("zjdshop/dvdb_fgb.png", Texture.class));
		this.frame12 = new Image(this.game.getTextureManager().get("zjdshop/dvdb_fgb.png", Texture.class));
		this.badge7 = new Image(this.badgeTexture);
		this.badge8 = new Image(this.badgeTexture);
		this.badge9 = new Image(this.badgeTexture);
		this.badge10 = new Image(this.badgeTexture);
		this.badge11 = new Image(this.badgeTexture);
		this.badge12 = new Image(this.badgeTexture);
		this.lbText1 = new Image(this.game.getTextureManager().get("zjdshop/lbwz1.png", Texture.class));
		this.lbText2 = new Image(this.game.getTextureManager().get("zjdshop/lbwz2.png", Texture.class));
		this.lbText3 = new Image(this.game.getTextureManager().get("zjdshop/lbwz3.png", Texture.class));
		this.lbText4 = new Image(this.game.getTextureManager().get("zjdshop/lbwz4.png", Texture.class));
		this.lbText5 = new Image(this.game.getTextureManager().get("zjdshop/lbwz5.png", Texture.class));
		this.lbText6 = new Image(this.game.getTextureManager().get("zjdshop/lbwz6.png", Texture.class));
		Image frame7Ref = this.frame7;
		Image frame9Ref = this.frame9;
		this.frame11.x = 48.0F;
		frame9Ref.x = 48.0F;
		frame7Ref.x = 48.0F;
		// The gift grid starts at the same y as the item grid, so only one of the two panels
		// should be on the stage at a time.
		this.frame7.y = this.itemImage.y - 25.0F - this.frame7.height;
		Image frame8Ref = this.frame8;
		Image frame10Ref = this.frame10;
		Image frame12Ref = this.frame12;
		float frameEvenX = this.frame7.x + this.frame7.width + 10.0F;
		frame12Ref.x = frameEvenX;
		frame10Ref.x = frameEvenX;
		frame8Ref.x = frameEvenX;
		this.frame8.y = this.frame7.y;
		this.frame9.y = this.frame10.y = this.frame7.y - 10.0F - this.frame7.height;
		this.frame11.y = this.frame12.y = this.frame9.y - 10.0F - this.frame7.height;
		Image badge7Ref = this.badge7;
		Image badge9Ref = this.badge9;
		Image badge11Ref = this.badge11;
		float badgeOddFrameX = this.frame7.x - 5.0F;
		badge11Ref.x = badgeOddFrameX;
		badge9Ref.x = badgeOddFrameX;
		badge7Ref.x = badgeOddFrameX;
		this.badge7.y = this.badge8.y = this.frame7.y - 7.0F;
		Image badge8Ref = this.badge8;
		Image badge10Ref = this.badge10;
		Image badge12Ref = this.badge12;
		float badgeEvenFrameX = this.frame8.x - 5.0F;
		badge12Ref.x = badgeEvenFrameX;
		badge10Ref.x = badgeEvenFrameX;
		badge8Ref.x = badgeEvenFrameX;
		this.badge9.y = this.badge10.y = this.frame9.y - 7.0F;
		this.badge11.y = this.badge12.y = this.frame11.y - 7.0F;
		Image lbText1Ref = this.lbText1;
		Image lbText3Ref = this.lbText3;
		Image lbText5Ref = this.lbText5;
		float lbTextOddX = this.badge7.x + this.badge7.width + 10.0F;
		lbText5Ref.x = lbTextOddX;
		lbText3Ref.x = lbTextOddX;
		lbText1Ref.x = lbTextOddX;
		this.lbText1.y = this.lbText2.y = this.frame7.y + (this.frame7.height - this.lbText1.height) / 2.0F;
		Image lbText2Ref = this.lbText2;
		Image lbText4Ref = this.lbText4;
		Image lbText6Ref = this.lbText6;
		float lbTextEvenX = this.badge8.x + this.badge8.width + 10.0F;
		lbText6Ref.x = lbTextEvenX;
		lbText4Ref.x = lbTextEvenX;
		lbText2Ref.x = lbTextEvenX;
		this.lbText3.y = this.lbText4.y = this.frame9.y + (this.frame7.height - this.lbText1.height) / 2.0F;
		this.lbText5.y = this.lbText6.y = this.frame11.y + (this.frame7.height - this.lbText1.height) / 2.0F;
		this.giftIcon1 = new Image(this.game.getTextureManager().get("xinshop/libaoicon.png", Texture.class));
		this.giftIcon2 = new Image(this.game.getTextureManager().get("xinshop/libaoicon.png", Texture.class));
		this.giftIcon3 = new Image(this.game.getTextureManager().get("xinshop/libaoicon.png", Texture.class));
		this.giftIcon4 = new Image(this.game.getTextureManager().get("xinshop/libaoicon.png", Texture.class));
		this.giftIcon5 = new Image(this.game.getTextureManager().get("xinshop/libaoicon.png", Texture.class));
		this.giftIcon6 = new Image(this.game.getTextureManager().get("xinshop/libaoicon.png", Texture.class));
		this.giftButton1 = new Button(new TextureRegion(this.claimTexture, 0, 0, 80, 29),
				new TextureRegion(this.claimTexture, 80, 0, 80, 29));
		this.giftButton2 = new Button(new TextureRegion(this.claimTexture, 0, 0, 80, 29),
				new TextureRegion(this.claimTexture, 80, 0, 80, 29));
		this.giftButton3 = new Button(new TextureRegion(this.claimTexture, 0, 0, 80, 29),
				new TextureRegion(this.claimTexture, 80, 0, 80, 29));
		// The fourth gift button uses the buy texture's 80 by 28 cells instead of the claim cells
		// used by the other five.
		this.giftButton4 = new Button(new TextureRegion(this.buyTexture, 0, 0, 80, 28),
				new TextureRegion(this.buyTexture, 80, 0, 80, 28));
		this.giftButton5 = new Button(new TextureRegion(this.claimTexture, 0, 0, 80, 29),
				new TextureRegion(this.claimTexture, 80, 0, 80, 29));
		this.giftButton6 = new Button(new TextureRegion(this.claimTexture, 0, 0, 80, 29),
				new TextureRegion(this.claimTexture, 80, 0, 80, 29));
		Image giftIcon1Ref = this.giftIcon1;
		Image giftIcon3Ref = this.giftIcon3;
		Image giftIcon5Ref = this.giftIcon5;
		// Gift icons sit 22 units right of and 15 units above their frame's corner, slightly
		// further in than item icons.
		float giftIconOddX = this.frame7.x + 22.0F;
		giftIcon5Ref.x = giftIconOddX;
		giftIcon3Ref.x = giftIconOddX;
		giftIcon1Ref.x = giftIconOddX;
		Image giftIcon2Ref = this.giftIcon2;
		Image giftIcon4Ref = this.giftIcon4;
		Image giftIcon6Ref = this.giftIcon6;
		float giftIconEvenX = this.frame8.x + 22.0F;
		giftIcon6Ref.x = giftIconEvenX;
		giftIcon4Ref.x = giftIconEvenX;
		giftIcon2Ref.x = giftIconEvenX;
		this.giftIcon1.y = this.giftIcon2.y = this.frame7.y + 15.0F;
		this.giftIcon3.y = this.giftIcon4.y = this.frame9.y + 15.0F;
		this.giftIcon5.y = this.giftIcon6.y = this.frame11.y + 15.0F;
		this.giftButton1.x = this.frame7.x + this.frame7.width - 10.0F - this.giftButton1.width;
		this.giftButton1.y = this.frame7.y + 5.0F;
		this.giftButton2.x = this.frame8.x + this.frame8.width - 10.0F - this.giftButton2.width;
		this.giftButton2.y = this.frame8.y + 5.0F;
		this.giftButton3.x = this.frame9.x + this.frame8.width - 10.0F - this.giftButton2.width;
		this.giftButton3.y = this.frame9.y + 5.0F;
		this.giftButton4.x = this.frame10.x + this.frame8.width - 10.0F - this.giftButton2.width;
		this.giftButton4.y = this.frame10.y + 5.0F;
		this.giftButton5.x = this.frame11.x + this.frame11.width - 10.0F - this.giftButton1.width;
		this.giftButton5.y = this.frame11.y + 5.0F;
		this.giftButton6.x = this.frame12.x + this.frame12.width - 10.0F - this.giftButton1.width;
		this.giftButton6.y = this.frame12.y + 5.0F;
		this.giftPanelImages[0] = this.frame7;
		this.giftPanelImages[1] = this.frame8;
		this.giftPanelImages[2] = this.frame9;
		this.giftPanelImages[3] = this.frame10;
		this.giftPanelImages[4] = this.frame11;
		this.giftPanelImages[5] = this.frame12;
		this.giftPanelImages[6] = this.badge7;
		this.giftPanelImages[7] = this.badge8;
		this.giftPanelImages[8] = this.badge9;
		this.giftPanelImages[9] = this.badge10;
		this.giftPanelImages[10] = this.badge11;
		this.giftPanelImages[11] = this.badge12;
		this.giftPanelImages[12] = this.giftIcon1;
		this.giftPanelImages[13] = this.giftIcon2;
		this.giftPanelImages[14] = this.giftIcon3;
		this.giftPanelImages[15] = this.giftIcon4;
		this.giftPanelImages[16] = this.giftIcon5;
		this.giftPanelImages[17] = this.giftIcon6;
		this.giftPanelImages[18] = this.lbText1;
		this.giftPanelImages[19] = this.lbText2;
		this.giftPanelImages[20] = this.lbText3;
		this.giftPanelImages[21] = this.lbText4;
		this.giftPanelImages[22] = this.lbText5;
		this.giftPanelImages[23] = this.lbText6;
		this.giftPanelButtons[0] = this.giftButton1;
		this.giftPanelButtons[1] = this.giftButton2;
		this.giftPanelButtons[2] = this.giftButton3;
		this.giftPanelButtons[3] = this.giftButton4;
		this.giftPanelButtons[4] = this.giftButton5;
		this.giftPanelButtons[5] = this.giftButton6;
		// The background is added first so it draws beneath everything else. Later additions draw
		// on top in the order added.
		this.stage.addActor(panelBg);
		this.stage.addActor(weaponFrame);
		this.stage.addActor(staminaBar);
		this.stage.addActor(touchImage);
		if (this.playerData.tiliValue < 6) {
			this.stage.addActor(this.countdownLabel);
		}
		this.stage.addActor(topBanner);
		this.stage.addActor(plusButton1);
		this.stage.addActor(plusButton2);
		this.stage.addActor(backButton);
		this.stage.addActor(this.giftImage);
		this.stage.addActor(this.itemImage);
		this.stage.addActor(this.coinImage);
		this.stage.addActor(this.bottomImage);
		// rewardLabel is added before coinLabel, so the money figure stays on top while both start
		// at the same spot.
		this.stage.addActor(this.rewardLabel);
		this.stage.addActor(this.coinLabel);
		this.stage.addActor(this.staminaLabel);
		// Only the item panel is put on screen here. The gift panel's actors are built but not
		// added.
		for (int i = 0; i < this.panelImages.length; i++) {
			this.stage.addActor(this.panelImages[i]);
		}
		for (int i = 0; i < 6; i++) {
			this.stage.addActor(this.panelButtons[i]);
		}
		// When opened through the second constructor, the item panel just added is swapped for the
		// coin packs before the first frame.
		if (this.openedFromGame) {
			this.switchToShopPanel();
		}

		this.stage.getCamera().viewportWidth = 800.0F;
		this.stage.getCamera().viewportHeight = 480.0F;
		this.stage.getCamera().position.set(400.0F, 240.0F, 0.0F);
		// The main stage receives touches first. openItemDialog and showMenu redirect input to
		// their overlays later.
		Gdx.input.setInputProcessor(this.stage);
		// Each listener is given this screen, which lets it reach the package-visible fields and
		// methods such as switchToShopPanel and openItemDialog.
		backButton.setClickListener(new ShopBackToMenuListener(this));
		this.itemImage.setClickListener(new ShopItemTabListener(this));
		this.coinImage.setClickListener(new ShopCoinTabListener(this));
		this.giftImage.setClickListener(new ShopGiftTabListener(this));
		plusButton2.setClickListener(new ShowCoinPacksListener(this));
		touchImage.setClickListener(new NoOpListener(this));
		plusButton1.setClickListener(new OpenItemDialogListener(this));
		this.buyButton1.setClickListener(new BuyCoins5000Listener(this));
		this.buyButton2.setClickListener(new BuyCoins12000Listener(this));
		this.buyButton3.setClickListener(new BuyCoins20000Listener(this));
		this.buyButton4.setClickListener(new BuyCoins50000Listener(this));
		this.actionButton1.setClickListener(new BuyItem200Listener(this));
		this.actionButton2.setClickListener(new BuyItem300Listener(this));
		this.actionButton3.setClickListener(new BuyItem500Listener(this));
		this.actionButton4.setClickListener(new BuyItem500AltListener(this));
		this.actionButton5.setClickListener(new PlaySoundListener(this));
		this.actionButton6.setClickListener(new BuyItem700Listener(this));
		this.giftButton1.setClickListener(new BuyItem1000Listener(this));
		this.giftButton2.setClickListener(new BuyItem1500Listener(this));
		this.giftButton3.setClickListener(new BuyItem1800Listener(this));
		this.giftButton4.setClickListener(new BuyFuhuoGiftListener(this));
		this.giftButton5.setClickListener(new BuyItem3000Listener(this));
		this.giftButton6.setClickListener(new BuyItem4000Listener(this));
	}

	/**
	 * Marks the coin tab as active, removes both grid panels' actors from the stage, and adds the
	 * twelve pack images and four buy buttons. Images are added before buttons, so buttons draw on
	 * top.
	 */
	final void switchToShopPanel() {
		int buttonIndex = 0;
		this.coinImage.setRegion(this.coinRegion1);
		this.giftImage.setRegion(this.giftRegion2);
		this.itemImage.setRegion(this.itemRegion2);

		// One loop clears the item and gift panels together, which depends on both arrays holding
		// 24 images. The next loop depends on both holding 6 buttons.
		for (int i = 0; i < this.panelImages.length; i++) {
			this.stage.removeActor(this.panelImages[i]);
			this.stage.removeActor(this.giftPanelImages[i]);
		}
		for (int i = 0; i < 6; i++) {
			this.stage.removeActor(this.panelButtons[i]);
			this.stage.removeActor(this.giftPanelButtons[i]);
		}

		for (int i = 0; i < 12; i++) {
			this.stage.addActor(this.shopImages[i]);
		}

		while (buttonIndex < 4) {
			this.stage.addActor(this.shopButtons[buttonIndex]);
			buttonIndex++;
		}
	}

	/**
	 * Makes render() draw the dialog and routes all input to it, so the shop's own buttons stop
	 * receiving touches until closeDialog.
	 */
	static void openItemDialog(ShopScreen screen) {
		screen.dialogVisible = true;
		Gdx.input.setInputProcessor(screen.itemDialog);
	}

	/**
	 * The type code is passed on to the menu stage's showPrompt. Input moves to the menu so only
	 * its controls respond.
	 */
	public final void showMenu(int type) {
		this.menuVisible = true;
		this.menuStage.showPrompt(type);
		Gdx.input.setInputProcessor(this.menuStage);
	}

	/**
	 * Re-reads money and tiliValue from playerData so the header reflects any change made while
	 * the dialog was open, then returns input to the main stage.
	 */
	public final void closeDialog() {
		this.coinLabel.setText(this.playerData.money + "");
		this.staminaLabel.setText(this.playerData.tiliValue + "");
		this.dialogVisible = false;
		Gdx.input.setInputProcessor(this.stage);
	}

	/**
	 * Closes the menu first, then applies the grant for the type. For example, type 4 floats
	 * +12000 from the second coin icon and adds 12000 to money. Unlisted types change nothing but
	 * still refresh the money label.
	 */
	public final void purchase(int type) {
		this.closeMenu(type);
		// The reward animation starts before money is increased, so its label shows the amount,
		// not the new total. coinLabel is only rewritten at the end.
		if (type == 2) {
			this.showFloatingReward(this.coinIcon1, 5000);
			this.playerData.money += 5000;
		} else if (type == 4) {
			this.showFloatingReward(this.coinIcon2, 12000);
			this.playerData.money += 12000;
		} else if (type == 6) {
			this.showFloatingReward(this.coinIcon3, 20000);
			this.playerData.money += 20000;
		} else if (type == 9) {
			// Type 9 grants six fuhuoItemCount units only while freeRewardReady is set, and clears
			// the flag before granting. Its floating label reads +0.
			if (this.freeRewardReady) {
				this.freeRewardReady = false;
				this.playerData.fuhuoItemCount += 6;
				this.showFloatingReward(this.giftIcon4, 0);
			}
		} else if (type == 10) {
			this.showFloatingReward(this.coinIcon4, 50000);
			this.playerData.money += 50000;
		} else if (type == 11) {
			// The stamina grants of 10 and 99 points bypass the six-point cap that recovery in
			// render() respects, and they start no floating reward.
			this.playerData.tiliValue += 10;
			this.staminaLabel.setText(this.playerData.tiliValue + "");
		} else if (type == 12) {
			this.playerData.tiliValue += 99;
			this.staminaLabel.setText(this.playerData.tiliValue + "");
		}

		this.coinLabel.setText(this.playerData.money + "");
	}

	/**
	 * Types 11 and up also hide the item dialog, so a stamina purchase closes both overlays at
	 * once. Input always returns to the main stage.
	 */
	public final void closeMenu(int type) {
		this.menuVisible = false;
		if (type >= 11) {
			this.dialogVisible = false;
		}

		Gdx.input.setInputProcessor(this.stage);
	}

	/**
	 * The label reads "+" or "-" with the absolute amount, so -300 gives "-300" and 0 gives "+0".
	 * A burst fires at the image's centre, that centre is kept for render(), and the image grows
	 * to 1.4 times its size over 1 second, then returns to full size over 0.8 seconds.
	 */
	final void showFloatingReward(Image image, int amount) {
		this.rewardAnimating = true;
		this.rewardLabel.y = this.coinLabel.y;
		if (amount < 0) {
			this.rewardLabel.setText("-" + -amount);
		} else {
			this.rewardLabel.setText("+" + amount);
		}
		this.coinEffect.spawn(image.x + image.width / 2.0F,
				image.y + image.height / 2.0F);
		// The shared particle actor is placed on the stage here, not in show(). hide() removes it
		// again before disposing it.
		this.stage.addActor(this.coinEffect);
		this.effectX = image.x + image.width / 2.0F;
		this.effectY = image.y + image.height / 2.0F;
		image.action(
				Sequence.$(ScaleTo.$(1.4F, 1.4F, 1.0F), ScaleTo.$(1.0F, 1.0F, 0.8F)));
	}
}
