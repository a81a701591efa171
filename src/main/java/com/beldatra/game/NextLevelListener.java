package com.beldatra.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Moves the hero selector one step forward, 1→2→3→4→5→1. Hero n+1 takes its data from progress
 * table n, and hero 1 wraps around to progress table 5.
 */
final class NextLevelListener implements ClickListener {

	final StartScreen screen;

	NextLevelListener(StartScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		screen.game.b(501);
		// Each branch fills the screen from one row of the next hero's table. Level L reads row
		// L-1, so level 3 reads row 2.
		if (screen.heroActor.e() == 1) {
			// At level 0 there is no earned row yet, so row 0 supplies column 6 and the count
			// labels below are hidden.
			if (screen.saveData.progress1Level > 0) {
				screen.heroActor.a(2, screen.saveData.progress1Table[screen.saveData.progress1Level - 1][6]);
			} else {
				screen.heroActor.a(2, screen.saveData.progress1Table[0][6]);
			}
			screen.heroPortrait.setRegion(screen.nanrenRegion);
			screen.skillIcon1.setRegion(screen.hujiaSkillRegion);
			screen.skillIcon2.setRegion(screen.hujiaNextRegion);
			// The four count labels show columns 0 to 3 of the same row that supplied column 6.
			for (int i = 0; i < 4; i++) {
				if (screen.saveData.progress1Level > 0) {
					screen.countLabels[i].setText(Integer.toString(screen.saveData.progress1Table[screen.saveData.progress1Level - 1][i]));
					screen.countLabels[i].visible = true;
				} else {
					screen.countLabels[i].visible = false;
				}
			}
			// Level 10 gets the max-level image. Any level from 1 to 9 gets the normal upgrade
			// image and takes the unlock controls off the stage.
			if (screen.saveData.progress1Level == 10) {
				screen.upgradeImage.setRegion(screen.maxLevelRegion);
			} else if (screen.saveData.progress1Level > 0) {
				screen.upgradeImage.setRegion(new TextureRegion((Texture) screen.game.b().get("zjdstart/shengji_1.png", Texture.class)));
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else {
				// Level 0 means locked: the upgrade image goes grey, and the unlock image plus its
				// button are added to the stage. Each hero loads its unlock picture from its own
				// folder.
				screen.upgradeImage.setRegion(screen.upgradeGreyRegion);
				screen.unlockImage.setRegion(new TextureRegion(new Texture("zjdstart/img_jiesuo.png")));
				screen.gameStage.addActor(screen.unlockImage);
				screen.gameStage.addActor(screen.openButtonImage);
			}
		} else if (screen.heroActor.e() == 2) {
			if (screen.saveData.progress2Level > 0) {
				screen.heroActor.a(3, screen.saveData.progress2Table[screen.saveData.progress2Level - 1][6]);
			} else {
				screen.heroActor.a(3, screen.saveData.progress2Table[0][6]);
			}
			screen.heroPortrait.setRegion(screen.gtxRegion);
			screen.skillIcon1.setRegion(screen.zjdRegionPlaceholder);
			screen.skillIcon2.setRegion(screen.feixingNextRegion);
			for (int i = 0; i < 4; i++) {
				if (screen.saveData.progress2Level > 0) {
					screen.countLabels[i].setText(Integer.toString(screen.saveData.progress2Table[screen.saveData.progress2Level - 1][i]));
					screen.countLabels[i].visible = true;
				} else {
					screen.countLabels[i].visible = false;
				}
			}
			if (screen.saveData.progress2Level == 10) {
				screen.upgradeImage.setRegion(screen.maxLevelRegion);
			} else if (screen.saveData.progress2Level > 0) {
				screen.upgradeImage.setRegion(new TextureRegion((Texture) screen.game.b().get("zjdstart/shengji_1.png", Texture.class)));
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else {
				screen.upgradeImage.setRegion(screen.upgradeGreyRegion);
				screen.unlockImage.setRegion(new TextureRegion(new Texture("gtx/img_jiesuo.png")));
				screen.gameStage.addActor(screen.unlockImage);
				screen.gameStage.addActor(screen.openButtonImage);
			}
		} else if (screen.heroActor.e() == 3) {
			if (screen.saveData.progress3Level > 0) {
				screen.heroActor.a(4, screen.saveData.progress3Table[screen.saveData.progress3Level - 1][6]);
			} else {
				screen.heroActor.a(4, screen.saveData.progress3Table[0][6]);
			}
			screen.heroPortrait.setRegion(screen.zzxRegion);
			screen.skillIcon1.setRegion(screen.fuhuoRegion);
			screen.skillIcon2.setRegion(screen.fuhuoNextRegion);
			for (int i = 0; i < 4; i++) {
				if (screen.saveData.progress3Level > 0) {
					screen.countLabels[i].setText(Integer.toString(screen.saveData.progress3Table[screen.saveData.progress3Level - 1][i]));
					screen.countLabels[i].visible = true;
				} else {
					screen.countLabels[i].visible = false;
				}
			}
			if (screen.saveData.progress3Level == 10) {
				screen.upgradeImage.setRegion(screen.maxLevelRegion);
			} else if (screen.saveData.progress3Level > 0) {
				screen.upgradeImage.setRegion(new TextureRegion((Texture) screen.game.b().get("zjdstart/shengji_1.png", Texture.class)));
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else {
				screen.upgradeImage.setRegion(screen.upgradeGreyRegion);
				screen.unlockImage.setRegion(new TextureRegion(new Texture("zzx/img_jiesuo.png")));
				screen.gameStage.addActor(screen.unlockImage);
				screen.gameStage.addActor(screen.openButtonImage);
			}
		} else if (screen.heroActor.e() == 4) {
			if (screen.saveData.progress4Level > 0) {
				screen.heroActor.a(5, screen.saveData.progress4Table[screen.saveData.progress4Level - 1][6]);
			} else {
				screen.heroActor.a(5, screen.saveData.progress4Table[0][6]);
			}
			screen.heroPortrait.setRegion(screen.bfxRegion);
			screen.skillIcon1.setRegion(screen.xijinSkillIconRegion);
			screen.skillIcon2.setRegion(screen.xijinNextIconRegion);
			for (int i = 0; i < 4; i++) {
				if (screen.saveData.progress4Level > 0) {
					screen.countLabels[i].setText(Integer.toString(screen.saveData.progress4Table[screen.saveData.progress4Level - 1][i]));
					screen.countLabels[i].visible = true;
				} else {
					screen.countLabels[i].visible = false;
				}
			}
			if (screen.saveData.progress4Level == 10) {
				screen.upgradeImage.setRegion(screen.maxLevelRegion);
			} else if (screen.saveData.progress4Level > 0) {
				screen.upgradeImage.setRegion(new TextureRegion((Texture) screen.game.b().get("zjdstart/shengji_1.png", Texture.class)));
				screen.gameStage.removeActor(screen.unlockImage);
				screen.gameStage.removeActor(screen.openButtonImage);
			} else {
				screen.upgradeImage.setRegion(screen.upgradeGreyRegion);
				screen.unlockImage.setRegion(new TextureRegion(new Texture("bfx/img_jiesuo.png")));
				screen.gameStage.addActor(screen.unlockImage);
				screen.gameStage.addActor(screen.openButtonImage);
			}
		} else {
			// Hero 1 has no locked state. Its row is read with no level check, so progress5Level
			// must be at least 1 or the index becomes -1.
			screen.heroActor.a(1, screen.saveData.progress5Table[screen.saveData.progress5Level - 1][6]);
			screen.heroPortrait.setRegion(screen.feixingRegion);
			screen.skillIcon1.setRegion(screen.defaultSkillRegion);
			screen.skillIcon2.setRegion(screen.xijinNextRegion);
			for (int i = 0; i < 4; i++) {
				if (screen.saveData.progress5Level > 0) {
					screen.countLabels[i].setText(Integer.toString(screen.saveData.progress5Table[screen.saveData.progress5Level - 1][i]));
					screen.countLabels[i].visible = true;
				} else {
					screen.countLabels[i].visible = false;
				}
			}
			if (screen.saveData.progress5Level == 10) {
				screen.upgradeImage.setRegion(screen.maxLevelRegion);
			} else {
				screen.upgradeImage.setRegion(new TextureRegion((Texture) screen.game.b().get("zjdstart/shengji_1.png", Texture.class)));
			}
			// For hero 1 the unlock image and button always leave the stage, whatever its level.
			screen.gameStage.removeActor(screen.unlockImage);
			screen.gameStage.removeActor(screen.openButtonImage);
		}
		// The shown hero becomes the current one only if it is unlocked
		if ((screen.heroActor.e() == 2)
				&& screen.saveData.progress1Level > 0 || (screen.heroActor.e() == 3)
				&& screen.saveData.progress2Level > 0 || (screen.heroActor.e() == 4)
				&& screen.saveData.progress3Level > 0 || (screen.heroActor.e() == 5)
				&& screen.saveData.progress4Level > 0) {
			// && binds tighter than ||, so each hero id is tested only against its own table's
			// level. Hero 2 needs progress1Level > 0, hero 3 needs progress2Level > 0, and so on
			// up to hero 5 with progress4Level.
			screen.saveData.currentCategory=screen.heroActor.e();
		} else {
			// Hero 1, and any hero whose level is still 0, falls back to category 1.
			screen.saveData.currentCategory=1;
		}
	}

}
