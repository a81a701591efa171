/*
 * Full-screen 800x480 popup offering the newbie gift on the start screen. The constructor builds
 * and places all actors around a centred banner and chooses one customer-service image from the
 * billing settings. It also wires the close and claim listeners and posts a NewbieGiftHandlerTask,
 * so the billing handler is created on the UI thread. A later claim click posts its billing task
 * through the same runOnUiThread queue, so the handler is set before billing reads it.
 */
package com.beldatra.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mok.billing.HandlerAbstract;
import com.mok.billing.utils.BillingUtils;

import app.update.BillingInfoProvider;

public final class NewbieGiftStage extends Stage {

	private Image backgroundImage;
	private Image bannerImage;
	private Image serviceImageA;
	private Image serviceImageB;
	private Button closeButton;
	private Button claimButton;
	GameApp game;
	StartScreen screenController;
	/**
	 * Null until NewbieGiftHandlerTask runs on the UI thread.
	 */
	HandlerAbstract handler;
	GameInput inputProcessor;
	private boolean ready = false;
	private LevelData playerData;

	public NewbieGiftStage(GameInput inputProcessor, StartScreen screenController, GameApp game, LevelData playerData) {
		super(800, 480, false);
		this.screenController = screenController;
		this.game = game;
		this.inputProcessor = inputProcessor;
		this.playerData = playerData;

		this.getCamera().viewportWidth = 800;
		this.getCamera().viewportHeight = 480;
		this.getCamera().position.set(400, 240, 0);

		this.backgroundImage = new Image(
				this.game.getTextureManager().get(
						"xinchengjiutili/touming.png", Texture.class));

		// This texture and the button and service textures below are created directly with new
		// Texture rather than taken from the texture manager.
		this.bannerImage = new Image(new Texture(
				"zjdchengjiutili/img_xinshoulibao.png"));
		this.bannerImage.x = (800 - this.bannerImage.width) / 2;
		this.bannerImage.y = (480 - this.bannerImage.height) / 2;

		this.closeButton = new Button(new TextureRegion(new Texture(
				"backgroud/btn_xxx.png")));
		this.closeButton.x = this.bannerImage.x + this.bannerImage.width
				- this.closeButton.width - 5;
		// Placed 5 units in from the banner's right edge and 75 units below its top edge.
		this.closeButton.y = this.bannerImage.y + this.bannerImage.height
				- this.closeButton.height - 75;

		this.claimButton = new Button(new TextureRegion(new Texture(
				"backgroud/btn_lingqu.png")));

		this.claimButton.x = (800 - this.claimButton.width) / 2;
		// Straddles the banner's bottom edge: with the banner at y 40 and a 60-high button, y = 40
		// - 30 + 5 = 15.
		this.claimButton.y = this.bannerImage.y - this.claimButton.height / 2
				+ 5;

		this.serviceImageA = new Image(
				new Texture("backgroud/img_kefu1.png"));
		this.serviceImageB = new Image(
				new Texture("backgroud/img_kefu2.png"));

		this.serviceImageB.x = this.serviceImageA.x = this.claimButton.x
				+ this.claimButton.width + 5;
		// Both service images share a spot 5 units right of the claim button and 50 units above
		// the banner's bottom edge.
		this.serviceImageB.y = this.serviceImageA.y = this.bannerImage.y + 50;

		this.addActor(this.backgroundImage);
		this.addActor(this.bannerImage);
		this.addActor(this.closeButton);
		this.addActor(this.claimButton);
		// the customer-service image depends on the billing type and provider
		if (new BillingInfoProvider().getBillingType(XHC_heartLibActivity.instance) == 9
				&& "1".equals(BillingUtils
						.getProviders(XHC_heartLibActivity.instance))) {
			this.addActor(this.serviceImageA);
		} else {
			this.addActor(this.serviceImageB);
		}
		// Listeners are attached at construction, so both buttons respond as soon as the stage
		// receives input.
		this.closeButton.setClickListener(new NewbieGiftCloseListener(
				this));
		this.claimButton.setClickListener(new NewbieGiftClaimListener(
				this));
		XHC_heartLibActivity.instance
				.runOnUiThread(new NewbieGiftHandlerTask(
						this));
	}
}
