/*
 * Builds an 800 by 480 achievement panel: a full-screen image, a centred backdrop, a title and a
 * close button whose click handling goes to a SaveProgressClickListener built around this stage.
 * The constructor also updates the shared static achievementFlags array, either by reading it back
 * from the game preferences or by comparing the passed LevelData counters against fixed
 * thresholds. Within each counter's chain of flags only the lowest unset tier is tested, so one
 * pass unlocks at most one tier per chain. The active flag is set only through activate and read
 * through isActive.
 */
package com.beldatra.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Achievement overlay; mode 0 loads the 47 flags from prefs, while other modes run one pass of
 * unlock checks if XHC_heartLibActivity.achievementCheckPending is set.
 */
public final class AchievementStage extends Stage
{
	GameInput mainStage;
	GameApp game;
	boolean active = false;
	private Button closeButton;
	private Image background;
	private Image title;
	/**
	 * Static, so every instance and any other class share the same 47 values. Index i pairs with
	 * the preference key "cjtj" followed by i, and the checks below only test for 0 and only ever
	 * write 1.
	 */
	public static int[] achievementFlags = new int[47];

	public AchievementStage(GameApp game, GameInput input, LevelData levelData, int mode)
	{
		// Fixed 800 by 480 viewport without keeping aspect ratio; the camera is set to match at
		// the end of the constructor.
		super(800.0F, 480.0F, false);
		this.game = game;
		this.mainStage = input;

		Image touming = new Image(this.game.getTextureManager().get("xinchengjiutili/touming.png", Texture.class));

		this.background = new Image(this.game.getTextureManager().get("zjdstart/libao_ditu2.png", Texture.class));

		this.title = new Image(this.game.getTextureManager().get("zjdchengjiutili/chengjiutitle.png", Texture.class));

		// Centres the backdrop; for example a 600 by 400 image lands at x 100, y 40.
		this.background.x = ((800.0F - this.background.width) / 2.0F);
		this.background.y = ((480.0F - this.background.height) / 2.0F);

		this.title.x = (this.background.x + 10.0F);
		// The title sits 10 units in from the backdrop's left edge, with its top aligned to the
		// backdrop's top.
		this.title.y = (this.background.y + this.background.height - this.title.height);

		this.closeButton = new Button(new TextureRegion(this.game.getTextureManager().get("zjdchengjiutili/chahao.png", Texture.class)));

		// The close button is 15 units in from the backdrop's right edge and raised 15 units above
		// the title's bottom.
		this.closeButton.x = (this.background.x + this.background.width - this.closeButton.width - 15.0F);
		this.closeButton.y = (this.title.y + 15.0F);

		// Actors draw in the order added, so the full-screen image is lowest and the close button
		// ends up on top.
		addActor(touming);
		addActor(this.background);
		addActor(this.title);
		addActor(this.closeButton);

		this.closeButton.setClickListener(new SaveProgressClickListener(this));
		if (mode == 0)
		{
			// A missing key reads as 0, so with no saved data every flag starts locked; this
			// overwrites whatever the static array held before.
			for (int i = 0; i < 47; i++) {
				achievementFlags[i] = XHC_heartLibActivity.instance.getGamePrefs().getInt("cjtj" + i, 0);
			}
		}
		else if (XHC_heartLibActivity.achievementCheckPending)
		{
			// This one stands alone rather than in a chain, so it is tested on every pass until it
			// is set.
			if ((achievementFlags[0] == 0) && (levelData.tutorialDone))
			{
				achievementFlags[0] = 1;
			}
			// Tiers chain through else-if: a higher tier is only looked at once every lower one is
			// set. With fuhuoTimes at 60 and flags 1, 4 and 5 all 0, the first pass sets only flag
			// 1, the next sets 4 and a third sets 5.
			if (achievementFlags[1] == 0)
			{
				if (levelData.fuhuoTimes > 0) {
					achievementFlags[1] = 1;
				}
			}
			else if (achievementFlags[4] == 0)
			{
				if (levelData.fuhuoTimes >= 10) {
					achievementFlags[4] = 1;
				}
			}
			else if ((achievementFlags[5] == 0) && 
					(levelData.fuhuoTimes >= 50)) {
				achievementFlags[5] = 1;
			}

			if (achievementFlags[6] == 0)
			{
				if (levelData.jspsTimes >= 10) {
					achievementFlags[6] = 1;
				}
			}
			else if ((achievementFlags[7] == 0) && 
					(levelData.jspsTimes >= 50)) {
				achievementFlags[7] = 1;
			}

			if (achievementFlags[8] == 0)
			{
				if (levelData.rankPoints >= 666) {
					achievementFlags[8] = 1;
				}
			}
			else if (achievementFlags[9] == 0)
			{
				if (levelData.rankPoints >= 888) {
					achievementFlags[9] = 1;
				}
			}
			else if (achievementFlags[10] == 0)
			{
				if (levelData.rankPoints >= 999) {
					achievementFlags[10] = 1;
				}
			}
			else if ((achievementFlags[11] == 0) && 
					(levelData.rankPoints >= 1111)) {
				achievementFlags[11] = 1;
			}

			if (achievementFlags[12] == 0)
			{
				if (levelData.money >= 10000) {
					achievementFlags[12] = 1;
				}
			}
			else if (achievementFlags[13] == 0)
			{
				if (levelData.money >= 15000) {
					achievementFlags[13] = 1;
				}
			}
			else if (achievementFlags[14] == 0)
			{
				if (levelData.money >= 30000) {
					achievementFlags[14] = 1;
				}
			}
			else if ((achievementFlags[15] == 0) && 
					(levelData.money >= 80000)) {
				achievementFlags[15] = 1;
			}

			if (achievementFlags[16] == 0)
			{
				if (levelData.liliCount >= 2) {
					achievementFlags[16] = 1;
				}
			}
			else if (achievementFlags[17] == 0)
			{
				if (levelData.liliCount >= 3) {
					achievementFlags[17] = 1;
				}
			}
			else if (achievementFlags[18] == 0)
			{
				if (levelData.liliCount >= 4) {
					achievementFlags[18] = 1;
				}
			}
			else if ((achievementFlags[19] == 0) && 
					(levelData.liliCount >= 5)) {
				achievementFlags[19] = 1;
			}

			if (achievementFlags[20] == 0)
			{
				if (levelData.makeCount >= 2) {
					achievementFlags[20] = 1;
				}
			}
			else if (achievementFlags[21] == 0)
			{
				if (levelData.makeCount >= 3) {
					achievementFlags[21] = 1;
				}
			}
			else if (achievementFlags[22] == 0)
			{
				if (levelData.makeCount >= 4) {
					achievementFlags[22] = 1;
				}
			}
			else if ((achievementFlags[23] == 0) && 
					(levelData.makeCount >= 5)) {
				achievementFlags[23] = 1;
			}

			if (achievementFlags[24] == 0)
			{
				if (levelData.gtxCount >= 2) {
					achievementFlags[24] = 1;
				}
			}
			else if (achievementFlags[25] == 0)
			{
				if (levelData.gtxCount >= 3) {
					achievementFlags[25] = 1;
				}
			}
			else if (achievementFlags[26] == 0)
			{
				if (levelData.gtxCount >= 4) {
					achievementFlags[26] = 1;
				}
			}
			else if ((achievementFlags[27] == 0) && 
					(levelData.gtxCount >= 5)) {
				achievementFlags[27] = 1;
			}

			// Longest chain, seven tiers from 500 to 10000 kills; with killCount at 2500 and none
			// set, three passes are needed to reach flag 30.
			if (achievementFlags[28] == 0)
			{
				if (levelData.killCount >= 500) {
					achievementFlags[28] = 1;
				}
			}
			else if (achievementFlags[29] == 0)
			{
				if (levelData.killCount >= 1000) {
					achievementFlags[29] = 1;
				}
			}
			else if (achievementFlags[30] == 0)
			{
				if (levelData.killCount >= 2000) {
					achievementFlags[30] = 1;
				}
			}
			else if (achievementFlags[31] == 0)
			{
				if (levelData.killCount >= 3000) {
					achievementFlags[31] = 1;
				}
			}
			else if (achievementFlags[32] == 0)
			{
				if (levelData.killCount >= 5000) {
					achievementFlags[32] = 1;
				}
			}
			else if (achievementFlags[33] == 0)
			{
				if (levelData.killCount >= 7000) {
					achievementFlags[33] = 1;
				}
			}
			else if ((achievementFlags[34] == 0) && 
					(levelData.killCount >= 10000)) {
				achievementFlags[34] = 1;
			}

			// Even with 2000 obstacles on the first pass, only flag 41 is set, leaving 42 to 46
			// for later passes.
			if (achievementFlags[41] == 0)
			{
				if (levelData.obstacleTotal >= 50) {
					achievementFlags[41] = 1;
				}
			}
			else if (achievementFlags[42] == 0)
			{
				if (levelData.obstacleTotal >= 100) {
					achievementFlags[42] = 1;
				}
			}
			else if (achievementFlags[43] == 0)
			{
				if (levelData.obstacleTotal >= 200) {
					achievementFlags[43] = 1;
				}
			}
			else if (achievementFlags[44] == 0)
			{
				if (levelData.obstacleTotal >= 500) {
					achievementFlags[44] = 1;
				}
			}
			else if (achievementFlags[45] == 0)
			{
				if (levelData.obstacleTotal >= 1000) {
					achievementFlags[45] = 1;
				}
			}
			else if ((achievementFlags[46] == 0) && 
					(levelData.obstacleTotal >= 2000)) {
				achievementFlags[46] = 1;
			}

			// Cleared after all chains, so the checks run once each time achievementCheckPending is
			// set.
			XHC_heartLibActivity.achievementCheckPending = false;
		}
		// Centring the camera on (400, 240) maps stage coordinates one to one onto the 800 by 480
		// area the actors were laid out in.
		getCamera().viewportWidth = 800.0F;
		getCamera().viewportHeight = 480.0F;
		getCamera().position.set(400.0F, 240.0F, 0.0F);
	}

	public final void activate()
	{
		// Nothing in this class sets it back to false.
		this.active = true;
	}

	public final boolean isActive()
	{
		return this.active;
	}
}
