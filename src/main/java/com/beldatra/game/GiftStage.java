/*
 * Builds the gift page as an 800 by 480 stage whose camera centres on (400, 240), so actor
 * coordinates are screen pixels. Every position comes from image sizes loaded through the game's
 * texture manager, working outward from the centred gift box. The close and buy buttons get
 * GiftCloseListener and GiftBuyListener, and the constructor ends by posting
 * CoinPurchaseHandlerTask to the UI thread with this stage.
 */
package com.beldatra.game;

import app.update.BillingInfoProvider;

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

/**
 * 新手礼包对应的Stage
 */
public final class GiftStage extends Stage {
	GameApp game;
	StartScreen screenManager;
	GameInput inputHandler;
	/**
	 * Read by GiftBillingRunnable when the buy button is pressed; this constructor does not assign
	 * it.
	 */
	HandlerAbstract billingHandler;
	private LevelData playerData;
	private Image background;
	private Image giftBox;
	private Image boxImage;
	private Button closeButton;
	private Button buyButton;
	private Image giftImage;
	private Image hotlineBanner1;
	private Image hotlineBanner2;
	private Image hotlineBanner3;
	private boolean initialized = false;
	public GiftStage(GameInput inputHandler, StartScreen screenManager, GameApp game, LevelData playerData) {
		super(800, 480, false);
		this.screenManager = screenManager;
		this.game = game;
		this.inputHandler = inputHandler;
		this.playerData = playerData;		
		this.getCamera().viewportWidth = 800.0f;
		this.getCamera().viewportHeight = 480.0f;
		this.getCamera().position.set(400.0f, 240.0f, 0.0f);		
		this.background = new Image(game.getTextureManager().get("xinchengjiutili/touming.png", Texture.class));
		this.giftBox = new Image(game.textureManager.get("zjdstart/libao_ditu2.png", Texture.class));
		// Centred on screen; a 600 by 300 box lands at (100, 90).
		this.giftBox.x = (800 - this.giftBox.width)/2;
		this.giftBox.y = (480 - this.giftBox.height)/2;
		this.giftImage = new Image(game.textureManager.get("zjdchengjiutili/xinshoulingqu.png", Texture.class));
		this.boxImage = new Image(game.getTextureManager().get("zjdchengjiutili/xinshoulibao.png", Texture.class));
		
		this.giftImage.x = this.giftBox.x + 20;
		// Top-aligned with the box and 20 pixels in from its left edge.
		this.giftImage.y = this.giftBox.y + this.giftBox.height - this.giftImage.height;
		this.boxImage.x = (800 - this.boxImage.width)/2;
		this.boxImage.y = this.giftBox.y + 40;
		
		this.closeButton = new Button(new TextureRegion(game.getTextureManager().get("zjdchengjiutili/chahao.png", Texture.class)), new TextureRegion(game.getTextureManager().get("zjdchengjiutili/chahao.png", Texture.class)));
		// 10 pixels inside the box's right edge and 10 above the header image's bottom.
		this.closeButton.x = this.giftBox.x + this.giftBox.width - this.closeButton.width - 10;
		this.closeButton.y = this.giftImage.y + 10;
		
		this.buyButton = new Button(new TextureRegion(game.getTextureManager().get("zjdchengjiutili/jihuolingqu.png", Texture.class)), new TextureRegion(game.getTextureManager().get("zjdchengjiutili/jihuolingqu.png", Texture.class)));
		this.buyButton.x = (800 - this.buyButton.width)/2;
		// Centred horizontally and level with the box image, which sits 40 pixels above the box's
		// bottom.
		this.buyButton.y = this.boxImage.y;
		// Repeats a fade to alpha 0.6 over 0.3 s and a fade toward 1.3 over 0.5 s, so the button
		// pulses.
		this.buyButton.action(Forever.$(Sequence.$(FadeTo.$(0.6f, 0.3f), FadeTo.$(1.3f, 0.5f))));
		this.hotlineBanner1 = new Image(game.getTextureManager().get("backgroud/kefudianhua1.png", Texture.class));
		this.hotlineBanner2 = new Image(game.getTextureManager().get("backgroud/kefudianhua2.png", Texture.class));
		this.hotlineBanner3 = new Image(game.getTextureManager().get("backgroud/kefudianhua3.png", Texture.class));
		
		this.hotlineBanner3.x = buyButton.x + buyButton.width + 20;
		this.hotlineBanner2.x = buyButton.x + buyButton.width + 20;
		this.hotlineBanner1.x = buyButton.x + buyButton.width + 20;
		// Every banner sits 20 pixels right of the buy button and is centred on it vertically
		// using the first banner's height.
		this.hotlineBanner3.y = this.buyButton.y + (this.buyButton.height - this.hotlineBanner1.height)/2;
		this.hotlineBanner2.y = this.buyButton.y + (this.buyButton.height - this.hotlineBanner1.height)/2;
		this.hotlineBanner1.y = this.buyButton.y + (this.buyButton.height - this.hotlineBanner1.height)/2;
		
		// Actors draw in the order added, so the background goes first and the buttons last, on
		// top.
		this.addActor(background);
		this.addActor(giftBox);
		this.addActor(giftImage);
		this.addActor(boxImage);
		this.addActor(closeButton);
		this.addActor(buyButton);
		// Only one banner is added: the first when the billing type is 9 and the provider string
		// is "1", otherwise the second.
		if(new BillingInfoProvider().getBillingType(XHC_heartLibActivity.instance)==9&&
				"1".equals(BillingUtils.getProviders(XHC_heartLibActivity.instance))){
			this.addActor(hotlineBanner1);
		}else{
			this.addActor(hotlineBanner2);
		}
		
		closeButton.setClickListener(new GiftCloseListener(this));
		buyButton.setClickListener(new GiftBuyListener(this));
		XHC_heartLibActivity.instance.runOnUiThread(new CoinPurchaseHandlerTask(this));    
	}
}
