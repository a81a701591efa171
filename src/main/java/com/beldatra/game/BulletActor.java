/*
 * Draws one projectile whose motion comes from a Box2D body, turning world units into screen
 * pixels by scaling by 40 and offsetting to the screen centre (400, 240). The type fixed at
 * construction picks the image and speed: 0 and 1 are still images, 2 a looping laser, 3 a looping
 * shell. fire() switches to a one-shot explosion at the current spot, and isFinished reports when
 * that explosion ends or the bullet reaches the right edge.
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

// 角色子弹
public final class BulletActor extends Actor {
    private Body body;
    private Animation laserAnim;
    private Animation spreadAnim;
    private Animation explosionAnim;
    private TextureRegion altRegion;
    private TextureRegion normalRegion;
    private float stateTime;
    private boolean finished;
    private float targetX;
    private float targetY;
    private boolean exploding;
    private Sprite normalSprite;
    private Sprite spreadSprite;
    private Sprite explosionSprite;
    private TextureRegion[] frames;
    private GameApp engine;
    /**
     * Types outside 0 to 3 draw nothing and leave the body's velocity unchanged.
     */
    private int type;

    public BulletActor(GameApp engine, Body body, int bulletType) {
        this.exploding = false;
        this.stateTime = 0.0f;
        this.type = 0;
        // 引擎
        this.engine = engine;
        // 身体
        this.body = body;
        // 类型
        this.type = bulletType;
        // 原始子弹 加载图片
        normalRegion = new TextureRegion(engine.getTextureManager().get("player/bullets2.png", Texture.class));
        // 创建子弹精灵
        this.normalSprite = new Sprite(normalRegion);
        // 第二种子弹
        this.altRegion = new TextureRegion(engine.getTextureManager().get("player/akzidan.png", Texture.class));

        // 激光子弹
        this.frames = new TextureRegion[3];
        // The laser strip is cut into two 37-pixel frames at x 0 and 37 and a 36-pixel frame at x
        // 74, all 31 pixels tall.
        for (int i = 0; i < 3; ++i) {
            if (i < 2) {
                this.frames[i] = new TextureRegion(engine.getTextureManager().get("player/jiguangzidan.png", Texture.class), 37 * i, 0, 37, 31);
            } else {
                this.frames[2] = new TextureRegion(engine.getTextureManager().get("player/jiguangzidan.png", Texture.class), 74, 0, 36, 31);
            }
        }
        this.laserAnim = new Animation(0.1f, this.frames);
        // 炮弹子弹
        this.frames = new TextureRegion[2];
        for (int i = 0; i < 2; ++i) {
            // The shell sheet stacks its two 148 by 45 frames vertically, at y 0 and 45.
            this.frames[i] = new TextureRegion(engine.getTextureManager().get("player/paodandezidan.png", Texture.class), 0, i * 45, 148, 45);
        }
        this.spreadAnim = new Animation(0.15f, this.frames);
        this.spreadSprite = new Sprite(this.frames[0]);
        // 爆炸特效
        this.frames = new TextureRegion[3];
        for (int i = 0; i < 3; ++i) {
            this.frames[i] = new TextureRegion(engine.getTextureManager().get("player/explosion.png", Texture.class), 50 * i, 0, 50, 62);
        }
        // Three frames at 0.04 s each, so the non-looping explosion ends after about 0.12 s of
        // stateTime.
        this.explosionAnim = new Animation(0.04f, this.frames);
        this.explosionSprite = new Sprite(this.frames[0]);
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        // stateTime drives every animation; fire resets it to 0 so the explosion always starts on
        // its first frame.
        this.stateTime += Gdx.graphics.getDeltaTime();
        // 如果爆炸
        if (this.exploding) {
            // Zeroing velocity on each frame holds the body still while the explosion plays at the
            // point captured by fire.
            this.body.setLinearVelocity(0.0f, 0.0f);
            this.explosionSprite.setRegion(this.explosionAnim.getKeyFrame(this.stateTime, false));
            this.explosionSprite.setPosition(this.targetX, this.targetY);
            if (this.explosionAnim.isAnimationFinished(this.stateTime)) {
                this.finished = true;
                this.exploding = false;
            }
            this.explosionSprite.draw(batch);
        } else if (type == 0) {
            // 如果普通子弹
            // 设置速度
            this.body.setLinearVelocity(40.0f, 0.0f);
            // 设置精灵显示纹理区域 为 原始纹理
            this.normalSprite.setRegion(this.normalRegion);
            // Centres the sprite on the body: a body at x 0 is centred at pixel 400, one at x 5 at
            // pixel 600.
            this.normalSprite.setPosition(
                        this.body.getPosition().x * 40.0f - this.normalSprite.getWidth() / 2.0f + 400.0f,
                        this.body.getPosition().y * 40.0f - this.normalSprite.getHeight() / 2.0f + 240.0f);
            this.normalSprite.draw(batch);
        } else if (this.type == 1) {
            // 如果第二种子弹
            // 设置速度
            this.body.setLinearVelocity(40.0f, 0.0f);
            // 设置精灵显示纹理区域 为 第二种纹理
            this.normalSprite.setRegion(this.altRegion);
            this.normalSprite.setPosition(
                        this.body.getPosition().x * 40.0f - this.normalSprite.getWidth() / 2.0f + 400.0f,
                        this.body.getPosition().y * 40.0f - this.normalSprite.getHeight() / 2.0f + 240.0f);
            this.normalSprite.draw(batch);
        } else if (this.type == 2) {
            // 如果 激光
            this.body.setLinearVelocity(40.0f, 0.0f);
            // 设置精灵显示区域
            this.normalSprite.setRegion(this.laserAnim.getKeyFrame(this.stateTime, true));
            this.normalSprite.setPosition(
                        this.body.getPosition().x * 40.0f - this.normalSprite.getWidth() / 2.0f + 400.0f,
                        this.body.getPosition().y * 40.0f - this.normalSprite.getHeight() / 2.0f + 240.0f);
            this.normalSprite.draw(batch);
        } else if (this.type == 3) {
            // 炮弹粗的
            // 设置速度
            this.body.setLinearVelocity(35.0f, 0.0f);
            // 设置用于显示当前帧区域
            this.spreadSprite.setRegion(this.spreadAnim.getKeyFrame(this.stateTime, true));
            this.spreadSprite.setPosition(
                        this.body.getPosition().x * 40.0f - this.spreadSprite.getWidth() / 2.0f + 400.0f,
                        this.body.getPosition().y * 40.0f - this.spreadSprite.getHeight() / 2.0f + 240.0f);
            this.spreadSprite.draw(batch);
        }
        // Both edge checks run for every type; the sprite a type does not use stays at x 0, so
        // only the moving one reaches the edge.
        if (this.normalSprite.getX() > 800.0f - this.normalSprite.getWidth()) {
            this.finished = true;
        }
        // The shell is finished once its centre passes x 800, the other types once their right
        // edge does.
        if (this.spreadSprite.getX() > 800.0f - this.spreadSprite.getWidth() / 2.0f) {
            this.finished = true;
        }
    }

    /**
     * Starts the explosion at the body's current screen position; draw then plays it and sets
     * finished when it ends.
     */
    public final void fire() {
        this.exploding = true;
        this.stateTime = 0.0f;
        this.targetX = this.body.getPosition().x * 40.0f - this.normalSprite.getWidth() / 2.0f + 400.0f;
        this.targetY = this.body.getPosition().y * 40.0f - this.normalSprite.getHeight() / 2.0f + 240.0f;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    /**
     * Returning null keeps bullets out of hit testing.
     */
    @Override
    public final Actor hit(float x, float y) {
        return null;
    }
}
