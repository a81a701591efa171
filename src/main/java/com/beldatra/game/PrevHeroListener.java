/*
 * Steps the start screen's hero panel back one hero and redraws it from saved progress, in the
 * reverse order of NextHeroListener and with the same table per hero. The current id from
 * heroActor.getLevel() selects the branch for the previous hero, and that hero's level field picks
 * a row of its table. Column 6 goes to heroActor.setLevel and columns 0 to 3 go to the count
 * labels. The portrait, skill icons, upgrade image and unlock controls follow, and the closing
 * test writes the shown id, or 1, into saveData.health.
 */
package com.beldatra.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Moves the hero selector one step backward, 1→5→4→3→2→1. It mirrors NextHeroListener: hero n+1
 * reads progress table n and hero 1 reads table 5.
 */
final class PrevHeroListener implements ClickListener {

	/**
	 * All state lives on the screen and its saveData; this listener only reads and rewrites it.
	 */
	final StartScreen screen;

	PrevHeroListener(StartScreen screen) {
		this.screen = screen;
	}

	/**
	 * Each else-if condition reads the id before its branch runs, so the setLevel call inside a
	 * branch never lets a second branch match. Only the final health test sees the new id.
	 */
	@Override
	public final void click(Actor actor, float x, float y) {
		screen.game.playSound(501);
		// Each branch shows the previous hero using row level-1 of that hero's table. For example,
		// bfxLevel 7 reads row 6 for hero 5.
		if (screen.heroActor.getLevel() == 1) {
			// At level 0, row 0 still supplies column 6, but the count labels are hidden.
			if (screen.saveData.bfxLevel > 0) {
				// bossTable needs seven or more columns and a row for every reachable bfxLevel;
				// bfxLevel 10 reads bossTable[9].
				screen.heroActor.setLevel(5, screen.saveData.bossTable[screen.saveData.bfxLevel - 1][6]);
			} else {
				screen.heroActor.setLevel(5, screen.saveData.bossTable[0][6]);
			}
			// The regions are reassigned from ones the screen already holds, so no textures are
			// created for the portrait or skill icons.
			screen.heroPortrait.setRegion(screen.bfxRegion);
			screen.skillIcon1.setRegion(screen.xijinSkillIconRegion);
			screen.skillIcon2.setRegion(screen.xijinNextIconRegion);
			// Columns 0 to 3 of the chosen row feed the four count labels. They are only shown
			// once the level is above 0.
			for (int i = 0; i < 4; i++) {
				if (screen.saveData.bfxLevel > 0) {
					screen.countLabels[i].setText(Integer.toString(screen.saveData.bossTable[screen.saveData.bfxLevel - 1][i]));
					// Visibility is set each time, so labels hidden for a locked hero reappear for
					// the next hero that has a level.
					screen.countLabels[i].visible = true;
				} else {
					screen.countLabels[i].visible = false;
				}
			}
			// Level 10 shows the max-level image, levels 1 to 9 the upgrade image; both remove the
			// unlock controls.
			if (screen.saveData.bfxLevel == 10) {
				screen.upgradeImage.setRegion(screen.yimanjiRegion);
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else if (screen.saveData.bfxLevel > 0) {
				// Each call wraps the manager-owned texture in a new region. The manager keeps the
				// texture, so nothing is disposed on this path.
				screen.upgradeImage.setRegion(new TextureRegion(screen.game.getTextureManager().get("zjdstart/shengji_1.png", Texture.class)));
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else {
				// A level of 0 marks the hero as locked. The upgrade image is greyed out, and the
				// unlock image and button are placed on the stage using that hero's own unlock
				// picture.
				screen.upgradeImage.setRegion(screen.upgradeGreyRegion);
				// This releases the unlock texture now shown, whichever hero loaded it, before
				// loading the next one. Otherwise each move onto a locked hero would leave one
				// texture alive.
				screen.unlockImage.getRegion().getTexture().dispose();
				// This texture is loaded straight from file, outside the asset manager, so it
				// stays alive until the dispose call on the next locked step.
				screen.unlockImage.setRegion(new TextureRegion(new Texture("bfx/img_jiesuo.png")));
				// These are appended to the stage, so both draw above actors added before them.
				screen.gameStage.addActor(screen.unlockImage);
				screen.gameStage.addActor(screen.openButtonImage);
			}
		} else if (screen.heroActor.getLevel() == 5) {
			if (screen.saveData.zzxLevel > 0) {
				// Hero 4 reads spawnTable through zzxLevel. For example, zzxLevel 3 gives
				// spawnTable[2][6] here and spawnTable[2][0] to [2][3] for the labels.
				screen.heroActor.setLevel(4, screen.saveData.spawnTable[screen.saveData.zzxLevel - 1][6]);
			} else {
				// With zzxLevel 0, hero 4 is drawn from row 0, but the closing test finds it
				// locked and sets health to 1. Coming back from hero 5 with zzxLevel 2 sets health
				// to 4.
				screen.heroActor.setLevel(4, screen.saveData.spawnTable[0][6]);
			}
			screen.heroPortrait.setRegion(screen.zzxRegion);
			screen.skillIcon1.setRegion(screen.fuhuoRegion);
			screen.skillIcon2.setRegion(screen.fuhuoNextRegion);
			for (int i = 0; i < 4; i++) {
				if (screen.saveData.zzxLevel > 0) {
					screen.countLabels[i].setText(Integer.toString(screen.saveData.spawnTable[screen.saveData.zzxLevel - 1][i]));
					screen.countLabels[i].visible = true;
				} else {
					screen.countLabels[i].visible = false;
				}
			}
			if (screen.saveData.zzxLevel == 10) {
				screen.upgradeImage.setRegion(screen.yimanjiRegion);
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else if (screen.saveData.zzxLevel > 0) {
				screen.upgradeImage.setRegion(new TextureRegion(screen.game.getTextureManager().get("zjdstart/shengji_1.png", Texture.class)));
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else {
				screen.upgradeImage.setRegion(screen.upgradeGreyRegion);
				screen.unlockImage.getRegion().getTexture().dispose();
				// This follows the same dispose-then-load order, with the picture taken from the
				// zzx folder.
				screen.unlockImage.setRegion(new TextureRegion(new Texture("zzx/img_jiesuo.png")));
				screen.gameStage.addActor(screen.unlockImage);
				screen.gameStage.addActor(screen.openButtonImage);
			}
		} else if (screen.heroActor.getLevel() == 4) {
			if (screen.saveData.gtxLevel > 0) {
				// Hero 3 reads enemyTable through gtxLevel; gtxLevel 1 reads row 0, the same row a
				// gtxLevel of 0 falls back to.
				screen.heroActor.setLevel(3, screen.saveData.enemyTable[screen.saveData.gtxLevel- 1][6]);
			} else {
				screen.heroActor.setLevel(3, screen.saveData.enemyTable[0][6]);
			}
			screen.heroPortrait.setRegion(screen.gtxRegion);
			screen.skillIcon1.setRegion(screen.feixingRegion);
			screen.skillIcon2.setRegion(screen.feixingNextRegion);
			for (int i = 0; i < 4; i++) {
				if (screen.saveData.gtxLevel > 0) {
					screen.countLabels[i].setText(Integer.toString(screen.saveData.enemyTable[screen.saveData.gtxLevel - 1][i]));
					screen.countLabels[i].visible = true;
				} else {
					screen.countLabels[i].visible = false;
				}
			}
			// Only exactly 10 counts as max level; any other positive level takes the normal
			// upgrade image.
			if (screen.saveData.gtxLevel == 10) {
				screen.upgradeImage.setRegion(screen.yimanjiRegion);
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else if (screen.saveData.gtxLevel > 0) {
				screen.upgradeImage.setRegion(new TextureRegion(screen.game.getTextureManager().get("zjdstart/shengji_1.png", Texture.class)));
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else {
				screen.upgradeImage.setRegion(screen.upgradeGreyRegion);
				screen.unlockImage.getRegion().getTexture().dispose();
				screen.unlockImage.setRegion(new TextureRegion(new Texture("gtx/img_jiesuo.png")));
				screen.gameStage.addActor(screen.unlockImage);
				screen.gameStage.addActor(screen.openButtonImage);
			}
		} else if (screen.heroActor.getLevel() == 3) {
			if (screen.saveData.makeLevel > 0) {
				// Hero 2 reads stageTableCopy through makeLevel, not stageTable, which hero 1
				// reads.
				screen.heroActor.setLevel(2, screen.saveData.stageTableCopy[screen.saveData.makeLevel - 1][6]);
			} else {
				screen.heroActor.setLevel(2, screen.saveData.stageTableCopy[0][6]);
			}
			screen.heroPortrait.setRegion(screen.nanrenRegion);
			screen.skillIcon1.setRegion(screen.hujiaSkillRegion);
			screen.skillIcon2.setRegion(screen.hujiaNextRegion);
			for (int i = 0; i < 4; i++) {
				if (screen.saveData.makeLevel > 0) {
					screen.countLabels[i].setText(Integer.toString(screen.saveData.stageTableCopy[screen.saveData.makeLevel - 1][i]));
					screen.countLabels[i].visible = true;
				} else {
					screen.countLabels[i].visible = false;
				}
			}
			if (screen.saveData.makeLevel == 10) {
				screen.upgradeImage.setRegion(screen.yimanjiRegion);
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else if (screen.saveData.makeLevel > 0) {
				screen.upgradeImage.setRegion(new TextureRegion(screen.game.getTextureManager().get("zjdstart/shengji_1.png", Texture.class)));
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else {
				screen.upgradeImage.setRegion(screen.upgradeGreyRegion);
				screen.unlockImage.getRegion().getTexture().dispose();
				// Hero 2's unlock picture comes from the zjdstart folder.
				screen.unlockImage.setRegion(new TextureRegion(new Texture("zjdstart/img_jiesuo.png")));
				screen.gameStage.addActor(screen.unlockImage);
				screen.gameStage.addActor(screen.openButtonImage);
			}
		} else {
			// Hero 1 is never locked here. liliLevel is used as an index without a check, so
			// it must be 1 or more.
			screen.heroActor.setLevel(1, screen.saveData.stageTable[screen.saveData.liliLevel- 1][6]);
			// This branch runs for id 2 and for any id not matched above, such as 0 or 6, so an
			// unexpected value returns the panel to hero 1.
			screen.heroPortrait.setRegion(screen.nvrenRegion);
			screen.skillIcon1.setRegion(screen.xijinSkillRegion);
			screen.skillIcon2.setRegion(screen.xijinNextRegion);
			for (int i = 0; i < 4; i++) {
				if (screen.saveData.liliLevel > 0) {
					screen.countLabels[i].setText(Integer.toString(screen.saveData.stageTable[screen.saveData.liliLevel - 1][i]));
					screen.countLabels[i].visible = true;
				} else {
					screen.countLabels[i].visible = false;
				}
			}
			// With no locked state, hero 1 only picks between the max-level image and the normal
			// upgrade image.
			if (screen.saveData.liliLevel == 10) {
				screen.upgradeImage.setRegion(screen.yimanjiRegion);
			} else {
				screen.upgradeImage.setRegion(new TextureRegion(screen.game.getTextureManager().get("zjdstart/shengji_1.png", Texture.class)));
			}
			// For hero 1 the unlock image and button are removed at every level.
			screen.gameStage.removeActor(screen.unlockImage);
			screen.gameStage.removeActor(screen.openButtonImage);
		}
		// The shown hero becomes the current one only if it is unlocked
		if ((screen.heroActor.getLevel() == 2)
				&& screen.saveData.makeLevel > 0 || (screen.heroActor.getLevel() == 3)
				&& screen.saveData.gtxLevel > 0 || (screen.heroActor.getLevel() == 4)
				&& screen.saveData.zzxLevel > 0 || (screen.heroActor.getLevel() == 5)
				&& screen.saveData.bfxLevel > 0) {
			// && groups before ||, so each hero id is paired only with its own level. Hero 2 uses
			// makeLevel, hero 3 gtxLevel, hero 4 zzxLevel and hero 5 bfxLevel.
			screen.saveData.health=screen.heroActor.getLevel();
		} else {
			// Hero 1, or a hero still at level 0, leaves the current category at 1.
			screen.saveData.health=1;
		}
	}

}
