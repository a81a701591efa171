/*
 * Full-screen 800x480 gift popup drawn over a game or start screen. Construction lays out every
 * image and button relative to a centred banner and starts two endless fade pulses. It then picks
 * one customer-service image from the billing settings and posts a GiftRewardHandlerTask with this
 * stage to the Android UI thread. Nothing responds to clicks until showReward, which records the
 * reward, adds the matching text image and attaches the close and claim listeners. Each
 * constructor fills only the fields of its own caller path, and the other path's fields stay null.
 */
package com.beldatra.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mok.billing.HandlerAbstract;
import com.mok.billing.utils.BillingUtils;

import app.update.BillingInfoProvider;

public final class GiftRewardStage extends Stage {

	private Image backgroundImage;
	private Image titleImage;
	private Image bannerImage;
	Image rewardTextImage;
	private Image lightImage;
	private Image serviceImageA;
	private Image serviceImageB;
	private Image serviceImageC;
	private Button closeButton;
	private Button claimButton;
	/**
	 * Set by showReward; rewardType 1 selects libao_wenzi2, and any other value selects
	 * libao_wenzi1.
	 */
	int rewardType;
	int rewardCount;
	HandlerAbstract handler;
	/**
	 * Becomes true on the first showReward call and is never reset in this class.
	 */
	boolean shown = false;
	GameApp game;
	private LevelData playerData;
	GameScreen ownerScreen;
	private GameInput inputProcessor;
	StartScreen controllerHolder;

	/**
	 * Constructor for the GameScreen path: playerData and ownerScreen are set, while
	 * inputProcessor and controllerHolder stay null.
	 */
	public GiftRewardStage(GameApp game, LevelData playerData,
			GameScreen ownerScreen) {
		super(800, 480, false);
		this.game = game;
		this.playerData = playerData;
		this.ownerScreen = ownerScreen;
		this.initView();
		// The camera is set after initView; an 800x480 viewport centred at (400,240) maps world
		// units one-to-one onto the layout, with the origin at the bottom-left corner.
		this.getCamera().viewportWidth = 800;
		this.getCamera().viewportHeight = 480;
		this.getCamera().position.set(400, 240, 0);
	}

	/**
	 * Constructor for the StartScreen path: inputProcessor and controllerHolder are set, while
	 * playerData and ownerScreen stay null.
	 */
	public GiftRewardStage(GameApp game, GameInput inputProcessor,
			StartScreen controllerHolder) {
		super(800, 480, false);
		this.game = game;
		this.inputProcessor = inputProcessor;
		this.controllerHolder = controllerHolder;
		this.initView();
		this.getCamera().viewportWidth = 800;
		this.getCamera().viewportHeight = 480;
		this.getCamera().position.set(400, 240, 0);
	}

	private void initView() {
		this.backgroundImage = new Image(
				this.game.getTextureManager().get(
						"xinchengjiutili/touming.png", Texture.class));

		this.bannerImage = new Image(this.game.textureManager.get
				("zjdstart/libao_ditu2.png", Texture.class));
		// Centres the banner, so a 600x300 banner gives x = 100 and y = 90. Title, light, close
		// button and claim height are derived from these values, so they must be set first.
		this.bannerImage.x = (800 - this.bannerImage.width) / 2;
		this.bannerImage.y = (480 - this.bannerImage.height) / 2;

		this.titleImage = new Image(this.game.textureManager.get
				("zjdstart/libao_title.png", Texture.class));
		this.titleImage.x = this.bannerImage.x + 20;
		// Aligns the title's top edge with the banner's top edge.
		this.titleImage.y = this.bannerImage.y + this.bannerImage.height
				- this.titleImage.height;

		this.lightImage = new Image
				(this.game.textureManager.get("zjdstart/shangguang.png", Texture.class));
		this.lightImage.x = this.bannerImage.x + 15;
		this.lightImage.y = this.titleImage.y - 10;

		// The same texture serves as both up and down image, so the button looks the same when
		// pressed.
		this.closeButton = new Button(
				new TextureRegion(this.game.getTextureManager().get(
						"zjdchengjiutili/chahao.png", Texture.class)),
						new TextureRegion(this.game.getTextureManager().get(
								"zjdchengjiutili/chahao.png", Texture.class)));
		// Right-aligned 10 units inside the banner's right edge, and 10 units above the title's
		// bottom.
		this.closeButton.x = this.bannerImage.x + this.bannerImage.width
				- this.closeButton.width - 10;
		this.closeButton.y = this.titleImage.y + 10;

		this.claimButton = new Button(
				new TextureRegion(this.game.getTextureManager().get
						("zjdstart/huode_1.png", Texture.class)));

		this.claimButton.x = (800 - this.claimButton.width) / 2;
		this.claimButton.y = this.bannerImage.y + 50;

		this.serviceImageA = new Image(this.game.textureManager.get
				("backgroud/kefudianhua1.png", Texture.class));
		this.serviceImageB = new Image(this.game.textureManager.get
				("backgroud/kefudianhua2.png", Texture.class));
		this.serviceImageC = new Image(this.game.textureManager.get
				("backgroud/kefudianhua3.png", Texture.class));

		// The service images share one spot 20 units right of the claim button, centred vertically
		// on it. For example, a 60-high button at y 140 with a 40-high image gives y = 140 + (60 -
		// 40) / 2 = 150.
		this.serviceImageC.x = this.serviceImageB.x = this.serviceImageA.x = this.claimButton.x
				+ this.claimButton.width + 20;
		this.serviceImageC.y = this.serviceImageB.y = this.serviceImageA.y = this.claimButton.y
				+ (this.claimButton.height - this.serviceImageA.height) / 2;

		// Endless pulse: fade to 0.6 over 0.3 s, then to 1.3 over 0.5 s, repeating every 0.8 s.
		this.claimButton.action(Forever.$(Sequence.$
				(FadeTo.$(0.6f, 0.3f),FadeTo.$(1.3f, 0.5f))));
		// Same kind of pulse on the light, with 0.3 s for each step, so a cycle lasts 0.6 s.
		this.lightImage.action(Forever.$(Sequence.$
				(FadeTo.$(0.5f, 0.3f), FadeTo.$(1.5f, 0.3f))));

		// Actors draw in the order added, so the background lies under the banner and the light is
		// drawn over the title.
		this.addActor(this.backgroundImage);
		this.addActor(this.bannerImage);
		this.addActor(this.titleImage);
		this.addActor(this.lightImage);
		this.addActor(this.closeButton);
		this.addActor(this.claimButton);
		// the customer-service image depends on the billing type and provider
		if (new BillingInfoProvider()
				.getBillingType(XHC_heartLibActivity.instance) == 9
				&& "1".equals(BillingUtils
						.getProviders(XHC_heartLibActivity.instance))) {
			// The check runs once, at construction, so only one of the two images is ever on this
			// stage.
			this.addActor(this.serviceImageA);
		} else {
			this.addActor(this.serviceImageB);
		}
		// runOnUiThread posts the task when the caller is not on the UI thread, so it may run only
		// after this constructor returns.
		XHC_heartLibActivity.instance
				.runOnUiThread(new GiftRewardHandlerTask(
						this));
	}

	/**
	 * The buttons do nothing until this is called, because it is the only place their click
	 * listeners are set. sourceId is stored as rewardCount.
	 */
	public final void showReward(int rewardType, int sourceId) {
		this.rewardType = rewardType;
		this.rewardCount = sourceId;
		this.shown = true;
		if (rewardType == 1) {
			this.rewardTextImage = new Image
					(this.game.textureManager.get("zjdstart/libao_wenzi2.png", Texture.class));
		} else {
			this.rewardTextImage = new Image
					(this.game.textureManager.get("zjdstart/libao_wenzi1.png", Texture.class));
		}
		this.rewardTextImage.x = (800 - this.rewardTextImage.width) / 2;
		// The text's bottom edge sits 20 units below the claim button's top edge, so the two
		// overlap slightly.
		this.rewardTextImage.y = this.claimButton.y
				+ this.claimButton.height - 20;
		this.addActor(this.rewardTextImage);
		this.closeButton.setClickListener(new GiftRewardCloseListener(this));
		this.claimButton.setClickListener(new GiftRewardClaimListener(this));
	}

	public final boolean isShown() {
		return this.shown;
	}
}
