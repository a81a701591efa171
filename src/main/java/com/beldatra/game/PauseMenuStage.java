/*
 * Builds the pause overlay drawn over gameplay: a translucent backdrop, a centred menu panel with
 * its title, music and sound switches, and home, restart and resume buttons. Each button and each
 * switch dot gets its own listener class built with this stage and the GameApp, and the resume
 * listener also gets the game stage. PlayInputStage calls pause on the back key before handing
 * input to this stage, and clearPaused resets the flag. Textures from the asset manager stay with
 * it; dispose frees only the four created here.
 */
package com.beldatra.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class PauseMenuStage extends com.badlogic.gdx.scenes.scene2d.Stage {
	boolean paused = false;
	LevelData gameData;

	private Image overlay;
	private Image panel;
	private Image pauseTitle;
	private Button resumeButton;
	private Button restartButton;
	private Button homeButton;
	private Stage gameStage;
	private GameApp context;
	private AssetManager assets;
	Image musicSwitch ;
	private Image musicLabel ;
	Image musicDot;
	Image soundSwitch;
	private Image soundLabel;
	Image soundDot;
	private BitmapFont font;

	public PauseMenuStage(SpriteBatch batch, Stage gameStage, BitmapFont font, GameApp context, LevelData gamedata) {
		super(800, 480, true, batch);
		this.assets = context.getTextureManager();
		this.gameStage = gameStage;
		this.font = font;
		this.context = context;
		gameData = gamedata;
		// Centring the camera at (400, 240) keeps the whole 800x480 layout in view.
		getCamera().viewportWidth = 800;
		getCamera().viewportHeight = 480;
		getCamera().position.set(400, 240, 0);

		overlay = new Image(context.getTextureManager().get("xinchengjiutili/touming.png",Texture.class));
		//设置菜单背景
        panel = new Image(context.textureManager.get("menu/menuback.png",
                        Texture.class));
        // Centres the panel on both axes, the same way as the exit dialog.
        panel.x = (800 - panel.width) / 2;
        panel.y = (480 - panel.height) / 2;

		//设置菜单title
		pauseTitle= new Image(context.textureManager.get("menu/zanting_zi.png",
                Texture.class));
		pauseTitle.x =  (800 - pauseTitle.width) / 2;
		// The title's top edge sits half its height below the screen top; a 60-high title gets y =
		// 480 - 90 = 390, so its top is at 450.
		pauseTitle.y = 480-3*pauseTitle.height/2;
		
		//背景音乐与游戏声音
		musicLabel = new Image(context.textureManager.get("zjdmenu/zi_1.png", Texture.class));
		soundLabel = new Image(context.textureManager.get("zjdmenu/zi_2.png", Texture.class));
		musicLabel.x = panel.x+60;
		// The two labels are 50 pixels apart inside the panel: music at panel.y + 160 and sound at
		// panel.y + 110.
		musicLabel.y = panel.y+160;
		soundLabel.x = musicLabel.x;
		soundLabel.y = panel.y+110;
		musicSwitch = new Image(new Texture("zjdmenu/kaiguan.png"));
		musicSwitch.x = musicLabel.x+musicLabel.width+30;
		// Centres the switch vertically on its label; a 40-high switch beside a 30-high label sits
		// 5 pixels lower than the label.
		musicSwitch.y = musicLabel.y -(musicSwitch.height-musicLabel.height)/2;
		soundSwitch = new Image(new Texture("zjdmenu/kaiguan.png"));
		soundSwitch.x = soundLabel.x+soundLabel.width+30;
		soundSwitch.y = soundLabel.y -(soundSwitch.height-soundLabel.height)/2;
		
		// Each dot and each switch gets its own Texture instance, even when two share a file, so
		// dispose can free each one separately.
		musicDot = new Image(new Texture("zjdmenu/lansedian.png"));
		// The dot starts at the left end of its switch when music is on and at the right end when
		// it is off; a 100-wide switch with a 30-wide dot puts it at switch.x + 70.
		if (XHC_heartLibActivity.instance.isMusicEnabled()) {
				musicDot.x = musicSwitch.x;
		}else {
				musicDot.x = musicSwitch.x+musicSwitch.width-musicDot.width;
		}
		musicDot.y = musicSwitch.y-2;
		
		soundDot = new Image(new Texture("zjdmenu/lansedian.png"));
		if (XHC_heartLibActivity.instance.isSoundEnabled()) {
				soundDot.x = soundSwitch.x;
		}else {
				soundDot.x = soundSwitch.x+soundSwitch.width-soundDot.width;
		}
		soundDot.y = soundSwitch.y-2;
		
		//设置菜单回到主页按钮
        Texture buttonTex = context.textureManager.get("menu/fanhuishouye_1.png",Texture.class);
        
        Texture buttonTex2 = context.textureManager.get("menu/fanhuishouye_2.png",Texture.class);
		// Each button takes two regions, and both textures come from the asset manager, so dispose
		// does not free them.
		homeButton = new Button(new TextureRegion(buttonTex),new TextureRegion(buttonTex2));
		homeButton.x =panel.x+14;
		homeButton.y = panel.y +10;

		//设置菜单重新开始按钮
        buttonTex = context.textureManager.get("menu/chongxinkaishi_1.png",Texture.class);
        buttonTex2 = context.textureManager.get("menu/chongxinkaishi_2.png", Texture.class);
		restartButton = new Button(new TextureRegion(buttonTex),new TextureRegion(buttonTex2));
		// The buttons run left to right as home, restart, resume, starting at panel.x + 14, each
		// 14 pixels right of the one before.
		restartButton.x = homeButton.x+homeButton.width+14;
		restartButton.y = homeButton.y;

        //设置菜单继续游戏按钮
        buttonTex = context.textureManager.get("menu/returngame_1.png",Texture.class);
        buttonTex2 = context.textureManager.get("menu/returngame_2.png",Texture.class);
		resumeButton = new Button(new TextureRegion(buttonTex),new TextureRegion(buttonTex2));
		resumeButton.x = restartButton.x+restartButton.width+14;
		resumeButton.y = restartButton.y;

		// The sound click targets are the small dots, not the switch images under them.
		resumeButton.setClickListener(new PauseResumeListener(this, context, gameStage));
		//设置声音开关监听事件
		musicDot.setClickListener(new PauseMusicToggleListener(this,context));
		soundDot.setClickListener(new PauseSoundToggleListener(this,context));
		restartButton.setClickListener(new RestartClickListener(this,context));
		homeButton.setClickListener(new ReturnToMenuListener(this,context));

		// Actors are added in draw order: backdrop first and dots last, so the dots draw above
		// their switches.
		addActor(overlay);
		addActor(panel);
		addActor(homeButton);
		addActor(restartButton);
		addActor(resumeButton);
		//添加标题
		addActor(pauseTitle);
		
    	//添加设置选项
    	addActor(musicLabel);
    	addActor(soundLabel);
    	addActor(musicSwitch);
    	addActor(soundSwitch);
    	addActor(musicDot);
    	addActor(soundDot);
	}

	/**
	 * Resets the flag; pause is the only method that sets it to true.
	 */
	static void clearPaused(PauseMenuStage pauseMenu) {
		pauseMenu.paused = false;
	}

	public final boolean isPaused() {
		return paused;
	}

	public final void pause() {
		paused = true;
	}

	@Override
	public void dispose() {
		// Frees only the four textures this constructor created with new Texture; the rest belong
		// to the asset manager.
		musicSwitch.getRegion().getTexture().dispose();
		soundSwitch.getRegion().getTexture().dispose();
		musicDot.getRegion().getTexture().dispose();
		soundDot.getRegion().getTexture().dispose();
		super.dispose();
	}

}
