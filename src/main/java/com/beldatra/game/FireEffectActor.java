/*
 * Draws flame and smoke sprite animations and spawns pooled particle effects that follow a Box2D
 * body, mapping body metres to screen pixels as 400 + x*40 and 240 + y*40 on the 800x480 view.
 * setFlame is the only entry point: it stores the burning flag and an effectMode that draw reads
 * each frame. When gameState is not paused, draw first renders and prunes live particles, then
 * places the flame or spawns new particles for the current mode. While burning, it then advances
 * burnTime to choose flame frames, adds smoke near the ground in mode 0, and draws the flame.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public final class FireEffectActor extends Actor {
    /**
     * Chooses draw's behaviour: 0 is an upright flame squashed near the ground, 1 is a flame
     * rotated -90 degrees, 2 spawns firePool effects and 4 spawns mengPool or mengFirePool
     * effects; any other value only draws live particles and the burning flame.
     */
    int                effectMode;
    Body               body;
    GameApp            game;
    HeroActor          gameState;
    /**
     * Scratch array reused to build three animations, so after the constructor it holds the last
     * set, the five smoke frames.
     */
    private TextureRegion[] flameFrames;
    Animation          flameAnim;
    Sprite             flameSprite;
    private boolean    locked = false;
    private boolean    burning = false;
    private boolean    enabled = true;
    /**
     * Seconds since burning began; setFlame(false) zeroes it so the 12-frame intro plays again on
     * the next burn.
     */
    float              burnTime = 0.0F;
    Animation          flameTailAnim;
    Animation          smokeAnim;

    Sprite             smokeSprite;
    float              interval;
    float              phase;

    private ParticleEffectPool fireNPool;
    /**
     * Effects taken from the pools that are drawn every frame until they report completion.
     */
    private ArrayList  activeEffects;
    private ParticleEffectPool mengPool;
    private ParticleEffectPool mengFirePool;
    private ParticleEffectPool firePool;
    /**
     * One timer shared by mode 4, mode 2 and the mode 0 burning spawn, reset to zero after each
     * spawn.
     */
    private float      effectTimer;

    public FireEffectActor(GameApp game, Body body, HeroActor gameState) {
        this.body = body;
        this.game = game;
        this.gameState = gameState;
        this.flameFrames = new TextureRegion[12];

        // Frames 0 to 11 are 47x110 cells read left to right along one strip, e.g. i = 3 starts at
        // x = 141.
        for(int i = 0; i < 12; ++i) {
            TextureRegion frame = new TextureRegion(this.game.getTextureManager().get("player/huo.png", Texture.class), i * 47, 0, 47, 110);
            this.flameFrames[i] = frame;
        }

        // Twelve frames at 0.06 s give a 0.72 s intro, after which draw switches to the looping
        // tail animation.
        this.flameAnim = new Animation(0.06F, this.flameFrames);
        this.flameSprite = new Sprite(this.flameFrames[0]);

        this.flameFrames = new TextureRegion[4];
        int i;
        for(i = 0; i < 4; ++i) {
            // The tail continues along the same strip from cell 12, so i = 0 starts at x = 564.
            TextureRegion frame = new TextureRegion(this.game.getTextureManager().get("player/huo.png", Texture.class), (i + 12) * 47, 0, 47, 110);
            this.flameFrames[i] = frame;
        }

        this.flameTailAnim = new Animation(0.06F, this.flameFrames);
        this.flameFrames = new TextureRegion[5];
        for(i = 0; i < 5; ++i) {
            TextureRegion frame = new TextureRegion(this.game.getTextureManager().get("player/yanwu.png", Texture.class), i * 100, 0, 100, 38);
            this.flameFrames[i] = frame;
        }

        this.smokeAnim = new Animation(0.04F, this.flameFrames);
        this.smokeSprite = new Sprite(this.flameFrames[0]);
        // draw never moves the smoke sprite, so smoke always appears at this fixed screen spot.
        this.smokeSprite.setPosition(90.0F, 33.0F);
        this.interval = (float)(2.0D + Math.random() * 3.0D);
        this.phase = (float)(Math.random() * 5.0D);
        // Initial placement only, since modes 0 and 1 reposition the sprite in draw; for a body at
        // (0, 0) this gives x = 400 - 23.5 - 10 = 366.5 and y = 160 - 55 = 105.
        this.flameSprite.setPosition(400.0F + (this.body.getPosition().x * 40.0F - this.flameSprite.getWidth() / 2.0F) - 10.0F, 160.0F + (this.body.getPosition().y * 40.0F - this.flameSprite.getHeight() / 2.0F));

        // 粒子效果
        ParticleEffect fire_n = new ParticleEffect();
        fire_n.load(Gdx.files.internal("data/fire_n.p"), Gdx.files.internal("data/") );
        ParticleEffect meng = new ParticleEffect();
        meng.load(Gdx.files.internal("data/meng.p"), Gdx.files.internal("data/") );
        ParticleEffect meng_f = new ParticleEffect();
        meng_f.load(Gdx.files.internal("data/meng_f.p"), Gdx.files.internal("data/") );
        ParticleEffect fire = new ParticleEffect();
        fire.load(Gdx.files.internal("data/fire1.p"), Gdx.files.internal("data/") );

        // Each pool hands out copies of its loaded template, so each particle file is read once
        // here rather than on every spawn.
        this.fireNPool = new ParticleEffectPool(fire_n, 5, 10);
        this.activeEffects = new ArrayList();
        this.mengPool = new ParticleEffectPool(meng, 5, 5);
        this.mengFirePool = new ParticleEffectPool(meng_f, 5, 5);
        this.firePool = new ParticleEffectPool(fire, 5, 10);
    }

    public final void draw(SpriteBatch batch, float parentAlpha) {
        if (!this.gameState.isPaused()) {
            float ratio;
            float offsetY;
            // ratio is the visible fraction of the flame: full height while the sprite sits above
            // y 30, else the part above y 40, e.g. y = 0 and height 110 give 70 / 110, about 0.64.
            // It uses the previous frame's position.
            if (this.flameSprite.getY() > 30.0F) {
                ratio = 1.0F;
            } else {
                ratio = (this.flameSprite.getY() + this.flameSprite.getHeight() - 40.0F) / this.flameSprite.getHeight();
            }
            int i;
            // Drawing with the frame delta also advances each effect's simulation.
            for(i = 0; i < this.activeEffects.size(); ++i) {
                ((ParticleEffect)this.activeEffects.get(i)).draw(batch, Gdx.graphics.getDeltaTime());
            }
            for(i = 0; i < this.activeEffects.size(); ++i) {
                if (((ParticleEffect)this.activeEffects.get(i)).isComplete()) {
                    this.activeEffects.remove(i);
                }
            }
            if (this.effectMode == 0) {
                // Shifts the sprite up by half the height removed by the vertical scale, e.g.
                // ratio 0.64 and height 110 give about 20 px.
                offsetY = this.flameSprite.getHeight() * (1.0F - ratio) / 2.0F;
                // Centres the flame 5 px left of the body, with the unscaled sprite's top 10 px
                // below the body's screen y.
                this.flameSprite.setPosition(400.0F + (this.body.getPosition().x * 40.0F  - this.flameSprite.getWidth() / 2.0F) - 5.0F, 240.0F + offsetY + (this.body.getPosition().y * 40.0F - (this.flameSprite.getHeight() + 10.0F)));
                this.flameSprite.setScale(1.0F, ratio);
                this.flameSprite.setRotation(0.0F);
            } else if (this.effectMode == 1) {
                this.flameSprite.setRotation(-90.0F);
                this.flameSprite.setScale(1.0F, 1.0F);
                // The sprite turns about its centre, so x is set two widths left of the body, less
                // 20 px, to place the rotated flame.
                this.flameSprite.setPosition(400.0F + (this.body.getPosition().x * 40.0F  - this.flameSprite.getWidth() * 2.0F) - 20.0F, this.body.getPosition().y * 40.0F - this.flameSprite.getHeight() / 2.0F + 240.0F);
            } else if (this.effectMode == 4) {
                this.effectTimer += Gdx.graphics.getDeltaTime();
                // At most one effect is spawned per frame; time above 0.1 s is dropped when the
                // timer resets, not carried over.
                if (this.effectTimer >= 0.1D) {
                    ParticleEffect effect;
                    // Fire mode on gameState picks the alternate template pool for the same spawn
                    // point.
                    if (this.gameState.isFireMode()) {
                        effect = (ParticleEffect)this.mengFirePool.obtain();
                    } else {
                        effect = (ParticleEffect)this.mengPool.obtain();
                    }
                    effect.setPosition(400.0F + this.body.getPosition().x * 40.0F, 240.0F + this.body.getPosition().y * 40.0F);
                    this.activeEffects.add(effect);
                    this.effectTimer = 0.0F;
                }
            } else if (this.effectMode == 2) {
                this.effectTimer += Gdx.graphics.getDeltaTime();
                if (this.effectTimer >= 0.05D) {
                    ParticleEffect effect = (ParticleEffect)this.firePool.obtain();
                    // Mode 2 effects start 37 px right of and 10 px below the body's screen point,
                    // every 0.05 s.
                    effect.setPosition(400.0F + this.body.getPosition().x * 40.0F + 37.0F, 240.0F + this.body.getPosition().y * 40.0F - 10.0F);
                    this.activeEffects.add(effect);
                    this.effectTimer = 0.0F;
                }
            }

            if (this.burning) {
                this.burnTime += Gdx.graphics.getDeltaTime();
                TextureRegion regionFrame;
                // Once the intro is finished the tail loops, and in mode 0 a fireNPool effect
                // rises every 0.2 s from the top centre of the flame sprite's unscaled bounds.
                if (this.flameAnim.isAnimationFinished(this.burnTime)) {
                    if (this.effectMode == 0) {
                        this.effectTimer += Gdx.graphics.getDeltaTime();
                        if (this.effectTimer >= 0.2D) {
                            ParticleEffect effect = (ParticleEffect)this.fireNPool.obtain();
                            effect.setPosition(this.flameSprite.getX() + this.flameSprite.getWidth() / 2.0F, this.flameSprite.getY() + this.flameSprite.getHeight());
                            this.activeEffects.add(effect);
                            this.effectTimer = 0.0F;
                        }
                    }
                    regionFrame = this.flameTailAnim.getKeyFrame(this.burnTime, true);
                    this.flameSprite.setRegion(regionFrame);
                } else {
                    regionFrame = this.flameAnim.getKeyFrame(this.burnTime, false);
                    this.flameSprite.setRegion(regionFrame);
                }
                // Smoke appears only for the upright flame near the ground and is drawn first, so
                // the flame covers it.
                if (this.flameSprite.getY() < 50.0F && this.effectMode == 0) {
                    regionFrame = this.smokeAnim.getKeyFrame(this.burnTime, true);
                    this.smokeSprite.setRegion(regionFrame);
                    this.smokeSprite.draw(batch);
                }
                this.flameSprite.draw(batch);
            }
        }
    }

    /**
     * Returning null keeps this actor from ever receiving touch input.
     */
    public final Actor hit(float x, float y) {
        return null;
    }

    /**
     * Calling with burning true does not reset burnTime, so repeated calls during a burn continue
     * the current animation.
     */
    public final void setFlame(boolean burning, int effectMode) {
        this.burning = burning;
        this.effectMode = effectMode;
        if (!this.burning) {
            this.burnTime = 0.0F;
        }
    }
}
