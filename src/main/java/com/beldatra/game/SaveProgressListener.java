/*
 * Positive-button handler of the exit dialog: it writes the shared LevelData's money, upgrade and
 * weapon levels, tiliValue, counters and item counts, plus the 47 achievement flags, into the game
 * preferences and then finishes the activity. Each value uses its own edit and commit, and commit
 * writes synchronously, so each value is stored before the next one is written.
 */
package com.beldatra.game;

import android.content.DialogInterface;

final class SaveProgressListener implements DialogInterface.OnClickListener
{
	final ExitDialogRunnable parent;

	SaveProgressListener(ExitDialogRunnable run)
	{
		parent = run;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Keys are fixed strings that differ from the field names, such as "zjlililevel" for
		// liliLevel, so code that loads them must use the same spelling.
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("money", parent.stage.data.money).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjlililevel", parent.stage.data.liliLevel).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjmakelevel", parent.stage.data.makeLevel).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjgtxlevel", parent.stage.data.gtxLevel).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjzzxlevel", parent.stage.data.zzxLevel).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjbfxlevel", parent.stage.data.bfxLevel).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjweapontype", parent.stage.data.weaponType).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjweaponlevel", parent.stage.data.weaponLevel).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("tilivalue", parent.stage.data.tiliValue).commit();

		// Stores the clock time of this save in milliseconds rather than a LevelData field.
		XHC_heartLibActivity.instance.getGamePrefs().edit().putLong("tilihuifu", System.currentTimeMillis()).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjfuhuotimes", parent.stage.data.fuhuoTimes).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjjspstimes", parent.stage.data.jspsTimes).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("jiangsitotal", parent.stage.data.killCount).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zhangaiwutital", parent.stage.data.obstacleTotal).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_fuhuo", parent.stage.data.fuhuoItemCount).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_zhanche", parent.stage.data.zhancheItemCount).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_bazhua", parent.stage.data.bazhuaItemCount).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_mengmian", parent.stage.data.mengmianItemCount).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_jsps", parent.stage.data.jspsCount).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_hujia", parent.stage.data.hujiaCount).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_cjjsps", parent.stage.data.cjjspsCount).commit();

		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_swcc", parent.stage.data.swccCount).commit();
		// Flags are stored as cjtj0..cjtj46, the keys AchievementStage reads back in mode 0.
		for (int i = 0; i < 47; i++) XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("cjtj" + i, AchievementStage.achievementFlags[i]).commit();

		// Runs last, after 69 commits in all: 22 values plus 47 flags, so the activity ends only
		// once every write has returned.
		XHC_heartLibActivity.instance.finish();
	}
}
