/*
 * Draws a text panel of level stats from one of five tables, chosen on each frame by stats.health.
 * Values 1 to 5 pick liliLevel with stageTable, makeLevel with stageTableCopy, gtxLevel with
 * enemyTable, zzxLevel with spawnTable, or bfxLevel with bossTable; any other value draws nothing.
 * Each block prints the current level's row and, below a gap, the next level's row when there is
 * one.
 */
package com.beldatra.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.beldatra.game.LevelData;

public final class LevelInfoActor extends Actor {
    /**
     * Read fresh on every draw, so changes to its level fields show on the next frame without
     * rebuilding the actor.
     */
    private LevelData stats;
    private BitmapFont font;
    /**
     * Left edge of every text line; only the top y comes from the constructor.
     */
    private float textX = 40;
    private float textY;

    public LevelInfoActor(float y, LevelData stats) {
        this.textY = y;
        this.stats = stats;
        font = new BitmapFont(Gdx.files.internal("fnt/loading.fnt"),
                Gdx.files.internal("fnt/loading.png"), false);
        // Scaling shrinks the glyphs, but the fixed 20-pixel line step used in draw does not scale
        // with them.
        font.setScale(0.8F);
    }

    /**
     * Lines run down from textY in 20-pixel steps: level, health (column 6), coin bonus percent
     * (column 5) and score bonus percent (column 4) at offsets 0 to 60, then the next-level block
     * at 220 to 280, leaving rows 4 to 10 empty. Levels are 1-based, so the current row is level -
     * 1 and the next row is level; with liliLevel 3 and textY 400, row 2 prints from y 400 and row
     * 3 from y 180.
     */
    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        if (stats.health == 1) {
            font.draw(batch, "当前等级: "+stats.liliLevel, textX, textY);
            // A level of 0 would index row -1 and throw, so each level counter must be at least 1
            // while this panel is drawn.
            font.draw(batch, "血      量: "+stats.stageTable[stats.liliLevel - 1][6], textX, textY - 20);
            font.draw(batch, "金币加成: "+stats.stageTable[stats.liliLevel - 1][5] + "%", textX, textY - 20 * 2);
            font.draw(batch, "积分加成: "+stats.stageTable[stats.liliLevel - 1][4] + "%", textX, textY - 20 * 3);

            // At level 10 the upgrade block is skipped, so row index 10 is never read.
            if (stats.liliLevel < 10) {
                font.draw(batch, "升级后等级: " + (stats.liliLevel + 1), textX, textY - 20 * 11);
                font.draw(batch, "血         量: "+stats.stageTable[stats.liliLevel][6], textX, textY - 20 * 12);
                font.draw(batch, "金币加成 : "+stats.stageTable[stats.liliLevel][5] + "%", textX, textY - 20 * 13);
                font.draw(batch, "积分加成 : "+stats.stageTable[stats.liliLevel][4] + "%", textX, textY - 20 * 14);
            }
        } else if (stats.health == 2) {
            // Same layout as the first branch, reading makeLevel and stageTableCopy.
            font.draw(batch, "当前等级: " +stats.makeLevel, textX, textY);
            font.draw(batch, "血      量: "+stats.stageTableCopy[stats.makeLevel - 1][6], textX, textY - 20);
            font.draw(batch, "金币加成: "+stats.stageTableCopy[stats.makeLevel - 1][5] + "%", textX, textY - 20 * 2);
            font.draw(batch, "积分加成: "+stats.stageTableCopy[stats.makeLevel - 1][4] + "%", textX, textY - 20 * 3);

            if (stats.makeLevel < 10) {
                font.draw(batch, "升级后等级: " + (stats.makeLevel + 1), textX, textY - 20 * 11);
                font.draw(batch, "血         量: "+stats.stageTableCopy[stats.makeLevel][6], textX, textY - 20 * 12);
                font.draw(batch, "金币加成 : "+stats.stageTableCopy[stats.makeLevel][5] + "%", textX, textY - 20 * 13);
                font.draw(batch, "积分加成 : "+stats.stageTableCopy[stats.makeLevel][4] + "%", textX, textY - 20 * 14);
            }
        } else if (stats.health == 3) {
            font.draw(batch, "当前等级: " +stats.gtxLevel, textX, textY);
            font.draw(batch, "血      量: "+stats.enemyTable[stats.gtxLevel - 1][6], textX, textY - 20);
            font.draw(batch, "金币加成: "+stats.enemyTable[stats.gtxLevel - 1][5] + "%", textX, textY - 20 * 2);
            font.draw(batch, "积分加成: "+stats.enemyTable[stats.gtxLevel - 1][4] + "%", textX, textY - 20 * 3);

            if (stats.gtxLevel < 10) {
                font.draw(batch, "升级后等级: " + (stats.gtxLevel + 1), textX, textY - 20 * 11);
                font.draw(batch, "血         量: "+stats.enemyTable[stats.gtxLevel][6], textX, textY - 20 * 12);
                font.draw(batch, "金币加成 : "+stats.enemyTable[stats.gtxLevel][5] + "%", textX, textY - 20 * 13);
                font.draw(batch, "积分加成 : "+stats.enemyTable[stats.gtxLevel][4] + "%", textX, textY - 20 * 14);
            }
        } else if (stats.health == 4) {
            font.draw(batch, "当前等级: " +stats.zzxLevel, textX, textY);
            font.draw(batch, "血      量: "+stats.spawnTable[stats.zzxLevel - 1][6], textX, textY - 20);
            font.draw(batch, "金币加成: "+stats.spawnTable[stats.zzxLevel - 1][5] + "%", textX, textY - 20 * 2);
            font.draw(batch, "积分加成: "+stats.spawnTable[stats.zzxLevel - 1][4] + "%", textX, textY - 20 * 3);

            if (stats.zzxLevel < 10) {
                font.draw(batch, "升级后等级: " + (stats.zzxLevel + 1), textX, textY - 20 * 11);
                font.draw(batch, "血         量: "+stats.spawnTable[stats.zzxLevel][6], textX, textY - 20 * 12);
                font.draw(batch, "金币加成 : "+stats.spawnTable[stats.zzxLevel][5] + "%", textX, textY - 20 * 13);
                font.draw(batch, "积分加成 : "+stats.spawnTable[stats.zzxLevel][4] + "%", textX, textY - 20 * 14);
            }
        } else if (stats.health == 5) {
            font.draw(batch, "当前等级: " +stats.bfxLevel, textX, textY);
            font.draw(batch, "血      量: "+stats.bossTable[stats.bfxLevel - 1][6], textX, textY - 20);
            font.draw(batch, "金币加成: "+stats.bossTable[stats.bfxLevel - 1][5] + "%", textX, textY - 20 * 2);
            font.draw(batch, "积分加成: "+stats.bossTable[stats.bfxLevel - 1][4] + "%", textX, textY - 20 * 3);

            if (stats.bfxLevel < 10) {
                font.draw(batch, "升级后等级: " + (stats.bfxLevel + 1), textX, textY - 20 * 11);
                font.draw(batch, "血         量: "+stats.bossTable[stats.bfxLevel][6], textX, textY - 20 * 12);
                font.draw(batch, "金币加成 : "+stats.bossTable[stats.bfxLevel][5] + "%", textX, textY - 20 * 13);
                font.draw(batch, "积分加成 : "+stats.bossTable[stats.bfxLevel][4] + "%", textX, textY - 20 * 14);
            }
        }
    }

    /**
     * Returning null keeps the panel out of hit testing, so touches go to other actors.
     */
    @Override
    public final Actor hit(float x, float y) {
        return null;
    }
}
