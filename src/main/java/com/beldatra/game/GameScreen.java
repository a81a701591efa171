/*
 * Runs one endless side-scrolling run as a libGDX Screen. Each frame it moves the hero, scrolls
 * bodies and backgrounds, spawns coins, hazards, rockets and zombies, and draws a stack of stages
 * with modal overlays on top. Positions live in a Box2D world at 40 px per unit, with the origin
 * at screen point (400, 240). Three body lists let updateGame move and destroy what scrolls away,
 * while the contact callbacks destroy no bodies themselves. render runs updateGame only when every
 * overlay is closed; updateGame calls updateSpawning and updateCombat, and the public methods
 * switch input between stages and grant items, coins or revives.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.mok.billing.HandlerAbstract;
import com.mok.billing.utils.BillingUtils;
import com.beldatra.actors.ZombieShotActor;
import com.beldatra.actors.PrizeStage;
import app.update.BillingInfoProvider;
import app.game.HazardActor;

import java.util.Random;

public final class GameScreen implements Screen, ContactListener, QueryCallback {

    /**
     * Holds the most recently constructed screen; the constructor assigns it before the rest of
     * its setup has run.
     */
    public static GameScreen instance;
    /**
     * Turns true only as the last step of the constructor, after the prefs, world and batch are
     * ready.
     */
    public static boolean instanceCreated = false;

    CoinPatterns coinPatterns;
    Image flashImage;
    boolean resultBlocked;

    private TextureRegion bgNsRegion;
    private TextureRegion bgAaRegion;
    private TextureRegion bgXxxRegion;
    private TextureRegion bgZbRegion;
    private TextureRegion bgAa2Region;
    private TextureRegion bgNfRegion;
    private TextureRegion bgXxRegion;
    private TextureRegion bgZRegion;
    private TextureRegion bgNbRegion;
    private TextureRegion bgNb1Region;
    private Body groundBody;
    private Body ceilingBody;
    private Body rightWallBody;
    private Body leftWallBody;
    private Body heroBody;
    private Body grabbedBody = null;
    private DistanceJoint mouseJoint = null;

    // Rendering & UI
    PlayInputStage gameStage;
    PauseMenuStage pauseStage;
    private TutorialStage tutorialStage;
    private ResultStage resultStage;
    private PrizeWheelStage prizeWheelStage;
    private PrizeStage prizeStage;
    private RankingStage rankingStage;
    private PurchaseStage purchaseStage;
    private RewardStage rewardStage;
    private GiftRewardStage giftRewardStage;
    private PaymentConfirmStage paymentStage;
    private AttributeUpgradeStage upgradeStage;

    private Stage backStage;
    private Stage frontStage;
    private int skyRows;
    private int groundRows;
    private Label scoreLabel;
    private Label multiplierLabel;
    private Label rateLabelB;
    private Label rateLabelA;

    /**
     * Bodies from spawnHazard, spawnMovingHazard and the barrier rows. updateGame shifts most of
     * them left by scrollSpeed each frame and culls them past x = -20; barrier bodies go once
     * targetRow is no longer active.
     */
    private Array hazardBodies;
    /**
     * Coins, items, bullets, rockets and every zombie body. updateGame destroys each one when it
     * passes x = -20 or reports itself finished; the list is emptied, without destroying bodies,
     * when the result stage opens.
     */
    private Array objectBodies;
    /**
     * Firing zombies and the shots they spawn; updateCombat walks it to create shots, and
     * beginContact handles shots that touch the hero or a bullet.
     */
    private Array zombieBodies;

    private OrthographicCamera camera;
    private BitmapFont bestFont;

    // Player & Effects
    HeroActor heroData;
    /**
     * Grows by scrollSpeed / 7 each frame while no barrier row is active; updateSpawning starts
     * the next levelOrder slot when it reaches spawnThreshold, then zeroes it.
     */
    private float spawnDistance;
    private float introTimer;
    private float introStep;
    private float spawnThreshold;
    private float landTimer;
    private float landStep;
    private CountBadge scoreBoard;
    private Button menuButton;
    /**
     * Run distance shown in scoreLabel. It grows by scrollSpeed / 50 per frame, so at speed 5 it
     * gains 0.1 a frame, about 6 a second at 60 frames per second; its integer part drives every
     * milestone check.
     */
    float distance;
    Image deathRevive;
    Image reviveImage;
    Image noReviveImage;
    Image servicePhoneA;
    Image servicePhoneB;
    Image servicePhoneTitle;
    private Image tipImage;
    private Action tipAction;
    private Image distanceImage;
    private Image bonusImage;
    Label[] itemLabels;
    /**
     * Seconds since the last rocket of a barrage; it is reset only when a rocket fires, so
     * leftover time carries into the next barrage.
     */
    private float barrageTimer;
    private boolean barrageActive;
    private TargetRowActor targetRow;
    /**
     * Counts ground slots; when it reaches 13, a bonus item replaces the coin pattern. show starts
     * it at a random 0 to 14, so the first bonus comes after 1 to 13 ground slots.
     */
    private int bonusSpawnCounter;
    /**
     * True during the window opened by startFreeze; while it is set, every pickup is counted as a
     * plain coin.
     */
    boolean frozen;
    private float freezeTimer;
    private float freezeDuration;
    private float obstacleTimer;
    private float walkerTimer;
    private float obstacleInterval;
    /**
     * Set by restartRun so updateGame walks the hero back to x = -6.25; cleared on the frame it
     * stops there.
     */
    private boolean returning;
    /**
     * Seconds the current revive offer has been up. Zero means the offer images still need adding;
     * every 5 s, updateGame either moves on to the next offer or ends the offers.
     */
    float reviveOfferTimer;
    HandlerAbstract billingHandler;
    private float shakeCounter;
    private int shakeDirection;
    private boolean flashing;
    private float flashTimer;
    ActorBodyFactory actorBodyFactory;
    Label.LabelStyle bestStyle;
    Label.LabelStyle jinStyle;
    FireEffectActor fireEffect;
    BannerActor effectActor;
    Image bgImageA;
    Image bgImageB;
    LoadingStage loadingScreen;
    /**
     * Permutation of 0 to 9 from shuffledIndices. spawnIndex walks it, and each value picks what
     * its slot spawns by comparison with groundRows and skyRows.
     */
    int[] levelOrder;

    // Spawning & game state
    private boolean layoutSpawned = false;
    private int spawnRow = 0;
    private int spawnIndex = 0;
    private int bonusCount = 0;
    private boolean jumpLocked = false;
    private boolean speedSaved = false;
    /**
     * Starts true so every run opens with the camera shake; hits and power-ups set it again.
     */
    private boolean introActive = true;
    private boolean landShaking = false;
    private float idleTimer = 0.0F;
    private boolean purchaseOpen = false;
    private boolean promptOpen = false;
    private boolean upgradeOpen = false;
    private float groupTimer = 0.0F;
    private float groupInterval = 0.0F;
    /**
     * Must be 0 for updateGame to open the result stage at game over.
     */
    int resultState = 0;
    /**
     * Pixels that the backgrounds and scrolling bodies move each frame; body moves divide it by 40
     * to get world units. Hits and restarts set it back to 5 + distance / 500.
     */
    float scrollSpeed = 5.0F;
    /**
     * Speed from before the hero died, restored once isDead turns false; speedSaved keeps the
     * forced death speeds from overwriting it.
     */
    float savedSpeed = 0.0F;
    float extraTimer = 0.0F;
    /**
     * Edge flag for modes 1, 2 and 4. It is set on the frame a touch acts and cleared on release,
     * so one press gives one jump or one flip.
     */
    boolean jumpHeld = false;
    /**
     * Set when a jump starts in modes 1 and 2 and cleared on landing, where it starts the landing
     * shake once.
     */
    boolean airJump = false;
    private int burstCount = 0;
    private int burstTotal = 1;
    /**
     * Seconds since the bonus panel appeared. After the panel is removed, the timer is set far
     * negative so it stays below 6 for the rest of the run.
     */
    private float hintTimer = 0.0F;
    Random random = new Random();
    /**
     * Hazard spawn values: a hazard at angle 0 may use any of the eight, a tilted one only the
     * first three (350, 260, 170), and mode 1 uses altSpawnXs instead.
     */
    float[] spawnXs = { 350.0F, 260.0F, 170.0F, 320.0F, 290.0F, 230.0F, 200.0F, 140.0F };
    /**
     * Hazard angles in degrees, turned into radians as angle * PI / 180 before they reach the
     * factory; for example, 45 becomes about 0.785.
     */
    float[] angles = { 0.0F, 90.0F, 45.0F, -45.0F, 30.0F, -30.0F, 60.0F, -60.0F };
    float[] altSpawnXs = { 130.0F, 200.0F };
    int[] itemOrder = { 1, 4, 3, 5 };
    Image[] itemIcons = new Image[4];
    private float bgScroll = 0.0F;
    boolean barrierPending = false;
    /**
     * Seconds until the walker timer spawns its next item; it starts at 41 and is then redrawn as
     * a random 63 to 105.
     */
    private float walkerInterval = 41.0F;
    /**
     * Set to false once the revive offers have timed out; on the next game-over frame the result
     * stage opens.
     */
    private boolean reviveAvailable = true;
    /**
     * Whether the paid revive offer may show. It is cleared when that offer times out or
     * resetPurchase runs, and set again by restartRun.
     */
    private boolean serviceAvailable = true;
    boolean tutorialDone = false;
    private boolean tutorialShown = false;
    /**
     * Distance multiple at which a power item appears, at first a random 461 to 560. Each spawn
     * lowers it by one so the same integer distance can't fire twice: 500 becomes 499, and 500 %
     * 499 is 1.
     */
    private int itemSpawnDistance = random.nextInt(100) + 461;
    /**
     * Plain coins collected since the last point; every second one adds 1 to scoreBoard.
     */
    private int coinCounter = 0;
    private float tipTimer = 0.0F;
    private float tutorialTimer = 0.0F;
    private float tutorialStep = 0.0F;
    private float hazardTimer = 0.0F;
    private float spareTimer = 0.0F;
    /**
     * Starts negative so the first updateCombat call equips the weapon from levelData and shows
     * its banner before any firing; after that it counts seconds since the last bullet.
     */
    private float fireTimer = -1.0F;
    private float zombieShotTimer = 0.0F;

    private GameApp game;
    AssetManager assets;
    private int stageLevel;
    private int stageIndex;
    LevelData levelData;
    int[] itemIds;
    private World world;
    private BodyFactory bodyFactory;
    private Box2DDebugRenderer debugRenderer;
    private SpriteBatch batch;
    /**
     * Both are read from the prefs in the constructor. qlzgUnlocked lets jump type 1 start with an
     * impulse when vertical speed is zero, and ksjlUnlocked raises the falling gravity of type 1
     * from 1.1 to 2.2.
     */
    private boolean qlzgUnlocked;
    private boolean ksjlUnlocked;

    /**
     * Reads the prefs, fills itemIds, resets the per-run tallies in levelData, and builds the
     * physics world, batch and body factory. Stages, bodies and actors are made later in show, so
     * render can't run before show.
     */
    public GameScreen(GameApp game, LevelData levelData) {
        // The tutorial flag comes from saved prefs. tutorialShown is set to true right after, so
        // the bonus panel depends only on tutorialDone.
        this.tutorialDone = XHC_heartLibActivity.instance
                .getGamePrefs().getBoolean("jiaocheng", false);
        this.tutorialShown = true;

        this.game = game;
        assets = game.getTextureManager();
        this.stageLevel = 1;
        stageIndex = 1;
        instance = this;
        this.levelData = levelData;
        itemIds = new int[4];
        // Slot order fixes the item id: 0 gets 21001, 1 gets 21006, 2 gets 21004 and 3 gets 21005,
        // each only if its levelData count is at least 0, else 0. show gives ItemUseListener the
        // same slot index.
        for (int i = 0; i < itemIds.length; i++) {
            if (i == 0) {
                if (levelData.zhancheItemCount >= 0) {
                    itemIds[i] = 21001;
                } else {
                    itemIds[i] = 0;
                }
            } else if (i == 1) {
                if (levelData.cjjspsCount >= 0) {
                    itemIds[i] = 21006;
                } else {
                    itemIds[i] = 0;
                }
            } else if (i == 2) {
                if (levelData.jspsCount >= 0) {
                    itemIds[i] = 21004;
                } else {
                    itemIds[i] = 0;
                }
            } else {
                if (levelData.hujiaCount >= 0) {
                    itemIds[i] = 21005;
                } else {
                    itemIds[i] = 0;
                }
            }
        }

        // Per-run tallies start at zero. moveSpeed and jumpSpeed serve as seconds counters in
        // updateCombat, and starting them at -0.2 makes their first check (<= 0) pass on the first
        // playing frame; paused set to true lets the health 3 effect fire once.
        levelData.liliCount = 0;
        levelData.makeCount = 0;
        levelData.gtxCount = 0;
        levelData.mCount = 0;
        levelData.moveSpeed = -0.2F;
        levelData.jumpSpeed = -0.2F;
        levelData.paused = true;

        // With health 4, state holds how many automatic restarts game over may spend. It is read
        // from column 1 of the spawnTable row for zzxLevel, so a zzxLevel of 1 reads row 0; every
        // other health value gets none.
        if (levelData.health == 4) {
            levelData.state = levelData.spawnTable[levelData.zzxLevel - 1][1];
        } else {
            levelData.state = 0;
        }

        // Gravity is -20 units/s² and bodies may sleep. The screen is its own contact listener, so
        // beginContact and preSolve run inside each world.step call.
        world = new World(new Vector2(0, -20), true);
        world.setContactListener(this);
        this.bodyFactory = new BodyFactory(world);
        this.debugRenderer = new Box2DDebugRenderer();
        batch = new SpriteBatch();

        // Both unlocks persist under their own pref keys and default to false when absent.
        this.qlzgUnlocked = XHC_heartLibActivity.instance
                .getGamePrefs().getBoolean("qlzgok", false);
        this.ksjlUnlocked = XHC_heartLibActivity.instance
                .getGamePrefs().getBoolean("ksjlok", false);

        // During the tutorial the upgraded jump is always available
        if (!tutorialDone) {
            this.qlzgUnlocked = true;
        }

        instanceCreated = true;
    }

    /**
     * Sets tutorialDone and writes it under the same key the constructor reads, so later screens
     * start with the tutorial marked done.
     */
    public final void markTutorialDone() {
        this.tutorialDone = true;
        XHC_heartLibActivity.instance.getGamePrefs().edit()
                .putBoolean("jiaocheng", this.tutorialDone).commit();
    }

    /**
     * Works in a fixed order each frame: camera shakes, tutorial steps, the game update when
     * nothing blocks it, drawing of stages and overlays, and last the hit flash on top. The shakes
     * move the gameStage camera directly and recentre it at (400, 240) when they end.
     */
    @Override
    public final void render(float delta) {
        // Camera shake at the start of a run or after a hit
        if (introActive) {
            // The step advances only on frames where the timer was just reset, so each step lasts
            // about 0.08 s. The offset in the switch is added on every frame of that step, not
            // once.
            if (introTimer == 0.0F) {
                ++introStep;
            }

            introTimer += Gdx.graphics.getDeltaTime();

            if (introTimer >= 0.08) {
                introTimer = 0.0F;
            }

            switch ((int) introStep) {
                case 1: {
                    gameStage.getCamera().position.add(0.0F, -8.0F, 0.0F);
                    break;
                }
                case 2: {
                    gameStage.getCamera().position.add(0.0F, 16.0F, 0.0F);
                    break;
                }
                case 3: {
                    gameStage.getCamera().position.add(0.0F, -14.0F, 0.0F);
                    break;
                }
                case 4: {
                    gameStage.getCamera().position.add(0.0F, 12.0F, 0.0F);
                    break;
                }
                case 5: {
                    gameStage.getCamera().position.add(0.0F, -10.0F, 0.0F);
                    break;
                }
                case 6: {
                    gameStage.getCamera().position.add(0.0F, 8.0F, 0.0F);
                    break;
                }
                case 7: {
                    gameStage.getCamera().position.add(0.0F, -6.0F, 0.0F);
                    break;
                }
                case 8: {
                    gameStage.getCamera().position.add(0.0F, 4.0F, 0.0F);
                    break;
                }
                case 9: {
                    gameStage.getCamera().position.add(0.0F, -3.0F, 0.0F);
                    break;
                }
                // Step 10 is applied for a single frame, because the check below ends the shake in
                // the same frame that step is reached.
                case 10: {
                    gameStage.getCamera().position.add(0.0F, 1.0F, 0.0F);
                    break;
                }
                default:
                    break;
            }

            if (this.introStep >= 10.0F) {
                this.introTimer = 0.0F;
                this.introStep = 0.0F;
                this.introActive = false;
                gameStage.getCamera().position.set(400.0F, 240.0F, 0.0F);
            }
        }
        // Smaller shake on landing
        if (landShaking) {
            // The landing sound plays on the first frame of the shake, before landStep leaves 0.
            if (this.landStep == 0.0F) {
                game.playSound(607);
            }
            if (this.landTimer == 0.0F) {
                ++this.landStep;
            }
            this.landTimer += Gdx.graphics.getDeltaTime();

            if (this.landTimer >= 0.07) {
                this.landTimer = 0.0F;
            }
            // Steps last about 0.07 s each; step 5 has no offset and only ends the shake.
            switch ((int) this.landStep) {
                case 1: {
                    gameStage.getCamera().position.add(0.0F, -3.0F, 0.0F);
                    break;
                }
                case 2: {
                    gameStage.getCamera().position.add(0.0F, 6.0F, 0.0F);
                    break;
                }
                case 3: {
                    gameStage.getCamera().position.add(0.0F, -4.0F, 0.0F);
                    break;
                }
                case 4: {
                    gameStage.getCamera().position.add(0.0F, 2.0F, 0.0F);
                    break;
                }
                default:
                    break;
            }
            if (this.landStep >= 5.0F) {
                this.landTimer = 0.0F;
                this.landStep = 0.0F;
                this.landShaking = false;
                gameStage.getCamera().position.set(400.0F, 240.0F, 0.0F);
            }
        }
        // Tutorial sequence
        if (!this.tutorialDone && !tutorialStage.isWaiting() && !pauseStage.isPaused()) {
            // tutorialTimer grows only while no prompt is waiting and the game is not paused, so
            // every delay below counts from when the previous prompt was dismissed.
            this.tutorialTimer += Gdx.graphics.getDeltaTime();
            // Each whole step waits 4 or 6 s, shows the next prompt, marks it waiting and hands
            // input to tutorialStage. The half steps that follow apply a power-up 0.2 s after that
            // prompt closes: for example, step 2.5 shows prompt 3, then 21004 is applied.
            if (this.tutorialTimer >= 4.0F && this.tutorialStep == 0.0F) {
                this.tutorialStep = 1.0F;
                this.tutorialTimer = 0.0F;
                this.tutorialStage.markWaiting();
                this.tutorialStage.showStep(1);
                Gdx.input.setInputProcessor(this.tutorialStage);
            } else if (this.tutorialTimer >= 4.0F && this.tutorialStep == 1.0F) {
                // Before prompt 2, the hero is handed to tutorialStage as its callback.
                this.tutorialStep = 2.0F;
                this.tutorialTimer = 0.0F;
                this.tutorialStage.setCallback(this.heroData);
                this.tutorialStage.markWaiting();
                this.tutorialStage.showStep(2);
                Gdx.input.setInputProcessor(this.tutorialStage);
            } else if (this.tutorialTimer >= 4.0F && this.tutorialStep == 2.0F) {
                this.tutorialStep = 2.5F;
                this.tutorialTimer = 0.0F;
                this.tutorialStage.markWaiting();
                this.tutorialStage.showStep(3);
                Gdx.input.setInputProcessor(this.tutorialStage);
            } else if (this.tutorialTimer >= 0.2F && this.tutorialStep == 2.5F) {
                this.tutorialStep = 3.0F;
                this.tutorialTimer = 0.0F;
                this.applyPowerUp(21004);
            } else if (this.tutorialTimer >= 4.0F && this.tutorialStep == 3.0F) {
                this.tutorialStep = 3.5F;
                this.tutorialTimer = 0.0F;
                this.jumpHeld = false;
                this.tutorialStage.markWaiting();
                this.tutorialStage.showStep(4);
                Gdx.input.setInputProcessor(this.tutorialStage);
            } else if (this.tutorialTimer >= 0.2F && this.tutorialStep == 3.5F) {
                this.tutorialStep = 4.0F;
                this.tutorialTimer = 0.0F;
                this.applyPowerUp(21001);
            } else if (this.tutorialTimer >= 4.0F && this.tutorialStep == 4.0F
                    && this.heroBody.getLinearVelocity().y <= 0.0F) {
                // Step 4 also waits until the hero is no longer rising, so prompt 5 never appears
                // mid-climb.
                this.tutorialStep = 4.5F;
                this.tutorialTimer = 0.0F;
                this.jumpHeld = false;
                this.tutorialStage.markWaiting();
                this.tutorialStage.showStep(5);
                Gdx.input.setInputProcessor(this.tutorialStage);
            } else if (this.tutorialTimer >= 0.2F && this.tutorialStep == 4.5F) {
                this.tutorialStep = 5.0F;
                this.tutorialTimer = 0.0F;
                this.applyPowerUp(21003);
            } else if (this.tutorialTimer >= 6.0F && this.tutorialStep == 5.0F) {
                this.tutorialStep = 5.5F;
                this.tutorialTimer = 0.0F;
                this.tutorialStage.markWaiting();
                this.tutorialStage.showStep(6);
                Gdx.input.setInputProcessor(this.tutorialStage);
            } else if (this.tutorialTimer >= 0.2F && this.tutorialStep == 5.5F) {
                this.tutorialStep = 6.0F;
                this.tutorialTimer = 0.0F;
                this.applyPowerUp(21002);
            } else if (this.tutorialTimer >= 4.0F && this.tutorialStep == 6.0F) {
                // After the last power-up, the hero is forced back to mode 0 with weapon type 3
                // before prompt 7.
                this.tutorialStep = 7.0F;
                this.tutorialTimer = 0.0F;
                this.heroData.setMode(0);
                this.heroData.setWeaponType(3);
                this.tutorialStage.markWaiting();
                this.tutorialStage.showStep(7);
                Gdx.input.setInputProcessor(this.tutorialStage);
            } else if (this.tutorialTimer >= 6.0F && this.tutorialStep == 7.0F) {
                // Prompt 8 is the last step; no branch follows 8.
                this.tutorialStep = 8.0F;
                this.tutorialTimer = 0.0F;
                this.tutorialStage.markWaiting();
                this.tutorialStage.showStep(8);
                Gdx.input.setInputProcessor(this.tutorialStage);
            }
        }

        // Game logic runs only while every modal overlay is closed and loading has finished. The
        // stages below still act and draw, so overlays keep animating while the run stands still.
        if (!tutorialStage.isWaiting() && !pauseStage.isPaused() && !loadingScreen.active
                && !resultStage.isFinished() && !rewardStage.isActive() && !prizeStage.isRunning()) {
            // Which HeroActor gate applies, canUpdate or canUpdateTutorial, depends on whether the
            // tutorial has been completed.
            if (tutorialDone) {
                if (heroData.canUpdate()) {
                    updateGame();
                }
            } else if (heroData.canUpdateTutorial()) {
                updateGame();
            }
            // Hide the bonus panel a few seconds into the run
            if (tutorialDone && tutorialShown) {
                // show adds the panel only when tutorialDone and tutorialShown are both true,
                // which is the same condition this timer uses.
                hintTimer += Gdx.graphics.getDeltaTime();
                if (hintTimer >= 6.0F) {
                    gameStage.removeActor(bonusImage);
                    gameStage.removeActor(multiplierLabel);
                    gameStage.removeActor(rateLabelA);
                    gameStage.removeActor(rateLabelB);
                    hintTimer = -100000.0F;
                }
            }
        }

        // Only the colour buffer is cleared; the stages then draw in order, so later overlays
        // appear over earlier ones.
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // Refreshes the 20 × 12 camera and gives its projection to the shared batch before any
        // drawing.
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // While loadingScreen is active, only the loading screen is drawn.
        if (!loadingScreen.active) {
            backStage.act(Gdx.graphics.getDeltaTime());
            backStage.draw();
            frontStage.act(Gdx.graphics.getDeltaTime());
            frontStage.draw();
            gameStage.act(Gdx.graphics.getDeltaTime());
            gameStage.draw();
            // The pause menu is not drawn once the result stage is up, even if pauseStage still
            // reports paused.
            if (pauseStage.isPaused() && !resultStage.isFinished()) {
                pauseStage.act(Gdx.graphics.getDeltaTime());
                pauseStage.draw();
            }

            if (tutorialStage.isWaiting()) {
                tutorialStage.act(Gdx.graphics.getDeltaTime());
                tutorialStage.draw();
            }

            if (resultStage.isFinished()) {
                resultStage.act(Gdx.graphics.getDeltaTime());
                resultStage.draw();
            }

            if (prizeWheelStage.isActive()) {
                prizeWheelStage.act(Gdx.graphics.getDeltaTime());
                prizeWheelStage.draw();
            }

            if (prizeStage.isRunning()) {
                prizeStage.act(Gdx.graphics.getDeltaTime());
                prizeStage.draw();
            }

            if (rankingStage.isFinished()) {
                rankingStage.act(Gdx.graphics.getDeltaTime());
                rankingStage.draw();
            }

            if (purchaseOpen) {
                purchaseStage.act(Gdx.graphics.getDeltaTime());
                purchaseStage.draw();
            }

            if (upgradeOpen) {
                upgradeStage.act(Gdx.graphics.getDeltaTime());
                upgradeStage.draw();
            }

            if (giftRewardStage.isShown()) {
                giftRewardStage.act(Gdx.graphics.getDeltaTime());
                giftRewardStage.draw();
            }

            if (rewardStage.isActive()) {
                rewardStage.act(Gdx.graphics.getDeltaTime());
                rewardStage.draw();
            }

            if (promptOpen) {
                paymentStage.act(Gdx.graphics.getDeltaTime());
                paymentStage.draw();
            }
        } else {
            loadingScreen.act(Gdx.graphics.getDeltaTime());
            loadingScreen.draw();

            // When loading completes, input goes to the prize stage if its game is running,
            // otherwise to the pause menu unless the result stage is showing; with the result
            // stage up, the input processor is left as it was.
            if (loadingScreen.updateLoading()) {
                loadingScreen.stopLoading();
                if (prizeStage.isRunning()) {
                    Gdx.input.setInputProcessor(prizeStage);
                } else if (!resultStage.isFinished()) {
                    Gdx.input.setInputProcessor(pauseStage);
                }
            }
        }

        // Double flash after a hit
        if (flashing) {
            // The flash is visible for the first 0.1 s, hidden from 0.1 to 0.2 s, visible again
            // from 0.2 to 0.3 s, then cleared; at 0.15 s, for example, no branch draws.
            flashTimer += Gdx.graphics.getDeltaTime();
            if (flashTimer <= 0.1) {
                batch.begin();
                flashImage.draw(batch, 1);
                batch.end();
            } else if (flashTimer > 0.2 && flashTimer <= 0.3) {
                batch.begin();
                flashImage.draw(batch, 1);
                batch.end();
            } else if (flashTimer > 0.3) {
                flashing = false;
                flashTimer = 0;
            }
        }
    }

    @Override
    public final void resize(final int width, final int height) {
    }

    /**
     * Builds everything the run draws and touches: fonts, every stage, backgrounds, walls, the
     * hero, HUD, item buttons and revive images. Last, it posts billing setup to the UI thread.
     * render and the contact callbacks use these objects, so show has to run before the first
     * render.
     */
    @Override
    public final void show() {
        this.coinPatterns = new CoinPatterns();
        FileHandle fontFile = Gdx.files.internal("fnt/best.fnt");
        FileHandle imgFile = Gdx.files.internal("fnt/best.png");
        this.bestFont = new BitmapFont(fontFile, imgFile, false);

        // 20 × 12 units matches the 800 × 480 screen at 40 px per unit.
        this.camera = new OrthographicCamera(20, 12);

        // gameStage receives the world and this screen; its camera is switched to pixel units
        // further down.
        gameStage = new PlayInputStage(batch, camera, world, this);
        backStage = new Stage(800, 480, true);
        frontStage = new Stage(800, 480, true);

        pauseStage = new PauseMenuStage(batch, gameStage, bestFont, game, levelData);
        tutorialStage = new TutorialStage(gameStage, this, game, levelData);

        prizeWheelStage = new PrizeWheelStage(game, this, levelData);
        prizeStage = new PrizeStage(game, this, levelData);
        rankingStage = new RankingStage(game, this);
        this.purchaseStage = new PurchaseStage(game, this.levelData, null, null, null, this);
        this.upgradeStage = new AttributeUpgradeStage(game, this.levelData, this);
        this.resultStage = new ResultStage(batch, this.assets, this.gameStage, this.prizeWheelStage,
                this.rankingStage, this, this.game, this.stageLevel, this.stageIndex, this.levelData);
        this.giftRewardStage = new GiftRewardStage(game, this.levelData, this);
        this.rewardStage = new RewardStage(game, this.levelData, this);
        this.paymentStage = new PaymentConfirmStage(game, this);
        loadingScreen = new LoadingStage(game);

        gameStage.setPauseMenu(pauseStage);
        // Ten background textures come from the asset manager and must already be loaded there.
        // Only the pair for the current health value is shown, and the swap in updateGame
        // alternates within that pair.
        bgAaRegion = new TextureRegion(assets.get("backgroud/back_aa.jpg", Texture.class));
        bgNsRegion = new TextureRegion(assets.get("backgroud/back_n_s.jpg", Texture.class));
        bgXxxRegion = new TextureRegion(assets.get("backgroud/back_xxx.jpg", Texture.class));
        bgZbRegion = new TextureRegion(assets.get("backgroud/back_z_b.jpg", Texture.class));

        bgAa2Region = new TextureRegion(assets.get("backgroud/back_aa2.jpg", Texture.class));
        bgNfRegion = new TextureRegion(assets.get("backgroud/back_n_f.jpg", Texture.class));
        bgXxRegion = new TextureRegion(assets.get("backgroud/back_xx.jpg", Texture.class));
        bgZRegion = new TextureRegion(assets.get("backgroud/back_z.jpg", Texture.class));

        bgNbRegion = new TextureRegion(assets.get("backgroud/n_b.jpg", Texture.class));
        bgNb1Region = new TextureRegion(assets.get("backgroud/n_b1.jpg", Texture.class));

        // render draws this image for the double flash after a hit.
        flashImage = new Image(assets.get("backgroud/shanyi.jpg", Texture.class));

        // health, expected to be 1 to 5, chooses the background pair. bgImageB starts right after
        // bgImageA so the two tile the scroll.
        if (levelData.health == 1) {
            bgImageA = new Image(bgNbRegion);
            bgImageB = new Image(bgNb1Region);
        } else if (levelData.health == 2) {
            bgImageA = new Image(bgNsRegion);
            bgImageB = new Image(bgNfRegion);
        } else if (levelData.health == 3) {
            bgImageA = new Image(bgAaRegion);
            bgImageB = new Image(bgAa2Region);
        } else if (levelData.health == 4) {
            bgImageA = new Image(bgXxRegion);
            bgImageB = new Image(bgZRegion);
        } else if (levelData.health == 5) {
            bgImageA = new Image(bgXxxRegion);
            bgImageB = new Image(bgZbRegion);
        }
        bgImageB.x = bgImageA.x + bgImageA.width;
        backStage.addActor(bgImageA);
        backStage.addActor(bgImageB);

        // World units with the origin at screen point (400, 240): the ground at y = -4.75 sits 50
        // px above the screen bottom, the ceiling at 5.25 is 450 px up, and the side walls at x =
        // ±30 lie outside the view.
        this.groundBody = this.bodyFactory.createBox(0.0F, -4.75F, 40.0F, 0.025F, 0.0F, BodyDef.BodyType.StaticBody, 0.0F);
        this.rightWallBody = this.bodyFactory.createBox(30.0F, 0.0F, 0.025F, 12.0F, 0.0F, BodyDef.BodyType.StaticBody, 0.0F);
        this.leftWallBody = this.bodyFactory.createBox(-30.0F, 0.0F, 0.025F, 12.0F, 0.0F, BodyDef.BodyType.StaticBody, 0.0F);
        this.ceilingBody = this.bodyFactory.createBox(0.0F, 5.25F, 40.0F, 0.025F, 0.0F, BodyDef.BodyType.StaticBody, 0.0F);

        // These are untyped libGDX Arrays, so every read casts back to Body.
        this.hazardBodies = new Array();
        this.objectBodies = new Array();
        this.zombieBodies = new Array();

        Gdx.input.setInputProcessor(gameStage);

        // Pixel units centred on the screen; every shake offsets from this (400, 240) position and
        // resets to it.
        gameStage.getCamera().viewportWidth = 800.0F;
        gameStage.getCamera().viewportHeight = 480.0F;
        gameStage.getCamera().position.set(400.0F, 240.0F, 0.0F);

        final Color fontColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
        bestStyle = new Label.LabelStyle(this.bestFont, fontColor);

        // jinFont is kept only through jinStyle, which is why hide disposes jinStyle.font.
        FileHandle imgJin = Gdx.files.internal("fnt/jin.fnt");
        FileHandle imgJin1 = Gdx.files.internal("fnt/jin.png");
        BitmapFont jinFont = new BitmapFont(imgJin, imgJin1, false);
        final Color fontColor1 = new Color(1.0F, 1.0F, 1.0F, 1.0F);
        jinStyle = new Label.LabelStyle(jinFont, fontColor1);

        // Layout spawner
        actorBodyFactory = new ActorBodyFactory(this.gameStage, bodyFactory, game);

        // Player
        heroData = new HeroActor("heart", game, levelData);
        // The hero actor and body point to each other: setBody drives the actor from the body, and
        // the user data lets the contact callbacks recognise the hero.
        this.heroBody = bodyFactory.createPlayerBody();
        this.heroData.setBody(this.heroBody);
        this.heroBody.setUserData(heroData);

        // The flame is added before the hero actor, so the hero draws over it.
        fireEffect = new FireEffectActor(this.game, heroBody, heroData);
        gameStage.addActor(fireEffect);

        this.gameStage.addActor(heroData);

        gameStage.setGrabbedBody(this.heroBody);

        this.targetRow = new TargetRowActor(this.game);
        gameStage.addActor(this.targetRow);

        game.playMusic(2);

        // The menu button's top sits 5 px below the screen top, 10 px from the right edge.
        menuButton = new Button(new TextureRegion(this.assets.get("gameview/menu.png", Texture.class)));
        menuButton.y = 475.0f - menuButton.height;
        menuButton.x = 800.0f - menuButton.width - 10.0f;
        // scoreBoard starts at levelData.money, so at game over the coins earned in the run are
        // its value minus that money.
        this.scoreBoard = new CountBadge(game, this.levelData.money);
        this.scoreBoard.createLabel(bestStyle);

        gameStage.addActor(this.menuButton);
        gameStage.addActor(this.scoreBoard);
        this.menuButton.setClickListener(new PauseButtonListener(this));
        this.itemLabels = new Label[4];
        // Icons are laid out right to left: slot i sits at 800 - w - i·(w + 7). With a 60 px icon,
        // for example, slot 0 is at 740 and slot 1 at 673.
        for (int i = 0; i < itemIds.length; i++) {
            if (itemIds[i] >= 0) {
                String name = "item_" + itemIds[i] + ".png";
                itemIcons[i] = new Image(this.assets.get("backgroud/" + name, Texture.class));
                gameStage.addActor(itemIcons[i]);
                itemIcons[i].x = 800 - itemIcons[i].width - i * itemIcons[i].width - i * 7;
                itemIcons[i].y = 2;
            }
        }

        // One button per slot, spaced by its width plus 5. Buttons are added after the icons, so
        // they draw over them, and each count label is added after its button. ItemUseListener
        // gets the slot index i, which matches itemIds and itemLabels.
        for (int i = 0; i < itemIds.length; i++) {
            Button itemButton = new Button(new TextureRegion(this.assets.get("gameview/item.png", Texture.class)));
            gameStage.addActor(itemButton);
            itemButton.y = 1;
            itemButton.x = 800 - itemButton.width - i * itemButton.width - i * 5;
            if (i == 0) {
                itemLabels[i] = new Label(levelData.zhancheItemCount + "", bestStyle);
            } else if (i == 1) {
                itemLabels[i] = new Label(levelData.cjjspsCount + "", bestStyle);
            } else if (i == 2) {
                itemLabels[i] = new Label(levelData.jspsCount + "", bestStyle);
            } else if (i == 3) {
                itemLabels[i] = new Label(levelData.hujiaCount + "", bestStyle);
            }
            // Each count label sits near its icon's top-right corner, 20 px in from the right edge
            // and 25 px down from the top.
            itemLabels[i].x = itemIcons[i].x + itemIcons[i].width - 20;
            itemLabels[i].y = itemIcons[i].y + itemIcons[i].height - 25;
            gameStage.addActor(itemLabels[i]);
            itemButton.setClickListener(new ItemUseListener(this, i));
        }

        if (XHC_heartLibActivity.instance.isMusicEnabled()) {
            this.game.getMusic().play();
        }

        // The distance banner is centred at the top, 10 px below the edge; scoreLabel is drawn at
        // half scale, a third of the way into it.
        Texture distanceTexture = this.game.getTextureManager()
                .get("xinmenu/juli.png", Texture.class);
        this.distanceImage = new Image(distanceTexture);
        this.distanceImage.x = (800.0F - this.distanceImage.width) / 2.0F;
        this.distanceImage.y = 480.0F - this.distanceImage.height - 10.0F;

        this.scoreLabel = new Label("0", bestStyle);
        this.scoreLabel.scaleX = 0.5F;
        this.scoreLabel.scaleY = 0.5F;
        this.scoreLabel.x = (this.distanceImage.x + this.distanceImage.width / 3.0F);
        this.scoreLabel.y = (this.distanceImage.y + (this.distanceImage.height - this.scoreLabel.height) / 2.0F);

        Texture bonusTexture = this.game.getTextureManager().get("zjdwins/jiacheng.png", Texture.class);

        this.bonusImage = new Image(bonusTexture);
        this.bonusImage.x = (800.0F - this.bonusImage.width - 100.0F);
        this.bonusImage.y = ((480.0F - this.bonusImage.height) / 2.0F);

        // Same health switch as the backgrounds. The panel shows the level of the matching upgrade
        // and columns 4 and 5 of its table row, at index level - 1, as percentages.
        if (levelData.health == 1) {
            multiplierLabel = new Label(levelData.liliLevel + "", jinStyle);
            rateLabelA = new Label(levelData.stageTable[levelData.liliLevel - 1][4] + "%", bestStyle);
            rateLabelB = new Label(levelData.stageTable[levelData.liliLevel - 1][5] + "%", bestStyle);
        } else if (levelData.health == 2) {
            multiplierLabel = new Label(levelData.makeLevel + "", jinStyle);
            rateLabelA = new Label(levelData.stageTableCopy[levelData.makeLevel - 1][4] + "%", bestStyle);
            rateLabelB = new Label(levelData.stageTableCopy[levelData.makeLevel - 1][5] + "%", bestStyle);
        } else if (levelData.health == 3) {
            multiplierLabel = new Label(levelData.gtxLevel + "", jinStyle);
            rateLabelA = new Label(levelData.enemyTable[levelData.gtxLevel - 1][4] + "%", bestStyle);
            rateLabelB = new Label(levelData.enemyTable[levelData.gtxLevel - 1][5] + "%", bestStyle);
        } else if (levelData.health == 4) {
            multiplierLabel = new Label(levelData.zzxLevel + "", jinStyle);
            rateLabelA = new Label(levelData.spawnTable[levelData.zzxLevel - 1][4] + "%", bestStyle);
            rateLabelB = new Label(levelData.spawnTable[levelData.zzxLevel - 1][5] + "%", bestStyle);
        } else if (levelData.health == 5) {
            multiplierLabel = new Label(levelData.bfxLevel + "", jinStyle);
            rateLabelA = new Label(levelData.bossTable[levelData.bfxLevel - 1][4] + "%", bestStyle);
            rateLabelB = new Label(levelData.bossTable[levelData.bfxLevel - 1][5] + "%", bestStyle);
        }
        multiplierLabel.x = (this.bonusImage.x + this.bonusImage.width - 10.0F);
        multiplierLabel.y = (this.bonusImage.y + 2 * this.bonusImage.height / 3.0F);
        rateLabelA.x = (this.bonusImage.x + this.bonusImage.width - 10.0F);
        rateLabelA.y = (this.bonusImage.y + this.bonusImage.height / 2.0F - 20.0F);
        rateLabelB.x = (this.bonusImage.x + this.bonusImage.width - 10.0F);
        rateLabelB.y = (this.bonusImage.y + 5.0F);
        // The panel appears only once the tutorial is done; render removes it 6 s into the run.
        if (tutorialDone && tutorialShown) {
            this.gameStage.addActor(this.bonusImage);
            this.gameStage.addActor(this.multiplierLabel);
            this.gameStage.addActor(this.rateLabelA);
            this.gameStage.addActor(this.rateLabelB);
        }
        // overlay goes on frontStage, which draws before gameStage, so the game and overlays
        // appear above it.
        OpeningAnimationActor overlay = new OpeningAnimationActor();
        gameStage.addActor(this.distanceImage);
        gameStage.addActor(this.scoreLabel);

        // This texture is made directly rather than through the asset manager, so hide disposes it
        // itself.
        Texture textureTip = new Texture("backgroud/img_tishi.png");
        this.tipImage = new Image(textureTip);
        this.tipImage.x = ((800.0F - this.tipImage.width) / 2.0F);
        this.tipImage.y = (480.0F - this.tipImage.height - 70.0F);
        // The action scales to 0.8 × 0.9 over one second, then to 1.0 × 1.1 over the next. The
        // same object is reused, so updateCombat resets it after each showing.
        this.tipAction = Sequence.$(ScaleTo.$(0.8F, 0.9F, 1.0F), ScaleTo.$(1.0F, 1.1F, 1.0F));
        this.tipImage.visible = false;

        gameStage.addActor(this.tipImage);
        this.bonusSpawnCounter = this.random.nextInt(15);
        this.effectActor = new BannerActor(game);
        frontStage.addActor(this.effectActor);
        frontStage.addActor(overlay);

        // Applies the saved weapon type 0 to 3; any other value makes no call here.
        if (this.levelData.weaponType == 0) {
            heroData.setWeaponType(0);
        } else if (this.levelData.weaponType == 1) {
            heroData.setWeaponType(1);
        } else if (this.levelData.weaponType == 2) {
            heroData.setWeaponType(2);
        } else if (this.levelData.weaponType == 3) {
            heroData.setWeaponType(3);
        }

        // Revive offer images, added only at game over: reviveImage when revive items remain,
        // noReviveImage with a phone image for the paid offer, and deathRevive once that offer has
        // closed.
        this.deathRevive = new Image(new TextureRegion(this.assets.get("backgroud/reheart_siwang.png", Texture.class)));
        reviveImage = new Image(new TextureRegion(this.assets.get("backgroud/reheart.png", Texture.class)));

        noReviveImage = new Image(new TextureRegion(this.assets.get("backgroud/reheart_wu.png", Texture.class)));

        this.servicePhoneA = new Image(this.assets.get("backgroud/kefudianhua1.png", Texture.class));

        this.servicePhoneB = new Image(this.assets.get("backgroud/kefudianhua2.png", Texture.class));

        this.servicePhoneTitle = new Image(new Texture("backgroud/img_siyuan.png"));

        // reviveImage and noReviveImage share the screen centre. The phone images overlap their
        // bottom edge by 5 px, shifted 20 px right, with the title just to their left.
        reviveImage.x = noReviveImage.x = 400 - reviveImage.width / 2;
        reviveImage.y = noReviveImage.y = 240 - reviveImage.height / 2;
        servicePhoneA.x = servicePhoneB.x = reviveImage.x + (reviveImage.width - servicePhoneA.width) / 2 + 20;
        servicePhoneA.y = servicePhoneB.y = reviveImage.y - servicePhoneA.height + 5;
        servicePhoneTitle.x = servicePhoneA.x - servicePhoneTitle.width + 5;
        servicePhoneTitle.y = servicePhoneA.y;

        // runOnUiThread posts the task, so it runs later on the platform UI thread, not during
        // show.
        XHC_heartLibActivity.instance.runOnUiThread(new BillingSetupTask(this));
    }

    /** Weapon fire, zombie shots and timed level effects. */
    private void updateCombat() {
        // fireTimer is -1 only before the first call. Banner ids 7, 6 and 8 go with weapon types
        // 1, 2 and 3; type 0 shows none.
        if (fireTimer < 0.0F) {
            fireTimer = 0.0F;
            if (levelData.weaponType == 0) {
                heroData.setWeaponType(0);
            } else if (levelData.weaponType == 1) {
                heroData.setWeaponType(1);
                effectActor.show(7);
            } else if (levelData.weaponType == 2) {
                heroData.setWeaponType(2);
                effectActor.show(6);
            } else if (levelData.weaponType == 3) {
                heroData.setWeaponType(3);
                effectActor.show(8);
            }
        }
        // Firing and zombie shots happen only in mode 0 while the hero is playing; their timers do
        // not advance in other modes.
        if (heroData.getMode() == 0 && heroData.isPlaying()) {
            fireTimer += Gdx.graphics.getDeltaTime();
            zombieShotTimer += Gdx.graphics.getDeltaTime();
            // Zombie shots come every 2 s, or every 1.3 s past distance 800. They only come from
            // zombies whose x is under 20 world units. Each spawns 50 px left of its source.
            if (zombieShotTimer >= (distance > 800.0F ? 1.3F : 2.0F)) {
                zombieShotTimer = 0.0F;
                // The loop adds shots to the list it walks and reads size on each pass, so new
                // shots are visited too; they fail the JiangshiActor check and don't fire in turn.
                for (int i = 0; i < zombieBodies.size; i++) {
                    Body body = (Body) zombieBodies.get(i);
                    // x * 40 < 800 puts the zombie less than 1200 px from the screen's left edge,
                    // that is, at most 400 px past the right edge.
                    if (body.getUserData() instanceof JiangshiActor && body.getPosition().x * 40.0F < 800.0F) {
                        JiangshiActor zombie = (JiangshiActor) body.getUserData();
                        if (zombie.getLevel() == 1) {
                            // Shot level follows zombie level 1 or 2; any other level fires a
                            // level 3 shot. The spawn point converts world units to pixels as 400
                            // + x·40 and 240 + y·40.
                            zombieBodies.add(actorBodyFactory.spawnZombieShot(400.0F + (body.getPosition().x * 40.0F - 50.0F),
                                    body.getPosition().y * 40.0F + 240.0F, 1));
                        } else if (zombie.getLevel() == 2) {
                            zombieBodies.add(actorBodyFactory.spawnZombieShot(400.0F + (body.getPosition().x * 40.0F - 50.0F),
                                    body.getPosition().y * 40.0F + 240.0F, 2));
                        } else {
                            zombieBodies.add(actorBodyFactory.spawnZombieShot(400.0F + (body.getPosition().x * 40.0F - 50.0F),
                                    body.getPosition().y * 40.0F + 240.0F, 3));
                        }
                    }
                }
            }
            // The interval comes from speedTable[weapon type][weaponLevel - 1]; weapon 0 at
            // weaponLevel 2, for example, reads speedTable[0][1]. Bullets start 30 px left of and
            // 15 px below the hero centre.
            if (heroData.getWeaponType() == 0 && fireTimer >= levelData.speedTable[0][levelData.weaponLevel - 1]) {
                fireTimer = 0.0F;
                objectBodies.add(actorBodyFactory.spawnBullet(400.0F + (heroBody.getPosition().x * 40.0F - 30.0F),
                        245.0F + (heroBody.getPosition().y * 40.0F - 20.0F), 0));
            } else if (heroData.getWeaponType() == 1 && fireTimer >= levelData.speedTable[1][levelData.weaponLevel - 1]) {
                fireTimer = 0.0F;
                objectBodies.add(actorBodyFactory.spawnBullet(400.0F + (heroBody.getPosition().x * 40.0F - 30.0F),
                        245.0F + (heroBody.getPosition().y * 40.0F - 20.0F), 1));
            } else if (heroData.getWeaponType() == 2 && fireTimer >= levelData.speedTable[2][levelData.weaponLevel - 1]) {
                fireTimer = 0.0F;
                objectBodies.add(actorBodyFactory.spawnBullet(400.0F + (heroBody.getPosition().x * 40.0F - 30.0F),
                        245.0F + (heroBody.getPosition().y * 40.0F - 20.0F), 2));
            } else if (heroData.getWeaponType() == 3 && fireTimer >= levelData.speedTable[3][levelData.weaponLevel - 1]) {
                fireTimer = 0.0F;
                objectBodies.add(actorBodyFactory.spawnBullet(400.0F + (heroBody.getPosition().x * 40.0F - 30.0F),
                        245.0F + (heroBody.getPosition().y * 40.0F - 20.0F), 3));
            }
        }
        // Health 1 and 5 repeat a magnet and health 2 a shield, each every 60 s; health 3 gets one
        // timed effect per run, and health 4 none here.
        if (heroData.isPlaying()) {
            if (levelData.health != 1 && levelData.health != 5) {
                if (levelData.health == 2) {
                    // The shield starts when the counter is at or below 0, unless one is already
                    // up. That happens on the first playing frame and again the frame after the
                    // counter wraps at 60 s; the duration is column 1 of the stageTableCopy row.
                    if (levelData.jumpSpeed <= 0.0F && !heroData.hasShield()) {
                        heroData.setShield(true, levelData.stageTableCopy[levelData.makeLevel - 1][1]);
                    }
                    levelData.jumpSpeed += Gdx.graphics.getDeltaTime();
                    if (levelData.jumpSpeed >= 60.0F) {
                        levelData.jumpSpeed = 0.0F;
                    }
                } else if (levelData.health == 3 && levelData.paused) {
                    // paused is cleared first, so 21009 is applied only once per run.
                    levelData.paused = false;
                    applyPowerUp(21009);
                }
            } else {
                // Same 60 s cycle for the magnet: health 1 reads its duration from stageTable,
                // health 5 from bossTable, both at column 1.
                if (levelData.moveSpeed <= 0.0F && !heroData.isMagnetActive()) {
                    if (levelData.health == 1) {
                        heroData.startMagnet((float) levelData.stageTable[levelData.liliLevel - 1][1]);
                    } else {
                        heroData.startMagnet((float) levelData.bossTable[levelData.bfxLevel - 1][1]);
                    }
                }
                levelData.moveSpeed += Gdx.graphics.getDeltaTime();
                if (levelData.moveSpeed >= 60.0F) {
                    levelData.moveSpeed = 0.0F;
                }
            }
            // Prize stage every 500 distance
            if ((int) distance % 500 == 0 && (int) distance > 0) {
                // Adding 1 moves distance past the multiple, so the prize stage can't restart on
                // the next frames at the same integer; 500.2, for example, becomes 501.2.
                distance += 1.0F;
                prizeStage.startGame((int) distance);
                Gdx.input.setInputProcessor(prizeStage);
            }
            tipTimer += Gdx.graphics.getDeltaTime();
            // The hint shows at each multiple of 550 while weaponType is at most 1 and weaponLevel
            // at most 3. The visible check stops it from restarting while distance stays on that
            // integer.
            if ((int) distance % 550 == 0 && (int) distance > 0 && levelData.weaponType <= 1
                    && levelData.weaponLevel <= 3 && !tipImage.visible) {
                tipTimer = 0.0F;
                tipImage.visible = true;
                tipImage.action(tipAction);
            }
            // After 3 s the hint is hidden and its action reset, so the next showing runs from the
            // start.
            if (tipImage.visible && tipTimer >= 3.0F) {
                tipImage.clearActions();
                tipImage.visible = false;
                tipAction.reset();
            }
        }
    }

    /** Main per-frame game update: movement, scrolling, cleanup and physics step. */
    private void updateGame() {
        // Controls depend on mode: 0 holds to climb, 1 jumps once from rest, 2 jumps on each
        // press, 3 rises while not touched, and 4 flips gravity on each press. Forces are dropped
        // after each world.step, so holding has to reapply them every frame.
        if (heroData.getMode() == 0) {
            if (gameStage.isTouched()) {
                fireEffect.setFlame(heroData.isPlaying(), heroData.getMode());
                // A touch cancels any fall first, so the thrust starts from rest instead of
                // working against downward speed.
                if (heroBody.getLinearVelocity().y < 0.0F) {
                    heroBody.setLinearVelocity(0.0F, 0.0F);
                }
                if (heroData.getJumpType() == 0) {
                    heroBody.applyForce(new Vector2(0.0F, 35.0F), heroBody.getWorldCenter());
                } else if (heroData.getJumpType() == 1) {
                    // With qlzgUnlocked and zero vertical speed, type 1 starts with a one-time
                    // impulse of 10; otherwise it pushes with a force of 70, twice the 35 of type
                    // 0.
                    if (qlzgUnlocked && heroBody.getLinearVelocity().y == 0.0F) {
                        heroBody.applyLinearImpulse(new Vector2(0.0F, 10.0F), heroBody.getWorldCenter());
                    } else {
                        heroBody.applyForce(new Vector2(0.0F, 70.0F), heroBody.getWorldCenter());
                    }
                }
                heroBody.setGravityScale(1.0F);
            } else {
                // On release, type 0 gets normal gravity back; type 1 falls faster, at 2.2 with
                // ksjlUnlocked and 1.1 without.
                if (heroData.getJumpType() == 0) {
                    heroBody.setGravityScale(1.0F);
                } else if (heroData.getJumpType() == 1) {
                    if (ksjlUnlocked) {
                        heroBody.setGravityScale(2.2F);
                    } else {
                        heroBody.setGravityScale(1.1F);
                    }
                }
                fireEffect.setFlame(false, heroData.getMode());
            }
        } else if (heroData.getMode() == 1) {
            if (gameStage.isTouched() && !heroData.isDead()) {
                fireEffect.setFlame(false, heroData.getMode());
                // A jump needs zero vertical speed and a fresh press; its impulse of 35 is far
                // stronger than the impulse of 10 used in mode 2.
                if (!jumpHeld && heroBody.getLinearVelocity().y == 0.0F) {
                    heroBody.applyLinearImpulse(new Vector2(0.0F, 35.0F), heroBody.getWorldCenter());
                    jumpHeld = true;
                    airJump = true;
                    heroBody.setGravityScale(1.0F);
                }
            } else {
                // Releasing doubles gravity. On landing (zero vertical speed) the flame comes back
                // and, if this was a jump, the landing shake starts.
                jumpHeld = false;
                heroBody.setGravityScale(2.0F);
                if (heroBody.getLinearVelocity().y == 0.0F) {
                    fireEffect.setFlame(heroData.isPlaying(), heroData.getMode());
                    if (airJump) {
                        airJump = false;
                        if (!landShaking) {
                            landShaking = true;
                        }
                    }
                }
            }
        } else if (heroData.getMode() == 2) {
            fireEffect.setFlame(false, heroData.getMode());
            heroBody.setGravityScale(1.0F);
            if (gameStage.isTouched()) {
                if (!jumpHeld) {
                    heroBody.applyLinearImpulse(new Vector2(0.0F, 10.0F), heroBody.getWorldCenter());
                    jumpHeld = true;
                    airJump = true;
                }
            } else {
                jumpHeld = false;
                // Unlike mode 1, pressing needs no zero-speed check, so presses in the air jump
                // again; the landing shake also needs getPosY below 100.
                if (heroBody.getLinearVelocity().y == 0.0F && airJump && heroData.getPosY() < 100.0F) {
                    airJump = false;
                    if (!landShaking) {
                        landShaking = true;
                    }
                }
            }
        } else if (heroData.getMode() == 3) {
            fireEffect.setFlame(false, heroData.getMode());
            heroBody.setGravityScale(1.0F);
            // Inverted control: the upward force of 30 applies while the screen is not touched,
            // against gravity scale 1.
            if (!gameStage.isTouched()) {
                heroBody.applyForce(new Vector2(0.0F, 30.0F), heroBody.getWorldCenter());
            }
        } else if (heroData.getMode() == 4) {
            fireEffect.setFlame(false, heroData.getMode());
            if (gameStage.isTouched()) {
                if (!jumpHeld) {
                    if (heroData.isFlipped()) {
                        heroData.setFlipped(false);
                    } else {
                        heroData.setFlipped(true);
                    }
                    jumpHeld = true;
                }
            } else {
                jumpHeld = false;
            }
            // A flipped hero gets gravity -1.5 and falls upward; the sign holds until the next
            // press.
            if (heroData.isFlipped()) {
                heroBody.setGravityScale(-1.5F);
            } else {
                heroBody.setGravityScale(1.5F);
            }
        }
        // PowerEffects destroyed by bullets add 500 to mCount and one to obstacleTotal.
        // markCounted is called at the same time.
        for (int i = hazardBodies.size - 1; i >= 0; i--) {
            Body body = (Body) hazardBodies.get(i);
            if (body.getUserData() instanceof PowerEffect) {
                PowerEffect powerEffect = (PowerEffect) body.getUserData();
                if (powerEffect.isDestroyed()) {
                    powerEffect.markCounted();
                    levelData.mCount += 500;
                    levelData.obstacleTotal++;
                }
            }
            // Barrier bodies are neither moved nor culled by position; they are removed once
            // targetRow goes inactive.
            if (body.getUserData() instanceof TargetRowActor) {
                if (!targetRow.isActive()) {
                    hazardBodies.removeIndex(i);
                    world.destroyBody(body);
                }
            } else if (body.getPosition().x < -20.0F) {
                // Past x = -20, which is 400 px beyond the left screen edge, a spinning or
                // PowerEffect hazard is destroyed and its actor removed from gameStage.
                if (body.getUserData() instanceof SpinningHazard) {
                    SpinningHazard hazard = (SpinningHazard) body.getUserData();
                    hazardBodies.removeIndex(i);
                    world.destroyBody(body);
                    gameStage.removeActor(hazard);
                } else if (body.getUserData() instanceof PowerEffect) {
                    PowerEffect powerEffect = (PowerEffect) body.getUserData();
                    hazardBodies.removeIndex(i);
                    world.destroyBody(body);
                    gameStage.removeActor(powerEffect);
                }
            } else {
                // Hazards still in range move left by scrollSpeed pixels (scrollSpeed / 40 world
                // units); setTransform places them directly rather than through velocity.
                body.setTransform(new Vector2(body.getPosition().x - scrollSpeed / 40.0F, body.getPosition().y),
                        body.getAngle());
            }
        }
        // JiangshiActor bodies in this list are also in objectBodies, and that loop destroys them.
        // Here they are only dropped from the list. ZombieShotActor bodies are destroyed here once
        // isDone().
        for (int i = zombieBodies.size - 1; i >= 0; i--) {
            Body body = (Body) zombieBodies.get(i);
            if (body.getUserData() instanceof ZombieShotActor) {
                ZombieShotActor monster = (ZombieShotActor) body.getUserData();
                if (monster.isDone()) {
                    world.destroyBody(body);
                    zombieBodies.removeIndex(i);
                    gameStage.removeActor(monster);
                }
            } else if (body.getPosition().x < -20.0F) {
                zombieBodies.removeIndex(i);
            } else if (((JiangshiActor) body.getUserData()).isFinished()) {
                zombieBodies.removeIndex(i);
            }
        }
        // Walks backwards so removeIndex never skips the element that slides into the freed index.
        for (int i = objectBodies.size - 1; i >= 0; i--) {
            Body body = (Body) objectBodies.get(i);
            if (body.getPosition().x < -20.0F) {
                if (body.getUserData() instanceof StarActor) {
                    StarActor star = (StarActor) body.getUserData();
                    objectBodies.removeIndex(i);
                    world.destroyBody(body);
                    gameStage.removeActor(star);
                } else if (body.getUserData() instanceof HazardActor) {
                    HazardActor hazard = (HazardActor) body.getUserData();
                    objectBodies.removeIndex(i);
                    world.destroyBody(body);
                    gameStage.removeActor(hazard);
                } else if (body.getUserData() instanceof JiangshiActor) {
                    JiangshiActor zombie = (JiangshiActor) body.getUserData();
                    objectBodies.removeIndex(i);
                    world.destroyBody(body);
                    if (zombie.getLayer() == 1) {
                        backStage.removeActor(zombie);
                    } else {
                        frontStage.removeActor(zombie);
                    }
                }
            } else {
                // A finished bullet is destroyed and removed here. Among stars, only types up to 1
                // or from 7 up are moved with the scroll; types 2 to 6 are not moved here.
                if (body.getUserData() instanceof BulletActor) {
                    BulletActor bullet = (BulletActor) body.getUserData();
                    if (bullet.isFinished()) {
                        world.destroyBody(body);
                        objectBodies.removeIndex(i);
                        gameStage.removeActor(bullet);
                    }
                }
                if (body.getUserData() instanceof StarActor) {
                    StarActor star = (StarActor) body.getUserData();
                    if (star.isFinished()) {
                        world.destroyBody(body);
                        objectBodies.removeIndex(i);
                        gameStage.removeActor(star);
                    } else if (star.getType() <= 1 || star.getType() >= 7) {
                        body.setTransform(new Vector2(body.getPosition().x - scrollSpeed / 40.0F, body.getPosition().y),
                                body.getAngle());
                    }
                } else if (body.getUserData() instanceof JiangshiActor) {
                    JiangshiActor zombie = (JiangshiActor) body.getUserData();
                    if (zombie.isFinished()) {
                        world.destroyBody(body);
                        objectBodies.removeIndex(i);
                        if (zombie.getLayer() == 1) {
                            backStage.removeActor(zombie);
                        } else {
                            frontStage.removeActor(zombie);
                        }
                    } else if (zombie.hasEnoughPoints() && zombie.isActive()) {
                        // Points per shot zombie by level: 1 → 50, 2 → 100, 3 → 200, 4 → 300.
                        // deactivate() makes isActive checks in later frames skip this body. The
                        // same table is used when the hero rams a zombie in preSolve.
                        if (zombie.getLevel() == 1) {
                            levelData.mCount += 50;
                        }
                        if (zombie.getLevel() == 2) {
                            levelData.mCount += 100;
                        }
                        if (zombie.getLevel() == 3) {
                            levelData.mCount += 200;
                        }
                        if (zombie.getLevel() == 4) {
                            levelData.mCount += 300;
                        }
                        levelData.killCount++;
                        zombie.deactivate();
                        game.playSound(602);
                    } else {
                        // A zombie that is still alive gets the current scroll speed and hero mode
                        // every frame.
                        zombie.setMovement(scrollSpeed, heroData.getMode());
                    }
                } else if (body.getUserData() instanceof HazardActor) {
                    HazardActor hazard = (HazardActor) body.getUserData();
                    // beginContact calls addScore on each bullet hit; the hazard goes once
                    // getScore reaches 10 or it finishes.
                    if (hazard.isFinished() || hazard.getScore() >= 10) {
                        world.destroyBody(body);
                        objectBodies.removeIndex(i);
                        gameStage.removeActor(hazard);
                    }
                }
            }
        }
        // bgScroll grows by scrollSpeed / 30 each frame and wraps at 450.
        if (bgScroll >= 450.0F) {
            bgScroll = 0.0F;
        }
        // Swap the background image that left the screen and move it behind the other one
        if (bgImageB.x < -bgImageB.width) {
            if (levelData.health == 1) {
                if (bgImageB.getRegion() == bgNbRegion) {
                    bgImageB.setRegion(bgNb1Region);
                } else {
                    bgImageB.setRegion(bgNbRegion);
                }
            } else if (levelData.health == 2) {
                if (bgImageB.getRegion() == bgNsRegion) {
                    bgImageB.setRegion(bgNfRegion);
                } else {
                    bgImageB.setRegion(bgNsRegion);
                }
            } else if (levelData.health == 3) {
                if (bgImageB.getRegion() == bgAaRegion) {
                    bgImageB.setRegion(bgAa2Region);
                } else {
                    bgImageB.setRegion(bgAaRegion);
                }
            } else if (levelData.health == 4) {
                if (bgImageB.getRegion() == bgXxRegion) {
                    bgImageB.setRegion(bgZRegion);
                } else {
                    bgImageB.setRegion(bgXxRegion);
                }
            } else if (levelData.health == 5) {
                if (bgImageB.getRegion() == bgXxxRegion) {
                    bgImageB.setRegion(bgZbRegion);
                } else {
                    bgImageB.setRegion(bgXxxRegion);
                }
            }
            // The image is placed right after the other one so the pair leaves no gap. Its region
            // alternates between the two of the health pair; any other region is replaced by the
            // first of the pair.
            bgImageB.x = bgImageA.x + bgImageA.width;
        } else if (bgImageA.x < -bgImageA.width) {
            if (levelData.health == 1) {
                if (bgImageA.getRegion() == bgNbRegion) {
                    bgImageA.setRegion(bgNb1Region);
                } else {
                    bgImageA.setRegion(bgNbRegion);
                }
            } else if (levelData.health == 2) {
                if (bgImageA.getRegion() == bgNsRegion) {
                    bgImageA.setRegion(bgNfRegion);
                } else {
                    bgImageA.setRegion(bgNsRegion);
                }
            } else if (levelData.health == 3) {
                if (bgImageA.getRegion() == bgAaRegion) {
                    bgImageA.setRegion(bgAa2Region);
                } else {
                    bgImageA.setRegion(bgAaRegion);
                }
            } else if (levelData.health == 4) {
                if (bgImageA.getRegion() == bgXxRegion) {
                    bgImageA.setRegion(bgZRegion);
                } else {
                    bgImageA.setRegion(bgXxRegion);
                }
            } else if (levelData.health == 5) {
                if (bgImageA.getRegion() == bgXxxRegion) {
                    bgImageA.setRegion(bgZbRegion);
                } else {
                    bgImageA.setRegion(bgXxxRegion);
                }
            }
            bgImageA.x = bgImageB.x + bgImageB.width;
        }
        // While playing, mode 0 sets speed from distance unless invulnerable: 5 at the start, 7 at
        // 1000, 15 at 5000. Other modes add a fixed step per frame, 0.005 in mode 1 being 0.3 a
        // second at 60 fps; beyond 5000, every mode adds 0.005.
        if (heroData.isPlaying()) {
            if (distance <= 5000.0F) {
                if (heroData.getMode() == 0 && !heroData.isInvulnerable()) {
                    scrollSpeed = 5.0F + distance / 500.0F;
                } else if (heroData.getMode() == 1) {
                    scrollSpeed += 0.005F;
                } else if (heroData.getMode() == 2) {
                    scrollSpeed += 0.004F;
                } else if (heroData.getMode() == 3) {
                    scrollSpeed += 0.0033333334F;
                } else if (heroData.getMode() == 4) {
                    scrollSpeed += 0.005F;
                }
                // Animation speed is scrollSpeed / 7, so it is 1.0 at speed 7.
                heroData.setAnimSpeed(scrollSpeed / 7.0F);
            } else {
                scrollSpeed += 0.005F;
                heroData.setAnimSpeed(scrollSpeed / 7.0F);
            }
        } else if (scrollSpeed > 0.0F) {
            // When not playing, speed eases down by (3 + speed) / 200 per frame, 0.04 at speed 5,
            // and is set to 0 once it reaches zero or below.
            scrollSpeed -= (3.0F + scrollSpeed) / 200.0F;
        } else {
            scrollSpeed = 0.0F;
        }
        bgImageA.x -= scrollSpeed;
        bgImageB.x -= scrollSpeed;
        // spawnDistance stands still while a barrier row is active, so no slot starts during it.
        if (!targetRow.isActive()) {
            spawnDistance += scrollSpeed / 7.0F;
        }
        distance += scrollSpeed / 50.0F;
        scoreLabel.setText("" + (int) distance);
        bgScroll += scrollSpeed / 30.0F;
        // Spawning runs after distance is updated, so its milestone checks see this frame's
        // distance.
        updateSpawning();
        // While the hero is dead, the camera alternates 5 px down and up, switching direction
        // every 0.04 s; the first frame after death ends recentres it.
        if (heroData.isDead()) {
            if (shakeCounter == 0) {
                if (shakeDirection != 1) {
                    shakeDirection = 1;
                } else {
                    shakeDirection = 2;
                }
            }
            shakeCounter = shakeCounter + Gdx.graphics.getDeltaTime();
            if (shakeCounter >= 0.04) {
                shakeCounter = 0;
            }
            switch (shakeDirection) {
                case 1: {
                    gameStage.getCamera().position.add(0.0F, -5.0F, 0.0F);
                    break;
                }
                case 2: {
                    gameStage.getCamera().position.add(0.0F, 5.0F, 0.0F);
                    break;
                }
                default:
                    break;
            }
        } else if (shakeDirection != 0) {
            gameStage.getCamera().position.set(400.0F, 240.0F, 0.0F);
            shakeDirection = 0;
            shakeCounter = 0;
        }
        // A rushing dead hero is pushed right at 15 units/s until x reaches 0. Otherwise the hero
        // is pulled left at 10 units/s to x = -6.25, which is 150 px on screen. While they act,
        // these calls also zero vertical speed.
        if (heroData.isDead() && heroData.isRushing()) {
            if (heroBody.getPosition().x < 0.0F) {
                heroBody.setLinearVelocity(15.0F, 0.0F);
            } else if (heroBody.getPosition().x >= 0.0F && heroBody.getLinearVelocity().x != 0.0F) {
                heroBody.setLinearVelocity(0.0F, 0.0F);
            }
        } else if (heroBody.getPosition().x > -6.25F) {
            heroBody.setLinearVelocity(-10.0F, 0.0F);
        } else if (heroBody.getPosition().x <= -6.25F && heroBody.getLinearVelocity().x != 0.0F) {
            heroBody.setLinearVelocity(0.0F, 0.0F);
        }
        // Combat runs before the world steps, so bullets spawned now take part in this frame's
        // step.
        updateCombat();
        // A type 2 item spawns every 30 to 59 s; obstacleInterval starts at 0, so the first one
        // comes on the first update.
        obstacleTimer += Gdx.graphics.getDeltaTime();
        if (obstacleTimer >= obstacleInterval) {
            objectBodies.add(actorBodyFactory.spawnItem(2));
            obstacleInterval = this.random.nextInt(30) + 30;
            obstacleTimer = 0.0F;
        }
        walkerTimer += Gdx.graphics.getDeltaTime();
        // Half the time this spawns type 3, otherwise type 4 or 5, and only while the hero is
        // alive in modes 0 to 2; the interval is redrawn either way.
        if (walkerTimer >= walkerInterval) {
            if (!heroData.isDead() && heroData.getMode() <= 2) {
                if (this.random.nextInt(2) == 0) {
                    objectBodies.add(actorBodyFactory.spawnItem(3));
                } else {
                    objectBodies.add(actorBodyFactory.spawnItem(this.random.nextInt(2) + 4));
                }
            }
            walkerInterval = this.random.nextInt(43) + 63;
            walkerTimer = 0.0F;
        }
        // In mode 0 without a shield the item is type 4 to 8 (4 to 7 for health 1 and 5). Mode 2
        // gets 5 to 8 (5 to 7), mode 1 always gets 4, and modes 3 and 4 get nothing.
        if ((int) distance > 0 && (int) distance % itemSpawnDistance == 0 && !heroData.isDead()) {
            itemSpawnDistance--;
            if (heroData.getMode() == 0 && !heroData.hasShield()) {
                if (levelData.health != 1 && levelData.health != 5) {
                    objectBodies.add(actorBodyFactory.spawnItem(this.random.nextInt(5) + 4));
                } else {
                    objectBodies.add(actorBodyFactory.spawnItem(this.random.nextInt(4) + 4));
                }
            } else if (heroData.getMode() == 2) {
                if (levelData.health != 1 && levelData.health != 5) {
                    objectBodies.add(actorBodyFactory.spawnItem(this.random.nextInt(4) + 5));
                } else {
                    objectBodies.add(actorBodyFactory.spawnItem(this.random.nextInt(3) + 5));
                }
            } else if (heroData.getMode() == 1) {
                objectBodies.add(actorBodyFactory.spawnItem(4));
            }
        }
        // Outside play, the hero walks to x = 0 and keeps its vertical speed. After restartRun,
        // returning walks it back to -6.25 and ends once it stops there.
        if (!heroData.isPlaying()) {
            if (heroBody.getPosition().x < 0.0F) {
                heroBody.setLinearVelocity(15.0F, heroBody.getLinearVelocity().y);
            } else if (heroBody.getPosition().x >= 0.0F && heroBody.getLinearVelocity().x != 0.0F) {
                heroBody.setLinearVelocity(0.0F, heroBody.getLinearVelocity().y);
            }
        } else if (returning) {
            if (heroBody.getPosition().x > -6.25F) {
                heroBody.setLinearVelocity(-10.0F, heroBody.getLinearVelocity().y);
            } else if (heroBody.getPosition().x <= -6.25F && heroBody.getLinearVelocity().x != 0.0F) {
                heroBody.setLinearVelocity(0.0F, heroBody.getLinearVelocity().y);
                returning = false;
            }
        }
        // Game over: offer revive options, then show the result stage
        if (heroData.isGameOver()) {
            // moveSpeed is zeroed so that health 1 and 5 get their magnet again on the first
            // playing frame after a revive.
            levelData.moveSpeed = 0.0F;
            // Health 4 spends one stored restart with no offer shown. With state 2, for example,
            // the first two game overs restart at once and the third shows the offers.
            if (levelData.health == 4 && levelData.state > 0) {
                levelData.state--;
                restartRun();
                reviveOfferTimer = 0.0F;
            } else if (reviveAvailable) {
                // The offer images are added once, while the timer is 0. With revive items the
                // item offer shows; otherwise, while serviceAvailable holds, the paid offer shows
                // with a phone image chosen from the billing type and providers value. deathRevive
                // shows only after the paid offer has closed and swccCount is positive.
                if (reviveOfferTimer == 0.0F) {
                    if (levelData.fuhuoItemCount > 0) {
                        gameStage.addActor(reviveImage);
                        reviveImage.setClickListener(new ReviveItemListener(this));
                    } else if (serviceAvailable) {
                        gameStage.addActor(noReviveImage);
                        if (new BillingInfoProvider().getBillingType(XHC_heartLibActivity.instance) == 9
                                && "1".equals(BillingUtils.getProviders(XHC_heartLibActivity.instance))) {
                            gameStage.addActor(servicePhoneA);
                        } else {
                            gameStage.addActor(servicePhoneB);
                        }
                        gameStage.addActor(servicePhoneTitle);
                        noReviveImage.setClickListener(new BillingPurchaseClick(this));
                    }
                    if (levelData.swccCount > 0 && !serviceAvailable) {
                        deathRevive.x = 400.0F - deathRevive.width / 2.0F;
                        deathRevive.y = 240.0F - deathRevive.height / 2.0F;
                        gameStage.addActor(deathRevive);
                        deathRevive.setClickListener(new DeathSprintListener(this));
                    }
                }
                // Every 5 s: if swccCount is positive and the paid offer is up, that offer closes
                // and the timer restarts so deathRevive is offered next. Otherwise the offers end
                // and the next frame opens the result stage.
                reviveOfferTimer += Gdx.graphics.getDeltaTime();
                if (reviveOfferTimer >= 5.0F) {
                    reviveOfferTimer = 0.0F;
                    if (levelData.swccCount > 0 && serviceAvailable) {
                        serviceAvailable = false;
                        gameStage.removeActor(reviveImage);
                        gameStage.removeActor(noReviveImage);
                        gameStage.removeActor(servicePhoneA);
                        gameStage.removeActor(servicePhoneB);
                        gameStage.removeActor(servicePhoneTitle);
                    } else {
                        reviveAvailable = false;
                    }
                }
            } else if (!resultStage.isFinished() && resultState == 0 && !resultBlocked) {
                // The second value is the coins gained in the run, since scoreBoard started at
                // levelData.money. Clearing the lists does not destroy the bodies; the world is
                // disposed in hide.
                resultStage.showResult((int) distance, Math.abs(scoreBoard.getValue() - levelData.money));
                hazardBodies.clear();
                objectBodies.clear();
                zombieBodies.clear();
                Gdx.input.setInputProcessor(resultStage);
            }
        }
        // jumpEnabled is true while vertical speed is zero or a touch is active, and false while
        // airborne with no touch.
        if (heroBody.getLinearVelocity().y == 0.0F) {
            if (!gameStage.isJumpEnabled()) {
                gameStage.setJumpEnabled(true);
            }
        } else if (gameStage.getActiveTouch() == null && heroBody.getLinearVelocity().y != 0.0F) {
            if (gameStage.isJumpEnabled()) {
                gameStage.setJumpEnabled(false);
            }
        } else if (gameStage.getActiveTouch() != null && !gameStage.isJumpEnabled()) {
            gameStage.setJumpEnabled(true);
        }
        // A fixed 1/60 s step with 10 velocity and 10 position iterations, whatever the real frame
        // time; clearForces then drops the forces applied this frame.
        world.step(0.016666668F, 10, 10);
        world.clearForces();
    }

    /**
     * Frees what this screen created: first the world and batch, then every stage, the two
     * textures made outside the asset manager, and both fonts. Textures from the asset manager are
     * left to it, and world.dispose takes the remaining bodies with it.
     */
    @Override
    public final void hide() {
        world.dispose();
        batch.dispose();
        this.world = null;
        this.batch = null;

        this.hazardBodies.clear();
        this.objectBodies.clear();
        this.zombieBodies.clear();
        gameStage.dispose();
        pauseStage.dispose();
        tutorialStage.dispose();
        backStage.dispose();
        frontStage.dispose();
        resultStage.dispose();
        prizeWheelStage.dispose();
        prizeStage.dispose();
        rankingStage.dispose();
        this.purchaseStage.dispose();
        this.upgradeStage.dispose();
        this.giftRewardStage.dispose();
        this.rewardStage.dispose();
        this.paymentStage.dispose();
        // Both textures were made with new Texture in show, so the asset manager does not own
        // them.
        this.tipImage.getRegion().getTexture().dispose();
        this.servicePhoneTitle.getRegion().getTexture().dispose();
        this.bestFont.dispose();
        this.jinStyle.font.dispose();
        System.out.println("dispose");
    }

    @Override
    public final void pause() {
    }

    /**
     * When the app comes back, a running prize game keeps input; otherwise the pause menu is
     * paused unless the result stage shows. Below the high SDK check, the loading screen runs
     * first and render hands input back when it finishes.
     */
    @Override
    public final void resume() {
        if (prizeStage.isRunning()) {
            Gdx.input.setInputProcessor(prizeStage);
        } else if (!resultStage.isFinished()) {
            pauseStage.pause();
        }

        if (!XHC_heartLibActivity.instance.isHighSdk()) {
            loadingScreen.startLoading();
            loadingScreen.active = true;
        } else {
            if (prizeStage.isRunning()) {
                Gdx.input.setInputProcessor(prizeStage);
            } else if (!resultStage.isFinished()) {
                Gdx.input.setInputProcessor(pauseStage);
            }
        }
    }

    @Override
    public final void dispose() {
    }

    /**
     * Handles contacts counted on first touch: bullets hitting PowerEffects, hazards, zombies or
     * zombie shots, and zombie shots hitting the hero. Each case is written twice because Box2D
     * may report either body as fixture A.
     */
    @Override
    public final void beginContact(final Contact contact) {
        if (contact.getFixtureA().getBody().getUserData() instanceof BulletActor) {
            if (contact.getFixtureB().getBody().getUserData() instanceof PowerEffect) {
                BulletActor playerBullet2 = (BulletActor) contact.getFixtureA().getBody().getUserData();
                PowerEffect powerBullet2 = (PowerEffect) contact.getFixtureB().getBody().getUserData();
                // A bullet is not used up on a PowerEffect whose isUseStatic is true.
                if (!powerBullet2.isUseStatic()) {
                    playerBullet2.fire();
                    powerBullet2.collectPower();
                }
            } else if (contact.getFixtureB().getBody().getUserData() instanceof HazardActor) {
                BulletActor playerBullet = (BulletActor) contact.getFixtureA().getBody().getUserData();
                HazardActor hazard = (HazardActor) contact.getFixtureB().getBody().getUserData();
                playerBullet.fire();
                hazard.addScore();
            } else if (contact.getFixtureB().getBody().getUserData() instanceof JiangshiActor) {
                BulletActor playerBullet = (BulletActor) contact.getFixtureA().getBody().getUserData();
                JiangshiActor jiangshi = (JiangshiActor) contact.getFixtureB().getBody().getUserData();
                playerBullet.fire();
                jiangshi.addScore();
            } else if (contact.getFixtureB().getBody().getUserData() instanceof ZombieShotActor) {
                BulletActor bullet = (BulletActor) contact.getFixtureA().getBody().getUserData();
                ZombieShotActor shot = (ZombieShotActor) contact.getFixtureB().getBody().getUserData();
                bullet.fire();
                shot.setFinished();
            }
        } else if (contact.getFixtureB().getBody().getUserData() instanceof BulletActor) {
            if (contact.getFixtureA().getBody().getUserData() instanceof PowerEffect) {
                BulletActor playerBullet2 = (BulletActor) contact.getFixtureB().getBody().getUserData();
                PowerEffect powerBullet2 = (PowerEffect) contact.getFixtureA().getBody().getUserData();
                if (!powerBullet2.isUseStatic()) {
                    playerBullet2.fire();
                    powerBullet2.collectPower();
                }
            } else if (contact.getFixtureA().getBody().getUserData() instanceof HazardActor) {
                BulletActor playerBullet = (BulletActor) contact.getFixtureB().getBody().getUserData();
                HazardActor hazard = (HazardActor) contact.getFixtureA().getBody().getUserData();
                playerBullet.fire();
                hazard.addScore();
            } else if (contact.getFixtureA().getBody().getUserData() instanceof JiangshiActor) {
                BulletActor playerBullet = (BulletActor) contact.getFixtureB().getBody().getUserData();
                JiangshiActor jiangshi = (JiangshiActor) contact.getFixtureA().getBody().getUserData();
                playerBullet.fire();
                jiangshi.addScore();
            } else if (contact.getFixtureA().getBody().getUserData() instanceof ZombieShotActor) {
                BulletActor bullet = (BulletActor) contact.getFixtureB().getBody().getUserData();
                ZombieShotActor shot = (ZombieShotActor) contact.getFixtureA().getBody().getUserData();
                bullet.fire();
                shot.setFinished();
            }
        }

        if (contact.getFixtureA().getBody().getUserData() instanceof ZombieShotActor) {
            if (contact.getFixtureB().getBody().getUserData() instanceof HeroActor) {
                ZombieShotActor monster = (ZombieShotActor) contact.getFixtureA().getBody().getUserData();
                HeroActor hero = (HeroActor) contact.getFixtureB().getBody().getUserData();
                monster.startExplosion();
                // With a shield, death or invulnerability the hit is ignored, though the shot
                // explodes anyway. Levels 1 and 2 cost 1 power and kill at power 1; higher levels
                // cost 2 and kill below power 2, so a level 3 shot kills at power 1 and costs 2 at
                // power 3.
                if (!hero.hasShield() && !hero.isDead() && !hero.isInvulnerable()) {
                    if (monster.getLevel() <= 2) {
                        if (hero.getPower() == 1) {
                            heroData.setAlive(false);
                            game.playSound(520);
                        } else {
                            hero.takeHit(1);
                        }
                    } else if (hero.getPower() < 2) {
                        heroData.setAlive(false);
                        game.playSound(520);
                    } else {
                        hero.takeHit(2);
                    }
                }
            }
        } else if (contact.getFixtureB().getBody().getUserData() instanceof ZombieShotActor
                && contact.getFixtureA().getBody().getUserData() instanceof HeroActor) {
            ZombieShotActor monster = (ZombieShotActor) contact.getFixtureB().getBody().getUserData();
            HeroActor hero = (HeroActor) contact.getFixtureA().getBody().getUserData();
            monster.startExplosion();
            if (!hero.hasShield() && !hero.isDead() && !hero.isInvulnerable()) {
                if (monster.getLevel() <= 2) {
                    if (hero.getPower() == 1) {
                        heroData.setAlive(false);
                        game.playSound(520);
                    } else {
                        hero.takeHit(1);
                    }
                } else if (hero.getPower() < 2) {
                    heroData.setAlive(false);
                    game.playSound(520);
                } else {
                    hero.takeHit(2);
                }
            }
        }
    }

    @Override
    public final void endContact(final Contact contact) {
    }

    /**
     * Runs for each touching contact before it is resolved, on every step while bodies overlap.
     * Only ground and ceiling contacts with the hero stay solid; every other hero contact is
     * disabled so nothing pushes the hero, and its effect is handled here instead.
     */
    @Override
    public final void preSolve(final Contact contact, final Manifold oldManifold) {
        // heroBody stays null until show creates it.
        if (heroBody != null) {
            if (contact.getFixtureA().getBody() == heroBody) {
                // Touching the ground clears HeroActor's grounded flag; the contact itself stays
                // enabled.
                if (contact.getFixtureB().getBody() == groundBody) {
                    if (heroData.isGrounded()) {
                        heroData.setGrounded(false);
                    }
                } else if (contact.getFixtureB().getBody() != ceilingBody) {
                    if (contact.getFixtureB().getBody().getUserData() instanceof StarActor) {
                        contact.setEnabled(false);
                        StarActor coinActor = (StarActor) contact.getFixtureB().getBody().getUserData();
                        if (!coinActor.isCollected() && heroData.isPlaying()) {
                            // While frozen, every type counts as a plain coin. Otherwise type 1
                            // gives the 21005 shield, 2 adds 50 coins, 3 a 3 s timed effect in
                            // mode 0, 4 mode 2, 5 mode 1, 6 mode 4, and 7 and 8 apply 21011 and
                            // 21010.
                            if (coinActor.type == 1 && !frozen) {
                                levelData.makeCount++;
                                applyPowerUp(21005);
                            } else if (coinActor.getType() == 2 && !frozen) {
                                addCoins(50);
                                game.playSound(521);
                            } else if (coinActor.getType() == 3 && !frozen) {
                                levelData.gtxCount++;
                                if (heroData.getMode() == 0) {
                                    heroData.setTimedEffect(3.0F, true);
                                }
                            } else if (coinActor.getType() == 4 && !frozen) {
                                applyPowerUp(21002);
                            } else if (coinActor.getType() == 5 && !frozen) {
                                levelData.liliCount++;
                                applyPowerUp(21001);
                            } else if (coinActor.getType() == 6 && !frozen) {
                                applyPowerUp(21003);
                            } else if (coinActor.getType() == 7 && !frozen) {
                                applyPowerUp(21011);
                            } else if (coinActor.getType() == 8 && !frozen) {
                                applyPowerUp(21010);
                            } else {
                                // Two plain coins make one point; five coins, for example, add 2
                                // and leave coinCounter at 1.
                                coinCounter++;
                                if (coinCounter == 2) {
                                    coinCounter = 0;
                                    scoreBoard.setValue(scoreBoard.getValue() + 1);
                                    game.playSound(507);
                                }
                            }
                            // Marked collected whatever its type, so the same overlap in later
                            // steps does nothing.
                            coinActor.markCollected();
                        }
                    } else if (contact.getFixtureB().getBody().getUserData() instanceof SpinningHazard) {
                        contact.setEnabled(false);
                        SpinningHazard hazard = (SpinningHazard) contact.getFixtureB().getBody().getUserData();
                        // A hit needs the hero playing, not invulnerable and not in mode 4, and a
                        // hazard whose isUseStatic is false.
                        if (heroData.isPlaying() && !heroData.isInvulnerable() && !hazard.isUseStatic()
                                && heroData.getMode() != 4) {
                            // Each hit replays the start-of-run camera shake.
                            if (!this.introActive) {
                                this.introActive = true;
                            }
                            // A shield takes the hit and is removed, and speed drops back to 5 +
                            // distance / 500, which is 9 at distance 2000; resetHazardStates then
                            // runs.
                            if (heroData.hasShield()) {
                                heroData.setShield(false, 0.0F);
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                this.resetHazardStates();
                                game.playSound(513);
                            } else if (heroData.getMode() == 0) {
                                // In mode 0 with no shield, the hit kills.
                                heroData.setAlive(false);
                                game.playSound(520);
                            } else {
                                // In any other mode, the hit only ends that mode, followed by 1 s
                                // of timed effect.
                                heroData.setMode(0);
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                heroData.setTimedEffect(1.0F, false);
                                this.resetHazardStates();
                                game.playSound(513);
                            }
                            this.flashing = true;
                        }
                    } else if (contact.getFixtureB().getBody().getUserData() instanceof PowerEffect) {
                        contact.setEnabled(false);
                        PowerEffect powerEffect = (PowerEffect) contact.getFixtureB().getBody().getUserData();
                        if (heroData.isPlaying() && !heroData.isInvulnerable() && !powerEffect.isUseStatic()
                                && heroData.getMode() != 4) {
                            if (!this.introActive) {
                                this.introActive = true;
                            }
                            if (heroData.hasShield()) {
                                heroData.setShield(false, 0.0F);
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                this.resetHazardStates();
                                game.playSound(513);
                            } else if (heroData.getMode() == 0) {
                                heroData.setAlive(false);
                                game.playSound(520);
                            } else {
                                heroData.setMode(0);
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                heroData.setTimedEffect(1.0F, false);
                                this.resetHazardStates();
                                game.playSound(513);
                            }
                            this.flashing = true;
                        }
                    } else if (contact.getFixtureB().getBody().getUserData() instanceof HazardActor) {
                        // ignite runs on every touch, even in mode 2, where the hero takes no hit;
                        // in this branch a shield takes the hit without being removed.
                        contact.setEnabled(false);
                        ((HazardActor) contact.getFixtureB().getBody().getUserData()).ignite();
                        if (heroData.isPlaying() && !heroData.isInvulnerable() && heroData.getMode() != 2) {
                            if (!this.introActive) {
                                this.introActive = true;
                            }
                            if (heroData.hasShield()) {
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                this.resetHazardStates();
                                game.playSound(513);
                            } else if (heroData.getMode() == 0) {
                                heroData.setAlive(false);
                                game.playSound(520);
                            } else {
                                heroData.setMode(0);
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                heroData.setTimedEffect(1.0F, false);
                                this.resetHazardStates();
                                game.playSound(513);
                            }
                            this.flashing = true;
                        }
                    } else if (contact.getFixtureB().getBody().getUserData() instanceof TargetRowActor) {
                        contact.setEnabled(false);
                        // A barrier row hurts only once targetRow reports finished and, unlike the
                        // other hazards, also in mode 4.
                        if (targetRow.isFinished() && heroData.isPlaying() && !heroData.isInvulnerable()) {
                            if (!this.introActive) {
                                this.introActive = true;
                            }
                            if (heroData.hasShield()) {
                                heroData.setShield(false, 0.0F);
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                this.resetHazardStates();
                                game.playSound(513);
                            } else if (heroData.getMode() == 0) {
                                heroData.setAlive(false);
                                game.playSound(520);
                            } else {
                                heroData.setMode(0);
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                heroData.setTimedEffect(1.0F, false);
                                this.resetHazardStates();
                                game.playSound(513);
                            }
                            this.flashing = true;
                        }
                    } else if (contact.getFixtureB().getBody().getUserData() instanceof JiangshiActor) {
                        contact.setEnabled(false);
                        JiangshiActor zombieTarget = (JiangshiActor) contact.getFixtureB().getBody().getUserData();
                        // Ramming kills a zombie only outside modes 0 and 4, and only if
                        // isActive is true.
                        if (zombieTarget.isActive() && heroData.isPlaying() && heroData.getMode() != 0
                                && heroData.getMode() != 4) {
                            zombieTarget.deactivate();
                            if (zombieTarget.getLevel() == 1) {
                                levelData.mCount += 50;
                            }
                            if (zombieTarget.getLevel() == 2) {
                                levelData.mCount += 100;
                            }
                            if (zombieTarget.getLevel() == 3) {
                                levelData.mCount += 200;
                            }
                            if (zombieTarget.getLevel() == 4) {
                                levelData.mCount += 300;
                            }
                            levelData.killCount++;
                            game.playSound(602);
                        }
                    } else {
                        contact.setEnabled(false);
                    }
                }
            } else if (contact.getFixtureB().getBody() == heroBody) {
                // Mirrors the branch above, with the hero as fixture B.
                if (contact.getFixtureA().getBody() == groundBody) {
                    if (heroData.isGrounded()) {
                        heroData.setGrounded(false);
                    }
                } else if (contact.getFixtureA().getBody() != ceilingBody) {
                    if (contact.getFixtureA().getBody().getUserData() instanceof StarActor) {
                        contact.setEnabled(false);
                        StarActor coinActor2 = (StarActor) contact.getFixtureA().getBody().getUserData();
                        if (!coinActor2.isCollected() && heroData.isPlaying()) {
                            if (coinActor2.type == 1 && !frozen) {
                                levelData.makeCount++;
                                applyPowerUp(21005);
                            } else if (coinActor2.type == 2 && !frozen) {
                                addCoins(50);
                                game.playSound(521);
                            } else if (coinActor2.getType() == 3 && !frozen) {
                                levelData.gtxCount++;
                                if (heroData.getMode() == 0) {
                                    heroData.setTimedEffect(3.0F, true);
                                }
                            } else if (coinActor2.getType() == 4 && !frozen) {
                                applyPowerUp(21002);
                            } else if (coinActor2.getType() == 5 && !frozen) {
                                levelData.liliCount++;
                                applyPowerUp(21001);
                            } else if (coinActor2.getType() == 6 && !frozen) {
                                applyPowerUp(21003);
                            } else if (coinActor2.getType() == 7 && !frozen) {
                                applyPowerUp(21011);
                            } else if (coinActor2.getType() == 8 && !frozen) {
                                applyPowerUp(21010);
                            } else {
                                coinCounter++;
                                if (coinCounter == 2) {
                                    coinCounter = 0;
                                    scoreBoard.setValue(scoreBoard.getValue() + 1);
                                    game.playSound(507);
                                }
                            }
                            coinActor2.markCollected();
                        }
                    } else if (contact.getFixtureA().getBody().getUserData() instanceof SpinningHazard) {
                        contact.setEnabled(false);
                        SpinningHazard pendulum = (SpinningHazard) contact.getFixtureA().getBody().getUserData();
                        if (heroData.isPlaying() && !heroData.isInvulnerable() && !pendulum.isUseStatic()
                                && heroData.getMode() != 4) {
                            if (!this.introActive) {
                                this.introActive = true;
                            }
                            if (heroData.hasShield()) {
                                heroData.setShield(false, 0.0F);
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                this.resetHazardStates();
                                game.playSound(513);
                            } else if (heroData.getMode() == 0) {
                                heroData.setAlive(false);
                                game.playSound(520);
                                if (!this.introActive) {
                                    this.introActive = true;
                                }
                            } else {
                                heroData.setMode(0);
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                heroData.setTimedEffect(1.0F, false);
                                this.resetHazardStates();
                                game.playSound(513);
                            }
                            this.flashing = true;
                        }
                    } else if (contact.getFixtureA().getBody().getUserData() instanceof PowerEffect) {
                        contact.setEnabled(false);
                        PowerEffect doorActor = (PowerEffect) contact.getFixtureA().getBody().getUserData();
                        if (heroData.isPlaying() && !heroData.isInvulnerable() && !doorActor.isUseStatic()
                                && heroData.getMode() != 4) {
                            if (!this.introActive) {
                                this.introActive = true;
                            }
                            if (heroData.hasShield()) {
                                heroData.setShield(false, 0.0F);
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                this.resetHazardStates();
                                game.playSound(513);
                            } else if (heroData.getMode() == 0) {
                                heroData.setAlive(false);
                                game.playSound(520);
                            } else {
                                heroData.setMode(0);
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                heroData.setTimedEffect(1.0F, false);
                                this.resetHazardStates();
                                game.playSound(513);
                            }
                            this.flashing = true;
                        }
                    } else if (contact.getFixtureA().getBody().getUserData() instanceof HazardActor) {
                        contact.setEnabled(false);
                        ((HazardActor) contact.getFixtureA().getBody().getUserData()).ignite();
                        if (heroData.isPlaying() && !heroData.isInvulnerable() && heroData.getMode() != 2) {
                            if (!this.introActive) {
                                this.introActive = true;
                            }
                            if (heroData.hasShield()) {
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                this.resetHazardStates();
                                game.playSound(513);
                            } else if (heroData.getMode() == 0) {
                                heroData.setAlive(false);
                                game.playSound(520);
                            } else {
                                heroData.setMode(0);
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                heroData.setTimedEffect(1.0F, false);
                                this.resetHazardStates();
                                game.playSound(513);
                            }
                            this.flashing = true;
                        }
                    } else if (contact.getFixtureA().getBody().getUserData() instanceof TargetRowActor) {
                        contact.setEnabled(false);
                        if (targetRow.isFinished() && heroData.isPlaying() && !heroData.isInvulnerable()) {
                            if (!this.introActive) {
                                this.introActive = true;
                            }
                            if (heroData.hasShield()) {
                                heroData.setShield(false, 0.0F);
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                this.resetHazardStates();
                                game.playSound(513);
                            } else if (heroData.getMode() == 0) {
                                heroData.setAlive(false);
                                game.playSound(520);
                            } else {
                                heroData.setMode(0);
                                this.scrollSpeed = this.distance / 500.0F + 5.0F;
                                heroData.setTimedEffect(1.0F, false);
                                this.resetHazardStates();
                                game.playSound(513);
                            }
                            this.flashing = true;
                        }
                    } else if (contact.getFixtureA().getBody().getUserData() instanceof JiangshiActor) {
                        contact.setEnabled(false);
                        JiangshiActor zombieTarget = (JiangshiActor) contact.getFixtureA().getBody().getUserData();
                        if (zombieTarget.isActive() && heroData.isPlaying() && heroData.getMode() != 0
                                && heroData.getMode() != 4) {
                            zombieTarget.deactivate();
                            if (zombieTarget.getLevel() == 1) {
                                levelData.mCount += 50;
                            }
                            if (zombieTarget.getLevel() == 2) {
                                levelData.mCount += 100;
                            }
                            if (zombieTarget.getLevel() == 3) {
                                levelData.mCount += 200;
                            }
                            if (zombieTarget.getLevel() == 4) {
                                levelData.mCount += 300;
                            }
                            levelData.killCount++;
                            game.playSound(602);
                        }
                    } else {
                        contact.setEnabled(false);
                    }
                }
            }
        }
    }

    @Override
    public final void postSolve(Contact contact, ContactImpulse impulse) {
    }

    /**
     * Returning false ends a world query after the first fixture it reports.
     */
    @Override
    public final boolean reportFixture(Fixture fixture) {
        return false;
    }

    /** Spawns layouts, hazards, items, rockets and zombies as the run advances. */
    private void updateSpawning() {
        // On the first frozen frame the hero is reset, revived in mode 0 with a timed effect for
        // the whole freeze, and input goes back to the game. When the freeze ends, a hero still
        // playing is made to die.
        if (frozen) {
            if (freezeTimer == 0.0F) {
                heroData.reset();
                heroData.setAlive(true);
                heroData.setMode(0);
                heroData.setTimedEffect(freezeDuration, true);
                Gdx.input.setInputProcessor(gameStage);
            }
            freezeTimer += Gdx.graphics.getDeltaTime();
            if (freezeTimer > freezeDuration) {
                freezeTimer = 0.0F;
                if (heroData.isPlaying()) {
                    heroData.setAlive(false);
                }
                frozen = false;
            }
        }
        // While the hero is dead, the world scrolls at 50 when rushing and at 3 otherwise; the
        // speed from before death returns once isDead turns false.
        if (heroData.isDead()) {
            if (!speedSaved) {
                savedSpeed = scrollSpeed;
                heroData.setAnimSpeed(scrollSpeed / 7.0F);
                speedSaved = true;
            }
            if (heroData.isRushing()) {
                scrollSpeed = 50.0F;
            } else {
                scrollSpeed = 3.0F;
            }
        } else if (speedSaved) {
            speedSaved = false;
            scrollSpeed = savedSpeed;
            heroData.setAnimSpeed(scrollSpeed / 7.0F);
        }
        // A barrier is queued at each multiple of 600 outside mode 1 and built at a later slot.
        if ((int) distance % 600 == 0 && (int) distance > 0 && heroData.getMode() != 1) {
            barrierPending = true;
        }
        // Spacing between slots in spawnDistance units; in mode 0 it grows with speed, 80 at speed
        // 5 and 90 at speed 10. At speed 5, spawnDistance rises about 0.71 a frame, so a slot
        // comes every 112 frames, nearly 2 s.
        if (heroData.getMode() == 0) {
            spawnThreshold = 70.0F + scrollSpeed * 2.0F;
        } else if (heroData.getMode() == 1) {
            spawnThreshold = 200.0F;
        } else if (heroData.getMode() == 2) {
            spawnThreshold = 110.0F;
        } else if (heroData.getMode() == 3) {
            spawnThreshold = 130.0F;
        } else if (heroData.getMode() == 4) {
            spawnThreshold = 100.0F;
        }
        // Opening coin layout
        if (!layoutSpawned) {
            layoutSpawned = true;
            int[][] layout;
            // The opening layout uses 30 px cells starting at x 900, past the right edge, with row
            // r at y = 400 - 30r.
            if (coinPatterns.random.nextInt(2) == 0) {
                layout = coinPatterns.firstLayout;
            } else {
                layout = coinPatterns.secondLayout;
            }
            for (int i = 0; i < layout.length; i++) {
                for (int i1 = 0; i1 < layout[i].length; i1++) {
                    if (layout[i][i1] == 1) {
                        objectBodies.add(actorBodyFactory.spawnCoin(i1 * 30 + 900, 400 - i * 30, heroBody, heroData));
                    }
                }
            }
        }
        // && binds before ||, so past distance 3000 spawning runs even while a barrier row is
        // active.
        if (!targetRow.isActive() && distance > 20.0F || distance > 3000.0F) {
            // In the tutorial's mode 4 a hazard spawns every 0.8 s: resetting the timer to -0.8
            // lets it reach 0 again after 0.8 s.
            if (!tutorialDone && heroData.getMode() == 4) {
                hazardTimer += Gdx.graphics.getDeltaTime();
                if (hazardTimer >= 0.0F) {
                    hazardTimer = -0.8F;
                    float angle = angles[random.nextInt(8)];
                    int kind = random.nextInt(3);
                    if (kind == 0) {
                        hazardBodies.add(actorBodyFactory.spawnMovingHazard(150.0F, (float) (angle * Math.PI / 180.0), heroData));
                    } else if (kind == 1) {
                        hazardBodies.add(actorBodyFactory.spawnHazard(220.0F, (float) (angle * Math.PI / 180.0)));
                    } else if (kind == 2) {
                        hazardBodies.add(actorBodyFactory.spawnMovingHazard(300.0F, (float) (angle * Math.PI / 180.0), heroData));
                    }
                }
            }
            if (spawnDistance >= spawnThreshold) {
                spawnDistance = 0.0F;
                // A fresh order and new row counts are drawn at the start of each cycle of ten
                // slots; applyPowerUp sets spawnIndex to 0, so a mode change redraws them at the
                // next slot.
                if (spawnIndex == 0) {
                    if (heroData.getMode() == 1) {
                        levelOrder = shuffledIndices();
                        groundRows = random.nextInt(3) + 2;
                        skyRows = random.nextInt(2);
                    } else if (heroData.getMode() == 4) {
                        levelOrder = shuffledIndices();
                        groundRows = random.nextInt(3) + 2;
                        skyRows = random.nextInt(3) + 3;
                    } else {
                        levelOrder = shuffledIndices();
                        groundRows = random.nextInt(4) + 2;
                        skyRows = random.nextInt(4);
                    }
                }
                // Slots below groundRows - 1 spawn coins or a bonus; slots strictly between
                // groundRows and 9 - skyRows spawn a hazard; slots above 9 - skyRows start a
                // barrage; the rest spawn nothing. With groundRows 3 and skyRows 2: slots 0–1
                // coins, 4–6 hazards, 8–9 barrage, and 2, 3 and 7 empty.
                int slot = levelOrder[spawnIndex];
                // A queued barrier takes this slot's place; while a row is still active, the flag
                // stays set for a later slot and spawnIndex still advances.
                if (barrierPending) {
                    if (!targetRow.isActive()) {
                        int rows;
                        // rows is distance / 1000, capped at 3. From 2 up, three bodies are built,
                        // otherwise two: distance 1200 gives rows 1 with two bodies, and 2400
                        // gives rows 2 with three.
                        if ((int) distance / 1000 > 3) {
                            rows = 3;
                        } else {
                            rows = (int) distance / 1000;
                        }
                        if (rows >= 2) {
                            // The bodies carry targetRow as user data, so the cleanup loop removes
                            // them by its state, not by position.
                            Body body = bodyFactory.createBox(30.0F, 0.0F, 7.25F, 0.25F, 0.0F, BodyDef.BodyType.StaticBody, 0.0F);
                            Body body1 = bodyFactory.createBox(30.0F, 0.0F, 7.25F, 0.25F, 0.0F, BodyDef.BodyType.StaticBody, 0.0F);
                            Body body2 = bodyFactory.createBox(30.0F, 0.0F, 7.25F, 0.25F, 0.0F, BodyDef.BodyType.StaticBody, 0.0F);
                            body.setUserData(targetRow);
                            body1.setUserData(targetRow);
                            body2.setUserData(targetRow);
                            targetRow.start(body, body1, body2, rows);
                            hazardBodies.add(body);
                            hazardBodies.add(body1);
                            hazardBodies.add(body2);
                            barrierPending = false;
                        } else {
                            Body body = bodyFactory.createBox(30.0F, 0.0F, 7.25F, 0.25F, 0.0F, BodyDef.BodyType.StaticBody, 0.0F);
                            Body body1 = bodyFactory.createBox(30.0F, 0.0F, 7.25F, 0.25F, 0.0F, BodyDef.BodyType.StaticBody, 0.0F);
                            body.setUserData(targetRow);
                            body1.setUserData(targetRow);
                            targetRow.start(body, body1, rows);
                            hazardBodies.add(body);
                            hazardBodies.add(body1);
                            barrierPending = false;
                        }
                    }
                } else if (slot < groundRows - 1) {
                    bonusSpawnCounter++;
                    // Every 13th ground slot gives a bonus item instead of coins. Health 2 gives
                    // type 7 or 8; health 3 and 4 give type 1 one time in three, otherwise 7 or 8;
                    // health 1 and 5 give 1 or 7 with even odds.
                    if (bonusSpawnCounter >= 13) {
                        bonusSpawnCounter = 0;
                        if (levelData.health != 1 && levelData.health != 5) {
                            if (levelData.health == 2) {
                                objectBodies.add(actorBodyFactory.spawnItem(random.nextInt(2) + 7));
                            } else if (random.nextInt(3) == 0) {
                                objectBodies.add(actorBodyFactory.spawnItem(1));
                            } else {
                                objectBodies.add(actorBodyFactory.spawnItem(random.nextInt(2) + 7));
                            }
                        } else if (random.nextInt(2) == 0) {
                            objectBodies.add(actorBodyFactory.spawnItem(1));
                        } else {
                            objectBodies.add(actorBodyFactory.spawnItem(7));
                        }
                    } else {
                        // One of nine stored layouts at a random height: offsetY, up to 99 px,
                        // lowers the whole grid.
                        int[][] pattern = (int[][]) coinPatterns.layouts.get(coinPatterns.random.nextInt(9));
                        int offsetY = random.nextInt(100);
                        for (int i1 = 0; i1 < pattern.length; i1++) {
                            for (int i2 = 0; i2 < pattern[i1].length; i2++) {
                                if (pattern[i1][i2] == 1) {
                                    objectBodies.add(actorBodyFactory.spawnCoin(i2 * 30 + 900, 400 - offsetY - i1 * 30, heroBody, heroData));
                                }
                            }
                        }
                    }
                } else if (slot > groundRows && slot < 9 - skyRows) {
                    // Mode 1 uses only the two alternative spawn values; an angle of 0 may use any
                    // of the eight, a tilted one only the first three.
                    float angle = angles[random.nextInt(8)];
                    float spawnX;
                    if (heroData.getMode() == 1) {
                        spawnX = altSpawnXs[random.nextInt(2)];
                    } else if (angle == 0.0F) {
                        spawnX = spawnXs[random.nextInt(8)];
                    } else {
                        spawnX = spawnXs[random.nextInt(3)];
                    }
                    // Hazard slots spawn nothing during the tutorial. Up to distance 500 every
                    // hazard moves; after that, half come from spawnHazard.
                    if (tutorialDone) {
                        if (distance <= 500.0F) {
                            hazardBodies.add(actorBodyFactory.spawnMovingHazard(spawnX, (float) (angle * Math.PI / 180.0), heroData));
                        } else {
                            int kind = random.nextInt(2);
                            if (kind == 0) {
                                hazardBodies.add(actorBodyFactory.spawnMovingHazard(spawnX, (float) (angle * Math.PI / 180.0), heroData));
                            } else if (kind == 1) {
                                hazardBodies.add(actorBodyFactory.spawnHazard(spawnX, (float) (angle * Math.PI / 180.0)));
                            }
                        }
                    }
                } else if (slot > 9 - skyRows && !heroData.isDead() && tutorialDone && distance > 200.0F) {
                    // Barrage slots start rockets only after distance 200, outside the tutorial
                    // and while alive; longer runs fire more, 1 or 2 between 400 and 1500, and up
                    // to 4 from 3000.
                    barrageActive = true;
                    if (distance < 400.0F) {
                        burstTotal = random.nextInt(1) + 0;
                    } else if (distance >= 400.0F && distance < 1500.0F) {
                        burstTotal = random.nextInt(2) + 1;
                    } else if (distance >= 1500.0F && distance < 3000.0F) {
                        burstTotal = random.nextInt(3) + 1;
                    } else {
                        burstTotal = random.nextInt(4) + 1;
                    }
                }
                spawnIndex++;
                if (spawnIndex >= 10) {
                    spawnIndex = 0;
                }
            }
            // Rocket barrage
            if (barrageActive) {
                // One rocket every 0.5 s at the hero's height, with -15 - scrollSpeed as the
                // second argument, or -30 while dead.
                barrageTimer += Gdx.graphics.getDeltaTime();
                if (barrageTimer >= 0.5) {
                    if (heroData.isDead()) {
                        objectBodies.add(actorBodyFactory.spawnRocket(heroData.getPosY(), -30.0F, heroBody, heroData));
                    } else {
                        objectBodies.add(actorBodyFactory.spawnRocket(heroData.getPosY(), -15.0F - scrollSpeed, heroBody, heroData));
                    }
                    burstCount++;
                    barrageTimer = 0.0F;
                }
                // The count check runs every frame, so the barrage ends right after its last
                // rocket.
                if (burstCount >= burstTotal) {
                    burstCount = 0;
                    burstTotal = 0;
                    barrageActive = false;
                }
            }
            // Zombie groups, harder with distance
            if (groupTimer >= groupInterval) {
                // The body runs once with i = 0, so each group is a single zombie at x 850, just
                // past the right edge.
                for (int i = 0; i <= 0; i++) {
                    // With even odds, layer 1 spawns in frontStage at y 85 and layer 2 in
                    // backStage at y 90.
                    int layer = random.nextInt(2) + 1;
                    float spawnY = layer * 5 + 80;
                    // Distance bands set the zombie level and the time to the next group: up to
                    // 200, level 1 every 5 s; to 600, level 1 or 2 every 4 s; to 1200, level 3
                    // every 4 s; beyond that, 2 to 4 every 3 s.
                    if (layer <= 1) {
                        if (distance <= 200.0F) {
                            groupInterval = 5.0F;
                            Body body = actorBodyFactory.spawnZombie(850.0F + i * 70.0F, spawnY, 2, frontStage, 1, heroData);
                            // Only these zombies can fire shots. The body is in objectBodies
                            // in every case.
                            if (tutorialDone && distance >= 150.0F) {
                                zombieBodies.add(body);
                            }
                            objectBodies.add(body);
                        } else if (distance > 200.0F && distance <= 600.0F) {
                            groupInterval = 4.0F;
                            Body body = actorBodyFactory.spawnZombie(850.0F + i * 70.0F, spawnY, 2, frontStage, random.nextInt(2) + 1, heroData);
                            if (tutorialDone && distance >= 150.0F) {
                                zombieBodies.add(body);
                            }
                            objectBodies.add(body);
                        } else if (distance > 600.0F && distance <= 1200.0F) {
                            groupInterval = 4.0F;
                            Body body = actorBodyFactory.spawnZombie(850.0F + i * 70.0F, spawnY, 2, frontStage, 3, heroData);
                            if (tutorialDone && distance >= 150.0F) {
                                zombieBodies.add(body);
                            }
                            objectBodies.add(body);
                        } else {
                            groupInterval = 3.0F;
                            Body body = actorBodyFactory.spawnZombie(850.0F + i * 70.0F, spawnY, 2, frontStage, random.nextInt(3) + 2, heroData);
                            if (tutorialDone && distance >= 150.0F) {
                                zombieBodies.add(body);
                            }
                            objectBodies.add(body);
                        }
                    } else if (distance <= 200.0F) {
                        groupInterval = 5.0F;
                        Body body = actorBodyFactory.spawnZombie(850.0F + i * 70.0F, spawnY, 1, backStage, 1, heroData);
                        if (tutorialDone && distance >= 150.0F) {
                            zombieBodies.add(body);
                        }
                        objectBodies.add(body);
                    } else if (distance > 200.0F && distance <= 600.0F) {
                        groupInterval = 4.0F;
                        Body body = actorBodyFactory.spawnZombie(850.0F + i * 70.0F, spawnY, 1, backStage, random.nextInt(2) + 1, heroData);
                        if (tutorialDone && distance >= 150.0F) {
                            zombieBodies.add(body);
                        }
                        objectBodies.add(body);
                    } else if (distance > 600.0F && distance <= 1200.0F) {
                        groupInterval = 4.0F;
                        Body body = actorBodyFactory.spawnZombie(850.0F + i * 70.0F, spawnY, 1, backStage, 3, heroData);
                        if (tutorialDone && distance >= 150.0F) {
                            zombieBodies.add(body);
                        }
                        objectBodies.add(body);
                    } else {
                        groupInterval = 3.0F;
                        Body body = actorBodyFactory.spawnZombie(850.0F + i * 70.0F, spawnY, 1, backStage, random.nextInt(3) + 2, heroData);
                        if (tutorialDone && distance >= 150.0F) {
                            zombieBodies.add(body);
                        }
                        objectBodies.add(body);
                    }
                }
                groupTimer = 0.0F;
                // Returning skips this frame's groupTimer increase. groupInterval starts at 0, so
                // the first group spawns on the first frame that spawning is allowed.
                return;
            }
            groupTimer += Gdx.graphics.getDeltaTime();
        }
    }

    /**
     * Restarts the offer timer and closes the paid offer, so the next game-over frame re-adds the
     * offers and, with swccCount above 0, shows deathRevive.
     */
    public final void resetPurchase() {
        this.reviveOfferTimer = 0.0F;
        this.serviceAvailable = false;
    }

    /**
     * Counts the revive and restarts the run; fuhuoItemCount is lowered only while it is above 0,
     * so it never goes below 0 here.
     */
    public final void reviveHero() {
        this.reviveOfferTimer = 0.0F;
        this.levelData.fuhuoTimes++;
        this.restartRun();
        if (this.levelData.fuhuoItemCount > 0) {
            this.levelData.fuhuoItemCount--;
        }
    }

    /**
     * Applies an item or pickup by id: 21001, 21002 and 21003 switch to modes 1, 2 and 4 with a
     * fixed speed, and the rest start timed effects, shields, a magnet or the special. Every call,
     * even with an unknown id, plays a sound, starts the camera shake, restarts the slot cycle and
     * runs resetHazardStates.
     */
    public final void applyPowerUp(int itemId) {
        switch (itemId) {
            case 21001:
                this.heroData.setMode(1);
                this.heroData.setTimedEffect(2.0F, false);
                this.scrollSpeed = 13.0F;
                effectActor.show(1);
                break;
            case 21002:
                this.heroData.setMode(2);
                this.heroData.setTimedEffect(2.0F, false);
                this.scrollSpeed = 7.0F;
                effectActor.show(2);
                break;
            case 21003:
                this.heroData.setMode(4);
                this.heroData.setTimedEffect(2.0F, false);
                this.scrollSpeed = 5.0F;
                effectActor.show(4);
                break;
            case 21004:
                // Durations scale with health: the base for other values, +10 % for 3, +15 % for 4
                // and +25 % for 5, giving 3.0, 3.3, 3.45 and 3.75 s here. The shield, 21006 and
                // magnet cases use the same ratios.
                if (levelData.health == 3) {
                    heroData.setTimedEffect(3.3F, true);
                } else if (levelData.health == 4) {
                    heroData.setTimedEffect(3.45F, true);
                } else if (levelData.health == 5) {
                    heroData.setTimedEffect(3.75F, true);
                } else {
                    heroData.setTimedEffect(3.0F, true);
                }
                effectActor.show(11);
                break;
            case 21005:
                if (levelData.health == 3) {
                    heroData.setShield(true, 11.0F);
                } else if (levelData.health == 4) {
                    heroData.setShield(true, 11.5F);
                } else if (levelData.health == 5) {
                    heroData.setShield(true, 12.5F);
                } else {
                    heroData.setShield(true, 10.0F);
                }
                effectActor.show(10);
                break;
            case 21006:
                effectActor.show(11);
                if (levelData.health == 3) {
                    heroData.setTimedEffect(5.5F, true);
                    break;
                }
                if (levelData.health == 4) {
                    heroData.setTimedEffect(5.75F, true);
                    break;
                }
                if (levelData.health == 5) {
                    heroData.setTimedEffect(6.25F, true);
                    break;
                }
                heroData.setTimedEffect(5.0F, true);
                break;
            case 21009:
                effectActor.show(11);
                // The duration comes from column 1 of the enemyTable row for gtxLevel.
                heroData.setTimedEffect(levelData.enemyTable[levelData.gtxLevel - 1][1], true);
                break;
            case 21010:
                if (levelData.health == 3) {
                    heroData.startMagnet(11.0F);
                } else if (levelData.health == 4) {
                    heroData.startMagnet(11.5F);
                } else if (levelData.health == 5) {
                    heroData.startMagnet(12.5F);
                } else {
                    heroData.startMagnet(10.0F);
                }
                effectActor.show(9);
                break;
            case 21011:
                heroData.activateSpecial();
                effectActor.show(12);
                break;
            default:
                break;
        }
        // The sound is 605 for 21004 and 21006, 611 for 21001, and 518 for every other id.
        if (itemId != 21004 && itemId != 21006) {
            if (itemId == 21001) {
                game.playSound(611);
            } else {
                game.playSound(518);
            }
        } else {
            game.playSound(605);
        }
        if (!introActive) {
            introActive = true;
        }
        // spawnIndex 0 makes the next slot redraw levelOrder and the row counts for the new mode.
        spawnIndex = 0;
        resetHazardStates();
    }

    /**
     * Returns 0 to 9 in random order by swapping each index with a random one; swaps keep every
     * value exactly once. A new Random is made on each call rather than using the screen's.
     */
    private static int[] shuffledIndices() {
        final Random random = new Random();

        final int[] array = new int[10];

        for (int i = 0; i < 10; ++i) {
            array[i] = i;
        }
        for (int i = 0; i < 10; ++i) {
            final int n = random.nextInt(10);
            final int temp = array[i];
            array[i] = array[n];
            array[n] = temp;
        }
        return array;
    }

    /**
     * Brings the hero back alive in mode 0 with 2 s of timed effect and speed 5 + distance / 500,
     * which is 7 at distance 1000. returning walks it back to x = -6.25, and serviceAvailable lets
     * the paid offer show again at the next game over.
     */
    public final void restartRun() {
        this.heroData.reset();
        this.heroData.setAlive(true);
        this.heroData.setMode(0);
        this.scrollSpeed = 5.0F + this.distance / 500.0F;
        this.heroData.setTimedEffect(2.0F, false);
        this.returning = true;
        this.serviceAvailable = true;

        Gdx.input.setInputProcessor(gameStage);
    }

    /** Stops all active hazards. */
    private void resetHazardStates() {
        // Runs after hits and power-ups. Spinning and PowerEffect hazards whose isUseStatic is
        // false get showStaticFrame, and unfinished HazardActors in objectBodies are ignited;
        // preSolve skips any hazard whose isUseStatic is true.
        for (int i = 0; i < hazardBodies.size; i++) {
            Body body = (Body) hazardBodies.get(i);
            if (body.getUserData() instanceof SpinningHazard) {
                SpinningHazard hazard = (SpinningHazard) body.getUserData();
                if (!hazard.isUseStatic()) {
                    hazard.showStaticFrame();
                }
            } else if (body.getUserData() instanceof PowerEffect) {
                PowerEffect powerEffect = (PowerEffect) body.getUserData();
                if (!powerEffect.isUseStatic()) {
                    powerEffect.showStaticFrame();
                }
            }
        }
        for (int i = 0; i < objectBodies.size; i++) {
            if (((Body) objectBodies.get(i)).getUserData() instanceof HazardActor) {
                HazardActor hazard = (HazardActor) ((Body) objectBodies.get(i)).getUserData();
                if (!hazard.isFinished()) {
                    hazard.ignite();
                }
            }
        }
    }

    /**
     * Coins go straight to scoreBoard; levelData.money is not changed here.
     */
    private void addCoins(int amount) {
        this.scoreBoard.setValue(this.scoreBoard.getValue() + amount);
    }

    /**
     * Freezes for 6 s; updateSpawning does the reset and the ending on later frames.
     */
    public final void startFreeze() {
        this.freezeDuration = 6.0F;
        this.frozen = true;
    }

    public final void openUpgradeStage() {
        this.upgradeOpen = true;
        Gdx.input.setInputProcessor(this.upgradeStage);
    }

    /**
     * purchaseOpen also decides where returnFromOverlay and closePrompt send input.
     */
    public final void openPurchase() {
        this.purchaseOpen = true;
        Gdx.input.setInputProcessor(this.purchaseStage);
    }

    /**
     * Closes the purchase screen and hands input back to the result stage after refreshing its
     * labels.
     */
    public final void returnToResult() {
        this.purchaseOpen = false;
        resultStage.refreshLabels();
        Gdx.input.setInputProcessor(resultStage);
    }

    /**
     * Shows the reward stage with id 2; render stops updating the game while it is active.
     */
    public final void showOutOfStock() {
        rewardStage.activate(2);
        Gdx.input.setInputProcessor(rewardStage);
    }

    /**
     * 1 gives input to the pause menu and 2 to the game; any other value changes nothing.
     */
    public final void switchInput(final int targetState) {
        if (targetState == 1) {
            Gdx.input.setInputProcessor(pauseStage);
        } else if (targetState == 2) {
            Gdx.input.setInputProcessor(gameStage);
        }
    }

    /**
     * Adds a fixed bundle to five counts, then refreshes all four item labels; jspsCount does not
     * change, but its label is rewritten too.
     */
    public final void grantItems() {
        this.levelData.cjjspsCount += 3;
        this.levelData.fuhuoItemCount += 3;
        this.levelData.zhancheItemCount += 5;
        this.levelData.swccCount += 5;
        this.levelData.hujiaCount += 3;
        // Each index matches one check, so every label is set once.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                itemLabels[0].setText(levelData.zhancheItemCount + "");
            }
            if (i == 1) {
                itemLabels[1].setText(levelData.cjjspsCount + "");
            }
            if (i == 2) {
                itemLabels[2].setText(levelData.jspsCount + "");
            }
            if (i == 3) {
                itemLabels[3].setText(levelData.hujiaCount + "");
            }
        }
    }

    /**
     * Always shows the gift stage with 1 as the first argument, then gives it input.
     */
    public final void openGiftReward(int rewardId) {
        giftRewardStage.showReward(1, rewardId);
        Gdx.input.setInputProcessor(giftRewardStage);
    }

    /**
     * Input goes back to the purchase screen if it is open. Otherwise source 1 returns to the
     * result stage, 3 to the upgrade stage, and any other value to the prize wheel.
     */
    public final void returnFromOverlay(int sourceId) {
        if (sourceId == 1) {
            if (purchaseOpen) {
                Gdx.input.setInputProcessor(purchaseStage);
            } else {
                resultStage.refreshLabels();
                Gdx.input.setInputProcessor(resultStage);
            }
        } else if (sourceId == 3) {
            if (purchaseOpen) {
                Gdx.input.setInputProcessor(purchaseStage);
            } else {
                resultStage.refreshLabels();
                Gdx.input.setInputProcessor(upgradeStage);
            }
        } else if (purchaseOpen) {
            Gdx.input.setInputProcessor(purchaseStage);
        } else {
            prizeWheelStage.refreshCoins();
            Gdx.input.setInputProcessor(prizeWheelStage);
        }
    }

    /**
     * Package 1 adds 10000 to levelData.money and any other id adds 80000; input then goes back as
     * returnFromOverlay decides.
     */
    public final void grantReward(int packageId, int sourceId) {
        if (packageId == 1) {
            levelData.money += 10000;
        } else {
            levelData.money += 80000;
        }
        returnFromOverlay(sourceId);
    }

    /**
     * promptOpen makes render draw the payment stage last, over every other stage.
     */
    public final void openPrompt(int itemId) {
        this.promptOpen = true;
        paymentStage.showPrompt(itemId);
        Gdx.input.setInputProcessor(paymentStage);
    }

    /**
     * Ids of 11 and up also close the purchase screen; input always goes back to the result stage.
     */
    public final void closePrompt(int itemId) {
        this.promptOpen = false;
        if (itemId >= 11) {
            this.purchaseOpen = false;
        }
        Gdx.input.setInputProcessor(resultStage);
    }

    /**
     * Id 11 adds 10 stamina and 12 adds 99.
     */
    public final void closePromptWithReward(int itemId) {
        // closePrompt runs first for every id; ids other than 11 and 12 add nothing.
        this.closePrompt(itemId);
        if (itemId == 11) {
            this.levelData.tiliValue += 10;
            resultStage.refreshLabels();
        } else if (itemId == 12) {
            this.levelData.tiliValue += 99;
            resultStage.refreshLabels();
        }
    }

    /**
     * Refreshes the result labels before giving the result stage input.
     */
    public final void resumeInput() {
        resultStage.refreshLabels();
        Gdx.input.setInputProcessor(resultStage);
    }

    /**
     * Refreshes the four item labels from levelData, adds packageId to scoreBoard as coins, and
     * hands input back to the game; packageId 100, for example, adds 100 coins.
     */
    public final void refreshAndResume(int packageId) {
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                itemLabels[0].setText(levelData.zhancheItemCount + "");
            }
            if (i == 1) {
                itemLabels[1].setText(levelData.cjjspsCount + "");
            }
            if (i == 2) {
                itemLabels[2].setText(levelData.jspsCount + "");
            }
            if (i == 3) {
                itemLabels[3].setText(levelData.hujiaCount + "");
            }
        }
        addCoins(packageId);
        Gdx.input.setInputProcessor(gameStage);
    }
}
