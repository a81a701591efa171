/*
 * Android activity that hosts the libGDX GameApp. onCreate sets the static instance first, because
 * other classes reach runOnUiThread and billing through it. It then calls the analytics and
 * billing classes, sends message 100 to messageHandler, makes the window full-screen with no
 * title, and starts the game. Resume, pause and destroy are forwarded to billing and analytics
 * around the superclass calls; the audio flags and preferences have plain accessors.
 */
package com.beldatra.game;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import app.update.BillingInfoProvider;
import app.update.GameConfig;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.mok.billing.HandlerAbstract;

public class XHC_heartLibActivity extends AndroidApplication {
	public static XHC_heartLibActivity instance;
	public static SkillUpgradePanel overlayPanel;
	public static NameInputLayout nameInputLayout;
	public static boolean achievementCheckPending = false;
	public static int levelCount = 0;
	public static int score = 0;
	public static boolean gameOver = false;
	public static Handler messageHandler = new MessageHandler();
	
	GameApp game;
	private SharedPreferences prefs;
	// 音量开关
	private boolean musicEnabled = true;
	private boolean soundEnabled = true;
	private boolean billingInited = false;
	private boolean highSdk = false;
	/**
	 * Built with this activity when the object is created, before onCreate hands it to
	 * compulsoryInit.
	 */
	private HandlerAbstract billingHandler=new BillingHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		com.umeng.analytics.a_2.a("YOUR_UMENG_APPKEY");   
		// The customer id has its dashes removed before it is passed to the analytics class.
		com.umeng.analytics.a_2.b(GameConfig.getCustomerId(this).replace("-", ""));
		//紧急初始化
		new BillingInfoProvider().compulsoryInit(this, billingHandler);
		Message init=new Message();
		init.what=100;
		messageHandler.sendMessage(init);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before a content view exists; initialize at the end
		// sets that view, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int version=Integer.valueOf(android.os.Build.VERSION.SDK);
		// highSdk is true only for API levels above 13; for example "14" parses to 14 and sets it.
		if(version>13){
			highSdk=true;
			System.out.println("banben"+android.os.Build.VERSION.SDK+":::::"+highSdk);
		}
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useWakelock = true;
		cfg.useGL20 = true;
		
		game = new GameApp();
		// Mode 0 is Context.MODE_PRIVATE, so the "ttafx" preferences are readable only by this
		// app.
		prefs = getSharedPreferences("ttafx", 0);
		
		initialize(game, cfg);
	}
	
	public final boolean isHighSdk() {
		return highSdk;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		// Back returns false without calling super, so the activity's default back handling in
		// onKeyDown never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) return false;
		else if (keyCode == KeyEvent.KEYCODE_HOME) {
			return super.onKeyDown(keyCode, event);
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}
	
	@Override
	protected void onResume()
	{
		new BillingInfoProvider().resume(this);
		super.onResume();
		com.umeng.analytics.b_2.b(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		com.umeng.analytics.b_2.a(this);	
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();		
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();		
	}
	
	public final void setMusicEnabled(boolean musicEnabled) {
		this.musicEnabled = musicEnabled;
	}
	
	public final void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public final boolean isMusicEnabled() {
		return this.musicEnabled;
	}

	public final boolean isSoundEnabled() {
		return this.soundEnabled;
	}
	
	public final SharedPreferences getGamePrefs() {
		return prefs;
	}
	
	@Override
	protected void onDestroy() {
		new BillingInfoProvider().destroy(this);
		super.onDestroy();
	}
}
