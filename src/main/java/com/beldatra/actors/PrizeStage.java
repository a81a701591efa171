/*
 * Runs a six-card prize round and turns the cards' prize codes into item counts on LevelData and a
 * coin total. The constructor loads fonts and a 30-entry texture table indexed by prize code. It
 * also posts a task that creates the result handler on the Android UI thread. startGame builds the
 * actors and deals one code per slot in a random arrangement, and grantPrize and addPendingCoins
 * read a card's icon texture and code to credit it. closePrize removes the round's actors and
 * hands coinTotal to the GameScreen listener, so startGame must run before grantPrize, showResult
 * or closePrize.
 */
package com.beldatra.actors;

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
import com.beldatra.game.GameApp;
import com.beldatra.game.GameScreen;
import com.beldatra.game.LevelData;
import com.beldatra.game.XHC_heartLibActivity;
import com.mok.billing.HandlerAbstract;

import java.util.Random;

/**
 * 奖品选择场景
 */
public final class PrizeStage extends Stage {

    /**
     * 是否在游戏阶段
     */
    boolean running = false;

    /**
     * 上下文
     */
    GameApp context;

    /**
     * 结束监听器
     */
    GameScreen listener;

    /**
     * 关卡数据
     */
    LevelData levelData;
    
    /**
     * 随机数
     */
    private Random random=new Random();
    
    /**
     * 结果显示标识
     */
    private boolean resultShown=false;
    
    /**
     * 选中的卡牌号
     */
    int chosenIndex=0;
    
    /**
     * 金币数量
     */
    int coinTotal=0;
    /**
     * 超级金币卡牌的奖品号
     */
    int superValue=0;
    /**
     * Prize材质
     */
    TextureRegion[] prizeRegions;

    /**
     * 卡牌ACTOR
     */
    PrizeCardActor[] cards;
    
    /**
     * 遮罩图片
     */
    Image cover;
    
    /**
     * 菜单背景ACTOR
     */
    Image menuBack;
    
    /**
     * 卡牌槽ACTOR
     */
    Image[] cardFrames;

    /**
     * 固定图片
     */
    private Image titleImage;
    /**
     * Backdrop for the result message, created in startGame and added to the stage only by
     * showResult.
     */
    Image dialogFrame;
    Image selectImage;
    Image billingImage;
    private Image rewardImage;


    /**
     * 文本标签
     */
    private Label distanceLabel;
    /**
     * Built by a non-silent grantPrize; showResult reads its width, so it must be set before
     * showResult runs.
     */
    Label messageLabel;
    Label amountLabel;

    /**
     * 按钮ACTOR
     */
    Button closeButton;
    Button confirmButton;
    Button getAllButton;
    
    
    /**
     * 金币区域
     */
    private TextureRegion goldRegion;

    /**
     * 文本样式
     */
    private LabelStyle goldStyle;
    /**
     * Kept in a field so dispose can release it; loadingStyle, which every prize message uses, is
     * built on this font.
     */
    private BitmapFont loadingFont;
    LabelStyle loadingStyle;

    /**
     * 图像材质
     */
    private TextureRegion cardRegion;
    private TextureRegion backRegion;
    /**
     * 稀有金币卡牌的位置
     */
    int rareIndex;
    /**
     * Prize code for each card slot; startGame writes only indexes 0 to 5, and each value is an
     * index into prizeRegions.
     */
    private int[] prizeTypes;
    /**
     * 稀有金币卡牌的奖品号
     */
    int rareValue;
    /**
     * 金币卡牌累计的金币
     */
    int pendingCoins;
    /**
     * 超级金币卡牌的位置
     */
    int superIndex;

    /**
     * Stays null until the UI thread runs the HandlerInitTask posted by the constructor, because
     * the assignment happens inside that task.
     */
    HandlerAbstract handler;

    /**
     * 构造函数
     * @param context
     * @param listener
     * @param levelData
     */
	public PrizeStage(GameApp context, GameScreen listener, LevelData levelData) {
        // Fixed 800 by 480 virtual size; every position in this class uses these coordinates, so
        // centring is always (800 - width) / 2.
        super(800, 480, false);
        this.context = context;
        this.listener = listener;
        this.levelData = levelData;

        // 文本样式
        goldRegion = new TextureRegion(new Texture("xinprize/jin_60.png"));
        BitmapFont goldFont = new BitmapFont(Gdx.files.internal("fnt/jin.fnt"), Gdx.files.internal("fnt/jin.png"), false);
        goldStyle = new LabelStyle(goldFont, new Color(1f, 1f, 1f, 1f));
        loadingFont = new BitmapFont(Gdx.files.internal("fnt/loading.fnt"), Gdx.files.internal("fnt/loading.png"), false);
        loadingFont.setColor(Color.YELLOW);
        loadingStyle = new LabelStyle(loadingFont, new Color(1f, 1f, 1f, 1f));
        // Prize图像材质（奖品图片）
        prizeRegions = new TextureRegion[30];
        prizeRegions[0] = new TextureRegion(context.getTextureManager().get("backgroud/item_21004.png", Texture.class));
        prizeRegions[1] = new TextureRegion(context.getTextureManager().get("backgroud/item_21006.png", Texture.class));
        prizeRegions[2] = new TextureRegion(context.getTextureManager().get("backgroud/item_21001.png", Texture.class));
        prizeRegions[3] = new TextureRegion(context.getTextureManager().get("backgroud/item_21005.png", Texture.class));
        prizeRegions[4] = new TextureRegion(context.getTextureManager().get("backgroud/siwang_daojv.png", Texture.class));
        prizeRegions[5] = new TextureRegion(context.getTextureManager().get("backgroud/fuhuo_daojv.png", Texture.class));
        prizeRegions[6] = new TextureRegion(context.getTextureManager().get("backgroud/item_21001.png", Texture.class));
        prizeRegions[7] = new TextureRegion(context.getTextureManager().get("backgroud/item_21001.png", Texture.class));
        prizeRegions[8] = new TextureRegion(context.getTextureManager().get("backgroud/item_21005.png", Texture.class));
        prizeRegions[9] = new TextureRegion(context.getTextureManager().get("backgroud/siwang_daojv.png", Texture.class));
        prizeRegions[10] = new TextureRegion(context.getTextureManager().get("backgroud/item_21004.png", Texture.class));
        prizeRegions[11] = new TextureRegion(context.getTextureManager().get("backgroud/item_21006.png", Texture.class));
        prizeRegions[12] = new TextureRegion(context.getTextureManager().get("backgroud/item_21001.png", Texture.class));
        prizeRegions[13] = new TextureRegion(context.getTextureManager().get("backgroud/item_21005.png", Texture.class));
        prizeRegions[14] = new TextureRegion(context.getTextureManager().get("backgroud/fuhuo_daojv.png", Texture.class));
        prizeRegions[15] = goldRegion;
        prizeRegions[16] = goldRegion;
        prizeRegions[17] = goldRegion;
        prizeRegions[18] = goldRegion;
        prizeRegions[19] = goldRegion;
        prizeRegions[20] = goldRegion;
        prizeRegions[21] = goldRegion;
        prizeRegions[22] = goldRegion;
        prizeRegions[23] = goldRegion;
        prizeRegions[24] = goldRegion;
        prizeRegions[25] = goldRegion;
        prizeRegions[26] = goldRegion;
        prizeRegions[27] = goldRegion;
        prizeRegions[28] = goldRegion;
        prizeRegions[29] = goldRegion;
        // Sized like prizeRegions, although startGame fills only the first six entries.
        prizeTypes=new int[30];
        // 默认视图
        getCamera().viewportWidth = 800;
        getCamera().viewportHeight = 480;
        getCamera().position.set(400, 240, 0);
        // Creates the handler on the Android UI thread; code that runs before that task finishes
        // sees handler as null.
        XHC_heartLibActivity.instance.runOnUiThread(new HandlerInitTask(this));
    }

    /**
     * 累计金币卡牌的金币
     * @param index	卡牌号
     */
    void addPendingCoins(int index) {
        // Only i == 15, the gold region, gets past the check, so coins are added only for cards
        // whose icon is the gold texture; item cards leave pendingCoins unchanged.
        for (int i = 0; i < 16; i++) {
            // 只有金币材质（第15个）才累计
            if (cards[index].getIconTexture() != prizeRegions[i].getTexture() || i != 15) {
                continue;
            }
            // The amount follows the prize code, e.g. code 22 adds 2000; a code outside 15 to 29
            // adds nothing but still ends the loop. This method changes pendingCoins only, never
            // coinTotal or the message label.
            if (cards[index].getPrizeCode() == 15) {
                pendingCoins += 50;
            } else if (cards[index].getPrizeCode() == 16) {
                pendingCoins += 66;
            } else if (cards[index].getPrizeCode() == 17) {
                pendingCoins += 120;
            } else if (cards[index].getPrizeCode() == 18) {
                pendingCoins += 188;
            } else if (cards[index].getPrizeCode() == 19) {
                pendingCoins += 255;
            } else if (cards[index].getPrizeCode() == 20) {
                pendingCoins += 1560;
            } else if (cards[index].getPrizeCode() == 21) {
                pendingCoins += 1680;
            } else if (cards[index].getPrizeCode() == 22) {
                pendingCoins += 2000;
            } else if (cards[index].getPrizeCode() == 23) {
                pendingCoins += 2355;
            } else if (cards[index].getPrizeCode() == 24) {
                pendingCoins += 2668;
            } else if (cards[index].getPrizeCode() == 25) {
                pendingCoins += 58888;
            } else if (cards[index].getPrizeCode() == 26) {
                pendingCoins += 59999;
            } else if (cards[index].getPrizeCode() == 27) {
                pendingCoins += 60055;
            } else if (cards[index].getPrizeCode() == 28) {
                pendingCoins += 62254;
            } else if (cards[index].getPrizeCode() == 29) {
                pendingCoins += 69542;
            }
            break;
        }
    }

    /**
     * 发放卡牌奖励
     * @param index	卡牌号
     * @param silent	为true时不生成提示文本
     */
    void grantPrize(int index, boolean silent) {
        // Scans the first 16 regions for the card's icon texture. The lowest matching j picks the
        // category, and the break at the end stops later matches, so one call grants at most one
        // prize. If no region matches, nothing is granted.
        for (int j = 0; j < 16; j++) {
            if (cards[index].getIconTexture() != prizeRegions[j].getTexture()) {
                continue;
            }
            // Within a category, the prize code and not j picks the amount: code 10 adds 2 to
            // jspsCount, and any other code that reaches here adds 1.
            if (j == 0 || j == 10)
            {
                if (cards[index].getPrizeCode() == 10) {
                    levelData.jspsCount += 2;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:2个急速喷射", loadingStyle);
                } else {
                    levelData.jspsCount++;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:1个急速喷射", loadingStyle);
                }
            }
            else if (j == 1 || j == 11)
            {
                // Code 11 adds 2 to cjjspsCount; any other code in this group adds 1.
                if (cards[index].getPrizeCode() == 11) {
                    levelData.cjjspsCount += 2;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:2个超级急速喷射", loadingStyle);
                } else {
                    levelData.cjjspsCount++;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:1个超级急速喷射", loadingStyle);
                }
            }
            else if (j == 2 || j == 6 || j == 7 || j == 12)
            {
                // Codes 7 and 12 add 2 to zhancheItemCount, and every other code reaching this
                // group adds 1, e.g. code 2 gives one.
                if (cards[index].getPrizeCode() != 7 && cards[index].getPrizeCode() != 12) {
                    levelData.zhancheItemCount++;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:1个神行战车", loadingStyle);
                } else {
                    levelData.zhancheItemCount += 2;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:2个神行战车", loadingStyle);
                }
            }
            else if (j == 3 || j == 8 || j == 13)
            {
                // Codes 8 and 13 add 2 to hujiaCount; code 3 and any other code matched here add
                // 1.
                if (cards[index].getPrizeCode() != 8 && cards[index].getPrizeCode() != 13) {
                    levelData.hujiaCount++;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:1个护甲", loadingStyle);
                } else {
                    levelData.hujiaCount += 2;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:2个护甲", loadingStyle);
                }
            }
            else if (j == 4 || j == 9)
            {
                // Code 9 adds 2 to swccCount, and other codes such as 4 add 1.
                if (cards[index].getPrizeCode() == 9) {
                    levelData.swccCount += 2;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:2个死亡冲刺", loadingStyle);
                } else {
                    levelData.swccCount++;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:1个死亡冲刺", loadingStyle);
                }
            }
            else if (j == 5 || j == 14)
            {
                // Code 14 adds 2 to fuhuoItemCount, and other codes such as 5 add 1.
                if (cards[index].getPrizeCode() == 14) {
                    levelData.fuhuoItemCount += 2;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:2个复活", loadingStyle);
                } else {
                    levelData.fuhuoItemCount++;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:1个复活", loadingStyle);
                }
            }
            //金币类型
            else
            {
                // Reached only when j is 15, the gold region. Codes 15 to 24 add 50 to 2668 coins
                // and codes 25 to 29 add the large amounts, all to coinTotal, which closePrize
                // hands to the listener.
                if (cards[index].getPrizeCode() == 15) {
                    coinTotal += 50;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:50金币", loadingStyle);
                } else if (cards[index].getPrizeCode() == 16) {
                    coinTotal += 66;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:66金币", loadingStyle);
                } else if (cards[index].getPrizeCode() == 17) {
                    coinTotal += 120;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:120金币", loadingStyle);
                } else if (cards[index].getPrizeCode() == 18) {
                    coinTotal += 188;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:188金币", loadingStyle);
                } else if (cards[index].getPrizeCode() == 19) {
                    coinTotal += 255;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:255金币", loadingStyle);
                } else if (cards[index].getPrizeCode() == 20) {
                    coinTotal += 1560;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:1560金币", loadingStyle);
                } else if (cards[index].getPrizeCode() == 21) {
                    coinTotal += 1680;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:1680金币", loadingStyle);
                } else if (cards[index].getPrizeCode() == 22) {
                    coinTotal += 2000;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:2000金币", loadingStyle);
                } else if (cards[index].getPrizeCode() == 23) {
                    coinTotal += 2355;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:2355金币", loadingStyle);
                } else if (cards[index].getPrizeCode() == 24) {
                    coinTotal += 2668;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:2668金币", loadingStyle);
                }
                //超级金币
                else if (cards[index].getPrizeCode() == 25) {
                    coinTotal += 58888;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:58888金币", loadingStyle);
                } else if (cards[index].getPrizeCode() == 26) {
                    coinTotal += 59999;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:59999金币", loadingStyle);
                } else if (cards[index].getPrizeCode() == 27) {
                    coinTotal += 60055;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:60055金币", loadingStyle);
                } else if (cards[index].getPrizeCode() == 28) {
                    coinTotal += 62254;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:62254金币", loadingStyle);
                } else if (cards[index].getPrizeCode() == 29) {
                    coinTotal += 69542;
                    if (!silent)
                        messageLabel = new Label("恭喜你获得:69542金币", loadingStyle);
                }
            }
            // Ends the scan after the first texture match, whether or not the code matched a
            // branch.
            break;
        }
    }

    /**
     * 关闭奖品界面并结算金币
     */
    void closePrize() {
        // Needs the cards and cardFrames arrays built by startGame; each card is removed from the
        // stage before it is disposed.
        for (int i = 0; i < 6; i++) {
            removeActor(cardFrames[i]);
            removeActor(cards[i]);
            cards[i].dispose();
        }
        removeActor(cover);
        removeActor(menuBack);
        removeActor(titleImage);
        removeActor(rewardImage);
        removeActor(distanceLabel);
        removeActor(closeButton);
        removeActor(billingImage);
        removeActor(amountLabel);
        removeActor(getAllButton);
        // Clears running before handing coinTotal to the listener, so isRunning already reports
        // false during refreshAndResume.
        running = false;
        listener.refreshAndResume(coinTotal);
    }

    /**
     * 显示结果
     */
    public final void showResult(){
    	// The flag is set first, so isResultShown is true as soon as the dialog is being added.
    	resultShown=true;
        addActor(dialogFrame);
        addActor(confirmButton);
        // Centres the label horizontally at the screen's vertical middle, e.g. a 300-wide label
        // lands at x 250, y 240. messageLabel must already exist from a non-silent grantPrize.
        messageLabel.x = (800 - messageLabel.width) / 2;
        messageLabel.y = 240;
        addActor(messageLabel);
    }
    
    /**
     * 是否正在显示结果对话框
     * @return
     */
    public final boolean isResultShown(){
    	return resultShown;
    }

    /**
     * 是否游戏过程中
     * @return
     */
    public final boolean isRunning() {
        return running;
    }

    /**
     * 开始游戏
     * @param distance	提供距离
     */
    public final void startGame(int distance) {
        // 启动标志
        running = true;
        // Resets the per-round choice, flags and coin counters; rareIndex, superIndex and their
        // values are overwritten by the layout below rather than cleared.
        resultShown=false;
        chosenIndex=0;
    	pendingCoins=0;
        coinTotal=0;

        // 板块
        cover=new Image(context.getTextureManager().get("xinchengjiutili/touming.png", Texture.class));
        menuBack = new Image(context.textureManager.get("menu/menuback.png", Texture.class));
        // Menu background at (110, 67), scaled by 1.5; the close and get-all buttons below reuse
        // these 110 and 67 offsets.
        menuBack.x = 110;
        menuBack.y = 67;
        menuBack.scaleX = 1.5f;
        menuBack.scaleY = 1.5f;
        titleImage = new Image(new Texture("xinprize/img_guo.png"));
        rewardImage = new Image(new Texture("xinprize/img_jiangli.png"));
        titleImage.x = 260;
        // The title's top edge sits at y 410, and the reward image and distance label share its y.
        titleImage.y = 410 - titleImage.height;
        rewardImage.x = 500;
        rewardImage.y = titleImage.y;

        // Centred on both axes: (800 - width) / 2 and (480 - height) / 2.
        dialogFrame = new Image(new Texture("xinprize/img_xiaotoukuang.png"));
        dialogFrame.x = (800 - dialogFrame.width) / 2;
        dialogFrame.y = (480 - dialogFrame.height) / 2;
        selectImage = new Image(new Texture("xinprize/img_qingxuan.png"));
        selectImage.x = ( 800 - selectImage.width) / 2;
        selectImage.y = 120;
        billingImage = new Image(new Texture("xinprize/img_jifeisdk.png"));
        billingImage.x = ( 800 - billingImage.width) / 2;
        billingImage.y = 105;
        // Fixed amount text, placed at an offset of (207, 18) inside the billing image.
        amountLabel = new Label("50000", loadingStyle);
        amountLabel.x = billingImage.x + 207;
        amountLabel.y = billingImage.y + 18;

        // 文本
        distanceLabel = new Label("0m", goldStyle);
        distanceLabel.x = 350;
        distanceLabel.y = titleImage.y;

        // 按钮
        closeButton = new Button(new TextureRegion(new Texture("backgroud/btn_xxx.png")));
        // Top-right corner of the menu area: the right edge is 110 from the screen's right, and
        // the top edge is 67 below the screen's top.
        closeButton.x = 800 - closeButton.width - 110;
        closeButton.y = 480 - closeButton.height - 67;
        confirmButton = new Button(new TextureRegion(new Texture("backgroud/btn_queding.png")));
        confirmButton.x = (800 - confirmButton.width) / 2;
        // Half of the button hangs below the dialog's bottom edge.
        confirmButton.y = dialogFrame.y - confirmButton.height / 2;
        getAllButton = new Button(new TextureRegion(new Texture("xinprize/huodequanbu_1.png")));
        getAllButton.x = (800 - getAllButton.width) / 2;
        // Centred vertically on y 67, the bottom edge of the menu background.
        getAllButton.y = 67 - getAllButton.height / 2;

        // 配置材质
        cardRegion = new TextureRegion(context.getTextureManager().get("xinprize/result_lvmap_card6.png", Texture.class));
        // The front card texture's size sets the spacing of the slots below.
        int cardWidth = cardRegion.getRegionWidth();
        int cardHeight = cardRegion.getRegionHeight();
        backRegion = new TextureRegion(context.getTextureManager().get("xinprize/result_lvmap_card1_1.png", Texture.class));

        // 配置图块
        // 格子数量、卡牌个数
        cards = new PrizeCardActor[6];
        cardFrames=new Image[6];

        // 添加图块
        addActor(cover);
        addActor(menuBack);
        addActor(titleImage);
        addActor(rewardImage);
        addActor(distanceLabel);
        addActor(selectImage);
        
        // 随机选择稀有物品的排布方式
        int layout=random.nextInt(6);
        // 随机分配奖品
        for (int i = 0; i < 2; i++) {
        	for (int j = 0; j < 3; j++) {
				if (layout == 0) {
					// Layout 0: slots 0 to 2 hold items, 3 the rare coin, 4 the 20 to 24 code and
					// 5 the super coin.
					if (i * 3 + j < 3) {
						prizeTypes[i * 3 + j] = random.nextInt(15);
					} else if (i * 3 + j == 3) {
						rareIndex = 3;
						prizeTypes[i * 3 + j] = random.nextInt(5) + 15;
						rareValue = prizeTypes[i * 3 + j];
					} else if (i * 3 + j == 4) {
						prizeTypes[i * 3 + j] = random.nextInt(5) + 20;
					} else if (i * 3 + j == 5) {
						superIndex = 5;
						prizeTypes[i * 3 + j] = random.nextInt(5) + 25;
						superValue = prizeTypes[i * 3 + j];
					}
				} else if (layout == 1) {
					// Layout 1: slots 3 to 5 hold items, 0 the rare coin, 2 the 20 to 24 code and
					// 1 the super coin.
					if (i * 3 + j > 2) {
						prizeTypes[i * 3 + j] = random.nextInt(15);
					} else if (i * 3 + j == 0) {
						rareIndex = 0;
						prizeTypes[i * 3 + j] = random.nextInt(5) + 15;
						rareValue = prizeTypes[i * 3 + j];
					} else if (i * 3 + j == 2) {
						prizeTypes[i * 3 + j] = random.nextInt(5) + 20;
					} else if (i * 3 + j == 1) {
						superIndex = 1;
						prizeTypes[i * 3 + j] = random.nextInt(5) + 25;
						superValue = prizeTypes[i * 3 + j];
					}
				} else if (layout == 2) {

					// Layout 2: slots 2, 3 and 5 hold items, 4 the rare coin, 1 the 20 to 24 code
					// and 0 the super coin.
					if (i * 3 + j == 2 || i * 3 + j == 3 || i * 3 + j == 5) {
						prizeTypes[i * 3 + j] = random.nextInt(15);
					} else if (i * 3 + j == 4) {
						rareIndex = 4;
						prizeTypes[i * 3 + j] = random.nextInt(5) + 15;
						rareValue = prizeTypes[i * 3 + j];
					} else if (i * 3 + j == 1) {
						prizeTypes[i * 3 + j] = random.nextInt(5) + 20;
					} else if (i * 3 + j == 0) {
						superIndex = 0;
						prizeTypes[i * 3 + j] = random.nextInt(5) + 25;
						superValue = prizeTypes[i * 3 + j];
					}
				} else if (layout == 3) {
					// Layout 3: slots 1, 4 and 5 hold items, 2 the rare coin, 0 the 20 to 24 code
					// and 3 the super coin.
					if (i * 3 + j == 1 || i * 3 + j == 5 || i * 3 + j == 4) {
						prizeTypes[i * 3 + j] = random.nextInt(15);
					} else if (i * 3 + j == 2) {
						rareIndex = 2;
						prizeTypes[i * 3 + j] = random.nextInt(5) + 15;
						rareValue = prizeTypes[i * 3 + j];
					} else if (i * 3 + j == 0) {
						prizeTypes[i * 3 + j] = random.nextInt(5) + 20;
					} else if (i * 3 + j == 3) {
						superIndex = 3;
						prizeTypes[i * 3 + j] = random.nextInt(5) + 25;
						superValue = prizeTypes[i * 3 + j];
					}
				} else if (layout == 4) {
					// Layout 4: slots 0, 2 and 5 hold items, 1 the rare coin, 3 the 20 to 24 code
					// and 4 the super coin.
					if (i * 3 + j == 0 || i * 3 + j == 5 || i * 3 + j == 2) {
						prizeTypes[i * 3 + j] = random.nextInt(15);
					} else if (i * 3 + j == 1) {
						rareIndex = 1;
						prizeTypes[i * 3 + j] = random.nextInt(5) + 15;
						rareValue = prizeTypes[i * 3 + j];
					} else if (i * 3 + j == 3) {
						prizeTypes[i * 3 + j] = random.nextInt(5) + 20;
					} else if (i * 3 + j == 4) {
						superIndex = 4;
						prizeTypes[i * 3 + j] = random.nextInt(5) + 25;
						superValue = prizeTypes[i * 3 + j];
					}
				} else if (layout == 5) {
					// Layout 5: slots 1, 3 and 4 hold items, 5 the rare coin, 0 the 20 to 24 code
					// and 2 the super coin.
					if (i * 3 + j == 3 || i * 3 + j == 1 || i * 3 + j == 4) {
						prizeTypes[i * 3 + j] = random.nextInt(15);
					} else if (i * 3 + j == 5) {
						rareIndex = 5;
						prizeTypes[i * 3 + j] = random.nextInt(5) + 15;
						rareValue = prizeTypes[i * 3 + j];
					} else if (i * 3 + j == 0) {
						prizeTypes[i * 3 + j] = random.nextInt(5) + 20;
					} else if (i * 3 + j == 2) {
						superIndex = 2;
						prizeTypes[i * 3 + j] = random.nextInt(5) + 25;
						superValue = prizeTypes[i * 3 + j];
					}
				}
        		
				// Card and frame share one position, x = 240 + (cardWidth + 50) * j and y = 150 +
				// i * cardHeight; with a 100 by 120 card, slot 5 (i 1, j 2) sits at (540, 270).
				// The dealt code picks the icon region, and grantPrize later reads both back.
				cards[i * 3 + j] = new PrizeCardActor(context, i * 3 + 3 + j,80 + (cardWidth + 50) * j + 160, 120 + i * cardHeight + 30, this,
                          prizeRegions[prizeTypes[i * 3 + j]], prizeTypes[i * 3 + j]);
        		cardFrames[i * 3 + j]=new Image(backRegion);
        		cardFrames[i * 3 + j].x = 80 + (cardWidth + 50) * j + 160;
        		cardFrames[i * 3 + j].y = 120 + i * cardHeight + 30;
                // Each frame is added after its card, so it is drawn over the card and sits above
                // it in the stage's actor order.
                addActor(cards[i * 3 + j]);
                addActor(cardFrames[i * 3 + j]);
            }
        }
        // 配置按钮响应事件
        closeButton.setClickListener(new ClosePrizeListener(this));
        confirmButton.setClickListener(new RevealOtherCardsListener(this));
        getAllButton.setClickListener(new PurchaseListener(this));
        for (int i = 0; i < 6; i++) {
            cardFrames[i].setClickListener(new SlotClickListener(this, i));
        }

        // 同步距离
        distanceLabel.setText(distance - 1 + "m");
    }

    /**
     * 释放金币材质和字体
     */
    @Override
    public final void dispose() {
        // Releases the gold texture shared by prizeRegions 15 to 29, along with both fonts; coin
        // cards and prize text must not be drawn afterwards.
        goldRegion.getTexture().dispose();
        goldStyle.font.dispose();
        loadingFont.dispose();
        super.dispose();
    }

}
