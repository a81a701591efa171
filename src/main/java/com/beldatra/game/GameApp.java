/*
 * Sets up the game application. On startup it queues every image into one libGDX AssetManager and
 * every audio file into a second one, then opens the first screen with a fresh LevelData. The
 * managers are public fields, so screens can fetch assets by the same path strings queued here.
 * playMusic and playSound fetch audio by those paths and check the settings on
 * XHC_heartLibActivity.instance before playing, so they need the assets loaded and that instance
 * set. dispose unloads and releases both managers.
 */
package com.beldatra.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

/**
 * Extends libGDX Game, which forwards render, resize, pause and resume to whichever screen was
 * last passed to setScreen.
 */
public final class GameApp extends Game {

	/**
	 * Created once in create and handed to the first screen.
	 */
	private LevelData menuState;
	/**
	 * Holds every image queued in create, keyed by its relative path, and is registered with
	 * Texture as the manager for managed textures.
	 */
	public AssetManager textureManager;
	/**
	 * Holds the two Music tracks and all Sound effects; playMusic and playSound look them up here
	 * by path.
	 */
	public AssetManager audioManager;
	/**
	 * Current background track, null until playMusic receives code 1 or 2; assigning a new track
	 * to this field does not stop the old one, which is why playMusic stops it first.
	 */
	public Music music;
	/**
	 * Effect most recently chosen by playSound; the same Sound object from the manager is reused
	 * on later calls with the same code.
	 */
	public Sound sound;

	/**
	 * Called by libGDX when the application starts, before any frame is rendered, so every screen
	 * created afterwards finds these paths registered in the managers.
	 */
	@Override
	public void create() {
		textureManager = new AssetManager();
		audioManager = new AssetManager();
		// Registers the texture manager with Texture, so textures it owns are reloaded through it
		// when the OpenGL context is lost, as happens on Android after a pause.
		Texture.setAssetManager(textureManager);

		// load only queues a file, and nothing is read yet; the path string becomes the key that a
		// later get must repeat exactly, and the type argument, not the file extension, picks the
		// loader.
		textureManager.load("player/g_m_pao_p.png", Texture.class);
		textureManager.load("player/fen_50.png", Texture.class);
		textureManager.load("player/fen_100.png", Texture.class);
		textureManager.load("player/fen_200.png", Texture.class);
		// Nothing in this class unloads any queued asset before dispose, so each entry here stays
		// in memory for the whole run once loaded.
		textureManager.load("player/fen_300.png", Texture.class);

		textureManager.load("player/fen_500.png", Texture.class);
		textureManager.load("player/pao_f.png", Texture.class);
		textureManager.load("player/pao_g.png", Texture.class);
		textureManager.load("player/pao_r_d.png", Texture.class);
		textureManager.load("player/wudi.png", Texture.class);

		textureManager.load("player/chongci.png", Texture.class);
		textureManager.load("player/huo.png", Texture.class);
		textureManager.load("player/yanwu.png", Texture.class);
		// player/baozha.png and backgroud/baozha.png share a file name but are two separate
		// assets, because the key is the whole path.
		textureManager.load("player/baozha.png", Texture.class);
		textureManager.load("player/xuneng.png", Texture.class);

		textureManager.load("player/explosion.png", Texture.class);
		textureManager.load("player/bullets2.png", Texture.class);
		textureManager.load("player/jszd1.png", Texture.class);
		textureManager.load("player/jszd2.png", Texture.class);
		textureManager.load("player/jiguangzidan.png", Texture.class);

		textureManager.load("player/paodandezidan.png", Texture.class);
		textureManager.load("player/akzidan.png", Texture.class);

		// Long tracks are queued as Music, which libGDX streams from the file, while short
		// effects, including the mp3 click_1, are Sound, which is decoded into memory and can play
		// several copies at once.
		audioManager.load("music/music3.mp3", Music.class);
		audioManager.load("music/click_1.mp3", Sound.class);
		audioManager.load("music/back_m.mp3", Music.class);

		// These effects go into the audio manager as Sound; playSound requests them with the same
		// type, and get with a different type than the one queued does not return the asset.
		audioManager.load("music/tiao.ogg", Sound.class);
		audioManager.load("music/power.ogg", Sound.class);
		audioManager.load("music/win.ogg", Sound.class);
		audioManager.load("music/star_3.ogg", Sound.class);
		audioManager.load("music/stageclear.ogg", Sound.class);

		audioManager.load("music/dead.ogg", Sound.class);
		audioManager.load("music/dead1.ogg", Sound.class);
		audioManager.load("music/en_d.ogg", Sound.class);
		audioManager.load("music/gem_p.ogg", Sound.class);

		audioManager.load("music/la_f.ogg", Sound.class);
		audioManager.load("music/la_w.ogg", Sound.class);
		audioManager.load("music/huo_w.ogg", Sound.class);
		audioManager.load("music/huo_f.ogg", Sound.class);
		audioManager.load("music/jiangsi_siwang.ogg", Sound.class);
		audioManager.load("music/jiaose_shengji.ogg", Sound.class);
		audioManager.load("music/jsps.ogg", Sound.class);
		audioManager.load("music/luodi.ogg", Sound.class);
		audioManager.load("music/zhanche.ogg", Sound.class);
		audioManager.load("music/count_en.ogg", Sound.class);
		audioManager.load("music/chongfq_sheji.ogg", Sound.class);
		audioManager.load("music/jigq_sheji.ogg", Sound.class);
		audioManager.load("music/liudp_sheji.ogg", Sound.class);
		audioManager.load("music/shouq_sheji.ogg", Sound.class);
		audioManager.load("music/tiaoyue.ogg", Sound.class);
		audioManager.load("music/upfly.ogg", Sound.class);

		// Both .jpg and .png images are queued as Texture here; lookups must repeat each path
		// exactly as written, including its directory name.
		textureManager.load("backgroud/dianw.png", Texture.class);
		textureManager.load("backgroud/biantiao.png", Texture.class);
		textureManager.load("backgroud/bianzi.png", Texture.class);
		textureManager.load("backgroud/mengmian.png", Texture.class);

		textureManager.load("backgroud/bazhua.png", Texture.class);
		textureManager.load("backgroud/moto.png", Texture.class);
		textureManager.load("backgroud/dianwx.png", Texture.class);
		textureManager.load("backgroud/staroll.png", Texture.class);

		textureManager.load("backgroud/starshan.png", Texture.class);
		textureManager.load("backgroud/huojian.png", Texture.class);
		textureManager.load("backgroud/jianggao_zhuyi.png", Texture.class);
		textureManager.load("backgroud/jinggao_left.png", Texture.class);
		textureManager.load("backgroud/top_jinggao.png", Texture.class);

		textureManager.load("backgroud/shanyi.jpg", Texture.class);
		textureManager.load("backgroud/en_si.png", Texture.class);
		textureManager.load("backgroud/cjb.png", Texture.class);
		textureManager.load("backgroud/huoren.png", Texture.class);
		textureManager.load("backgroud/fgb.png", Texture.class);

		textureManager.load("backgroud/item_21001.png", Texture.class);
		textureManager.load("backgroud/item_21002.png", Texture.class);
		textureManager.load("backgroud/item_21003.png", Texture.class);
		textureManager.load("backgroud/item_21004.png", Texture.class);
		textureManager.load("backgroud/item_21005.png", Texture.class);

		textureManager.load("backgroud/item_21006.png", Texture.class);
		textureManager.load("backgroud/fuhuo_daojv.png", Texture.class);
		textureManager.load("backgroud/siwang_daojv.png", Texture.class);
		textureManager.load("backgroud/ji_k.png", Texture.class);
		textureManager.load("backgroud/ji_f.png", Texture.class);
		textureManager.load("backgroud/ji_d.png", Texture.class);

		textureManager.load("backgroud/back_xx.jpg", Texture.class);
		textureManager.load("backgroud/back_xxx.jpg", Texture.class);
		textureManager.load("backgroud/back_aa.jpg", Texture.class);
		textureManager.load("backgroud/back_aa2.jpg", Texture.class);

		textureManager.load("backgroud/n_b.jpg", Texture.class);
		textureManager.load("backgroud/n_b1.jpg", Texture.class);
		textureManager.load("backgroud/back_n_f.jpg", Texture.class);
		textureManager.load("backgroud/back_z.jpg", Texture.class);
		textureManager.load("backgroud/back_n_s.jpg", Texture.class);
		textureManager.load("backgroud/back_z_b.jpg", Texture.class);

		textureManager.load("gameview/menu.png", Texture.class);
		textureManager.load("gameview/item.png", Texture.class);

		textureManager.load("backgroud/baozha.png", Texture.class);// 爆炸
		textureManager.load("backgroud/jiangshi.png", Texture.class);// 僵尸
		textureManager.load("backgroud/jiangshi_dasi.png", Texture.class);// 僵尸大死
		textureManager.load("backgroud/jiangshi_diansi.png", Texture.class);// 僵尸点死

		textureManager.load("backgroud/hujia.png", Texture.class);// 护甲
		textureManager.load("backgroud/xijin.png", Texture.class);// 吸金
		textureManager.load("backgroud/xijintubiao.png", Texture.class);
		textureManager.load("backgroud/jiaxue.png", Texture.class);
		textureManager.load("backgroud/reheart.png", Texture.class);
		textureManager.load("backgroud/reheart_wu.png", Texture.class);
		textureManager.load("backgroud/reheart_siwang.png", Texture.class);// 死亡

		textureManager.load("backgroud/kefudianhua1.png", Texture.class);
		textureManager.load("backgroud/kefudianhua2.png", Texture.class);
		textureManager.load("backgroud/kefudianhua3.png", Texture.class);
		textureManager.load("backgroud/lingqu01.png", Texture.class);
		
		textureManager.load("menu/menuback.png", Texture.class);
		textureManager.load("menu/chongxinkaishi_1.png", Texture.class);
		textureManager.load("menu/chongxinkaishi_2.png", Texture.class);
		
		textureManager.load("menu/fanhuishouye_1.png", Texture.class);
		textureManager.load("menu/fanhuishouye_2.png", Texture.class);
		textureManager.load("menu/returngame_1.png", Texture.class);
		textureManager.load("menu/returngame_2.png", Texture.class);
		
		textureManager.load("menu/zanting_zi.png", Texture.class);
		textureManager.load("menu/help_touming.png", Texture.class);
		textureManager.load("menu/help_zi1.png", Texture.class);
		textureManager.load("menu/help_zi2.png", Texture.class);
		
		textureManager.load("menu/help_zi3.png", Texture.class);
		textureManager.load("menu/help_zi4.png", Texture.class);
		textureManager.load("menu/help1_jiantou.png", Texture.class);
		textureManager.load("menu/kongkuang.png", Texture.class);
		
		textureManager.load("xinmenu/but_linquhuang.png", Texture.class);
		textureManager.load("xinmenu/but_linquhui.png", Texture.class);
		textureManager.load("xinmenu/kuang.png", Texture.class);
		textureManager.load("xinmenu/yilingqu.png", Texture.class);
		textureManager.load("xinmenu/juli.png", Texture.class);
		
		textureManager.load("xinweapon/qian_kuang.png", Texture.class);
		textureManager.load("xinweapon/tili_kuang.png", Texture.class);
		textureManager.load("xinweapon/tilikuang.png", Texture.class);
		textureManager.load("xinweapon/xingnang_dikuang.png", Texture.class);
		textureManager.load("xinweapon/touch.png", Texture.class);
		
		textureManager.load("xinweapon/shengjijinbi.png", Texture.class);
		textureManager.load("xinweapon/shengji.png", Texture.class);
		textureManager.load("xinweapon/yijianmanji.png", Texture.class);
		
		textureManager.load("xinshop/goumai.png", Texture.class);
		textureManager.load("xinshop/lingqu.png", Texture.class);
		textureManager.load("xinshop/jin5000.png", Texture.class);
		textureManager.load("xinshop/jin12000.png", Texture.class);
		textureManager.load("xinshop/jin20000.png", Texture.class);
		textureManager.load("xinshop/jin50000.png", Texture.class);
		textureManager.load("xinshop/jinbi_tubiao.png", Texture.class);
		textureManager.load("xinshop/libaoicon.png", Texture.class);
		
		textureManager.load("xinchengjiutili/shitdown.png", Texture.class);
		textureManager.load("xinchengjiutili/tili_1.png", Texture.class);
		textureManager.load("xinchengjiutili/tili_2yuan.png", Texture.class);
		textureManager.load("xinchengjiutili/tili_5.png", Texture.class);
		textureManager.load("xinchengjiutili/tili_10.png", Texture.class);
		
		textureManager.load("xinchengjiutili/tili_10yuan.png", Texture.class);
		textureManager.load("xinchengjiutili/tili_99.png", Texture.class);
		textureManager.load("xinchengjiutili/tili_1000jin.png", Texture.class);
		textureManager.load("xinchengjiutili/tili_3000jin.png", Texture.class);
		textureManager.load("xinchengjiutili/tili_xin.png", Texture.class);
		textureManager.load("xinchengjiutili/touming.png", Texture.class);
		textureManager.load("xinchengjiutili/tryagain.png", Texture.class);
		
		textureManager.load("jiaocheng/xinshou_1.png", Texture.class);
		textureManager.load("jiaocheng/xinshou_2.png", Texture.class);
		textureManager.load("jiaocheng/xinshou_3.png", Texture.class);
		textureManager.load("jiaocheng/huode.png", Texture.class);
		textureManager.load("jiaocheng/queding.png", Texture.class);
		
		textureManager.load("zjdstart/beijing.jpg", Texture.class);
		textureManager.load("zjdstart/jinbi5k_1.png", Texture.class);
		textureManager.load("zjdstart/jinbi5w_1.png", Texture.class);
		textureManager.load("zjdstart/kaishi_1.png", Texture.class);
		textureManager.load("zjdstart/libao_1.png", Texture.class);
		
		textureManager.load("zjdstart/btn_msong1.png", Texture.class);
		textureManager.load("zjdstart/btn_msong2.png", Texture.class);
		textureManager.load("zjdstart/shangcheng_1.png", Texture.class);
		textureManager.load("zjdstart/shengji_1.png", Texture.class);
		textureManager.load("zjdstart/shengji_hui.png", Texture.class);
		
		textureManager.load("zjdstart/yimanji.png", Texture.class);
		textureManager.load("zjdstart/shezhi_1.png", Texture.class);
		textureManager.load("zjdstart/chengjiu_1.png", Texture.class);
		textureManager.load("zjdstart/zshuangbei_1.png", Texture.class);
		textureManager.load("zjdstart/huode_1.png", Texture.class);
		
		textureManager.load("zjdstart/libao_ditu2.png", Texture.class);
		textureManager.load("zjdstart/shangguang.png", Texture.class);
		textureManager.load("zjdstart/libao_title.png", Texture.class);
		textureManager.load("zjdstart/daojv_title.png", Texture.class);
		textureManager.load("zjdstart/libao_wenzi1.png", Texture.class);
		textureManager.load("zjdstart/libao_wenzi2.png", Texture.class);
		textureManager.load("zjdstart/daojvwlb_zi.png", Texture.class);
		
		textureManager.load("zjdshop/daojv_1.png", Texture.class);
		textureManager.load("zjdshop/daojv_2.png", Texture.class);
		textureManager.load("zjdshop/dsvdv.png", Texture.class);
		textureManager.load("zjdshop/dvd.png", Texture.class);
		textureManager.load("zjdshop/dvdb_fgb.png", Texture.class);
		
		textureManager.load("zjdshop/dvsdv.png", Texture.class);
		textureManager.load("zjdshop/fdb.png", Texture.class);
		textureManager.load("zjdshop/goumai_1.png", Texture.class);
		textureManager.load("zjdshop/goumai_2.png", Texture.class);
		textureManager.load("zjdshop/jiahao_1.png", Texture.class);
		
		textureManager.load("zjdshop/jiahao_2.png", Texture.class);
		textureManager.load("zjdshop/jinbi_1.png", Texture.class);
		textureManager.load("zjdshop/jinbi_2.png", Texture.class);
		textureManager.load("zjdshop/jinbilarge.png", Texture.class);
		textureManager.load("zjdshop/jinbismall.png", Texture.class);
		
		textureManager.load("zjdshop/libao_1.png", Texture.class);
		textureManager.load("zjdshop/libao_2.png", Texture.class);
		textureManager.load("zjdshop/quan.png", Texture.class);
		textureManager.load("zjdshop/daojv_wenzi1.png", Texture.class);
		textureManager.load("zjdshop/daojv_wenzi2.png", Texture.class);
		
		textureManager.load("zjdshop/daojv_wenzi3.png", Texture.class);
		textureManager.load("zjdshop/daojv_wenzi4.png", Texture.class);
		textureManager.load("zjdshop/daojv_wenzi5.png", Texture.class);
		textureManager.load("zjdshop/daojv_wenzi6.png", Texture.class);
		textureManager.load("zjdshop/lbwz1.png", Texture.class);
		
		textureManager.load("zjdshop/lbwz2.png", Texture.class);
		textureManager.load("zjdshop/lbwz3.png", Texture.class);
		textureManager.load("zjdshop/lbwz4.png", Texture.class);
		textureManager.load("zjdshop/lbwz5.png", Texture.class);
		textureManager.load("zjdshop/lbwz6.png", Texture.class);
		
		textureManager.load("zjdshop/wqbiaoti.png", Texture.class);
		textureManager.load("zjdshop/wuqi_1.png", Texture.class);
		textureManager.load("zjdshop/wuqi_2.png", Texture.class);
		textureManager.load("zjdshop/beibao_1.png", Texture.class);
		textureManager.load("zjdshop/beibao_2.png", Texture.class);
		
		textureManager.load("zjdshop/chongwu_2.png", Texture.class);
		textureManager.load("zjdshop/neirongditu.png", Texture.class);
		textureManager.load("zjdshop/dadakuang.png", Texture.class);
		textureManager.load("zjdshop/fanhui.png", Texture.class);
		
		
		textureManager.load("zjdchengjiutili/chahao.png", Texture.class);
		textureManager.load("zjdchengjiutili/chengjiuicon.png", Texture.class);
		textureManager.load("zjdchengjiutili/chengjiutitle.png", Texture.class);
		textureManager.load("zjdchengjiutili/lingqu.png", Texture.class);
		textureManager.load("zjdchengjiutili/tiao.png", Texture.class);
		
		textureManager.load("zjdchengjiutili/tilititle.png", Texture.class);
		textureManager.load("zjdchengjiutili/xin.png", Texture.class);
		textureManager.load("zjdchengjiutili/goumai_1.png", Texture.class);
		textureManager.load("zjdchengjiutili/goumai_2.png", Texture.class);
		textureManager.load("zjdchengjiutili/jihuolingqu.png", Texture.class);
		
		textureManager.load("zjdchengjiutili/lock.png", Texture.class);
		textureManager.load("zjdchengjiutili/lock1.png", Texture.class);
		textureManager.load("zjdchengjiutili/lock2.png", Texture.class);
		textureManager.load("zjdchengjiutili/shengji.png", Texture.class);
		textureManager.load("zjdchengjiutili/shengjititle.png", Texture.class);
		
		textureManager.load("zjdchengjiutili/wenzimiaosu.png", Texture.class);
		textureManager.load("zjdchengjiutili/wenzihujiasu.png", Texture.class);
		textureManager.load("zjdchengjiutili/wenzidi.png", Texture.class);
		textureManager.load("zjdchengjiutili/xinshoulingqu.png", Texture.class);
		textureManager.load("zjdchengjiutili/xinshoulibao.png", Texture.class);
		
		textureManager.load("zjdchengjiutili/jihuolibao.png", Texture.class);
		textureManager.load("zjdchengjiutili/youxijihuolibao.png", Texture.class);
		textureManager.load("zjdchengjiutili/img_xiaokuang.png", Texture.class);
		textureManager.load("zjdchengjiutili/x.png", Texture.class);
		
		textureManager.load("zjdmenu/anniu.png", Texture.class);
		textureManager.load("zjdmenu/bangzhu.png", Texture.class);
		textureManager.load("zjdmenu/fanye_1.png", Texture.class);
		textureManager.load("zjdmenu/fanye_2.png", Texture.class);
		textureManager.load("zjdmenu/heitiao.png", Texture.class);
		
		textureManager.load("zjdmenu/off.png", Texture.class);
		textureManager.load("zjdmenu/on.png", Texture.class);
		textureManager.load("zjdmenu/shezhititle.png", Texture.class);
		textureManager.load("zjdmenu/zi_1.png", Texture.class);
		textureManager.load("zjdmenu/zi_2.png", Texture.class);
		
		textureManager.load("zjdwins/chengjititle.png", Texture.class);
		textureManager.load("zjdwins/paihang_1.png", Texture.class);
		textureManager.load("zjdwins/paihang_2.png", Texture.class);
		textureManager.load("zjdwins/jiacheng.png", Texture.class);
		textureManager.load("zjdwins/shuaxinchoujiang_1.png", Texture.class);
		
		textureManager.load("zjdwins/dianjirenyi.png", Texture.class);
		textureManager.load("zjdwins/prizekuang.png", Texture.class);
		textureManager.load("zjdwins/guizekuang.png", Texture.class);
		textureManager.load("wins/bencifenshu.png", Texture.class);
		textureManager.load("wins/rank.png", Texture.class);
		
		textureManager.load("wins/best.png", Texture.class);
		
		textureManager.load("xinprize/result_lvmap_card1.png", Texture.class);
		textureManager.load("xinprize/result_lvmap_card2.png", Texture.class);
		textureManager.load("xinprize/result_lvmap_card3.png", Texture.class);
		textureManager.load("xinprize/result_lvmap_card4.png", Texture.class);
		textureManager.load("xinprize/result_lvmap_card5.png", Texture.class);
		textureManager.load("xinprize/result_lvmap_card6.png", Texture.class);
		textureManager.load("xinprize/result_lvmap_card1_1.png", Texture.class);

		// A single update call only advances loading by one step and returns whether the queue is
		// finished; assets are not guaranteed ready after these calls, so whatever later fetches
		// them must keep updating or finish loading first, because get on an unloaded path fails.
		textureManager.update();
		audioManager.update();

		// One LevelData is created here and passed to the first screen together with the game
		// itself and the number 0.
		menuState = new LevelData();
		// Game.setScreen hides any current screen, then shows and resizes the new one.
		setScreen(new StartScreen(this, menuState, 0));
	}

	/**
	 * Switches the background track by code: 1 selects music3.mp3 and 2 selects back_m.mp3. A
	 * track that is playing is stopped first. Code 0 only stops the current track, because the
	 * play check below excludes it; before any track is chosen, code 0 or an unknown code does
	 * nothing.
	 */
	public void playMusic(final int musicType) {
		// The old track is stopped before the field is reassigned, since once the reference is
		// replaced nothing else here could stop it.
		if (music != null && music.isPlaying()) {
			music.stop();
		}
		// Code 1 breaks out directly; code 2 continues into default, so after fetching back_m it
		// also passes the null check and the extra stop.
		switch (musicType) {
		case 1:
			music = audioManager.get("music/music3.mp3", Music.class);
			break;
		case 2:
			music = audioManager.get("music/back_m.mp3", Music.class);
			// falls through
		default:
			// Reached by code 2, by 0 and by any other code; with no track chosen yet there is
			// nothing to stop or play, so the method returns before touching the settings.
			if (music == null) {
				return;
			}
			// For code 2 this stops the newly fetched track, which is harmless because play
			// follows. For an unknown nonzero code such as 7 after music3 was chosen, music3 is
			// stopped here and then played again below from its start, since Music.stop resets the
			// position.
			music.stop();
			break;
		}
		// The track is chosen even when music is disabled, so the field can hold a stopped track
		// that is started by nothing here until playMusic is called again with music enabled.
		if (XHC_heartLibActivity.instance.isMusicEnabled()
				&& musicType != 0) {
			music.play();
			// Looping keeps the track repeating until the next playMusic call stops it or the
			// managers are disposed.
			music.setLooping(true);
		}
	}

	/**
	 * Maps each listed code to one Sound path in the audio manager and plays it once; when sound
	 * is disabled no lookup happens and the sound field keeps its previous value.
	 */
	public void playSound(final int soundType) {
		if (XHC_heartLibActivity.instance.isSoundEnabled()) {
			switch (soundType) {
			case 501:
				sound = audioManager.get("music/click_1.mp3", Sound.class);
				break;
			case 502:
				sound = audioManager.get("music/tiao.ogg", Sound.class);
				break;

			case 504:
				sound = audioManager.get("music/win.ogg", Sound.class);
				break;
			case 507:
				sound = audioManager.get("music/star_3.ogg", Sound.class);
				break;
			case 512:
				sound = audioManager.get("music/stageclear.ogg", Sound.class);
				break;
			case 513:
				sound = audioManager.get("music/dead.ogg", Sound.class);
				break;
			case 517:
				sound = audioManager.get("music/en_d.ogg", Sound.class);
				break;
			case 518:
				sound = audioManager.get("music/power.ogg", Sound.class);
				break;
			case 520:
				sound = audioManager.get("music/dead1.ogg", Sound.class);
				break;
			case 521:
				sound = audioManager.get("music/gem_p.ogg", Sound.class);
				break;
			case 522:
				sound = audioManager.get("music/count_en.ogg", Sound.class);
				break;
			case 601:
				sound = audioManager
						.get("music/chongfq_sheji.ogg", Sound.class);
				break;
			case 602:
				sound = audioManager.get("music/jiangsi_siwang.ogg",
						Sound.class);
				break;
			case 603:
				sound = audioManager.get("music/jiaose_shengji.ogg",
						Sound.class);
				break;
			case 604:
				sound = audioManager.get("music/jigq_sheji.ogg", Sound.class);
				break;

			case 605:
				sound = audioManager.get("music/jsps.ogg", Sound.class);
				break;
			case 606:
				sound = audioManager.get("music/liudp_sheji.ogg", Sound.class);
				break;
			case 607:
				sound = audioManager.get("music/luodi.ogg", Sound.class);
				break;
			case 608:
				sound = audioManager.get("music/shouq_sheji.ogg", Sound.class);
				break;
			case 609:
				sound = audioManager.get("music/tiaoyue.ogg", Sound.class);
				break;
			case 610:
				sound = audioManager.get("music/upfly.ogg", Sound.class);
				break;
			case 611:
				sound = audioManager.get("music/zhanche.ogg", Sound.class);
				break;
			}
			// Sound.play starts a new instance on every call and returns an id that is discarded
			// here, so rapid calls with the same code overlap rather than restart the effect.
			sound.play();
		}
	}

	/**
	 * Returns null before playMusic has chosen a track, and can return a stopped track when music
	 * is disabled.
	 */
	public Music getMusic() {
		return music;
	}

	/**
	 * Returns the same object as the public textureManager field.
	 */
	public AssetManager getTextureManager() {
		return textureManager;
	}

	@Override
	public void dispose() {
		// Disposing the asset managers and releasing all the resources loaded
		// to the asset managers
		textureManager.clear();
		audioManager.clear();
		// clear unloads the loaded assets, and dispose then releases each manager itself, so
		// neither manager can load or return assets afterwards.
		textureManager.dispose();
		audioManager.dispose();

		// libGDX Game.dispose hides the active screen, if one is set.
		super.dispose();
	}
}
