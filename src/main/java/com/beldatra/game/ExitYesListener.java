/*
 * Handles the yes button of the quit confirmation: it copies money, levels, weapon, stamina,
 * counters and item counts from the dialog's LevelData into the game preferences, then every
 * achievement flag, and finally finishes the activity. The data is reached through three owner
 * links: this listener's ExitConfirmRunnable, that runnable's ExitClickListener, and that
 * listener's ExitDialogStage.
 */
package com.beldatra.game;

import android.content.DialogInterface;

final class ExitYesListener implements android.content.DialogInterface.OnClickListener {

	final ExitConfirmRunnable owner;

	ExitYesListener(ExitConfirmRunnable runnable) {
		owner = runnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		//保存数据
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("money", owner.owner.owner.playerData.money).commit();
		// Each key gets its own edit and synchronous commit, so values reach storage one at a
		// time; if the process dies midway, earlier keys are written and later keys keep their old
		// values.
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjlililevel", owner.owner.owner.playerData.liliLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjmakelevel", owner.owner.owner.playerData.makeLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjgtxlevel", owner.owner.owner.playerData.gtxLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjzzxlevel", owner.owner.owner.playerData.zzxLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjbfxlevel", owner.owner.owner.playerData.bfxLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjweapontype", owner.owner.owner.playerData.weaponType).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjweaponlevel", owner.owner.owner.playerData.weaponLevel).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("tilivalue", owner.owner.owner.playerData.tiliValue).commit();
		// This stores the current time in epoch milliseconds rather than a LevelData field,
		// written right after tilivalue.
		XHC_heartLibActivity.instance.getGamePrefs().edit().putLong("tilihuifu", System.currentTimeMillis()).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjfuhuotimes", owner.owner.owner.playerData.fuhuoTimes).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zjjspstimes", owner.owner.owner.playerData.jspsTimes).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("jiangsitotal", owner.owner.owner.playerData.killCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("zhangaiwutital", owner.owner.owner.playerData.obstacleTotal).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_fuhuo", owner.owner.owner.playerData.fuhuoItemCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_zhanche", owner.owner.owner.playerData.zhancheItemCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_bazhua", owner.owner.owner.playerData.bazhuaItemCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_mengmian", owner.owner.owner.playerData.mengmianItemCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_jsps", owner.owner.owner.playerData.jspsCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_hujia", owner.owner.owner.playerData.hujiaCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_cjjsps", owner.owner.owner.playerData.cjjspsCount).commit();
		XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("daojv_swcc",owner.owner.owner.playerData.swccCount).commit();
		
		// Writes keys cjtj0 through cjtj46, one per entry of AchievementStage.achievementFlags;
		// the array needs at least 47 entries, or this throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 47; i++) {
			XHC_heartLibActivity.instance.getGamePrefs().edit().putInt("cjtj" + i, AchievementStage.achievementFlags[i]).commit();
		}
		
		// finish runs only after every commit has returned, so all values are stored before the
		// activity closes.
		XHC_heartLibActivity.instance.finish();
	}
}
