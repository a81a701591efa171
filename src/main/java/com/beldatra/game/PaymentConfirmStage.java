/*
 * Full-screen 800x480 purchase dialog shared by the shop, loadout, game and start screens.
 * Construction records the one parent screen, prepares fonts, panel, buttons and message label,
 * and shows only the backdrop and panel. It also posts a PaymentHandlerTask, so the billing
 * handler is created on the UI thread. showPrompt fills in the text for a payType and wires
 * listeners that switch between two states: a prompt with confirm and cancel, and a message with
 * back and confirm-hover.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.mok.billing.HandlerAbstract;

public final class PaymentConfirmStage extends Stage {

	private Image backgroundImage;
	private Image panelImage;
	Label promptLabel;
	Label messageLabel;
	private Label.LabelStyle blackLabelStyle;
	private Label.LabelStyle redLabelStyle;
	Button confirmButton;
	Button confirmHoverButton;
	Button cancelButton;
	Button backButton;
	/**
	 * Set by showPrompt; it selects the prompt text here and the billing code in
	 * PaymentBillingTask.
	 */
	int payType;
	GameApp game;
	ShopScreen shopParent;
	LoadoutScreen loadoutParent;
	GameScreen gameParent;
	StartScreen startParent;
	/**
	 * Null until PaymentHandlerTask runs on the UI thread; PaymentBillingTask reads it when it
	 * runs.
	 */
	HandlerAbstract handler;

	public PaymentConfirmStage(final GameApp game, final ShopScreen shopScreen) {
		super(800, 480, false);
		this.game = game;
		this.shopParent = shopScreen;
		this.initView();
		this.getCamera().viewportWidth = 800;
		this.getCamera().viewportHeight = 480;
		this.getCamera().position.set(400, 240, 0);
	}

	public PaymentConfirmStage(final GameApp game, final LoadoutScreen characterSelectScreen) {
		super(800, 480, false);
		this.game = game;
		this.loadoutParent = characterSelectScreen;
		this.initView();
		this.getCamera().viewportWidth = 800;
		this.getCamera().viewportHeight = 480;
		this.getCamera().position.set(400, 240, 0);
	}

	public PaymentConfirmStage(final GameApp game, final GameScreen gameScreen) {
		super(800, 480, false);
		this.game = game;
		this.gameParent = gameScreen;
		this.initView();
		this.getCamera().viewportWidth = 800;
		this.getCamera().viewportHeight = 480;
		this.getCamera().position.set(400, 240, 0);
	}

	public PaymentConfirmStage(final GameApp game, final StartScreen startScreen) {
		super(800, 480, false);
		this.game = game;
		this.startParent = startScreen;
		this.initView();
		this.getCamera().viewportWidth = 800;
		this.getCamera().viewportHeight = 480;
		this.getCamera().position.set(400, 240, 0);
	}

	private void initView() {
		// The same font files are loaded into two separate BitmapFont instances: black for
		// purchase prompts, red for the message label.
		this.blackLabelStyle = new LabelStyle(
				new BitmapFont(Gdx.files
						.internal("fnt/loading.fnt"), Gdx.files
						.internal("fnt/loading.png"), false), Color.BLACK);
		this.redLabelStyle = new LabelStyle(
				new BitmapFont(Gdx.files
						.internal("fnt/loading.fnt"), Gdx.files
						.internal("fnt/loading.png"), false), Color.RED);

		this.backgroundImage = new Image(
				this.game.getTextureManager().get(
						"xinchengjiutili/touming.png", Texture.class));

		this.panelImage = new Image(new Texture(
				"zjdchengjiutili/img_fufeikuang.png"));
		this.panelImage.x = (800 - this.panelImage.width) / 2;
		this.panelImage.y = (480 - this.panelImage.height) / 2;

		this.confirmButton = new Button(new TextureRegion(new Texture(
				"zjdchengjiutili/btn_queren1.png")));
		this.confirmHoverButton = new Button(new TextureRegion(new Texture(
				"zjdchengjiutili/btn_queren2.png")));
		this.cancelButton = new Button(new TextureRegion(new Texture(
				"zjdchengjiutili/btn_quxiao.png")));
		this.backButton = new Button(new TextureRegion(new Texture(
				"zjdchengjiutili/btn_fanghui.png")));

		// Back and confirm share the bottom-left spot, 10 units right of and 15 units above the
		// panel's corner, since only one of them is on stage at a time.
		this.backButton.x = this.confirmButton.x = this.panelImage.x + 10;
		this.backButton.y = this.confirmButton.y = this.panelImage.y + 15;
		// Confirm-hover and cancel share the bottom-right spot. Both x values use
		// confirmHoverButton's width, so cancel ends 15 units from the panel edge only when the
		// two widths match.
		this.confirmHoverButton.x = this.cancelButton.x = this.panelImage.x
				+ this.panelImage.width - this.confirmHoverButton.width - 15;
		this.confirmHoverButton.y = this.cancelButton.y = this.confirmButton.y;

		this.messageLabel = new Label(
				"如果不付费，你将无法获得\r\n更多的应用体验，是否确认",
				this.redLabelStyle);
		// Centred at the same height as the prompt label, which it replaces in the message state.
		this.messageLabel.x = (800 - this.messageLabel.width) / 2;
		this.messageLabel.y = this.panelImage.y + 100;

		this.addActor(this.backgroundImage);
		this.addActor(this.panelImage);
		XHC_heartLibActivity.instance
				.runOnUiThread(new PaymentHandlerTask(
						this));
	}

	/**
	 * Builds the prompt, adds the prompt-state actors and attaches all four listeners, so the
	 * dialog does nothing before this call. Only payType 2, 4, 6, 9, 10, 11, 12 and 13 build a new
	 * label.
	 */
	public final void showPrompt(int payType) {
		this.payType = payType;
		if (payType == 2) {
			this.promptLabel = new Label(
					"立即获取5000金币，你值得拥有!\r\n通过短信代收，是否确认购买",
					this.blackLabelStyle);
		} else if (payType == 4) {
			this.promptLabel = new Label(
					"立即获取12000金币，你值得拥有!\r\n通过短信代收，是否确认购买",
					this.blackLabelStyle);
		} else if (payType == 6) {
			this.promptLabel = new Label(
					"立即获取20000金币，你值得拥有!\r\n通过短信代收，是否确认购买",
					this.blackLabelStyle);
		} else if (payType == 9) {
			this.promptLabel = new Label(
					"立即获取6个复活的礼包，你值得拥有!\r\n通过短信代收，是否确认购买",
					this.blackLabelStyle);
		} else if (payType == 10) {
			this.promptLabel = new Label(
					"立即获取50000金币，你值得拥有!\r\n通过短信代收，是否确认购买",
					this.blackLabelStyle);
		} else if (payType == 11) {
			this.promptLabel = new Label(
					"立即轻松获得10点体力，您再也\r\n不用担心体力不够了。是否确认支付",
					this.blackLabelStyle);
		} else if (payType == 12) {
			this.promptLabel = new Label(
					"立即轻松获得99点体力，您再也\r\n不用担心体力不够了。是否确认支付",
					this.blackLabelStyle);
		} else if (payType == 13) {
			this.promptLabel = new Label(
					"您只要支付10元（不含通信\r\n费），就可以快速达到满级，高\r\n分高级装备唾手可得",
					this.blackLabelStyle);
		}
		// Centred horizontally: a 300-wide label gives x = (800 - 300) / 2 = 250.
		this.promptLabel.x = (800 - this.promptLabel.width) / 2;
		this.promptLabel.y = this.panelImage.y + 100;
		this.addActor(this.promptLabel);
		this.addActor(this.confirmButton);
		this.addActor(this.cancelButton);

		this.cancelButton.setClickListener(new PaymentCancelListener(this));
		this.confirmHoverButton.setClickListener(new PaymentConfirmListener(this));
		this.backButton.setClickListener(new PaymentBackListener(this));
		// The first confirm button starts billing directly, while confirm-hover is the one that
		// closes the dialog through the parent.
		this.confirmButton.setClickListener(new PaymentPayListener(this));
	}
}
