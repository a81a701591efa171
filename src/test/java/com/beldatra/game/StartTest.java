package com.beldatra.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.content.SharedPreferences;

/** The start: launched as Android launches it, the game loads and reaches its main menu. */
public class StartTest extends GameTest {

	@Test
	public void launchReachesMainMenuAndSecondLaunchReadsTheSave() {
		launchToMenu();
		assertTrue(screen() instanceof StartScreen);
		StartScreen menu = (StartScreen) screen();
		// First launch: a new day, so the daily reward stands over the menu, with music track 1.
		assertTrue(input() instanceof DailyRewardStage);
		assertTrue(activity.game.getMusic().isPlaying());
		assertSame(activity.game.audioManager.get("music/music3.mp3", com.badlogic.gdx.audio.Music.class), activity.game.getMusic());
		// No stamp saved yet: full stamina, saved by the menu.
		assertEquals(6, menu.saveData.tiliValue);
		SharedPreferences prefs = activity.getGamePrefs();
		assertEquals(6, prefs.getInt("tilivalue", -1));
		assertTrue(prefs.getInt("day", 0) > 0);
		prefs.edit().putInt("money", 1234).commit();
		controller.pause().stop().destroy();

		// Second launch: same day, so straight to the main menu, with the saved values.
		launchToMenu();
		menu = (StartScreen) screen();
		assertSame(menu.gameStage, input());
		assertEquals(1234, menu.saveData.money);
		assertEquals(6, menu.saveData.tiliValue);
	}

	@Test
	public void staminaRecoversOnePointPerTenMinutesUpToSix() {
		// 25 minutes since the stamp: two whole ten-minute steps.
		assertEquals(4, staminaAtLaunch(2, 25));
		// 55 minutes gives five steps, capped at 6.
		assertEquals(6, staminaAtLaunch(5, 55));
	}

	private int staminaAtLaunch(int stamina, int minutesAgo) {
		prefs().edit().putInt("tilivalue", stamina)
				.putLong("tilihuifu", System.currentTimeMillis() - minutesAgo * 60000L).commit();
		launchToMenu();
		int recovered = ((StartScreen) screen()).saveData.tiliValue;
		controller.pause().stop().destroy();
		return recovered;
	}
}
