/*
 * Builds a fixed 800x480 upgrade panel for one attribute category, chosen by saveData.health. The
 * constructor loads and places the overlay, panel, title, close button and upgrade button. It also
 * places three description columns with locks and a 3x3 grid of labels whose numbers come from the
 * category's table at the current level and the next two. The constructor fills these once. The
 * upgrade and close controls get UpgradeLevelListener and StartNewRunListener, each holding this
 * stage. dispose releases the font and any textures this class created itself.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

/**
 * 属性升级的舞台
 */
public final class AttributeUpgradeStage extends Stage {

	/**
	 * Package-visible, so code in com.beldatra.game, including the listeners given this stage, can
	 * read and change these fields.
	 */
	GameApp game;
	GameScreen screen;
	/**
	 * Source of the category (health), of the five level counters liliLevel, makeLevel, gtxLevel,
	 * zzxLevel and bfxLevel, and of the five tables they index.
	 */
	LevelData saveData;

	// 属性升级按钮
	Image upgradeImage;

	/**
	 * Kept so dispose can reach the BitmapFont created in the constructor.
	 */
	private LabelStyle labelStyle;
	// Description images loaded here rather than by the manager, freed by dispose()
	private Image[] ownImages;

	// 标签
	Label[][] valueLabels;

	// 构造方法
	public AttributeUpgradeStage(GameApp game, LevelData saveData, GameScreen screen) {
		// All positions below are hard-coded for this 800×480 stage size; the camera is set to
		// match at the end.
		super(800, 480, false);
		// 游戏引用
		this.game = game;
		this.screen = screen;
		// 存档数据
		this.saveData = saveData;
		// 遮罩
		Image image0 = new Image(this.game.getTextureManager().get("xinchengjiutili/touming.png",
				Texture.class));
		// 界面背景图
		Image image1 = new Image(this.game.getTextureManager().get("zjdstart/libao_ditu2.png",
				Texture.class));
		// 升级标题
		Image image2 = new Image(this.game.getTextureManager().get("zjdchengjiutili/shengjititle.png",
				Texture.class));
		// 居中界面背景图
		image1.x = (800 - image1.width) / 2;
		// Panel centred on the 800×480 stage; the other widgets are placed relative to it.
		image1.y = (480 - image1.height) / 2;
		// 放置升级标题
		image2.x = image1.x + 10;
		// The title's top edge lines up with the panel's top edge.
		image2.y = image1.y + image1.height - image2.height;

		// 升级按钮
		upgradeImage = new Image(this.game.getTextureManager().get("zjdchengjiutili/shengji.png",
				Texture.class));
		// Example for the y below: a panel at y 40 puts the button at 217.
		upgradeImage.x = 148;
		// Button x is absolute; only y follows the panel.
		upgradeImage.y = image1.y + 177;
		// 判断属性
		Image image3;
		Image image4;
		Image image5;
		// 当属性为一或者五的时候
		if (saveData.health == 1 || saveData.health == 5) {
			// 根据类别，显示描述
			image3 = new Image(this.game.getTextureManager().get("zjdchengjiutili/wenzimiaosu.png",
					Texture.class));
			// health picks the category shown, and the same picture fills all three columns.
			// Values 1 and 5 share one picture, and every value other than 1, 2 and 3 takes the
			// last branch.
			image4 = new Image(this.game.getTextureManager().get("zjdchengjiutili/wenzimiaosu.png",
					Texture.class));
			image5 = new Image(this.game.getTextureManager().get("zjdchengjiutili/wenzimiaosu.png",
					Texture.class));
		}
		// 当属性为二的时候
		else if (saveData.health == 2) {
			// 根据类别，显示描述
			image3 = new Image(this.game.getTextureManager().get("zjdchengjiutili/wenzihujiasu.png",
					Texture.class));
			// The manager-owned images in the first two branches are not recorded in ownImages, so
			// dispose leaves their textures alone.
			image4 = new Image(this.game.getTextureManager().get("zjdchengjiutili/wenzihujiasu.png",
					Texture.class));
			image5 = new Image(this.game.getTextureManager().get("zjdchengjiutili/wenzihujiasu.png",
					Texture.class));
			// 当属性为三的时候
		} else if (saveData.health == 3) {
			// 根据类别，显示描述
			image3 = new Image(new Texture("zjdchengjiutili/kaichangfeixing.png"));
			// Each image gets its own Texture from the same file, so three textures are loaded
			// here and three are later disposed.
			image4 = new Image(new Texture("zjdchengjiutili/kaichangfeixing.png"));
			image5 = new Image(new Texture("zjdchengjiutili/kaichangfeixing.png"));
			// Only the last two branches build Textures directly instead of through the manager,
			// so only they record the images in ownImages; otherwise it stays null and dispose
			// frees nothing extra.
			ownImages = new Image[] { image3, image4, image5 };

		} else {
			// 根据类别，显示描述
			image3 = new Image(new Texture("zjdchengjiutili/fuhenengli.png"));
			image4 = new Image(new Texture("zjdchengjiutili/fuhenengli.png"));
			image5 = new Image(new Texture("zjdchengjiutili/fuhenengli.png"));
			ownImages = new Image[] { image3, image4, image5 };
		}

		// Three columns 185 apart, at x 165, 350 and 535, each with its top edge 15 below the
		// upgrade button's bottom.
		image3.x = 165;
		image4.x = image3.x + 185;
		image5.x = image4.x + 185;
		// Example: with the button at y 300 and a description picture 100 tall, all three columns
		// get y = 300 - 100 - 15 = 185.
		image5.y = image4.y = image3.y = upgradeImage.y - image3.height - 15;
		// 加载锁
		Image chainImage1 = new Image(this.game.getTextureManager().get("zjdchengjiutili/lock.png",
				Texture.class));
		// Each column has its own lock picture: lock, lock1 and lock2.
		Image chainImage2 = new Image(this.game.getTextureManager().get("zjdchengjiutili/lock1.png",
				Texture.class));
		Image chainImage3 = new Image(this.game.getTextureManager().get("zjdchengjiutili/lock2.png",
				Texture.class));
		// 放置
		chainImage1.x = image3.x - 25;
		// Locks sit 25 left of their column (the third only 15) and 20 lower.
		chainImage1.y = image3.y - 20;
		// Example: column 1 at x 350 puts its lock at 325, and column 2 at 535 puts its lock at
		// 520.
		chainImage2.x = image4.x - 25;
		chainImage3.x = image5.x - 15;
		chainImage2.y = image4.y - 20;
		chainImage3.y = image5.y - 20;

		// 文字描述底座
		Image image7 = new Image(this.game.getTextureManager().get("zjdchengjiutili/wenzidi.png",
				Texture.class));
		// Example: a base 600 wide is placed at x = 100.
		image7.x = (800 - image7.width) / 2;
		// Description base centred horizontally, 45 above the panel's bottom.
		image7.y = image1.y + 45;

		// 关闭按钮
		final Button closeButton = new Button(new TextureRegion(this.game.getTextureManager().get(
				"zjdchengjiutili/chahao.png", Texture.class)));
		// 放置
		closeButton.x = image1.x + image1.width - closeButton.width - 15;
		// The close button sits 15 above the title's bottom and 15 in from the panel's right edge.
		closeButton.y = image2.y + 15;

		// 标签风格
		labelStyle = new LabelStyle(new BitmapFont(Gdx.files.internal("fnt/main.fnt"), Gdx.files.internal("fnt/main.png"),
				false), Color.YELLOW);
		// 创建标签
		valueLabels = new Label[3][3];
		// 三个等级
		for (int i = 0; i < 3; ++i) {
			// 三个数值
			for (int j = 0; j < 3; ++j) {
				// 等级值
				if (saveData.health == 1) {
					// 第一个
					if (j == 0) {
						// Column i shows the row for level + i, with levels counted from 1: level
						// 3 reads rows 2, 3 and 4. Rows past 9 clamp to row 9, so level 9 reads
						// rows 8, 9, 9 and level 10 shows row 9 three times. A level below 1 would
						// index a negative row and throw.
						if ((saveData.liliLevel - 1 + i) > 9) {
							valueLabels[i][j] = new Label(Integer.toString(saveData.stageTable[9][j]), labelStyle);

						} else {
							valueLabels[i][j] = new Label(Integer.toString(saveData.stageTable[saveData.liliLevel - 1
									+ i][j]), labelStyle);
						}
						// Label positions are offsets from image3, and i * 185 moves them into
						// column i. For example, column 2's first label sits at x = 165 + 35 + 370
						// = 570, y = image3.y + 35.
						valueLabels[i][j].x = image3.x + 35 + i * 185;
						valueLabels[i][j].y = image3.y + 35;
					} else if (j == 1) {
						if ((saveData.liliLevel - 1 + i) > 9) {
							// The clamp test is repeated for each label, so each cell decides on
							// row 9 by itself, with the same result within a column.
							valueLabels[i][j] = new Label(Integer.toString(saveData.stageTable[9][j]), labelStyle);

						} else {
							valueLabels[i][j] = new Label(Integer.toString(saveData.stageTable[saveData.liliLevel - 1
									+ i][j]), labelStyle);
						}
						// This label steps 180 per column rather than 185, so it drifts 5 further
						// left of the others in each later column.
						valueLabels[i][j].x = image3.x + i * 180 - 2;
						// The three labels in a column stack downward at +35, +15 and -2 relative
						// to the column's bottom.
						valueLabels[i][j].y = image3.y + 15;
					} else if (j == 2) {
						if ((saveData.liliLevel - 1 + i) > 9) {
							// The third label reads table column 3; column 2 is not shown.
							valueLabels[i][j] = new Label(Integer.toString(saveData.stageTable[9][3]), labelStyle);

						} else {
							valueLabels[i][j] = new Label(Integer.toString(saveData.stageTable[saveData.liliLevel - 1
									+ i][3]), labelStyle);
						}
						// For column 1 the third label is at x = 165 + 40 + 185 = 390.
						valueLabels[i][j].x = image3.x + 40 + i * 185;
						valueLabels[i][j].y = image3.y - 2;
					}
				} else if (saveData.health == 2) {
					// 第一个
					if (j == 0) {
						// Same layout as category 1, from stageTableCopy and makeLevel.
						if ((saveData.makeLevel - 1 + i) > 9) {
							// Example: makeLevel 1 fills the three columns from rows 0, 1 and 2.
							valueLabels[i][j] = new Label(Integer.toString(saveData.stageTableCopy[9][j]), labelStyle);

						} else {
							valueLabels[i][j] = new Label(Integer.toString(saveData.stageTableCopy[saveData.makeLevel
									- 1 + i][j]), labelStyle);
						}
						valueLabels[i][j].x = image3.x + 35 + i * 185;
						valueLabels[i][j].y = image3.y + 35;
					} else if (j == 1) {
						if ((saveData.makeLevel - 1 + i) > 9) {
							valueLabels[i][j] = new Label(Integer.toString(saveData.stageTableCopy[9][j]), labelStyle);

						} else {
							valueLabels[i][j] = new Label(Integer.toString(saveData.stageTableCopy[saveData.makeLevel
									- 1 + i][j]), labelStyle);
						}
						// Example: column 2's middle label sits at x = 165 + 360 - 2 = 523,
						// against 535 for the column itself.
						valueLabels[i][j].x = image3.x + i * 180 - 2;
						valueLabels[i][j].y = image3.y + 15;
					} else if (j == 2) {
						if ((saveData.makeLevel - 1 + i) > 9) {
							valueLabels[i][j] = new Label(Integer.toString(saveData.stageTableCopy[9][3]), labelStyle);

						} else {
							valueLabels[i][j] = new Label(Integer.toString(saveData.stageTableCopy[saveData.makeLevel
									- 1 + i][3]), labelStyle);
						}
						valueLabels[i][j].x = image3.x + 40 + i * 185;
						valueLabels[i][j].y = image3.y - 2;
					}
				} else if (saveData.health == 3) {
					// 第一个
					if (j == 0) {
						// Category 3 uses enemyTable and gtxLevel.
						if ((saveData.gtxLevel - 1 + i) > 9) {
							// Example: gtxLevel 8 reads rows 7, 8 and 9, the last level that needs
							// no clamping.
							valueLabels[i][j] = new Label(Integer.toString(saveData.enemyTable[9][j]), labelStyle);

						} else {
							valueLabels[i][j] = new Label(Integer.toString(saveData.enemyTable[saveData.gtxLevel - 1
									+ i][j]), labelStyle);
						}
						valueLabels[i][j].x = image3.x + 35 + i * 185;
						valueLabels[i][j].y = image3.y + 35;
					} else if (j == 1) {
						if ((saveData.gtxLevel - 1 + i) > 9) {
							valueLabels[i][j] = new Label(Integer.toString(saveData.enemyTable[9][j]), labelStyle);

						} else {
							valueLabels[i][j] = new Label(Integer.toString(saveData.enemyTable[saveData.gtxLevel - 1
									+ i][j]), labelStyle);
						}
						valueLabels[i][j].x = image3.x + i * 180 - 2;
						valueLabels[i][j].y = image3.y + 15;
					} else if (j == 2) {
						if ((saveData.gtxLevel - 1 + i) > 9) {
							valueLabels[i][j] = new Label(Integer.toString(saveData.enemyTable[9][3]), labelStyle);

						} else {
							valueLabels[i][j] = new Label(Integer.toString(saveData.enemyTable[saveData.gtxLevel - 1
									+ i][3]), labelStyle);
						}
						valueLabels[i][j].x = image3.x + 40 + i * 185;
						valueLabels[i][j].y = image3.y - 2;
					}
				} else if (saveData.health == 4) {
					// 第一个
					if (j == 0) {
						// Category 4 uses spawnTable and zzxLevel.
						if ((saveData.zzxLevel - 1 + i) > 9) {
							valueLabels[i][j] = new Label(Integer.toString(saveData.spawnTable[9][j]), labelStyle);

						} else {
							valueLabels[i][j] = new Label(Integer.toString(saveData.spawnTable[saveData.zzxLevel - 1
									+ i][j]), labelStyle);
						}
						valueLabels[i][j].x = image3.x + 35 + i * 185;
						valueLabels[i][j].y = image3.y + 35;
					} else if (j == 1) {
						if ((saveData.zzxLevel - 1 + i) > 9) {
							valueLabels[i][j] = new Label(Integer.toString(saveData.spawnTable[9][j]), labelStyle);

						} else {
							valueLabels[i][j] = new Label(Integer.toString(saveData.spawnTable[saveData.zzxLevel - 1
									+ i][j]), labelStyle);
						}
						valueLabels[i][j].x = image3.x + i * 180 - 2;
						valueLabels[i][j].y = image3.y + 15;
					} else if (j == 2) {
						if ((saveData.zzxLevel - 1 + i) > 9) {
							valueLabels[i][j] = new Label(Integer.toString(saveData.spawnTable[9][3]), labelStyle);

						} else {
							valueLabels[i][j] = new Label(Integer.toString(saveData.spawnTable[saveData.zzxLevel - 1
									+ i][3]), labelStyle);
						}
						valueLabels[i][j].x = image3.x + 40 + i * 185;
						valueLabels[i][j].y = image3.y - 2;
					}
				} else if (saveData.health == 5) {
					// 第一个
					if (j == 0) {
						// Category 5 uses bossTable and bfxLevel.
						if ((saveData.bfxLevel - 1 + i) > 9) {
							valueLabels[i][j] = new Label(Integer.toString(saveData.bossTable[9][j]), labelStyle);

						} else {
							valueLabels[i][j] = new Label(Integer.toString(saveData.bossTable[saveData.bfxLevel - 1 + i][j]), labelStyle);
						}
						valueLabels[i][j].x = image3.x + 35 + i * 185;
						valueLabels[i][j].y = image3.y + 35;
					} else if (j == 1) {
						if ((saveData.bfxLevel - 1 + i) > 9) {
							valueLabels[i][j] = new Label(Integer.toString(saveData.bossTable[9][j]), labelStyle);

						} else {
							valueLabels[i][j] = new Label(Integer.toString(saveData.bossTable[saveData.bfxLevel - 1 + i][j]), labelStyle);
						}
						valueLabels[i][j].x = image3.x + i * 180 - 2;
						valueLabels[i][j].y = image3.y + 15;
					} else if (j == 2) {
						if ((saveData.bfxLevel - 1 + i) > 9) {
							// In every category the third label reads table column 3, so each
							// table needs at least four columns and ten rows.
							valueLabels[i][j] = new Label(Integer.toString(saveData.bossTable[9][3]), labelStyle);

						} else {
							valueLabels[i][j] = new Label(Integer.toString(saveData.bossTable[saveData.bfxLevel - 1 + i][3]), labelStyle);
						}
						valueLabels[i][j].x = image3.x + 40 + i * 185;
						valueLabels[i][j].y = image3.y - 2;
					}
				}
			}
		}

		// 添加演员
		addActor(image0);
		// Actors are drawn in the order added, so the panel covers the overlay and each later
		// actor covers the ones before.
		addActor(image1);
		// The title goes on after the panel, so it draws over the panel's top edge.
		addActor(image2);
		addActor(closeButton);

		// The first lock is drawn beneath the upgrade button and columns; the other two go in
		// after the labels and cover them.
		addActor(chainImage1);
		addActor(upgradeImage);
		// 子对象
		addActor(image3);
		// The three description columns are added after the upgrade button and before the labels,
		// so the labels draw on top of them.
		addActor(image4);
		addActor(image5);
		// 放入标签
		for (int i = 0; i < 3; ++i) {
			for (int j = 0; j < 3; ++j) {
				// Cells are filled above only when health is 1 to 5.
				addActor(valueLabels[i][j]);
			}
		}

		addActor(chainImage2);
		addActor(chainImage3);
		// 放入文字描述
		addActor(image7);
		// 未满级时升级按钮做缩放动画
		if (((saveData.health == 1) && (saveData.liliLevel < 10)) || ((saveData.health == 2) && (saveData.makeLevel < 10))
				|| ((saveData.health == 3) && (saveData.gtxLevel < 10))
				|| ((saveData.health == 4) && (saveData.zzxLevel < 10))
				|| ((saveData.health == 5) && (saveData.bfxLevel < 10))) {

			// Pulses between 1.1× and 0.9× scale, one second each way, forever; at level 10 the
			// button stays still, matching the row-9 cap above.
			upgradeImage.action(Forever.$(Sequence.$(ScaleTo.$(1.1f, 1.1f, 1.0f), ScaleTo.$(0.9f, 0.9f, 1.0f))));
		}

		// 增加监听器
		upgradeImage.setClickListener(new UpgradeLevelListener(this));
		// 关闭监听
		closeButton.setClickListener(new StartNewRunListener(this));
		// 相机参数
		getCamera().viewportWidth = 800;
		// Matching the viewport to the stage size gives a 1:1 mapping to the 800x480 stage
		// coordinates used above.
		getCamera().viewportHeight = 480;
		// Centring the camera at (400, 240) puts stage (0, 0) at the bottom-left of the view.
		getCamera().position.set(400, 240, 0);
	}

	/**
	 * Also frees the font and any description textures loaded here; the rest belong to the manager.
	 */
	@Override
	public final void dispose() {
		// The BitmapFont was created with new in the constructor and is shared by all nine labels,
		// so it is freed once here.
		labelStyle.font.dispose();
		// ownImages is null unless the constructor took one of the two branches that load textures
		// directly.
		if (ownImages != null) {
			for (Image image : ownImages) {
				// Each Image's region points at the Texture created for it in the constructor, so
				// disposing through getRegion frees all three.
				image.getRegion().getTexture().dispose();
			}
		}
		super.dispose();
	}
}
