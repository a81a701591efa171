/*
 * Handles the billing result for the exit dialog, which it reaches through the setup runnable's
 * owner. Success and failure both clear pending and return input to the start screen. Success also
 * credits money and items and records the purchase; cancel only calls the base handler.
 */
package com.beldatra.game;

import android.os.Message;
import android.widget.Toast;

import com.mok.billing.HandlerAbstract;

final class PaymentResultHandler extends HandlerAbstract {

	final ExitGiftBillingSetupRunnable owner;

	PaymentResultHandler(ExitGiftBillingSetupRunnable setupRunnable) {

		owner = setupRunnable;
	}

	@Override
	public final void onSuccess(String paycode, Message data) {
		super.onSuccess(paycode, data);

		ExitDialogStage.clearPending(owner.owner);
		owner.owner.callback.restoreMainInput();
		// The credit lives only in LevelData until something saves it, such as ExitYesListener on
		// quit.
		owner.owner.playerData.money += 100000;
		owner.owner.playerData.cjjspsCount += 5;
		owner.owner.playerData.fuhuoItemCount += 5;
		owner.owner.playerData.zhancheItemCount += 5;
		owner.owner.playerData.swccCount += 5;
		owner.owner.playerData.hujiaCount += 5;
		
		//记录退出礼包是否被购买过
		XHC_heartLibActivity.instance.getGamePrefs().edit().putBoolean("tuichulibao", true).commit();
		
	}

	@Override
	public final void onFail(String paycode, Message data) {
		super.onFail(paycode, data);
		Toast.makeText(XHC_heartLibActivity.instance, "计费失败", Toast.LENGTH_LONG).show();
		ExitDialogStage.clearPending(owner.owner);
		owner.owner.callback.restoreMainInput();
	}

	@Override
	public final void onCancel(String paycode, Message data) {
		super.onCancel(paycode, data);
	}

}
