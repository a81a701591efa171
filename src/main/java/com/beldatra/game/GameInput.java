package com.beldatra.game;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Main 800x480 stage; the back key opens either the exit dialog or the exit gift.
 */
public final class GameInput extends Stage
{
	private StartScreen screen;
	LevelData data;

	public GameInput(LevelData levelData, StartScreen screenManager)
	{
		super(800.0F, 480.0F, true);
		data = levelData;
		screen = screenManager;
	}

	@Override
	public final boolean keyDown(int keycode)
	{
		if (keycode == KeyEvent.KEYCODE_BACK)
		{
			// With "tuichulibao" set, the exit dialog is shown and false is returned; otherwise
			// the exit gift opens and true is returned.
			if (XHC_heartLibActivity.instance.getGamePrefs().getBoolean("tuichulibao", false))
			{
				XHC_heartLibActivity.instance.runOnUiThread(new ExitDialogRunnable(this));
				return false;
			}
			screen.showExitGift();
		}
		return true;
	}
}
