/*
 * Android view overlay with three modes picked in the constructor: an achievement list read from
 * AchievementStage.achievementFlags, a weapon picker and upgrader, and a one-row ranking built
 * from the static score fields. In weapon mode each click edits the static weaponType, weaponLevel
 * and coins, sets LoadoutScreen's pending flags, and then refresh rewrites every label from those
 * statics. Nothing is written to the game directly; the caller adds the panel to a view parent and
 * later calls close to detach it.
 */
package com.beldatra.game;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;

/**
 * Android overlay built in code over the game view: mode 0 lists the achievements, mode 1 is the
 * weapon panel, mode 2 the ranking. It talks to the game only through the static fields and
 * LoadoutScreen's pending flags. Only the list box takes touches; the rest passes to the game,
 * whose own close controls send message 2 (close).
 */
public final class SkillUpgradePanel extends RelativeLayout implements View.OnClickListener {
    /** Weapon chosen, 0..3 (a row of LevelData.speedTable), and its level, from 1. */
    public static int weaponType;
    public static int weaponLevel;
    /** The player's coins; LoadoutScreen seeds it and takes it back on pendingCoinUpdate. */
    public static int coins;
    /** Level of the current hero; LoadoutScreen keeps it up to date. */
    public static int playerLevel;
    /** Last run's final score and distance, set by ResultStage for the ranking. */
    public static int score;
    public static int scoreBonus;

    /**
     * Indexed by weaponType; its four entries match the four pick rows built in buildWeapons.
     */
    private static final String[] WEAPON_NAMES = { "手枪", "AK", "激光枪", "火箭筒" };
    // One text per AchievementStage flag, from the rule that sets it; no rule sets 2, 3, 35-40.
    private static final String[] ACHIEVEMENTS = { "完成新手教程", "首次复活", "暂未开放", "暂未开放",
            "累计复活10次", "累计复活50次", "累计使用喷射10次", "累计使用喷射50次",
            "单局获得666金币", "单局获得888金币", "单局获得999金币", "单局获得1111金币",
            "金币达到10000", "金币达到15000", "金币达到30000", "金币达到80000",
            "单局拾取2个神行战车", "单局拾取3个神行战车", "单局拾取4个神行战车", "单局拾取5个神行战车",
            "单局拾取2个护甲", "单局拾取3个护甲", "单局拾取4个护甲", "单局拾取5个护甲",
            "单局拾取2个冲刺", "单局拾取3个冲刺", "单局拾取4个冲刺", "单局拾取5个冲刺",
            "累计击杀500个僵尸", "累计击杀1000个僵尸", "累计击杀2000个僵尸", "累计击杀3000个僵尸",
            "累计击杀5000个僵尸", "累计击杀7000个僵尸", "累计击杀10000个僵尸",
            "暂未开放", "暂未开放", "暂未开放", "暂未开放", "暂未开放", "暂未开放",
            "累计摧毁50个障碍物", "累计摧毁100个障碍物", "累计摧毁200个障碍物",
            "累计摧毁500个障碍物", "累计摧毁1000个障碍物", "累计摧毁2000个障碍物" };

    /** Levels run 1..9, the length of a LevelData.speedTable row. */
    private static final int MAX_LEVEL = 9;

    /**
     * Vertical container inside the scroll view; every mode adds its rows here.
     */
    private final LinearLayout list;
    /**
     * Only buildWeapons creates these four fields, so they stay null in modes 0 and 2; refresh
     * uses them and is only reached from the weapon panel.
     */
    private TextView[] weaponTexts;
    private Button[] pickButtons;
    private TextView coinText;
    private Button upgradeButton;

    public SkillUpgradePanel(Context context, int mode) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        // Semi-transparent black with alpha 0xAA sits behind the list.
        scroll.setBackgroundColor(0xAA000000);
        scroll.addView(list);
        // Placed on the 800x480 stage layout, scaled to the real screen: the weapon panel in the
        // loadout content area on the right, the lists inside the centred dialog frame.
        int w = Gdx.graphics.getWidth();
        int h = Gdx.graphics.getHeight();
        RelativeLayout.LayoutParams params;
        if (mode == 1) {
            // Multiplying before dividing keeps integer precision; on a 1280x720 screen this gives
            // a 720x465 box at (528, 225), since 1280*450/800 = 720, 720*310/480 = 465,
            // 1280*330/800 = 528 and 720*150/480 = 225.
            params = new RelativeLayout.LayoutParams(w * 450 / 800, h * 310 / 480);
            params.leftMargin = w * 330 / 800;
            params.topMargin = h * 150 / 480;
        } else {
            // Every mode other than 1 uses the dialog frame box, 480x280 at (150, 130) in stage
            // units.
            params = new RelativeLayout.LayoutParams(w * 480 / 800, h * 280 / 480);
            params.leftMargin = w * 150 / 800;
            params.topMargin = h * 130 / 480;
        }
        addView(scroll, params);
        // Any mode value other than 0 or 1 falls through to the ranking row.
        if (mode == 0) {
            // The loop runs over the text array, so achievementFlags needs at least
            // ACHIEVEMENTS.length entries; rows are numbered from 1.
            for (int i = 0; i < ACHIEVEMENTS.length; i++) {
                // A flag of exactly 1 gets the first label; any other value gets the second.
                list.addView(text((i + 1) + ". " + ACHIEVEMENTS[i] + "  "
                        + (AchievementStage.achievementFlags[i] == 1 ? "已达成" : "未达成")));
            }
        } else if (mode == 1) {
            buildWeapons(context);
        } else {
            // A null or empty StartScreen.playerName falls back to a default name.
            String name = StartScreen.playerName == null || StartScreen.playerName.length() == 0 ? "玩家" : StartScreen.playerName;
            // Only the current player is listed, always as rank 1.
            list.addView(text("1. " + name + "  得分 " + score + "  距离 " + scoreBonus));
        }
    }

    /**
     * One weapon level, as LevelData has, for whichever weapon is chosen. LoadoutScreen seeds only
     * weaponType, so the level starts from the saved "zjweaponlevel" until this process has one.
     */
    private void buildWeapons(Context context) {
        // A level of 0 or below means none is held yet in this process; once set, later panels
        // reuse the static value instead of reading preferences again.
        if (weaponLevel < 1) {
            weaponLevel = XHC_heartLibActivity.instance.getGamePrefs().getInt("zjweaponlevel", 1);
        }
        weaponTexts = new TextView[4];
        pickButtons = new Button[4];
        // One row per weapon; each pick button's tag is its weapon index.
        for (int t = 0; t < 4; t++) {
            LinearLayout row = new LinearLayout(context);
            weaponTexts[t] = text("");
            // Width 0 with weight 1 lets the text fill the space left of the button; -2 is
            // WRAP_CONTENT for the height.
            row.addView(weaponTexts[t], new LinearLayout.LayoutParams(0, -2, 1));
            pickButtons[t] = new Button(context);
            pickButtons[t].setTag(Integer.valueOf(t));
            pickButtons[t].setOnClickListener(this);
            row.addView(pickButtons[t]);
            list.addView(row);
        }
        LinearLayout row = new LinearLayout(context);
        coinText = text("");
        row.addView(coinText, new LinearLayout.LayoutParams(0, -2, 1));
        upgradeButton = new Button(context);
        // Tag 4 sets the upgrade button apart from the pick buttons in onClick.
        upgradeButton.setTag(Integer.valueOf(4));
        upgradeButton.setOnClickListener(this);
        row.addView(upgradeButton);
        list.addView(row);
        // Labels are created empty and filled here from the statics.
        refresh();
    }

    private TextView text(String s) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setText(s);
        return view;
    }

    /** The game has no weapon prices: going from level n to n+1 costs 1000 * n coins. */
    private static int cost(int level) {
        // For example, going from level 3 to 4 costs 1000 * 3 = 3000 coins.
        return 1000 * level;
    }

    private void refresh() {
        for (int t = 0; t < 4; t++) {
            // Only the chosen weapon shows a level, as weaponLevel/9; the other rows show the name
            // alone, since one level is kept for all.
            weaponTexts[t].setText(WEAPON_NAMES[t] + (t == weaponType ? "  等级 " + weaponLevel + "/" + MAX_LEVEL : ""));
            pickButtons[t].setText(t == weaponType ? "使用中" : "选用");
        }
        coinText.setText("金币 " + coins);
        // At level 9 the button shows the max-level text, and onClick then ignores it.
        upgradeButton.setText(weaponLevel < MAX_LEVEL ? "升级 " + cost(weaponLevel) + "金币" : "已满级");
    }

    /**
     * Tags 0..3 pick that weapon; tag 4 raises the weapon level, or asks for the shop when the
     * coins are short.
     */
    public void onClick(View v) {
        // Every tag is an Integer set in buildWeapons.
        int tag = ((Integer) v.getTag()).intValue();
        if (tag < 4) {
            // Picking a weapon leaves weaponLevel unchanged, because the level is shared across
            // weapons.
            weaponType = tag;
            LoadoutScreen.pendingWeaponUpdate = true;
        } else if (weaponLevel < MAX_LEVEL) {
            // At level 2 with 2500 coins the cost is 2000, so coins become 500, the level becomes
            // 3 and both weapon and coin flags are set.
            if (coins >= cost(weaponLevel)) {
                coins -= cost(weaponLevel);
                weaponLevel++;
                LoadoutScreen.pendingWeaponUpdate = true;
                LoadoutScreen.pendingCoinUpdate = true;
            } else {
                // With too few coins nothing changes here; LoadoutScreen is only flagged to switch
                // screens.
                LoadoutScreen.pendingScreenSwitch = true;
            }
        }
        // Every click redraws all labels, including a max-level click where nothing changed.
        refresh();
    }

    /**
     * Takes the panel off the screen; what it changed is already in the static fields, which
     * LoadoutScreen copies into the game's data.
     */
    public final void close() {
        // A second call finds no parent and does nothing.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
