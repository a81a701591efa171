/*
 * Builds a fixed 800x480 overlay with a centred background, a close button, music and sound
 * switches, and a four-page help panel marked by tabs. The constructor creates and positions every
 * actor once, but adds only page 0's pictures to the stage. PageFlipListener later swaps whole
 * page groups and tab regions when the transparent area over the panel is clicked. The visible
 * flag is set by show and cleared by CloseHelpListener. The listeners read and write the
 * package-private fields directly, including the knobs, tracks, tabs, page counter and page
 * images.
 */
package com.beldatra.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class HelpStage extends Stage {

	GameApp game;
	/**
	 * This is the processor that CloseHelpListener reinstates when the help closes.
	 */
	GameInput input;
	/**
	 * This is only a flag. Changing it adds or removes no actors.
	 */
	boolean visible = false;

	private Image backdrop;
	private Button btn_close;
	private Image l_music;
	private Image l_sound;
	/**
	 * The track's x and width give the two knob positions that HelpStage and the music toggle use.
	 */
	Image c_musicBg;
	private Image musicOff;
	private Image musicOn;
	Image c_soundBg;
	private Image soundOff;
	private Image soundOn;
	/**
	 * The knob is also the music toggle button, and its x shows the state: left for on, right for
	 * off.
	 */
	Image musicRound;
	Image soundRound;
	private Image panel;
	/**
	 * These two shared regions are swapped onto tab images, and only the tab for the current page
	 * should carry tabChosen.
	 */
	TextureRegion tabChosen;
	TextureRegion tabNonChosen;
	/**
	 * There is one marker per help page, and the index equals the value of page.
	 */
	Image[] tab;
	private Image pageFlipArea;
	private Image l_settings;

	// Pages
	int page = 0;
	/**
	 * Page 0's pictures are added in the constructor, while pages 1 to 3 are only positioned there
	 * and are added by PageFlipListener.
	 */
	Image page0Bar;
	Image page0Hand;
	Image page0Arrow;
	Image page0Caption;

	Image page1ItemA, page1Revive, page1ItemB, page1Death, page1ItemC;
	Image page1Caption;

	Image page2Bar;
	Image page2Laser;
	Image page2Caption;

	Image page3Zombie1, page3Zombie2, page3Zombie3;
	Image page3Caption;

	public HelpStage(GameApp game, GameInput input) {
		// The 800x480 size matches the hard-coded coordinates below and the camera set up at the
		// end.
		super(800, 480, false);
		this.game = game;
		this.input = input;

		// The backdrop is added first, so it draws beneath every other actor.
		backdrop = new Image(this.game.getTextureManager().get("xinchengjiutili/touming.png", Texture.class));

		final Image background = new Image(
				this.game.getTextureManager().get("zjdstart/libao_ditu2.png", Texture.class));
		// Centers the panel on the 800x480 screen, the same way RankingStage does.
		background.x = (800 - background.width) / 2.0f;
		background.y = (480 - background.height) / 2.0f;

		l_settings = new Image(
				this.game.getTextureManager().get("zjdmenu/shezhititle.png", Texture.class));
		// The title sits flush with the background's top edge, 10 pixels in from its left.
		l_settings.x = background.x + 10;
		l_settings.y = background.y + background.height - l_settings.height;

		btn_close = new Button(new TextureRegion(
				this.game.getTextureManager().get("zjdchengjiutili/chahao.png", Texture.class)));
		// The close button's right edge is 15 pixels inside the background, and it sits 15 above
		// the title's base.
		btn_close.x = background.x + background.width - btn_close.width - 15;
		btn_close.y = l_settings.y + 15;

		l_music = new Image(this.game.textureManager.get("zjdmenu/zi_1.png", Texture.class));
		l_sound = new Image(this.game.textureManager.get("zjdmenu/zi_2.png", Texture.class));

		l_music.x = background.x + 30;
		// The music row uses a fixed y of 250 rather than one relative to the background.
		l_music.y = 250;

		l_sound.x = l_music.x;
		// The sound label's top sits at 230, leaving a 20-pixel gap below the music row's base at
		// 250.
		l_sound.y = 230 - l_sound.height;

		c_musicBg = new Image(this.game.textureManager.get("zjdmenu/heitiao.png", Texture.class));
		c_musicBg.x = l_music.x + l_music.width + 20;
		// Centres the track vertically on the label. For example, a label 30 high and a track 40
		// high give y = 250 - 5 = 245.
		c_musicBg.y = l_music.y - (c_musicBg.height - l_music.height) / 2;

		musicOff = new Image(this.game.textureManager.get("zjdmenu/off.png", Texture.class));
		musicOn = new Image(this.game.textureManager.get("zjdmenu/on.png", Texture.class));
		// The off and on labels are inset 5 pixels from the two ends of the track, and the knob
		// added later draws over one of them.
		musicOff.x = c_musicBg.x + 5;
		musicOff.y = c_musicBg.y + (c_musicBg.height - musicOff.height) / 2;
		musicOn.x = c_musicBg.x + c_musicBg.width - 5 - musicOn.width;
		musicOn.y = c_musicBg.y + (c_musicBg.height - musicOn.height) / 2;

		c_soundBg = new Image(this.game.textureManager.get("zjdmenu/heitiao.png", Texture.class));
		c_soundBg.x = l_sound.x + l_sound.width + 20;
		c_soundBg.y = l_sound.y - (c_musicBg.height - l_music.height) / 2;

		soundOff = new Image(this.game.textureManager.get("zjdmenu/off.png", Texture.class));
		soundOn = new Image(this.game.textureManager.get("zjdmenu/on.png", Texture.class));
		soundOff.x = c_soundBg.x + 5;
		soundOff.y = c_soundBg.y + (c_soundBg.height - soundOff.height) / 2;
		soundOn.x = c_soundBg.x + c_soundBg.width - 5 - soundOn.width;
		soundOn.y = c_soundBg.y + (c_soundBg.height - soundOn.height) / 2;

		musicRound = new Image(this.game.textureManager.get("zjdmenu/anniu.png", Texture.class));
		// The starting side comes from the saved flag when the stage is built, and later changes
		// come only through the toggle listeners.
		if (XHC_heartLibActivity.instance.isMusicEnabled()) {
			musicRound.x = c_musicBg.x + 5;
		} else {
			musicRound.x = c_musicBg.x + c_musicBg.width - musicRound.width;
		}
		musicRound.y = c_musicBg.y + (c_musicBg.height - musicRound.height) / 2;

		soundRound = new Image(this.game.textureManager.get("zjdmenu/anniu.png", Texture.class));
		if (XHC_heartLibActivity.instance.isSoundEnabled()) {
			soundRound.x = c_soundBg.x + 5;
		} else {
			soundRound.x = c_soundBg.x + c_soundBg.width - soundRound.width;
		}
		soundRound.y = c_soundBg.y + (c_soundBg.height - soundRound.height) / 2;

		panel = new Image(this.game.textureManager.get("zjdwins/prizekuang.png", Texture.class));
		// The scale affects drawing only and leaves width and height unscaled. The offsets used
		// against the panel below are fixed numbers (255, 280, 300) rather than its size.
		panel.scaleY = 0.7f;
		panel.scaleX = 0.7f;
		// The panel area ends 15 pixels inside the background's right edge, reserving 300 pixels
		// for it.
		panel.x = background.x + background.width - 15 - 300;
		panel.y = background.y + 45;

		tabChosen = new TextureRegion(this.game.textureManager.get("zjdmenu/fanye_2.png", Texture.class));
		tabNonChosen = new TextureRegion(this.game.textureManager.get("zjdmenu/fanye_1.png", Texture.class));

		tab = new Image[4];
		for (int i = 0; i < tab.length; i++) {
			tab[i] = new Image(tabNonChosen);
			// Tabs are spaced by the chosen tab's width plus 15, starting 82 in. For example, a
			// tab 20 wide gives offsets 82, 117, 152 and 187.
			tab[i].x = panel.x + 82 + (tabChosen.getRegionWidth() + 15) * i;
			tab[i].y = panel.y + 260 - tabNonChosen.getRegionHeight();
		}
		// Marks page 0 as current, which matches the starting value of page.
		tab[0].setRegion(tabChosen);

		// The click area starts at the panel's origin and is added last, so it draws above the
		// page 0 pictures.
		pageFlipArea = new Image(this.game.textureManager.get("menu/help_touming.png", Texture.class));
		pageFlipArea.x = panel.x;
		pageFlipArea.y = panel.y;

		// Actors draw in the order they are added, so the knobs, added after both tracks and their
		// on/off labels, draw on top of them.
		addActor(backdrop);
		addActor(background);
		addActor(l_settings);
		addActor(btn_close);
		addActor(l_music);
		addActor(l_sound);
		addActor(c_musicBg);
		addActor(musicOff);
		addActor(musicOn);
		addActor(c_soundBg);
		addActor(soundOff);
		addActor(soundOn);
		addActor(musicRound);
		addActor(soundRound);
		addActor(panel);

		for (int i = 0; i < 4; i++) {
			addActor(tab[i]);
		}

		// page 0
		page0Bar = new Image(
				new TextureRegion(new Texture("player/x_g_n_tiao_b.png"), 0, 0, 100, 100));
		// Like page0Bar, this image loads its own Texture instead of using the manager and shows
		// only the 100x100 region at the origin, which is why dispose frees it.
		page0Hand = new Image(
				new TextureRegion(new Texture("player/y_shouqaing.png"), 0, 0, 100, 100));
		page0Arrow = new Image(
				new TextureRegion(this.game.textureManager.get("menu/help1_jiantou.png", Texture.class)));
		page0Caption = new Image(
				new TextureRegion(this.game.textureManager.get("menu/help_zi1.png", Texture.class)));

		// Centres the bar in a 255-wide span of the panel, 130 above its base. The hand overlaps
		// the bar, and the arrow starts at the bar's right edge.
		page0Bar.x = panel.x + (255.0f - page0Bar.width) / 2;
		page0Bar.y = panel.y + 150.0f - 20;
		page0Hand.x = page0Bar.x;
		page0Hand.y = page0Bar.y;
		page0Arrow.x = page0Bar.x + page0Bar.width;
		page0Arrow.y = page0Bar.y;

		// Each caption is centred in a 280-wide span, 30 up. For example, a caption 200 wide gets
		// x = panel.x + 40.
		page0Caption.x = panel.x + (280 - page0Caption.width) / 2;
		page0Caption.y = panel.y + 30;

		// Only page 0's pictures join the stage here.
		addActor(page0Bar);
		addActor(page0Hand);
		addActor(page0Arrow);
		addActor(page0Caption);

		// page 1
		page1ItemA = new Image(
				new TextureRegion(this.game.textureManager.get("backgroud/item_21004.png", Texture.class)));
		// Page 1 shows a top row of three items and a bottom row of two.
		page1Revive = new Image(
				new TextureRegion(this.game.textureManager.get("backgroud/fuhuo_daojv.png", Texture.class)));
		page1ItemB = new Image(
				new TextureRegion(this.game.textureManager.get("backgroud/item_21002.png", Texture.class)));
		page1Death = new Image(
				new TextureRegion(this.game.textureManager.get("backgroud/siwang_daojv.png", Texture.class)));
		page1Caption = new Image(
				new TextureRegion(this.game.textureManager.get("menu/help_zi2.png", Texture.class)));
		page1ItemC = new Image(
				new TextureRegion(this.game.textureManager.get("backgroud/item_21001.png", Texture.class)));

		page1ItemA.x = panel.x + 60;
		page1ItemA.y = panel.y + 300 - page1ItemA.height - 50;
		page1Revive.x = page1ItemA.x + page1ItemA.width + 10;
		page1Revive.y = page1ItemA.y;
		page1ItemB.x = page1Revive.x + page1ItemA.width + 10;
		page1ItemB.y = page1ItemA.y;
		page1Death.x = page1ItemA.x + 40;
		// The bottom row is shifted 40 right and placed one item height plus 5 lower, and its
		// spacing uses the first item's width.
		page1Death.y = page1ItemA.y - page1ItemA.height - 5;
		page1ItemC.x = page1Death.x + page1ItemA.width + 20;
		page1ItemC.y = page1Death.y;

		page1Caption.x = panel.x + (280 - page1Caption.width) / 2;
		page1Caption.y = panel.y + 30;

		// page 2
		page2Bar = new Image(
				new TextureRegion(new Texture("player/x_g_n_tiao_b.png"), 0, 0, 100, 100));
		// This image also loads its own Texture and is freed in dispose.
		page2Laser = new Image(
				new TextureRegion(new Texture("player/y_jiguangqiang.png"), 0, 0, 100, 100));
		page2Caption = new Image(
				new TextureRegion(this.game.textureManager.get("menu/help_zi4.png", Texture.class)));

		// Page 2 reuses page 0's bar position, so both pages show their pictures in the same spot.
		page2Bar.x = page2Laser.x = page0Bar.x;
		page2Bar.y = page2Laser.y = page0Bar.y;
		page2Caption.x = panel.x + (280 - page2Caption.width) / 2;
		page2Caption.y = panel.y + 30;

		// page 3
		page3Zombie1 = new Image(
				new TextureRegion(this.game.textureManager.get("backgroud/jiangshi.png", Texture.class), 0,
						0, 80, 80));
		// The three zombie images are successive 80x80 cells down the sheet's left column, at y 0,
		// 80 and 160.
		page3Zombie2 = new Image(
				new TextureRegion(this.game.textureManager.get("backgroud/jiangshi.png", Texture.class), 0,
						80, 80, 80));
		page3Zombie3 = new Image(
				new TextureRegion(this.game.textureManager.get("backgroud/jiangshi.png", Texture.class), 0,
						160, 80, 80));
		page3Caption = new Image(
				new TextureRegion(this.game.textureManager.get("menu/help_zi3.png", Texture.class)));

		// The zombies line up side by side from 30 in, each stepping one zombie width to the
		// right, at the bar's height.
		page3Zombie1.x = panel.x + 30;
		page3Zombie2.x = page3Zombie1.x + page3Zombie1.width;
		page3Zombie3.x = page3Zombie2.x + page3Zombie1.width;
		page3Zombie1.y = page3Zombie2.y = page3Zombie3.y = page0Bar.y;
		page3Caption.x = panel.x + (280 - page3Caption.width) / 2;
		page3Caption.y = panel.y + 30;

		// Added after every static actor so that it is drawn, and hit-tested, above them.
		addActor(pageFlipArea);

		// Each listener keeps this stage and changes its fields directly.
		btn_close.setClickListener(new CloseHelpListener(this));
		musicRound.setClickListener(new HelpMusicToggleListener(this));
		soundRound.setClickListener(new HelpSoundToggleListener(this));
		pageFlipArea.setClickListener(new PageFlipListener(this));

		// Centring the camera at (400, 240) puts the world origin at the bottom-left of the
		// 800x480 view.
		getCamera().viewportWidth = 800;
		getCamera().viewportHeight = 480;
		getCamera().position.set(400, 240, 0f);
	}

	/**
	 * Only sets the flag. Routing input to this stage is left to the caller.
	 */
	public final void show() {
		visible = true;
	}

	public final boolean isVisible() {
		return visible;
	}

	/**
	 * Also frees the frame textures loaded here; the other images belong to the manager.
	 */
	@Override
	public final void dispose() {
		// Each texture is reached through the image's current region, so these four regions must
		// not be swapped for others before dispose.
		page0Bar.getRegion().getTexture().dispose();
		page0Hand.getRegion().getTexture().dispose();
		page2Bar.getRegion().getTexture().dispose();
		page2Laser.getRegion().getTexture().dispose();
		super.dispose();
	}
}
