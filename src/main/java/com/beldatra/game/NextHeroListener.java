/*
 * Steps the start screen's hero panel forward one hero and redraws it from save data. The current
 * id comes from heroActor.getLevel(), and each branch picks the next hero and reads that hero's
 * level field in saveData. That level indexes the hero's own table: column 6 goes to
 * heroActor.setLevel and columns 0 to 3 go to the count labels. The branch then swaps the
 * portrait, both skill icons, the upgrade image and the unlock controls, and the closing test
 * stores the new id, or 1, in saveData.health.
 */
package com.beldatra.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Moves the hero selector one step forward, 1→2→3→4→5→1. Hero n+1 takes its data from progress
 * table n, and hero 1 wraps around to progress table 5.
 */
final class NextHeroListener implements ClickListener {

	/**
	 * The listener keeps no state of its own; every click works from the screen's current fields
	 * and the saveData object it passes on to other screens.
	 */
	final StartScreen screen;

	NextHeroListener(StartScreen screen) {
		this.screen = screen;
	}

	/**
	 * Each else-if condition reads the id before any branch body runs, so the setLevel call inside
	 * a branch cannot send control into a second branch. Only the closing health test reads the id
	 * again, and it sees the new one.
	 */
	@Override
	public final void click(Actor actor, float x, float y) {
		screen.game.playSound(501);
		// Each branch fills the screen from one row of the next hero's table. Level L reads row
		// L-1, so level 3 reads row 2.
		if (screen.heroActor.getLevel() == 1) {
			// At level 0 there is no earned row yet, so row 0 supplies column 6 and the count
			// labels below are hidden.
			if (screen.saveData.makeLevel > 0) {
				// Tables need at least seven columns for index 6, and ten rows once a level can
				// reach 10; makeLevel 10 reads stageTableCopy[9].
				screen.heroActor.setLevel(2, screen.saveData.stageTableCopy[screen.saveData.makeLevel - 1][6]);
			} else {
				screen.heroActor.setLevel(2, screen.saveData.stageTableCopy[0][6]);
			}
			// The portrait and skill icons are reassigned from regions the screen already holds,
			// so no texture is loaded for them.
			screen.heroPortrait.setRegion(screen.nanrenRegion);
			screen.skillIcon1.setRegion(screen.hujiaSkillRegion);
			screen.skillIcon2.setRegion(screen.hujiaNextRegion);
			// The four count labels show columns 0 to 3 of the same row that supplied column 6.
			for (int i = 0; i < 4; i++) {
				if (screen.saveData.makeLevel > 0) {
					screen.countLabels[i].setText(Integer.toString(screen.saveData.stageTableCopy[screen.saveData.makeLevel - 1][i]));
					// Visibility is written on every pass, so labels hidden for a locked hero come
					// back when the next hero shown has a level.
					screen.countLabels[i].visible = true;
				} else {
					screen.countLabels[i].visible = false;
				}
			}
			// Level 10 gets the max-level image, any level from 1 to 9 the normal upgrade image;
			// both take the unlock controls off the stage.
			if (screen.saveData.makeLevel == 10) {
				screen.upgradeImage.setRegion(screen.yimanjiRegion);
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else if (screen.saveData.makeLevel > 0) {
				// Each call wraps the asset manager's texture in a new region. The manager keeps
				// owning the texture, which is why this path disposes nothing, unlike the locked
				// path below.
				screen.upgradeImage.setRegion(new TextureRegion(screen.game.getTextureManager().get("zjdstart/shengji_1.png", Texture.class)));
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else {
				// Level 0 means locked: the upgrade image goes grey, and the unlock image plus its
				// button are added to the stage. Each hero loads its unlock picture from its own
				// folder.
				screen.upgradeImage.setRegion(screen.upgradeGreyRegion);
				// The unlock texture now shown is released before its replacement is loaded,
				// whichever hero loaded it. Skipping this would leave one texture behind on every
				// step onto a locked hero.
				screen.unlockImage.getRegion().getTexture().dispose();
				// new Texture reads the file at once and bypasses the asset manager, so the image
				// owns this texture until the dispose call on the next locked step.
				screen.unlockImage.setRegion(new TextureRegion(new Texture("zjdstart/img_jiesuo.png")));
				// These are appended to the stage, so the unlock picture and its button draw above
				// actors added before them.
				screen.gameStage.addActor(screen.unlockImage);
				screen.gameStage.addActor(screen.openButtonImage);
			}
		} else if (screen.heroActor.getLevel() == 2) {
			if (screen.saveData.gtxLevel > 0) {
				// Hero 3 reads enemyTable through gtxLevel. For example, gtxLevel 4 gives
				// enemyTable[3][6] here and enemyTable[3][0] to [3][3] for the labels.
				screen.heroActor.setLevel(3, screen.saveData.enemyTable[screen.saveData.gtxLevel - 1][6]);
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
				// This follows the same dispose-then-load order as the hero 2 path, with the
				// picture taken from the gtx folder.
				screen.unlockImage.getRegion().getTexture().dispose();
				screen.unlockImage.setRegion(new TextureRegion(new Texture("gtx/img_jiesuo.png")));
				screen.gameStage.addActor(screen.unlockImage);
				screen.gameStage.addActor(screen.openButtonImage);
			}
		} else if (screen.heroActor.getLevel() == 3) {
			if (screen.saveData.zzxLevel > 0) {
				// Hero 4 reads spawnTable through zzxLevel, under the same row rules as the other
				// heroes.
				screen.heroActor.setLevel(4, screen.saveData.spawnTable[screen.saveData.zzxLevel - 1][6]);
			} else {
				// With zzxLevel 0, hero 4 is drawn from row 0 but stays locked, so the closing
				// test sets saveData.health to 1 rather than 4. With zzxLevel 2 it reads row 1 and
				// health becomes 4.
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
				screen.unlockImage.setRegion(new TextureRegion(new Texture("zzx/img_jiesuo.png")));
				screen.gameStage.addActor(screen.unlockImage);
				screen.gameStage.addActor(screen.openButtonImage);
			}
		} else if (screen.heroActor.getLevel() == 4) {
			if (screen.saveData.bfxLevel > 0) {
				// Hero 5 reads bossTable through bfxLevel. Its skill icons are the two xijin icon
				// regions, which are separate from the xijin regions hero 1 uses.
				screen.heroActor.setLevel(5, screen.saveData.bossTable[screen.saveData.bfxLevel - 1][6]);
			} else {
				screen.heroActor.setLevel(5, screen.saveData.bossTable[0][6]);
			}
			screen.heroPortrait.setRegion(screen.bfxRegion);
			screen.skillIcon1.setRegion(screen.xijinSkillIconRegion);
			screen.skillIcon2.setRegion(screen.xijinNextIconRegion);
			for (int i = 0; i < 4; i++) {
				if (screen.saveData.bfxLevel > 0) {
					screen.countLabels[i].setText(Integer.toString(screen.saveData.bossTable[screen.saveData.bfxLevel - 1][i]));
					screen.countLabels[i].visible = true;
				} else {
					screen.countLabels[i].visible = false;
				}
			}
			// Only exactly 10 counts as max level; any other positive bfxLevel takes the normal
			// upgrade image.
			if (screen.saveData.bfxLevel == 10) {
				screen.upgradeImage.setRegion(screen.yimanjiRegion);
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else if (screen.saveData.bfxLevel > 0) {
				screen.upgradeImage.setRegion(new TextureRegion(screen.game.getTextureManager().get("zjdstart/shengji_1.png", Texture.class)));
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else {
				screen.upgradeImage.setRegion(screen.upgradeGreyRegion);
				screen.unlockImage.getRegion().getTexture().dispose();
				screen.unlockImage.setRegion(new TextureRegion(new Texture("bfx/img_jiesuo.png")));
				screen.gameStage.addActor(screen.unlockImage);
				screen.gameStage.addActor(screen.openButtonImage);
			}
		} else {
			// Hero 1 has no locked state. Its row is read with no level check, so liliLevel
			// must be at least 1 or the index becomes -1.
			screen.heroActor.setLevel(1, screen.saveData.stageTable[screen.saveData.liliLevel - 1][6]);
			// This branch runs for id 5 and for any id not matched above, such as 0 or 6, so an
			// unexpected value brings the panel back to hero 1.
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
			// With no locked state, hero 1 only chooses between the max-level image and the asset
			// manager's upgrade image.
			if (screen.saveData.liliLevel == 10) {
				screen.upgradeImage.setRegion(screen.yimanjiRegion);
			} else {
				screen.upgradeImage.setRegion(new TextureRegion(screen.game.getTextureManager().get("zjdstart/shengji_1.png", Texture.class)));
			}
			// For hero 1 the unlock image and button always leave the stage, whatever its level.
			screen.gameStage.removeActor(screen.unlockImage);
			screen.gameStage.removeActor(screen.openButtonImage);
		}
		// The shown hero becomes the current one only if it is unlocked
		if ((screen.heroActor.getLevel() == 2)
				&& screen.saveData.makeLevel > 0 || (screen.heroActor.getLevel() == 3)
				&& screen.saveData.gtxLevel > 0 || (screen.heroActor.getLevel() == 4)
				&& screen.saveData.zzxLevel > 0 || (screen.heroActor.getLevel() == 5)
				&& screen.saveData.bfxLevel > 0) {
			// && binds tighter than ||, so each hero id is tested only against its own table's
			// level. Hero 2 needs makeLevel > 0, hero 3 needs gtxLevel > 0, and so on
			// up to hero 5 with bfxLevel.
			screen.saveData.health=screen.heroActor.getLevel();
		} else {
			// Hero 1, and any hero whose level is still 0, falls back to category 1.
			screen.saveData.health=1;
		}
	}

}
