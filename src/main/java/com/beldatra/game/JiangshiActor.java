/*
 * Animates one walking character tied to a Box2D body and, once knocked out, plays a timed exit
 * sequence. While active, draw moves the body by (direction - offset) / 40 m per frame, shows walk
 * frames, scales the sprite by level and places it at 400 + x*40, 250 + y*40. After deactivate,
 * the state set by setMovement selects the sequence: 0 and 2 push the body right with
 * weapon-specific frames, 1 spins it along a random offsets row, and 4 holds it in place. Each
 * sequence counts stateTime and sets finished after its duration, while the score badge rises 4 px
 * per frame. addScore adds per-weapon points that hasEnoughPoints checks against a level
 * threshold, and loadAnimations builds every animation from level in the constructor.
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

import java.util.Random;

public final class JiangshiActor extends Actor {
    Animation        walkAnim;
    Animation        altAnim;

    private Animation[] attackAnims;
    private Texture   shockTexture;
    private Texture   smashTexture;

    private Animation[] bodyAnims;
    Animation         hitAnim;

    /**
     * Becomes true when the exit sequence ends, and is read through isFinished.
     */
    private boolean    finished = false;
    /**
     * True while walking; deactivate clears it, and nothing shown sets it back.
     */
    private boolean    active = true;
    private boolean    ready = true;
    private boolean    paused = false;
    /**
     * Walk animation clock; it keeps growing after deactivation and is zeroed only by deactivate.
     */
    float              elapsed = 0.0F;
    Random             random = new Random();
    /**
     * Each row is {dy, dx} in pixels for state 1, e.g. {10, -8} moves the body 0.25 m up and 0.2 m
     * left every frame.
     */
    int[][]            offsets = {
        {10, -8}, {14, -8}, {18, -8},
        {10, -12}, {12, -12},
        {10, 9},
        {12, 9},
        {8, 14},
        {10, 16},
        {12, 3}
    };
    /**
     * Hits counted by addScore; hasEnoughPoints compares it against the level's threshold.
     */
    private int        points = 0;
    float              stateTime;
    Body               body;
    GameApp            game;
    Sprite             sprite;
    Animation          fireAnim;
    private Animation  fireFlipAnim;
    Sprite             badgeSprite;
    int                state;
    /**
     * Walk step in pixels per frame, set from level by loadAnimations: -1, -1, -0.9 or -0.7, so
     * the body always moves left.
     */
    float              direction;
    /**
     * Set by setMovement; it is subtracted from the walk step and drives the drift at the end of
     * states 0 and 2.
     */
    float              offset;
    float              phase;

    private TextureRegion[] frames;
    private TextureRegion[] spareFrames;

    int                kind;
    HeroActor          gameState;
    private int        level;
    /**
     * Random 0 to 9, picks the offsets row used in state 1.
     */
    private int        offsetIndex;

    public JiangshiActor(GameApp game, Body body, int kind, int level,
                         HeroActor gameState) {
        this.body = body;
        this.game = game;
        this.kind = kind;
        this.level = level;
        this.gameState = gameState;
        loadAnimations();
        // The first walk frame fixes the sprite's size at 80x80.
        TextureRegion firstFrame = this.walkAnim.getKeyFrame(0.0F, false);
        this.sprite = new Sprite(firstFrame);

        this.phase = (float)(Math.random() * 5.0D);
        this.offsetIndex = this.random.nextInt(10);
    }

    public final void draw(SpriteBatch batch, float parentAlpha) {
        this.elapsed += Gdx.graphics.getDeltaTime(); // 累加帧刷新时间（间隔）
        if (this.active) {
            this.sprite.setScale(1.0F, 1.0F);
            if (this.direction > 0.0F) {
                TextureRegion keyFrame = this.altAnim.getKeyFrame(this.elapsed, true);
                this.sprite.setRegion(keyFrame);
            } else {
                TextureRegion keyFrame = this.walkAnim.getKeyFrame(this.elapsed, true);
                this.sprite.setRegion(keyFrame);
            }

            // No frame delta is used, so speed depends on frame rate: direction -1 with offset 0
            // moves 1/40 m, one screen pixel, per frame.
            this.body.setTransform(
                this.body.getPosition().x + (this.direction - this.offset) / 40.0F,
                this.body.getPosition().y, this.body.getAngle());

            this.sprite.setPosition(400.0F + (this.body.getPosition().x * 40.0F - this.sprite.getWidth() / 2.0F),
                                    250.0F + (this.body.getPosition().y * 40.0F - this.sprite.getHeight() / 2.0F));
            // Copies the sprite position into the actor so the badge can later use the last
            // walking x.
            this.x = this.sprite.getX();
            this.y = this.sprite.getY();
            // Scale is reset to 1 above each frame, so these values are absolute, e.g. level 4
            // draws at 1.25x by 1.4x.
            if (this.level == 2) {
                this.sprite.setScale(1.1F, 1.2F);
            } else if (this.level == 3) {
                this.sprite.setScale(1.15F, 1.25F);
            } else if (this.level == 4) {
                this.sprite.setScale(1.25F, 1.4F);
            }

            // Keeps the badge 40 px above the sprite while walking; it is drawn only after
            // deactivation.
            this.badgeSprite.setY(this.y + 40.0F);
        } else {
            // State 0: idle for 0.1 s, then until 0.75 s the body moves 0.075 m (3 px) right per
            // frame with one-shot frames timed from 0.1 s, then drifts by -offset/40 per frame; it
            // finishes after 0.8 s.
            if (this.state == 0) {
                this.sprite.setScale(1.0F, 1.0F);
                this.stateTime += Gdx.graphics.getDeltaTime();
                if (!(this.stateTime < 0.1D)) {
                    if (this.stateTime >= 0.1D && this.stateTime <= 0.75D) {
                        this.body.setTransform(this.body.getPosition().x + 0.075F,
                                               this.body.getPosition().y, this.body.getAngle());
                        if (this.direction > 0.0F) {
                            TextureRegion keyFrame = this.hitAnim.getKeyFrame(
                                (float)(this.stateTime - 0.1D), false);
                            this.sprite.setRegion(keyFrame);
                        } else {
                            TextureRegion regionFrame;
                            // Weapon types 0 and 1 use the level's attack row, 2 uses its
                            // bodyAnims entry and any other value the fire frames; level - 1 needs
                            // level 1 to 4.
                            if (this.gameState.getWeaponType() == 0 ||
                                this.gameState.getWeaponType() == 1) {
                                regionFrame = this.attackAnims[this.level -
                                              1].getKeyFrame(
                                    (float)(this.stateTime - 0.1D), false);
                            } else if (this.gameState.getWeaponType() == 2) {
                                regionFrame = this.bodyAnims[this.level -
                                              1].getKeyFrame(
                                    (float)(this.stateTime - 0.1D), false);
                            } else {
                                regionFrame = this.fireAnim.
                                              getKeyFrame(
                                                  (float)(this.stateTime - 0.1D),
                                                  false);
                            }

                            this.sprite.setRegion(regionFrame);
                        }
                    } else {
                        this.body.setTransform(
                            this.body.getPosition().x - this.offset / 40.0F,
                            this.body.getPosition().y, this.body.getAngle());
                    }
                }

                this.sprite.setPosition(400.0F + (this.body.getPosition().x * 40.0F - this.sprite.getWidth() / 2.0F),
                                        250.0F + (this.body.getPosition().y * 40.0F - this.sprite.getHeight() / 2.0F));
                if (this.stateTime > 0.8D) {
                    this.finished = true;
                }
            } else if (this.state == 1) {
                this.stateTime += Gdx.graphics.getDeltaTime();
                // State 1: every frame adds the chosen offsets row and 0.349 rad (20 degrees) of
                // spin, so 18 frames make a full turn; it finishes after 1 s.
                this.body.setTransform(
                    this.body.getPosition().x + this.offsets[this.offsetIndex][1] / 40.0F,
                    this.body.getPosition().y + this.offsets[this.offsetIndex][0] / 40.0F,
                    (float)(this.body.getAngle() + 0.3490658503988659D));
                this.sprite.setPosition(400.0F + (this.body.getPosition().x * 40.0F - this.sprite.getWidth() / 2.0F),
                                        250.0F + (this.body.getPosition().y * 40.0F - this.sprite.getHeight() / 2.0F));
                // Body angle is in radians and the sprite wants degrees, hence the 180 / pi
                // factor.
                this.sprite.setRotation((float)(this.body.getAngle() * 180.0F / 3.141592653589793D));
                if (this.stateTime > 1.0F) {
                    this.finished = true;
                }
            } else if (this.state == 4) {
                // State 4 moves nothing and only keeps the sprite aligned with the body until 0.8
                // s.
                this.stateTime += Gdx.graphics.getDeltaTime();
                if (!(this.stateTime < 0.1D)) {
                    float time = this.stateTime;
                }

                this.sprite.setPosition(
                    400.0F + (this.body.getPosition().x * 40.0F - this.sprite.getWidth() / 2.0F),
                    250.0F + (this.body.getPosition().y * 40.0F - this.sprite.getHeight() / 2.0F));
                if (this.stateTime > 0.8D) {
                    this.finished = true;
                }
            } else if (this.state == 2) {
                // State 2: from 0.1 s to 0.55 s the body moves 0.125 m (5 px) right per frame with
                // fire frames, mirrored when direction is not negative, then drifts by -offset/40;
                // it finishes after 0.6 s.
                this.stateTime += Gdx.graphics.getDeltaTime();
                if (!(this.stateTime < 0.1D)) {
                    if (this.stateTime >= 0.1D && this.stateTime <= 0.55D) {
                        this.body.setTransform(this.body.getPosition().x + 0.125F,
                                               this.body.getPosition().y, this.body.getAngle());
                        if (this.direction < 0.0F) {
                            TextureRegion keyFrame = this.fireAnim.getKeyFrame(
                                (float)(this.stateTime - 0.1D), false);
                            this.sprite.setRegion(keyFrame);
                        } else {
                            TextureRegion keyFrame = this.fireFlipAnim.
                                                     getKeyFrame(
                                                         (float)(this.stateTime - 0.1D),
                                                         false);
                            this.sprite.setRegion(keyFrame);
                        }
                    } else {
                        this.body.setTransform(this.body.getPosition().x - this.offset / 40.0F,
                                               this.body.getPosition().y,
                                               this.body.getAngle());
                    }
                }

                this.sprite.setPosition(400.0F + (this.body.getPosition().x * 40.0F - this.sprite.getWidth() / 2.0F),
                                        250.0F + (this.body.getPosition().y * 40.0F - this.sprite.getHeight() / 2.0F));
                if (this.stateTime > 0.6D) {
                    this.finished = true;
                }
            }

            // The badge keeps the last walking x and climbs 4 px per frame from its last walking
            // height.
            this.badgeSprite.setPosition(this.x, this.badgeSprite.getY() + 4.0F);
            this.badgeSprite.draw(batch);
        }

        // The body sprite is drawn in every state, after the badge.
        this.sprite.draw(batch, parentAlpha);
    }
    /**
     * Returning null keeps this actor from ever receiving touch input.
     */
    public final Actor hit(float x, float y) {
        return null;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    /**
     * Applied on the next draw; state is read only after deactivate, while offset also changes the
     * walk step.
     */
    public final void setMovement(float offset, int state) {
        this.offset = offset;
        this.state = state;
    }

    public final void deactivate() {
        this.active = false;
        this.elapsed = 0.0F;
    }

    public final boolean isActive() {
        return this.active;
    }

    /**
     * 获取僵尸的种类
     */
    public final int getLayer() {
        return this.kind;
    }

    /**
     * Weapon 0 adds 1, weapons 1 and 2 add 2, weapon 3 adds 10, and any other type adds nothing.
     */
    public final void addScore() {
        if (this.gameState.getWeaponType() == 0) {
            ++this.points;
        } else if (this.gameState.getWeaponType() == 1) {
            this.points += 2;
        } else if (this.gameState.getWeaponType() == 2) {
            this.points += 2;
        } else if (this.gameState.getWeaponType() == 3) {
            this.points += 10;
        }
    }

    public final int getLevel() {
        return this.level;
    }

    /**
     * Thresholds are above 0, at least 3, 5 or 7 for levels 1 to 4, and false for any other level;
     * e.g. level 3 hit twice by weapon 1 has 4 points and is not enough, but a third hit makes 6.
     */
    public final boolean hasEnoughPoints() {
        return this.level == 1 ? this.points > 0 : (this.level == 2 ? this.points >= 3 : (this.level == 3 ? this.points >= 5 : (this.level == 4 ? this.points >= 7 : false)));
    }
    /**
     * The level selects the walk row at y = (level - 1) * 80, the walk step and the badge texture;
     * the other animations are shared apart from a random hit row.
     */
    private void loadAnimations() {
        Texture textureFrame = this.game.getTextureManager().get("backgroud/jiangshi.png", Texture.class);
        TextureRegion textureRegion;
        int i;
        if (this.level == 1) {
            this.frames = new TextureRegion[6];
            for(i = 0; i < 6; ++i) {
                textureRegion = new TextureRegion(textureFrame, i * 80, 0, 80, 80);
                this.frames[i] = textureRegion;
            }

            this.direction = -1.0F;
            this.badgeSprite = new Sprite(this.game.getTextureManager().get("player/fen_50.png", Texture.class));
        } else if (this.level == 2) {
            this.frames = new TextureRegion[6];
            for(i = 0; i < 6; ++i) {
                textureRegion = new TextureRegion(textureFrame, i * 80, 80, 80, 80);
                this.frames[i] = textureRegion;
            }

            this.direction = -1.0F;
            this.badgeSprite = new Sprite(this.game.getTextureManager().get("player/fen_100.png", Texture.class));
        } else if (this.level == 3) {
            this.frames = new TextureRegion[6];
            for(i = 0; i < 6; ++i) {
                textureRegion = new TextureRegion(textureFrame, i * 80, 160, 80, 80);
                this.frames[i] = textureRegion;
            }

            this.direction = -0.9F;
            this.badgeSprite = new Sprite(this.game.getTextureManager().get("player/fen_200.png", Texture.class));
        } else if (this.level == 4) {
            this.frames = new TextureRegion[6];
            for(i = 0; i < 6; ++i) {
                textureRegion = new TextureRegion(textureFrame, i * 80, 240, 80, 80);
                this.frames[i] = textureRegion;
            }

            this.direction = -0.7F;
            this.badgeSprite = new Sprite(this.game.getTextureManager().get("player/fen_300.png", Texture.class));
        }

        this.walkAnim = new Animation(0.1F, this.frames);
        this.spareFrames = new TextureRegion[this.frames.length];

        this.bodyAnims = new Animation[4];
        this.attackAnims = new Animation[4];

        this.shockTexture = this.game.getTextureManager().get("backgroud/jiangshi_diansi.png", Texture.class);
        this.smashTexture = this.game.getTextureManager().get("backgroud/jiangshi_dasi.png", Texture.class);
        // Picks one of three 60 px rows of the hit sheet, so instances may show different hit
        // frames.
        int rand = this.random.nextInt(3);

        this.frames = new TextureRegion[3];
        for(i = 0; i < 3; ++i) {
            textureFrame = this.game.getTextureManager().get("backgroud/en_si.png", Texture.class);
            textureRegion = new TextureRegion(textureFrame, i * 60, rand * 60, 60, 60);
            // Mirrored horizontally before use, so the hit frames face the other way from the
            // sheet.
            textureRegion.flip(true, false);
            this.frames[i] = textureRegion;
        }
        // Three frames at 0.15 s last 0.45 s; played without looping, the last frame holds for the
        // rest of the 0.65 s push.
        this.hitAnim = new Animation(0.15F, this.frames);

        this.frames = new TextureRegion[6];
        for(i = 0; i < 6; ++i) {
            textureRegion = new TextureRegion(this.shockTexture, i * 80, 0, 80, 80);
            this.frames[i] = textureRegion;
        }

        // Entry 0 is six cells of row 0; entries 1 to 3 below take cells 0 to 2 from row k (y =
        // 80k) and keep cells 3 to 5 from row 0.
        this.bodyAnims[0] = new Animation(0.1F, this.frames);

        this.frames = new TextureRegion[6];
        for(i = 0; i < 6; ++i) {
            if (i < 3) {
                textureRegion = new TextureRegion(this.shockTexture, i * 80, 80, 80, 80);
            } else {
                textureRegion = new TextureRegion(this.shockTexture, i * 80, 0, 80, 80);
            }

            this.frames[i] = textureRegion;
        }

        this.bodyAnims[1] = new Animation(0.1F, this.frames);

        this.frames = new TextureRegion[6];
        for(i = 0; i < 6; ++i) {
            if (i < 3) {
                textureRegion = new TextureRegion(this.shockTexture, i * 80, 160, 80, 80);
            } else {
                textureRegion = new TextureRegion(this.shockTexture, i * 80, 0, 80, 80);
            }

            this.frames[i] = textureRegion;
        }

        this.bodyAnims[2] = new Animation(0.1F, this.frames);

        this.frames = new TextureRegion[6];
        for(i = 0; i < 6; ++i) {
            if (i < 3) {
                textureRegion = new TextureRegion(this.shockTexture, i * 80, 240, 80, 80);
            } else {
                textureRegion = new TextureRegion(this.shockTexture, i * 80, 0, 80, 80);
            }

            this.frames[i] = textureRegion;
        }

        this.bodyAnims[3] = new Animation(0.1F, this.frames);

        // attackAnims[i] has five 126x100 cells from row i, used for level i + 1.
        for(i = 0; i < 4; ++i) {
            this.frames = new TextureRegion[5];

            for(int j = 0; j < 5; ++j) {
                textureRegion = new TextureRegion(this.smashTexture, j * 126, i * 100, 126, 100);
                this.frames[j] = textureRegion;
            }

            this.attackAnims[i] = new Animation(0.1F, this.frames);
        }

        this.frames = new TextureRegion[6];
        for(i = 0; i < 6; ++i) {
            textureRegion = new TextureRegion(this.game.getTextureManager().get("backgroud/huoren.png", Texture.class), i * 80, 0, 80, 80);
            this.frames[i] = textureRegion;
        }

        // Six frames at 0.08 s last 0.48 s, close to the 0.45 s push of state 2.
        this.fireAnim = new Animation(0.08F, this.frames);

        this.frames = new TextureRegion[6];

        for(i = 0; i < 6; ++i) {
            textureRegion = new TextureRegion(this.game.getTextureManager().get("backgroud/huoren.png", Texture.class), i * 80, 0, 80, 80);
            textureRegion.flip(true, false);
            this.frames[i] = textureRegion;
        }
        // A mirrored copy of fireAnim, used when direction is not negative.
        this.fireFlipAnim = new Animation(0.08F, this.frames);
    }
}
