/*
 * Keeps the hero's run state and draws it at its Box2D body. GameScreen and input code set flags
 * (grabbed, pressed, grounded, flipped, mode, weapon) and start timed effects. canUpdate or
 * canUpdateTutorial counts those timers down by one frame per call. draw picks a pose from the
 * flags and layers the shield, magnet and invulnerability sprites on top. Death starts a clock
 * that isGameOver compares with GAME_OVER_DELAY, and reset restores a fresh state before a revive.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The hero of a run: the actor drawn on the hero body and that body's user data. It holds the
 * hero's state (alive, control mode, weapon, hit points, shield, magnet and one timed effect) and
 * counts its timers down on the frames the run updates (see canUpdate).
 */
public final class HeroActor extends Actor {
    /** Seconds from death until isGameOver turns true and the revive offers start. */
    static final float GAME_OVER_DELAY = 2.0F;

    /**
     * Source of every texture, through its texture manager.
     */
    private GameApp game;
    /**
     * Null until setBody; draw skips everything without it, and getPosY needs it set.
     */
    private Body body;

    private boolean alive = true;
    /**
     * Set from input; while false, canUpdate leaves every timer standing.
     */
    private boolean grabbed = false;
    /**
     * A touch is held; draw then shows the flying pose.
     */
    private boolean pressed = false;
    private boolean grounded = false;
    private boolean flipped = false;
    // 0 hold to thrust, 1 jump from rest, 2 impulse per press, 3 rises unless touched, 4 flips gravity
    private int mode = 0;
    /**
     * 0 to 3, also returned by getPowerLevel.
     */
    private int weaponType = 0;
    // Hit points; column 6 of the selected hero's table at its level
    private int maxPower;
    /**
     * Current hit points, kept between 1 and maxPower by takeHit and activateSpecial.
     */
    private int power;
    private boolean shield = false;
    /**
     * Seconds left; counted only while shield is true.
     */
    private float shieldTime = 0.0F;
    /** Read by StarActor: coins near the hero fly to it while this is on. */
    boolean magnetOn = false;
    private float magnetTime = 0.0F;
    // One timed effect at a time. While effectTime > 0 the hero cannot be hurt, and a dash
    // effect also makes the run rush forward.
    private float effectTime = 0.0F;
    private boolean dash = false;
    /**
     * Seconds since death, counted by tick; reset sets it back to zero.
     */
    private float deathTime = 0.0F;
    private float animSpeed = 1.0F;
    /**
     * Animation clock, scaled by animSpeed.
     */
    private float stateTime = 0.0F;

    private Sprite runSprite;
    private Sprite flySprite;
    private Sprite deadSprite;
    private Sprite dashSprite;
    private Animation dashAnim;
    private Sprite wudiSprite;
    private Sprite shieldSprite;
    private Sprite magnetSprite;

    /**
     * name is only a label ("heart"). levelData.health picks the hero whose table gives the hit
     * points, so the hero's level must be at least 1.
     */
    public HeroActor(String name, GameApp game, LevelData levelData) {
        this.game = game;
        // Row level - 1, column 6: a level-3 hero reads table[2][6].
        int[][] table;
        int level;
        if (levelData.health == 2) {
            table = levelData.stageTableCopy;
            level = levelData.makeLevel;
        } else if (levelData.health == 3) {
            table = levelData.enemyTable;
            level = levelData.gtxLevel;
        } else if (levelData.health == 4) {
            table = levelData.spawnTable;
            level = levelData.zzxLevel;
        } else if (levelData.health == 5) {
            table = levelData.bossTable;
            level = levelData.bfxLevel;
        } else {
            table = levelData.stageTable;
            level = levelData.liliLevel;
        }
        this.maxPower = table[level - 1][6];
        this.power = this.maxPower;

        // Textures come from the texture manager, so they must already be loaded there.
        runSprite = new Sprite(texture("player/pao_g.png"));
        flySprite = new Sprite(texture("player/pao_f.png"));
        deadSprite = new Sprite(texture("player/pao_r_d.png"));
        wudiSprite = new Sprite(texture("player/wudi.png"));
        shieldSprite = new Sprite(texture("backgroud/hujia.png"));
        magnetSprite = new Sprite(texture("backgroud/xijin.png"));
        // The dash sheet is four 238x75 frames stacked at y 0, 75, 150 and 225.
        TextureRegion[] frames = new TextureRegion[4];
        for (int i = 0; i < 4; i++) {
            frames[i] = new TextureRegion(texture("player/chongci.png"), 0, i * 75, 238, 75);
        }
        // Four frames at 0.1 s, looped in draw: a 0.4 s cycle at animSpeed 1 and 0.2 s at
        // animSpeed 2.
        dashAnim = new Animation(0.1F, frames);
        dashSprite = new Sprite(frames[0]);
    }

    private Texture texture(String path) {
        return game.getTextureManager().get(path, Texture.class);
    }

    /** Runs the timed effects down and the time since death up by one frame. */
    private void tick() {
        float delta = Gdx.graphics.getDeltaTime();
        if (effectTime > 0.0F) {
            effectTime -= delta;
            // The effect's end also ends the dash, so isRushing turns false on the same frame.
            if (effectTime <= 0.0F) {
                effectTime = 0.0F;
                dash = false;
            }
        }
        if (shield) {
            shieldTime -= delta;
            // Only the flag is cleared; a negative remainder is left until the next setShield.
            if (shieldTime <= 0.0F) {
                shield = false;
            }
        }
        if (magnetOn) {
            magnetTime -= delta;
            if (magnetTime <= 0.0F) {
                magnetOn = false;
            }
        }
        if (!alive) {
            deathTime += delta;
        }
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        // Advanced before the body check, so the dash animation keeps time even without a body.
        stateTime += Gdx.graphics.getDeltaTime() * animSpeed;
        if (body == null) {
            return;
        }
        // Body centre in stage pixels: 40 px per world unit, origin at (400, 240).
        float px = 400.0F + body.getPosition().x * 40.0F;
        float py = 240.0F + body.getPosition().y * 40.0F;
        Sprite sprite;
        // Priority: dead, then dashing, then airborne or thrusting, then running.
        if (!alive) {
            sprite = deadSprite;
        } else if (isRushing()) {
            dashSprite.setRegion(dashAnim.getKeyFrame(stateTime, true));
            sprite = dashSprite;
        } else if (grounded || pressed) {
            // Off the ground, or thrusting
            sprite = flySprite;
        } else {
            sprite = runSprite;
        }
        // With gravity flipped the hero hangs from the ceiling, so it is drawn upside down.
        sprite.setScale(1.0F, flipped ? -1.0F : 1.0F);
        drawAt(sprite, batch, px, py);
        // Overlays share the hero's centre and are drawn after it, so they appear on top.
        if (shield) {
            drawAt(shieldSprite, batch, px, py);
        }
        if (magnetOn) {
            drawAt(magnetSprite, batch, px, py);
        }
        // During a dash the dash pose already shows, so the invulnerability sprite is drawn only
        // for a grace effect.
        if (isInvulnerable() && !dash) {
            drawAt(wudiSprite, batch, px, py);
        }
        // Raised while the body moves up or down; GameScreen clears it when the body touches the
        // ground, so the next frame draws the running pose again.
        if (body.getLinearVelocity().y != 0.0F) {
            grounded = true;
        }
    }

    private static void drawAt(Sprite sprite, SpriteBatch batch, float px, float py) {
        // Centres by half the sprite size: a 238x75 dash frame at (480, 200) starts at (361,
        // 162.5).
        sprite.setPosition(px - sprite.getWidth() / 2.0F, py - sprite.getHeight() / 2.0F);
        sprite.draw(batch);
    }

    @Override
    public final Actor hit(float x, float y) {
        // Never takes touches; PlayInputStage reports them through setGrabbed and setPressed.
        return null;
    }

    public final void setBody(Body body) {
        this.body = body;
    }

    /** Back to a fresh hero before a revive: full hit points, no effects, gravity not flipped. */
    public final void reset() {
        // alive, mode, weapon and grabbed are left as they are, so the hero stays dead until
        // setAlive(true).
        power = maxPower;
        effectTime = 0.0F;
        dash = false;
        shield = false;
        magnetOn = false;
        flipped = false;
        deathTime = 0.0F;
    }

    /** Dying also ends the timed effect. */
    public final void setAlive(boolean alive) {
        // Shield and magnet keep counting; only the timed effect ends.
        this.alive = alive;
        if (!alive) {
            effectTime = 0.0F;
            dash = false;
        }
    }

    public final boolean isPlaying() {
        return alive;
    }

    /** Same as isPlaying; StarActor's magnet asks this. */
    public final boolean isRunning() {
        return alive;
    }

    /** True once the hero is down; FireEffectActor then stops drawing the flame and smoke. */
    public final boolean isPaused() {
        return !alive;
    }

    /**
     * Out of the player's hands: dead, or rushing through a dash. GameScreen then scrolls at 50
     * while rushing and at 3 otherwise, and spawns no items.
     */
    public final boolean isDead() {
        return !alive || isRushing();
    }

    public final boolean isRushing() {
        // Both parts are needed: a grace effect has effectTime above zero with dash false.
        return effectTime > 0.0F && dash;
    }

    public final boolean isGameOver() {
        // deathTime grows only in tick, so the delay passes only on frames where canUpdate or
        // canUpdateTutorial is called.
        return !alive && deathTime >= GAME_OVER_DELAY;
    }

    /**
     * A normal run waits for the first touch. GameScreen asks this once on each frame no overlay
     * holds the run, so the hero's timers run on those frames only.
     */
    public final boolean canUpdate() {
        // With grabbed false, for example before the first touch, no timer moves.
        if (grabbed) {
            tick();
        }
        return grabbed;
    }

    /** The tutorial runs without waiting, since its steps are timed. */
    public final boolean canUpdateTutorial() {
        // Counts timers down on every call, whatever grabbed holds.
        tick();
        return true;
    }

    public final void setGrabbed(boolean grabbed) {
        this.grabbed = grabbed;
    }

    public final void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    /** A new mode starts with gravity not flipped. */
    public final void setMode(int mode) {
        // The flip is cleared here too, so gravity from a previous mode does not carry over.
        this.mode = mode;
        this.flipped = false;
    }

    public final int getMode() {
        return mode;
    }

    /**
     * Mode 0 thrust type. 1 is the strong thrust that the qlzg and ksjl upgrades change; type 0,
     * the weak thrust, is never chosen.
     */
    public final int getJumpType() {
        return 1;
    }

    public final boolean isFlipped() {
        return flipped;
    }

    public final void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    /** See draw: true from the moment the body moves vertically until it touches the ground. */
    public final boolean isGrounded() {
        return grounded;
    }

    public final void setGrounded(boolean grounded) {
        this.grounded = grounded;
    }

    /** Body centre height in stage pixels. */
    public final float getPosY() {
        // Same mapping as draw; needs setBody to have been called first.
        return 240.0F + body.getPosition().y * 40.0F;
    }

    /** 1 is normal; the dash animation runs this much faster. */
    public final void setAnimSpeed(float animSpeed) {
        this.animSpeed = animSpeed;
    }

    public final void setWeaponType(int weaponType) {
        this.weaponType = weaponType;
    }

    public final int getWeaponType() {
        return weaponType;
    }

    /** The weapon type, 0-3, read by PowerEffect as the damage per bullet. */
    public final int getPowerLevel() {
        return weaponType;
    }

    public final int getPower() {
        return power;
    }

    /** Hit points never drop below 1 here; GameScreen kills the hero on the hit that would. */
    public final void takeHit(int damage) {
        // Example: power 5 and damage 7 give 1, not -2.
        power = Math.max(1, power - damage);
    }

    /** Item 21011 (jiaxue): hit points back to full. */
    public final void activateSpecial() {
        power = maxPower;
    }

    public final void setShield(boolean on, float seconds) {
        // on false hides the shield at once; seconds is read only while shield is true.
        shield = on;
        shieldTime = seconds;
    }

    public final boolean hasShield() {
        return shield;
    }

    public final void startMagnet(float seconds) {
        // A second call restarts the timer with the new length rather than adding to it.
        magnetOn = true;
        magnetTime = seconds;
    }

    public final boolean isMagnetActive() {
        return magnetOn;
    }

    /**
     * Replaces the current timed effect. dash true is a jet dash (items 21004, 21006, 21009 and the
     * death sprint); false is the short grace after a mode change or a hit.
     */
    public final void setTimedEffect(float seconds, boolean dash) {
        // Overwrites any running effect: a grace set during a dash ends the dash, since dash
        // becomes false.
        this.effectTime = seconds;
        this.dash = dash;
    }

    public final boolean isInvulnerable() {
        // Any timed effect counts, dash or grace.
        return effectTime > 0.0F;
    }

    /** Fire-coloured puffs in mode 4 while a dash is on. */
    public final boolean isFireMode() {
        return isRushing();
    }
}
