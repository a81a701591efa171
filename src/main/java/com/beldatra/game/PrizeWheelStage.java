/*
 * Builds and holds a nine-card prize board on an 800x480 stage. The constructor loads 32 prize
 * regions. setup resets the pick state, then places the frame, buttons and labels, rolls a prize
 * region for each cell and wires the listeners; it runs from start and again when
 * CellClickListener counts its sixth pick. The listeners read and change the package-visible
 * fields directly, so level, currentBet, canDraw, the labels and the player's money are state
 * shared with them. shuffleCells redistributes the rolled prizes among the cells.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public final class PrizeWheelStage extends Stage {
	/**
	 * X of the middle column and y of the middle row of the card grid, recomputed by every setup.
	 */
	public static float cellStartX;
	public static float cellStartY;
	/**
	 * Region rolled for each cell index, held statically and rewritten on each setup.
	 */
	public static TextureRegion[] cellRegions = new TextureRegion[9];
	Image frameImage;
	Image[] cellCovers;
	
	Label prizeLabel;
	Label coinLabel;
	private LabelStyle labelStyle;
	private Image costFrame;
	
	Button refreshButton;
	Button backButton;
	private Button addButton;
	
	private TextureRegion sampleRegion;
	
	private TextureRegion coverRegion;
	private Image prizeFrame;
	private Image ruleFrame;
	private Image clickHintImage;
	private Image drawIcon;
	
	CardActor[] cells;
	/**
	 * Counted picks since setup; CellClickListener charges by it and rebuilds the board when it
	 * reaches 6.
	 */
	int level;
	int currentBet = 0;
	boolean active = false;
	/**
	 * Cleared by DrawClickListener after a draw and set again only by setup.
	 */
	boolean canDraw = true;
	
	private Random random = new Random();
	/**
	 * The same nine region objects as cellRegions, in the order shuffleCells last left them.
	 */
	private Array prizeList = new Array();
	GameApp game;
	GameScreen navigator;
	LevelData player;
	/**
	 * Index 0 to 31 is the card type CellClickListener pays out on; several indices reuse one
	 * image.
	 */
	TextureRegion[] regions;
	/**
	 * Rolled region index per cell; only entries 0 to 8 are written.
	 */
	private int[] layout;
	
	public PrizeWheelStage(GameApp game, GameScreen navigator, LevelData player) {
		super(800.0F, 480.0F, false);
		this.game = game;
		this.navigator = navigator;
		this.player = player;
		this.regions = new TextureRegion[32];
		// Regions 0 to 6 and 16 to 31 come from the game's texture manager, so entries with one
		// path share a Texture object; 7 to 15 each load their own Texture and share it with no
		// other entry.
		this.regions[0] = new TextureRegion(game.getTextureManager().get("backgroud/item_21004.png", Texture.class));
		this.regions[1] = new TextureRegion(game.getTextureManager().get("backgroud/item_21006.png", Texture.class));
		this.regions[2] = new TextureRegion(game.getTextureManager().get("backgroud/item_21001.png", Texture.class));
		this.regions[3] = new TextureRegion(game.getTextureManager().get("backgroud/item_21005.png", Texture.class));
		this.regions[4] = new TextureRegion(game.getTextureManager().get("backgroud/siwang_daojv.png", Texture.class));
		this.regions[5] = new TextureRegion(game.getTextureManager().get("backgroud/fuhuo_daojv.png", Texture.class));
		this.regions[6] = new TextureRegion(game.getTextureManager().get("xinshop/libaoicon.png", Texture.class));
		this.regions[7] = new TextureRegion(new Texture("xinprize/jin_60.png"));
		this.regions[8] = new TextureRegion(new Texture("xinprize/jin_60.png"));
		this.regions[9] = new TextureRegion(new Texture("xinprize/jin_60.png"));
		this.regions[10] = new TextureRegion(new Texture("xinprize/jin_60.png"));
		this.regions[11] = new TextureRegion(new Texture("xinprize/jin_60.png"));
		this.regions[12] = new TextureRegion(new Texture("xinprize/jin_60.png"));
		this.regions[13] = new TextureRegion(new Texture("backgroud/item_21004.png"));
		this.regions[14] = new TextureRegion(new Texture("backgroud/fuhuo_daojv.png"));
		this.regions[15] = new TextureRegion(new Texture("xinprize/jin_60.png"));
		this.regions[16] = new TextureRegion(game.getTextureManager().get("backgroud/item_21004.png", Texture.class));
		this.regions[17] = new TextureRegion(game.getTextureManager().get("backgroud/item_21006.png", Texture.class));
		this.regions[18] = new TextureRegion(game.getTextureManager().get("backgroud/item_21001.png", Texture.class));
		this.regions[19] = new TextureRegion(game.getTextureManager().get("backgroud/item_21005.png", Texture.class));
		this.regions[20] = new TextureRegion(game.getTextureManager().get("backgroud/siwang_daojv.png", Texture.class));
		this.regions[21] = new TextureRegion(game.getTextureManager().get("backgroud/fuhuo_daojv.png", Texture.class));
		this.regions[22] = new TextureRegion(game.getTextureManager().get("backgroud/item_21004.png", Texture.class));
		this.regions[23] = new TextureRegion(game.getTextureManager().get("backgroud/item_21006.png", Texture.class));
		this.regions[24] = new TextureRegion(game.getTextureManager().get("backgroud/item_21001.png", Texture.class));
		this.regions[25] = new TextureRegion(game.getTextureManager().get("backgroud/item_21005.png", Texture.class));
		this.regions[26] = new TextureRegion(game.getTextureManager().get("backgroud/siwang_daojv.png", Texture.class));
		this.regions[27] = new TextureRegion(game.getTextureManager().get("backgroud/item_21004.png", Texture.class));
		this.regions[28] = new TextureRegion(game.getTextureManager().get("backgroud/item_21006.png", Texture.class));
		this.regions[29] = new TextureRegion(game.getTextureManager().get("backgroud/item_21001.png", Texture.class));
		this.regions[30] = new TextureRegion(game.getTextureManager().get("backgroud/item_21005.png", Texture.class));
		this.regions[31] = new TextureRegion(game.getTextureManager().get("backgroud/siwang_daojv.png", Texture.class));
		this.layout = new int[32];
		// Centring the camera at 400,240 shows stage coordinates 0 to 800 by 0 to 480.
		getCamera().viewportWidth = 800.0F;
		getCamera().viewportHeight = 480.0F;
		getCamera().position.set(400.0F, 240.0F, 0.0F);
	}
	
	/**
	 * Resets canDraw, level, currentBet and prizeList, then creates and adds new actors; removing
	 * earlier ones is left to the caller.
	 */
	public final void setup() {
		this.canDraw = true;
		this.level = 0;
		this.currentBet = 0;
		this.prizeList.clear();
		this.frameImage = new Image(this.game.getTextureManager().get("zjdshop/dadakuang.png", Texture.class));
		this.refreshButton = new Button(new TextureRegion(this.game.getTextureManager().get("zjdwins/shuaxinchoujiang_1.png", Texture.class)));
		// Example: a 100x60 button gives x = 800 - 200 + 40 = 640 and y = 120 - 60 = 60.
		this.refreshButton.x = 800.0F - 2.0F * this.refreshButton.width + 40.0F;
		this.refreshButton.y = 2.0F * this.refreshButton.height - 60.0F;
		this.labelStyle = new LabelStyle(new BitmapFont(Gdx.files.internal("fnt/jinx.fnt"), Gdx.files.internal("fnt/jinx.png"), false), new Color(1.0F, 1.0F, 1.0F, 1.0F));
		this.prizeLabel = new Label("" + this.currentBet, this.labelStyle);
		// The label's left edge sits at the button's horizontal middle, at a fixed height of 185.
		this.prizeLabel.x = this.refreshButton.x + this.refreshButton.width / 2.0F;
		this.prizeLabel.y = 185.0F;
		this.backButton = new Button(new TextureRegion(this.game.getTextureManager().get("zjdshop/fanhui.png", Texture.class)));
		// Pinned to the top right corner, 3 from the right edge and 5 from the top.
		this.backButton.x = 800.0F - this.backButton.width - 3.0F;
		this.backButton.y = 480.0F - this.backButton.height - 5.0F;
		this.costFrame = new Image(this.game.getTextureManager().get("xinweapon/qian_kuang.png", Texture.class));
		this.addButton = new Button(new TextureRegion(this.game.getTextureManager().get("zjdshop/jiahao_1.png", Texture.class)), new TextureRegion(this.game.getTextureManager().get("zjdshop/jiahao_2.png", Texture.class)));
		// The coin frame sits 25 left of the back button and 5 above its bottom; the add button is
		// right-aligned inside it and vertically centred, and the coin label starts 45 in from its
		// left.
		this.costFrame.x = this.backButton.x - this.costFrame.width - 25.0F;
		this.costFrame.y = this.backButton.y + 5.0F;
		this.addButton.x = this.costFrame.x + this.costFrame.width - this.addButton.width;
		this.addButton.y = this.costFrame.y + (this.costFrame.height - this.addButton.height) / 2.0F;
		this.coinLabel = new Label("" + this.player.money, this.labelStyle);
		this.coinLabel.x = this.costFrame.x + 45.0F;
		this.coinLabel.y = this.costFrame.y + (this.costFrame.height - this.coinLabel.height) / 2.0F;
		this.prizeFrame = new Image(this.game.getTextureManager().get("zjdwins/prizekuang.png", Texture.class));
		this.prizeFrame.x = 20.0F;
		this.prizeFrame.y = 22.0F;
		this.clickHintImage = new Image(this.game.getTextureManager().get("zjdwins/dianjirenyi.png", Texture.class));
		this.clickHintImage.x = this.prizeFrame.x;
		this.clickHintImage.y = 480.0F - this.clickHintImage.height - 20.0F;
		this.ruleFrame = new Image(this.game.getTextureManager().get("zjdwins/guizekuang.png", Texture.class));
		this.ruleFrame.x = 800.0F - this.ruleFrame.width - 20.0F;
		this.ruleFrame.y = this.prizeFrame.y;
		this.drawIcon = new Image(new Texture("zjdwins/choujiangq.png"));
		this.drawIcon.x = this.ruleFrame.x + (this.ruleFrame.width - this.drawIcon.width) / 2.0F;
		this.drawIcon.y = this.ruleFrame.y + (this.ruleFrame.height - this.drawIcon.height) / 2.0F;
		this.sampleRegion = new TextureRegion(this.game.getTextureManager().get("xinprize/result_lvmap_card6.png", Texture.class));
		int cardWidth = this.sampleRegion.getRegionWidth();
		int cardHeight = this.sampleRegion.getRegionHeight();
		this.coverRegion = new TextureRegion(this.game.getTextureManager().get("xinprize/result_lvmap_card1_1.png", Texture.class));
		this.cells = new CardActor[9];
		this.cellCovers = new Image[9];
		this.addActor(this.frameImage);
		this.addActor(this.prizeFrame);
		this.addActor(this.ruleFrame);
		this.addActor(this.clickHintImage);
		this.addActor(this.drawIcon);
		this.addActor(this.refreshButton);
		this.addActor(this.prizeLabel);
		this.addActor(this.backButton);
		this.addActor(this.costFrame);
		this.addActor(this.addButton);
		this.addActor(this.coinLabel);
		// Integer arithmetic runs before the float store, so an odd width drops its half: 101
		// gives 50 + 42 + 121 = 213.
		cellStartX = cardWidth / 2 + 42 + (cardWidth + 20) * 1;
		cellStartY = cardHeight * 1 + 45;
		
		// i is the column, so the cell index is row * 3 + column, from 0 to 8. Example: a card
		// 100x120 at column 2, row 2 sits at x = 332, y = 285. Rows stack upward with no gap.
		for (int row = 0; row < 3; row++) {
			for (int i = 0; i < 3; i++) {
				// Prizes 9-12 are rolled again once, 11-12 once more
				this.layout[row * 3 + i] = this.random.nextInt(32);
				// Each roll is 0 to 31 and the last roll is not checked, so any index, 9 to 12
				// included, can still end up in the layout.
				if (this.layout[row * 3 + i] >= 9 && this.layout[row * 3 + i] <= 12) {
					this.layout[row * 3 + i] = this.random.nextInt(32);
				}
				
				if (this.layout[row * 3 + i] == 11 || this.layout[row * 3 + i] == 12) {
					this.layout[row * 3 + i] = this.random.nextInt(32);
				}
				
				// Card and cover share a position; the cover is added after its card, so it draws
				// above it and is the actor that gets the click.
				this.cells[row * 3 + i] = new CardActor(this.game, row * 3 + 3 + i, cardWidth / 2 + 42 + (cardWidth + 20) * i, row * cardHeight + 45, this, this.regions[this.layout[row * 3 + i]], this.layout[row * 3 + i]);
				this.cellCovers[row * 3 + i] = new Image(this.coverRegion);
				this.cellCovers[row * 3 + i].x = cardWidth / 2 + 42 + (cardWidth + 20) * i;
				this.cellCovers[row * 3 + i].y = row * cardHeight + 45;
				this.addActor(this.cells[row * 3 + i]);
				this.addActor(this.cellCovers[row * 3 + i]);
				cellRegions[row * 3 + i] = this.regions[this.layout[row * 3 + i]];
				this.prizeList.add(cellRegions[row * 3 + i]);
			}
		}
		
		this.addButton.setClickListener(new PurchaseClickListener(this));
		this.refreshButton.setClickListener(new DrawClickListener(this));
		this.backButton.setClickListener(new PrizeWheelCloseListener(this));
		
		for (int i = 0; i < 9; i++) {
			this.cellCovers[i].setClickListener(new CellClickListener(this, i));
		}
	}
	
	/**
	 * Gives cell i the region now at position i, finding its index by identity; each region object
	 * appears once in regions, so the index found is the one it was loaded at.
	 */
	public final void shuffleCells() {
		this.prizeList.shuffle();
		
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 32; j++) {
				if (this.prizeList.get(i) == this.regions[j]) {
					this.cells[i].setPrize((TextureRegion)this.prizeList.get(i), j);
					break;
				}
			}
		}
	}
	
	/**
	 * Copies player.money into the coin label, which does not follow the value by itself.
	 */
	public final void refreshCoins() {
		this.coinLabel.setText("" + this.player.money);
	}
	
	public final boolean isActive() {
		return this.active;
	}
	
	/**
	 * Marks the wheel active and builds a fresh board; no method here clears active again.
	 */
	public final void start() {
		this.active = true;
		this.setup();
	}
}
