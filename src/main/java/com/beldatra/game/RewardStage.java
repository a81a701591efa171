/*
 * Builds an 800 by 480 popup stage with a list of item icons, a pulsing claim button, a close
 * button and one contact image. It can be constructed from the game screen or from the start
 * screen, and each constructor fills a different pair of back-reference fields. Every actor is
 * positioned relative to the centred gift background. The buttons get no click listeners until
 * activate is called, which also records the item mode and sets the active flag. isActive reads
 * that flag and the static deactivate clears it.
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

public final class RewardStage extends Stage
{   
    private Image background;
    private Image itemTitle;
    private Image giftBackground;
    private Image itemLabel;
    private Button closeButton;
    private Button claimButton;
    private Image itemIconA;
    private Image reviveIcon;
    private Image itemIconB;
    private Image deathIcon;
    private Image itemIconC;
    private Image servicePhoneOne;
    private Image servicePhoneTwo;
    private Image servicePhoneThree;    
    
    public RewardStage(GameApp gameApp, LevelData savedGameData, GameScreen gameScreen)
    {
        // The camera set up below uses the same 800 by 480 size, so stage coordinates match the
        // numbers used in buildLayout.
        super(800, 480, false);
        
        game = gameApp;
        playerData = savedGameData;
        previousScreen = gameScreen;
        
        // buildLayout reads textures through game, so game must be assigned before this call.
        buildLayout();
        
        getCamera().viewportWidth = 800;
        getCamera().viewportHeight = 480;
        // Centring the camera at (400, 240) puts stage coordinate (0, 0) at the bottom-left corner
        // of the view.
        getCamera().position.set(800.0f / 2.0f, 480.0f / 2.0f, 0.0f);
    }
    
    /**
     * This is the start-screen variant. It leaves `playerData` and `previousScreen` null.
     */
    public RewardStage(GameApp gameApp, GameInput inputProcessor, StartScreen startScreen)
    {
        super(800, 480, false);
        
        game = gameApp;
        // The game-screen constructor leaves data and owner null, so code that reads these fields
        // must know which constructor built the stage.
        data = inputProcessor;
        owner = startScreen;
        
        buildLayout();
        
        getCamera().viewportWidth = 800;
        getCamera().viewportHeight = 480;
        getCamera().position.set(800.0f / 2.0f, 480.0f / 2.0f, 0.0f);
    }
        
    GameApp game;
    private LevelData playerData;
    GameScreen previousScreen;
    GameInput data;
    StartScreen owner;

    /**
     * Only the flag is cleared; the listeners attached by activate stay on the buttons.
     */
    static void deactivate(RewardStage stage)
    {
        stage.active = false;
    }

    private void buildLayout()
    {
        background = new Image(game.getTextureManager().get("xinchengjiutili/touming.png", Texture.class));
        giftBackground = new Image(game.textureManager.get("zjdstart/libao_ditu2.png", Texture.class));
        // Centres the panel; for example, a 600 by 400 texture lands at (100, 40).
        giftBackground.x = (800.0f - giftBackground.width) / 2.0f;
        giftBackground.y = (480.0f - giftBackground.height) / 2.0f;
        
        itemTitle = new Image(game.textureManager.get("zjdstart/daojv_title.png", Texture.class));
        itemTitle.x = giftBackground.x + 20.0f;
        // Puts the title's top edge level with the panel's top edge, 20 px in from the panel's
        // left side.
        itemTitle.y = giftBackground.y + giftBackground.height - itemTitle.height;
        
        closeButton = new Button(new TextureRegion(game.getTextureManager().get("zjdchengjiutili/chahao.png", Texture.class)),
                new TextureRegion(game.getTextureManager().get("zjdchengjiutili/chahao.png", Texture.class)));
        // The close button sits 10 px inside the panel's right edge and 10 px above the title's
        // bottom edge.
        closeButton.x = giftBackground.x + giftBackground.width - closeButton.width - 10.0f;
        closeButton.y = itemTitle.y + 10.0f;
        
        itemLabel = new Image(game.getTextureManager().get("zjdstart/daojvwlb_zi.png", Texture.class));
        // The label is centred and then shifted 45 px right; a 300 px wide label gives x = 250 +
        // 45 = 295.
        itemLabel.x = (800.0f - itemLabel.width) / 2.0f + 45.0f;
        itemLabel.y = itemTitle.y - 15.0f - itemLabel.height;
        
        claimButton = new Button(new TextureRegion(game.getTextureManager().get("zjdstart/huode_1.png", Texture.class)));
        claimButton.x = (800.0f - claimButton.width) / 2.0f;
        // The claim button is centred horizontally, 40 px above the panel's bottom edge.
        claimButton.y = giftBackground.y + 40.0f;
        
        itemIconA = new Image(game.getTextureManager().get("backgroud/item_21006.png", Texture.class));
        reviveIcon = new Image(game.getTextureManager().get("backgroud/fuhuo_daojv.png", Texture.class));
        itemIconB = new Image(game.getTextureManager().get("backgroud/item_21001.png", Texture.class));
        deathIcon = new Image(game.getTextureManager().get("backgroud/siwang_daojv.png", Texture.class));
        itemIconC = new Image(game.getTextureManager().get("backgroud/item_21005.png", Texture.class));
        
        // Icon A's right edge touches the label's left edge, and its top sits 2 px below the
        // label's top.
        itemIconA.x = itemLabel.x - itemIconA.width;
        itemIconA.y = itemLabel.y + itemLabel.height - itemIconA.height - 2.0f;
        
        // The right-hand column is 210 px right of the label's left edge and shares each row's y
        // with the left column.
        reviveIcon.x = itemLabel.x + 210.0f;
        reviveIcon.y = itemIconA.y;
        
        itemIconB.x = itemIconA.x;
        // Each row starts 15 px below the previous one; both rows use icon A's height as the row
        // pitch.
        itemIconB.y = itemIconA.y - 15.0f - itemIconA.height;
        
        deathIcon.x = reviveIcon.x;
        deathIcon.y = itemIconB.y;
        
        itemIconC.x = itemIconA.x;
        itemIconC.y = itemIconB.y - 15.0f - itemIconA.height;
        
        // The claim button pulses without end: its alpha fades to 0.6 over 0.3 s, then to 1.3 over
        // 0.5 s, and the sequence repeats.
        claimButton.action(Forever.$(Sequence.$(FadeTo.$(0.6f, 0.3f), FadeTo.$(1.3f, 0.5f))));
        
        servicePhoneOne = new Image(game.getTextureManager().get("backgroud/kefudianhua1.png", Texture.class));
        servicePhoneTwo = new Image(game.getTextureManager().get("backgroud/kefudianhua2.png", Texture.class));
        servicePhoneThree = new Image(game.getTextureManager().get("backgroud/kefudianhua3.png", Texture.class));
        
        // All three contact images share one spot, 20 px right of the claim button and centred on
        // it vertically using the first image's height; only one of them is added below.
        servicePhoneOne.x = servicePhoneTwo.x = servicePhoneThree.x = claimButton.x + claimButton.width + 20.0f;
        servicePhoneOne.y = servicePhoneTwo.y = servicePhoneThree.y = claimButton.y + (claimButton.height - servicePhoneOne.height) / 2.0f;
        
        // Actors are drawn in the order they are added, so later ones appear on top and get hit
        // tests first.
        this.addActor(background);
        this.addActor(giftBackground);
        this.addActor(itemTitle);
        this.addActor(closeButton);
        this.addActor(itemLabel);
        this.addActor(claimButton);
        this.addActor(itemIconA);
        this.addActor(reviveIcon);
        this.addActor(itemIconB);
        this.addActor(deathIcon);
        this.addActor(itemIconC);
        
        // servicePhoneOne is shown only when the billing type is 9 and the provider string equals
        // "1"; otherwise servicePhoneTwo is shown.
        if (new BillingInfoProvider().getBillingType(XHC_heartLibActivity.instance) == 9 &&
                "1".equals(BillingUtils.getProviders(XHC_heartLibActivity.instance)))
        {
            this.addActor(servicePhoneOne);
        }
        else
        {
            this.addActor(servicePhoneTwo);
        }
        
        // Posts the delayed setup to the Android UI thread, so it runs later on that thread rather
        // than on the thread building this stage.
        XHC_heartLibActivity.instance.runOnUiThread(new DelayedInitRunnable(this));
    }
    
    HandlerAbstract billingHandler;
    /**
     * Stays false, and mode stays 0, until activate runs.
     */
    boolean active = false;
    int mode = 0;
    /**
     * Each call attaches new listeners that replace the earlier ones; before the first call the
     * buttons ignore clicks.
     */
    public final void activate(int itemMode)    
    {
        active = true;
        mode = itemMode;        
        closeButton.setClickListener(new RewardCloseListener(this));
        claimButton.setClickListener(new BuyClickListener(this));
    }
    
    public final boolean isActive()
    {
        return active;
    }
}
