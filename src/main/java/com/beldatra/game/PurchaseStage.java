/*
 * Builds a modal 800 by 480 dialog for buying stamina (tiliValue), with four priced rows laid over
 * a centred panel. Each row's bar, heart, amount image, price image and buy button share one
 * index. The buy listeners read this stage's package fields, so the screen that opens the dialog
 * is passed in, with the others left null. A close button gets its own listener, and the camera is
 * fixed so stage coordinates match the 800 by 480 layout.
 */
package com.beldatra.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class PurchaseStage extends Stage {
    /**
     * These fields have package access because the listeners read them. They check shopScreen,
     * menuScreen, hudScreen and pauseScreen, and act on the first one that is not null.
     */
    GameApp assets;
    ShopScreen shopScreen;
    LoadoutScreen menuScreen;
    StartScreen pauseScreen;
    GameScreen hudScreen;
    LevelData playerData;
    private Image[] barImages;
    private Image[] heartImages;
    private Image[] amountImages;
    private Image[] priceImages;
    private Button[] buyButtons;
    private Texture barTexture, heartTexture, buyTexture, buyPressedTexture;
    
    
    public PurchaseStage(GameApp assets, LevelData playerData, ShopScreen shopScreen,
            LoadoutScreen menuScreen, StartScreen pauseScreen, GameScreen hudScreen) {
        // A fixed 800 by 480 stage size with stretch off, matching the constants used for centring
        // below.
        super(800.0f, 480.0f, false);
        
        // 存储传入的资源和游戏数据
        this.assets = assets;
        this.shopScreen = shopScreen;
        this.menuScreen = menuScreen;
        this.pauseScreen = pauseScreen;
        this.hudScreen = hudScreen;
        this.playerData = playerData;
        
        // Create panel
        Image background = new Image(this.assets.getTextureManager().get("xinchengjiutili/touming.png", Texture.class));
        Image panel = new Image(this.assets.getTextureManager().get("zjdstart/libao_ditu2.png", Texture.class));
        Image header = new Image(this.assets.getTextureManager().get("zjdchengjiutili/tilititle.png",Texture.class));
        // Centres the panel, so a panel 600 wide gets x = (800 - 600) / 2 = 100.
        panel.x = (800.0f - panel.width) / 2.0f;
        panel.y = (480.0f - panel.height) / 2.0f;
        header.x = panel.x + 20.0f;
        // Puts the header's top edge flush with the panel's top edge.
        header.y = (panel.y + panel.height) - header.height;
        Button closeBtn = new Button(new TextureRegion(this.assets.getTextureManager().get("zjdchengjiutili/chahao.png",Texture.class)));
        // Right-aligns the close button 15 inside the panel and raises it 15 above the header's
        // bottom edge.
        closeBtn.x = (panel.x + panel.width) - closeBtn.width - 15.0f;
        closeBtn.y = header.y + 15.0f;

        // Add actors to stage
        addActor(background);
        addActor(panel);
        addActor(header);
        addActor(closeBtn);

        // Create package rows
        barImages = new Image[4];
        heartImages = new Image[4];
        amountImages = new Image[4];
        priceImages = new Image[4];
        buyButtons = new Button[4];
        
        // Load row textures
        barTexture = this.assets.getTextureManager().get("zjdchengjiutili/tiao.png",Texture.class);
        heartTexture = this.assets.getTextureManager().get("zjdchengjiutili/xin.png",Texture.class);
        buyTexture = this.assets.getTextureManager().get("zjdchengjiutili/goumai_1.png",Texture.class);
        buyPressedTexture = this.assets.getTextureManager().get("zjdchengjiutili/goumai_2.png",Texture.class);
        
        for (int i = 0; i < 4; i++) {
            // 创建行
            barImages[i] = new Image(barTexture);
            heartImages[i] = new Image(heartTexture);
            barImages[i].x = (800.0f - barImages[i].width) / 2.0f;
            // Rows stack upward from panel.y + 30, one bar height plus 9 apart. With a bar 60
            // high, row 2 sits at panel.y + 30 + 2 * 69 = panel.y + 168.
            barImages[i].y = (panel.y + 30.0f) + (i * (barImages[i].height + 9.0f));
            heartImages[i].x = barImages[i].x - 10.0f;
            // Centres the heart vertically in its bar and lets it stick out 10 to the left.
            heartImages[i].y = barImages[i].y + ((barImages[i].height - heartImages[i].height) / 2.0f);
            addActor(barImages[i]);
            addActor(heartImages[i]);
            
            // 创建数量标签
            if (i == 0) amountImages[0] = new Image(this.assets.getTextureManager().get("xinchengjiutili/tili_5.png",Texture.class));
            if (i == 1) amountImages[1] = new Image(this.assets.getTextureManager().get("xinchengjiutili/tili_1.png",Texture.class));
            if (i == 2) amountImages[2] = new Image(this.assets.getTextureManager().get("xinchengjiutili/tili_99.png",Texture.class));
            if (i == 3) amountImages[3] = new Image(this.assets.getTextureManager().get("xinchengjiutili/tili_10.png",Texture.class));
            // Amount and price images sit at fixed offsets of 120 and 250 from the heart, not
            // relative to the bar width.
            amountImages[i].x = heartImages[i].x + 120.0f;
            amountImages[i].y = barImages[i].y + ((barImages[i].height - amountImages[i].height) / 2.0f);
            addActor(amountImages[i]);
            
            // 创建价格标签
            if (i == 0) priceImages[0] = new Image(this.assets.getTextureManager().get("xinchengjiutili/tili_3000jin.png",Texture.class));
            if (i == 1) priceImages[1] = new Image(this.assets.getTextureManager().get("xinchengjiutili/tili_1000jin.png",Texture.class));
            if (i == 2) priceImages[2] = new Image(this.assets.getTextureManager().get("xinchengjiutili/tili_10yuan.png",Texture.class));
            if (i == 3) priceImages[3] = new Image(this.assets.getTextureManager().get("xinchengjiutili/tili_2yuan.png",Texture.class));
            priceImages[i].x = heartImages[i].x + 250.0f;
            priceImages[i].y = barImages[i].y + ((barImages[i].height - priceImages[i].height) / 2.0f);
            addActor(priceImages[i]);
            
            // Create buy button
            buyButtons[i] = new Button(
                new TextureRegion(buyTexture), new TextureRegion(buyPressedTexture)
            );
           // Right-aligns the button 15 inside its bar and centres it vertically.
           buyButtons[i].x = (barImages[i].x + barImages[i].width) - buyButtons[i].width - 15.0f;
            buyButtons[i].y = barImages[i].y + ((barImages[i].height - buyButtons[i].height) / 2.0f);
            addActor(buyButtons[i]);
        }

        // Add click listeners
        buyButtons[0].setClickListener(new Buy3000Listener(this));
        buyButtons[1].setClickListener(new Buy1000Listener(this));
        buyButtons[2].setClickListener(new Stamina99PurchaseListener(this));
        buyButtons[3].setClickListener(new Stamina10PurchaseListener(this));
        closeBtn.setClickListener(new PurchaseCloseListener(this));
        
        // Configure camera
        getCamera().viewportWidth = 800.0f;
        getCamera().viewportHeight = 480.0f;
        getCamera().position.set(400.0f, 240.0f, 0.0f);
    }
}
