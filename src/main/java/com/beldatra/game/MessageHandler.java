/*
 * Turns message codes into UI work on its looper's thread: codes 1, 3 and 4 open a
 * SkillUpgradePanel in modes 0, 1 and 2, code 2 closes it, codes 5 and 6 show the name input and
 * then save the entered name, and code 100 checks for an app update when a network is up. The
 * panel and name layout live in static fields of XHC_heartLibActivity so later messages can reach
 * them; other codes do nothing.
 */
package com.beldatra.game;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import app.update.UpdateManager;

final class MessageHandler extends Handler
{
	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
		case 1: 
			XHC_heartLibActivity.overlayPanel = new SkillUpgradePanel(XHC_heartLibActivity.instance, 0);
			// Layout params -1, -1 are MATCH_PARENT both ways, so the panel covers the whole
			// content area.
			XHC_heartLibActivity.instance.addContentView(XHC_heartLibActivity.overlayPanel, new ViewGroup.LayoutParams(-1, -1));
			break;
		case 2: 
			// Requires overlayPanel to have been set by an earlier code 1, 3 or 4.
			XHC_heartLibActivity.overlayPanel.close();
			break;
		case 3: 
			XHC_heartLibActivity.overlayPanel = new SkillUpgradePanel(XHC_heartLibActivity.instance, 1);
			XHC_heartLibActivity.instance.addContentView(XHC_heartLibActivity.overlayPanel, new ViewGroup.LayoutParams(-1, -1));
			break;
		case 4: 
			XHC_heartLibActivity.overlayPanel = new SkillUpgradePanel(XHC_heartLibActivity.instance, 2);
			XHC_heartLibActivity.instance.addContentView(XHC_heartLibActivity.overlayPanel, new ViewGroup.LayoutParams(-1, -1));
			break;
		case 5: 
			XHC_heartLibActivity.nameInputLayout = new NameInputLayout(XHC_heartLibActivity.instance);
			XHC_heartLibActivity.instance.addContentView(XHC_heartLibActivity.nameInputLayout, new ViewGroup.LayoutParams(-1, -1));
			break;
		case 6: 
			// Needs nameInputLayout from an earlier code 5; the name goes both to
			// StartScreen.playerName and to the "playername" preference before the input is
			// removed.
			StartScreen.playerName = NameInputLayout.getName();
			XHC_heartLibActivity.instance.getGamePrefs().edit().putString("playername", NameInputLayout.getName()).commit();
			XHC_heartLibActivity.nameInputLayout.removeInput();
			break;
		case 100:
			try
			{
				// what ends as 0 for mobile, 1 for wifi, and -1 for no manager, no active or
				// unavailable network, or any other type.
				ConnectivityManager manager = (ConnectivityManager)XHC_heartLibActivity.instance.getSystemService("connectivity");
				int what;
				if (manager != null)
				{
					NetworkInfo info = manager.getActiveNetworkInfo();
					if (info == null || !info.isAvailable())
					{
						what = -1;
					}
					else if (info.getType() == ConnectivityManager.TYPE_MOBILE)
					{
						what = 0;
					}
					else if (info.getType() == ConnectivityManager.TYPE_WIFI)
					{
						what = 1;
					}
					else
					{
						what = -1;
					}
				}
				else
				{
					what = -1;
				}
				// check for updates only over a mobile or wifi connection
				if (what != -1)
				{
					new UpdateManager(XHC_heartLibActivity.instance).checkUpdate(XHC_heartLibActivity.instance);
				}
			}
			catch (Exception e)
			{
				// a failed update check is ignored
			}
			break;
		default:
			break;
		}
	}
}
