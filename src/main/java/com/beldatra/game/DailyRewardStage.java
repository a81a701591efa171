/*
 * Shows a seven-day login reward dialog on an 800 by 480 stage. The constructor loads the last
 * login month, day and streak from the game preferences, then advances or resets the streak
 * against today's date and saves all three values back. Only after that does it call buildUi,
 * which needs the final streak. buildUi lays out seven cards as a row of four above a row of
 * three, and gives a click listener only to the card at index streak minus one; earlier cards swap
 * their button for a claimed mark. The listeners reach navigator, sceneController and playerData
 * through this stage's package fields.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DailyRewardStage extends Stage
{
	/**
	 * navigator, playerData and sceneController are package-visible because each day listener
	 * reads them through its reference to this stage.
	 */
	GameApp
		navigator;
	LevelData
		playerData;

	private Image
		topImage,
		background,
		title;

	private TextureRegion
		claimableRegion,
		claimButtonRegion,
		claimedRegion,
		goldRegion,
		itemRegion1,
		itemRegion2,
		itemRegion3,
		itemRegion4,
		giftRegion;

	private Image[]
		cardFrames,
		claimButtons,
		rewardIcons,
		claimedMarks;
	private Label[]
		rewardLabels;

	private Label.LabelStyle
		labelStyle;

	private String
		today;
	private int
		loginStreak;

	StartScreen
		sceneController;
	

	// 登录奖励7天

	private int
		loginMonth,
		loginDay;
	
	/**
	 * Returns the streak as computed and saved by the constructor, the same value buildUi uses to
	 * pick the active card.
	 */
	public final int getLoginStreak()
	{
		return loginStreak;
	}

	public DailyRewardStage(GameApp navigator, StartScreen sceneController, LevelData p)
	{
		super(800, 480, false);

		this.navigator = navigator;
		this.sceneController = sceneController;
		this.playerData = p;

		
		// A default of 0 means nothing has been saved yet, and a month of 0 sends the check below
		// to the first-run branch with a streak of 1.
		this.loginMonth = XHC_heartLibActivity.instance.getGamePrefs().getInt("month", 0);
		this.loginDay = XHC_heartLibActivity.instance.getGamePrefs().getInt("day", 0);
		this.loginStreak = XHC_heartLibActivity.instance.getGamePrefs().getInt("totalprize", 0);
		// Formatted in the device's default time zone, so the day boundary follows local time.
		this.today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));

		// With the yyyy-MM-dd pattern, characters 5 to 6 hold the month and 8 to 9 the day;
		// parseInt drops a leading zero, so 07 becomes 7.
		int currentMonth = Integer.parseInt(today.substring(5, 7));
		int currentDay = Integer.parseInt(today.substring(8, 10));

		// The streak grows only when the month matches and the day is exactly one more, capped at
		// 7. A new month or a skipped day resets it to 1; a second opening the same day (difference
		// 0) keeps it. The year is not compared.
		if (this.loginMonth != 0)
		{
			if (this.loginMonth == currentMonth)
			{
				if (currentDay - this.loginDay == 1)
				{
					// For example, a saved streak of 3 on day 10 becomes 4 when today is day 11 of
					// the same month; once at 7 it stays 7 on later consecutive days, so the last
					// card stays the active one.
					loginStreak++;
					if (loginStreak >= 7)
					{
						loginStreak = 7;
					}
				} else if (currentDay != this.loginDay)
				{
					loginStreak = 1;
				}
			} else
			{
				// Consecutive days that cross a month boundary also land here, so the last day of
				// one month followed by the 1st of the next resets the streak.
				loginStreak = 1;
			}
		} else
		{
			loginStreak = 1;
		}

		// Today is saved at once, so opening the dialog again the same day keeps the streak.
		XHC_heartLibActivity.instance.getGamePrefs().edit()
				.putInt("month", currentMonth).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit()
				.putInt("day", currentDay).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit()
				.putInt("totalprize", loginStreak).commit();

		
		buildUi();
	}

	private void buildUi()
	{
		// Added first, so it is drawn beneath the dialog background and cards.
		topImage = new Image(navigator.getTextureManager().get(
				"xinchengjiutili/touming.png", Texture.class));
		
		// 背影图片
		background = new Image(navigator.getTextureManager().get("zjdstart/libao_ditu2.png", Texture.class));
		background.x = (800 - background.width) / 2;
		background.y = (480 - background.height) / 2;

		// 前景图片(每日登陆礼包)
		title = new Image(new Texture("zjdchengjiutili/meiridenglulibao.png"));
		title.x = background.x + 20;
		title.y = background.y + background.height - title.height;

		addActor(topImage);
		addActor(background);
		addActor(title);

		labelStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fnt/jinx.fnt"),	Gdx.files.internal("fnt/jinx.png"), false),	Color.YELLOW);

		
		TextureRegion cardRegion = new TextureRegion(navigator.getTextureManager().get("xinmenu/kuang.png", Texture.class));
		claimableRegion = new TextureRegion(navigator.getTextureManager().get("xinmenu/but_linquhui.png", Texture.class));
		claimButtonRegion = new TextureRegion(navigator.getTextureManager().get("xinmenu/but_linquhuang.png",Texture.class));
		claimedRegion = new TextureRegion(navigator.getTextureManager().get("xinmenu/yilingqu.png", Texture.class));
		goldRegion = new TextureRegion(navigator.getTextureManager().get("xinshop/jinbi_tubiao.png", Texture.class));
		
		itemRegion1 = new TextureRegion(navigator.getTextureManager().get("backgroud/item_21005.png", Texture.class));
		itemRegion2 = new TextureRegion(navigator.getTextureManager().get("backgroud/item_21004.png", Texture.class));
		itemRegion3 = new TextureRegion(navigator.getTextureManager().get("backgroud/item_21001.png", Texture.class));
		itemRegion4 = new TextureRegion(navigator.getTextureManager().get("backgroud/fuhuo_daojv.png", Texture.class));
		giftRegion = new TextureRegion(navigator.getTextureManager().get("xinshop/libaoicon.png", Texture.class));

		// Splits the background height left over after two card rows into three equal gaps; a
		// 400-high background with 150-high cards gives 100 / 3, about 33.
		float verticalGap = (background.height - cardRegion.getRegionHeight() * 2) / 3;
		// Four cards between 40-unit margins on each side share three gaps, so the fourth card's
		// right edge lands 40 units inside the background.
		float firstRowGap = (background.width - 80 - cardRegion.getRegionWidth() * 4) / 3;
		// The lower row uses 85-unit margins on each side with three cards and two gaps, keeping
		// it centred in the background and narrower than the upper row.
		float secondRowGap = (background.width - 170 - cardRegion.getRegionWidth() * 3) / 2;
		cardFrames = new Image[7];
		claimButtons = new Image[7];
		rewardIcons = new Image[7];
		claimedMarks = new Image[7];
		rewardLabels = new Label[7];

		// Index i is day i + 1. Every card gets a frame, button, claimed mark, icon and label, but
		// the mark is added to the stage only for days already passed.
		for (int i = 0; i < 7; i++)
		{
			cardFrames[i] = new Image(cardRegion);
			claimButtons[i] = new Image(claimableRegion);
			claimedMarks[i] = new Image(claimedRegion);

			if (i == 0)
			{
				rewardIcons[i] = new Image(goldRegion);
				rewardLabels[i] = new Label("500金", labelStyle);
			}
			else if (i == 1)
			{
				rewardIcons[i] = new Image(itemRegion1);
				rewardLabels[i] = new Label("护罩X3", labelStyle);
			}
			else if (i == 2)
			{
				rewardIcons[i] = new Image(goldRegion);
				rewardLabels[i] = new Label("1888金", labelStyle);
			}
			else if (i == 3)
			{
				rewardIcons[i] = new Image(itemRegion2);
				rewardLabels[i] = new Label("急速喷射X2", labelStyle);
			}
			else if (i == 4)
			{
				rewardIcons[i] = new Image(itemRegion3);
				rewardLabels[i] = new Label("神行战车X2", labelStyle);
			}
			else if (i == 5)
			{
				rewardIcons[i] = new Image(itemRegion4);
				rewardLabels[i] = new Label("复活X2", labelStyle);
			}
			else if (i == 6)
			{
				rewardIcons[i] = new Image(giftRegion);
				rewardLabels[i] = new Label("大礼包", labelStyle);
			}

			if (i < 4)
			{
				cardFrames[i].x = background.x + 40
							+ i
							* (cardRegion.getRegionWidth() + firstRowGap);
				// The upper row's y is measured down from the stage top at 480, not from the
				// background.
				cardFrames[i].y = 480 - 85 - verticalGap - cardRegion.getRegionHeight();
			} else
			{
				cardFrames[i].x = background.x + 85
							+ (i - 4)
							* (cardRegion.getRegionWidth() + secondRowGap);
				cardFrames[i].y = background.y + verticalGap - 5;
			}

			// Each overlay is centred on its card: a 120-wide card with a 100-wide button gives an
			// offset of 10.
			claimButtons[i].x = cardFrames[i].x + (cardFrames[i].width - claimButtons[i].width) / 2;
			claimButtons[i].y = cardFrames[i].y + 5;

			claimedMarks[i].x = cardFrames[i].x + (cardFrames[i].width - claimedMarks[i].width) / 2;
			claimedMarks[i].y = cardFrames[i].y - 18;

			rewardIcons[i].x = cardFrames[i].x + (cardFrames[i].width - rewardIcons[i].width) / 2;
			// The gold icons of days 1 and 3 sit 15 units higher than the other icons.
			if (i == 0 || i == 2)
				rewardIcons[i].y = cardFrames[i].y + cardFrames[i].height - rewardIcons[i].height + 5;
			else
				rewardIcons[i].y = cardFrames[i].y + cardFrames[i].height - rewardIcons[i].height - 10;

			rewardLabels[i].x = cardFrames[i].x + (cardFrames[i].width - rewardLabels[i].width) / 2;
			rewardLabels[i].y = cardFrames[i].y + 43;

			addActor(cardFrames[i]);
			addActor(claimButtons[i]);
			addActor(rewardIcons[i]);
			addActor(rewardLabels[i]);
		}

		// A streak of n removes the buttons of the first n - 1 cards and puts claimed marks there.
		// Card n - 1 gets the claimButtonRegion picture and its day's listener; later cards keep
		// the default button with no listener.
		if (loginStreak == 1)
		{
			claimButtons[0].setRegion(claimButtonRegion);
			claimButtons[0].setClickListener(new DayOneClaimListener(this));
		}
		else if (loginStreak == 2)
		{
			removeActor(claimButtons[0]);
			addActor(claimedMarks[0]);

			claimButtons[1].setRegion(claimButtonRegion);
			claimButtons[1].setClickListener(new DayTwoClaimListener(this));
		}
		else if (loginStreak == 3)
		{
			for(int i = 0; i < 2; i++)
			{
				removeActor(claimButtons[i]);
				addActor(claimedMarks[i]);
			}

			claimButtons[2].setRegion(claimButtonRegion);
			claimButtons[2].setClickListener(new DayThreeClaimListener(this));
		}
		else if (loginStreak == 4)
		{
			for(int i = 0; i < 3; i++)
			{
				removeActor(claimButtons[i]);
				addActor(claimedMarks[i]);
			}

			claimButtons[3].setRegion(claimButtonRegion);
			claimButtons[3].setClickListener(new DayFourClaimListener(this));
		}
		else if (loginStreak == 5)
		{
			for(int i = 0; i < 4; i++)
			{
				removeActor(claimButtons[i]);
				addActor(claimedMarks[i]);
			}

			claimButtons[4].setRegion(claimButtonRegion);
			claimButtons[4].setClickListener(new DayFiveClaimListener(this));
		}
		else if (loginStreak == 6)
		{
			for(int i = 0; i < 5; i++)
			{
				removeActor(claimButtons[i]);
				addActor(claimedMarks[i]);
			}

			claimButtons[5].setRegion(claimButtonRegion);
			claimButtons[5].setClickListener(new DaySixClaimListener(this));
		}
		else if (loginStreak == 7)
		{
			for(int i = 0; i < 6; i++)
			{
				removeActor(claimButtons[i]);
				addActor(claimedMarks[i]);
			}

			claimButtons[6].setRegion(claimButtonRegion);
			claimButtons[6].setClickListener(new DaySevenClaimListener(this));
		}
	}

	// The title picture and the label font were loaded here, outside the manager.
	@Override
	public void dispose()
	{
		super.dispose();
		title.getRegion().getTexture().dispose();
		// One font is shared by all seven labels through labelStyle, so freeing it once covers
		// every label.
		labelStyle.font.dispose();
	}
}
