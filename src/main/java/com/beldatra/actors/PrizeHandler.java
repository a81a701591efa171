/*
 * Reacts to command results for the prize stage, which it reaches through the HandlerInitTask that
 * created it.
 */
package com.beldatra.actors;

import android.os.Message;
import android.widget.Toast;

import com.beldatra.game.XHC_heartLibActivity;
import com.mok.billing.HandlerAbstract;

final class PrizeHandler extends HandlerAbstract
{
	final HandlerInitTask initTask;

	public void onSuccess(String command, Message msg)
	{
		super.onSuccess(command, msg);

		PrizeStage prizeStage = initTask.scene;

		// 发放其余未选中卡牌的奖励
		for(int i=0;i<6;i++){
			if(i!=prizeStage.chosenIndex){
				prizeStage.grantPrize(i, true);
			}
		}
		prizeStage.closePrize();
	}

	public void onFail(String command, Message msg)
	{
		super.onFail(command, msg);
		// A Toast duration of 1 is Toast.LENGTH_LONG.
		Toast.makeText(XHC_heartLibActivity.instance, "领取失败", 1).show();
	}

	public void onCancel(String command, Message msg)
	{
		super.onCancel(command, msg);
	}

	PrizeHandler(HandlerInitTask prizeStageInitTask)
	{
		this.initTask = prizeStageInitTask;
	}
}
