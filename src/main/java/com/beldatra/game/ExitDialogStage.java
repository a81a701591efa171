/*
 * Runs a full-screen 800x480 stage shown before quitting that offers a purchase: the ok button
 * posts PayRunnable to buy item "tc", and the cancel button goes on to the quit confirmation. The
 * constructor loads the art, lays it out around a centred panel, adds one of two service icons,
 * and posts ExitGiftBillingSetupRunnable to fill billingHandler. Callers raise the pending flag
 * with setPending; ExitClickListener and PaymentResultHandler lower it.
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

public final class ExitDialogStage extends Stage {

	/**
	 * True while the dialog waits for a choice; only setPending sets it, and clearPending resets
	 * it.
	 */
	boolean pending;

	LevelData playerData;
	GameApp context;
	StartScreen callback;
	HandlerAbstract billingHandler;
	private Image background;
	private Image panel;
	private Button cancelButton;
	private Button okButton;
	private Image serviceIcon;
	private Image serviceIconAlt;
	private Texture cancelTex;
	private Texture okTexture;

	/**
	 * 退出对话框
	 */
	public ExitDialogStage(GameApp context, LevelData statData,
			StartScreen screenManager) {
		super(800, 480, false);
		pending = false;
		playerData = statData;
		this.context = context;
		callback = screenManager;
		
		// The translucent backdrop comes from the shared asset manager, so dispose leaves it
		// alone; every other texture is created here and freed in dispose.
		Texture temp = context.getTextureManager().get(
				"xinchengjiutili/touming.png", Texture.class);
		background = new Image(temp);
		
		Texture panelBg = new Texture("zjdchengjiutili/img_tuichuyouxi.png");
		panel = new Image(panelBg);
		// Centres the panel; a 500-wide panel gets x = (800 - 500) / 2 = 150.
		panel.x = (800 - panel.width) / 2;
		panel.y = (480 - panel.height) / 2;
		
		cancelTex= new Texture("backgroud/btn_quxiao.png");
		cancelButton = new Button(new TextureRegion(cancelTex));
		cancelButton.x = panel.x + 40;
		// The buttons straddle the panel's bottom edge: half their height hangs below panel.y,
		// raised by 5 pixels.
		cancelButton.y = panel.y - cancelButton.height/2 +5;
		
		okTexture = new Texture("backgroud/btn_queding.png");
		okButton = new Button(new TextureRegion(okTexture));
		okButton.x = panel.x + panel.width - okButton.width - 40;
		okButton.y = panel.y - okButton.height/2 + 5;
		
		serviceIcon = new Image(new Texture("backgroud/img_kefu1.png"));
		serviceIconAlt = new Image(new Texture("backgroud/img_kefu2.png"));
		serviceIconAlt.x = serviceIcon.x = okButton.x + 10;
		serviceIconAlt.y = serviceIcon.y =  panel.y + 50;
		
		addActor(background);
		addActor(panel);
		addActor(okButton);
		addActor(cancelButton);
		// Billing type 9 together with providers "1" shows serviceIcon; every other case shows
		// serviceIconAlt, so exactly one icon is added.
		if (new BillingInfoProvider().getBillingType(XHC_heartLibActivity.instance) == 9 ) {
			if ("1".equals(BillingUtils.getProviders(XHC_heartLibActivity.instance))) {
				addActor(serviceIcon);
			} else {
				addActor(serviceIconAlt);
			}
		} else {
			addActor(serviceIconAlt);
		}
		// This runs later on the UI thread, so billingHandler is still unset when the constructor
		// returns.
		XHC_heartLibActivity.instance.runOnUiThread(new ExitGiftBillingSetupRunnable(
				this));
		cancelButton.setClickListener(new ExitClickListener(this));
		okButton.setClickListener(new PayClickListener(this));

		// Centring the camera at (400, 240) lines world coordinates up with the 800x480 layout
		// above.
		getCamera().viewportWidth = 800;
		getCamera().viewportHeight = 480;
		getCamera().position.set(400, 240, 0);
	}

	static void clearPending(ExitDialogStage dialog) {
		dialog.pending = false;
	}

	public final boolean isPending() {
		return pending;
	}

	public final void setPending() {
		pending = true;
	}

	/**
	 * Also frees the five textures loaded here; the backdrop belongs to the manager.
	 */
	@Override
	public final void dispose() {
		panel.getRegion().getTexture().dispose();
		cancelTex.dispose();
		okTexture.dispose();
		serviceIcon.getRegion().getTexture().dispose();
		serviceIconAlt.getRegion().getTexture().dispose();
		super.dispose();
	}

}
