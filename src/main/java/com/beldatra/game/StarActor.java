/*
 * Draws one collectible item bound to a Box2D body. Its texture is chosen by type, and draw itself
 * moves the body each frame. Types 2 to 6 spin the sprite and zigzag the body leftward between y =
 * -3.25 and 3.25. Types of 0 or below play a roll animation and, while the hero runs with the
 * magnet on, are pulled toward targetBody. After markCollected, draw shows a scaled-up burst and
 * isFinished turns true 0.4 seconds later. Each frame the sprite is placed from the body at 40
 * pixels per world unit, offset by (400, 240).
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class StarActor extends Actor {
    private Sprite sprite;
    private Image image;
    private boolean collected;
    /**
     * Set once from the frame time at construction. At 60 frames per second, 1 / (20 * 0.0167)
     * gives about 3, so the magnet covers about a third of the remaining distance per frame.
     */
    private float scale;
    private float dx;
    private float dy;
    /**
     * stateTime and cooldown start from the same random value in [0, 1), so items built together
     * animate out of step.
     */
    float stateTime;
    Animation flyAnimation;
    Animation explodeAnimation;
    float elapsed;
    private boolean finished;
    /**
     * Starts false, so zigzagging items first move down until they reach -3.25.
     */
    boolean movingUp;
    GameApp assets;
    Body targetBody;
    private HeroActor heroData;
    float cooldown;
    /**
     * Reused: after construction it holds the six burst frames, not the roll frames.
     */
    TextureRegion[] frames;
    Body body;
    int type;

    public StarActor(float x, float y, GameApp assets, Body body, int type, Body targetBody, HeroActor heroData) {
        collected = false;
        finished = false;
        this.body = body;
        this.assets = assets;
        this.type = type;
        this.targetBody = targetBody;
        this.heroData = heroData;
        scale = 1f / (20f * Gdx.graphics.getDeltaTime());
        // Types 1 to 8 use a single still texture. Any other value builds the roll animation from
        // a strip.
        if (this.type == 1) {
            sprite = new Sprite(assets.getTextureManager().get("backgroud/item_21005.png", Texture.class));
        } else if (this.type == 2) {
            sprite = new Sprite(assets.getTextureManager().get("backgroud/fgb.png", Texture.class));
        } else if (this.type == 3) {
            sprite = new Sprite(assets.getTextureManager().get("backgroud/item_21004.png", Texture.class));
        } else if (this.type == 4) {
            sprite = new Sprite(assets.getTextureManager().get("backgroud/item_21002.png", Texture.class));
        } else if (this.type == 5) {
            sprite = new Sprite(assets.getTextureManager().get("backgroud/item_21001.png", Texture.class));
        } else if (this.type == 6) {
            sprite = new Sprite(assets.getTextureManager().get("backgroud/item_21003.png", Texture.class));
        } else if (this.type == 8) {
            sprite = new Sprite(assets.getTextureManager().get("backgroud/xijintubiao.png", Texture.class));
        } else if (this.type == 7) {
            sprite = new Sprite(assets.getTextureManager().get("backgroud/jiaxue.png", Texture.class));
        } else {
            // Cuts seven 24 by 30 frames side by side from staroll.png, played at 0.1 seconds
            // each.
            frames = new TextureRegion[7];
            for (int i = 0; i < 7; i++) {
                TextureRegion frame = new TextureRegion(
                        assets.getTextureManager().get("backgroud/staroll.png", Texture.class), i * 24, 0, 24, 30);
                // 将加载的单帧图片放入TextureRegion数组中
                frames[i] = frame;
            }
            // 创建一个动画管理器，指定每帧刷新时间间隔0.1f
            sprite = new Sprite(frames[0]);
            flyAnimation = new Animation(0.1f, frames);
        }
        // The burst strip has six 32 by 49 frames at 0.06 seconds each, so one loop lasts 0.36
        // seconds.
        frames = new TextureRegion[6];
        for (int i = 0; i < 6; i++) {
            TextureRegion frame = new TextureRegion(
                    assets.getTextureManager().get("backgroud/starshan.png", Texture.class), i * 32, 0, 32, 49);
            frames[i] = frame;
        }
        explodeAnimation = new Animation(0.06f, frames);
        image = new Image(frames[0]);
        image.x = x - image.width / 2 + 10;
        image.y = y - image.height / 2 - 10;
        sprite.setPosition(x - sprite.getWidth() / 2 + 10, y - sprite.getHeight() / 2 - 10);
        // The random start also means the first roll cycle begins partway through.
        stateTime = (float)Math.random();
        cooldown = stateTime;
    }

    @Override
    public final void draw(SpriteBatch batch, float alpha) {
        if (!collected) {
            // Type 2 moves 0.0625 left and 0.1 up or down per frame, which is 2.5 and 4 pixels at
            // 40 pixels per unit.
            if (type == 2) {
                // 动画旋转
                sprite.setRotation(sprite.getRotation() + 2f);
                // The direction flips only after the body reaches a bound, so it can pass ±3.25 by
                // up to one step.
                if (body.getPosition().y >= 3.25f) {
                    movingUp = false;
                } else if (body.getPosition().y <= -3.25f) {
                    movingUp = true;
                }
                if (movingUp) {
                    body.setTransform(body.getPosition().x - 0.0625f, body.getPosition().y + 0.1f, body.getAngle());
                } else {
                    body.setTransform(body.getPosition().x - 0.0625f, body.getPosition().y - 0.1f, body.getAngle());
                }
            } else if (type == 3) {
                // 动画旋转
                stateTime += Gdx.graphics.getDeltaTime();
                sprite.setRotation(sprite.getRotation() + 2f);
                if (body.getPosition().y >= 3.25f) {
                    movingUp = false;
                } else if (body.getPosition().y <= -3.25f) {
                    movingUp = true;
                }
                if (movingUp) {
                    body.setTransform(body.getPosition().x - 0.0375f, body.getPosition().y + 0.125f, body.getAngle());
                } else {
                    body.setTransform(body.getPosition().x - 0.0375f, body.getPosition().y - 0.125f, body.getAngle());
                }
            } else if (type != 1 && type < 7) {
                if (type == 4) {
                    sprite.setRotation(sprite.getRotation() - 2f);
                    if (body.getPosition().y >= 3.25f) {
                        movingUp = false;
                    } else if (body.getPosition().y <= -3.25f) {
                        movingUp = true;
                    }

                    if (movingUp) {
                        body.setTransform(body.getPosition().x - 0.0375f, body.getPosition().y + 0.1f, body.getAngle());
                    } else {
                        body.setTransform(body.getPosition().x - 0.0375f, body.getPosition().y - 0.1f, body.getAngle());
                    }
                } else if (type == 5) {
                    sprite.setRotation(sprite.getRotation() - 2f);
                    if (body.getPosition().y >= 3.25f) {
                        movingUp = false;
                    } else if (body.getPosition().y <= -3.25f) {
                        movingUp = true;
                    }
                    if (movingUp) {
                        body.setTransform(body.getPosition().x - 0.05f, body.getPosition().y + 0.05f, body.getAngle());
                    } else {
                        body.setTransform(body.getPosition().x - 0.05f, body.getPosition().y - 0.05f, body.getAngle());
                    }
                } else if (type == 6) {
                    sprite.setRotation(sprite.getRotation() - 3f);
                    if (body.getPosition().y >= 3.25f) {
                        movingUp = false;
                    } else if (body.getPosition().y <= -3.25f) {
                        movingUp = true;
                    }
                    if (movingUp) {
                        body.setTransform(body.getPosition().x - 0.05f, body.getPosition().y + 0.075f, body.getAngle());
                    } else {
                        body.setTransform(body.getPosition().x - 0.05f, body.getPosition().y - 0.075f, body.getAngle());
                    }
                } else {
                    // 靠近目标时被吸过去
                    if (heroData.isRunning() && heroData.magnetOn) {
                        // Distances are converted from world units to pixels by multiplying by 40.
                        float distY = targetBody.getWorldCenter().y * 40 - body.getWorldCenter().y * 40;
                        float distX = targetBody.getWorldCenter().x * 40 - body.getWorldCenter().x * 40;
                        // The item must be within 200 pixels horizontally and 500 pixels in a
                        // straight line. For distX 120 and distY 90 the distance is 150, so with
                        // scale 3 it moves 40 and 30 pixels.
                        if (Math.abs(distX) <= 200) {
                            if (((float) Math.sqrt(Math.pow(distX, 2) + Math.pow(distY, 2))) < 500) {
                                dx = distX / scale;
                                dy = distY / scale;
                                // Turns the sprite's new bottom-left pixel back into world units.
                                // The added 0.3 and 0.375 are half of the 24 by 30 sprite (12 / 40
                                // and 15 / 40), so the body sits at the sprite's centre.
                                body.setTransform((sprite.getX() + dx - 400) / 40f + 0.3f, (sprite.getY() + dy - 240) / 40f + 0.375f, 0);
                                sprite.setPosition(sprite.getX() + dx, sprite.getY() + dy);
                            }
                        }
                    }
                    // 累计时间
                    cooldown += Gdx.graphics.getDeltaTime();
                    stateTime += Gdx.graphics.getDeltaTime();
                    // The roll does not loop: seven frames take 0.7 seconds and then hold on the
                    // last frame until the 2-second cooldown restarts it.
                    TextureRegion region = flyAnimation.getKeyFrame(stateTime, false);
                    sprite.setRegion(region);
                    if (cooldown >= 2f) {
                        cooldown = 0f;
                        stateTime = 0f;
                    }
                }
            }
        } else {
            // The burst loops for 0.4 seconds, just over one 0.36-second cycle, before finished is
            // set. Drawing continues after that.
            elapsed += Gdx.graphics.getDeltaTime();
            if (elapsed >= 0.4) {
                finished = true;
            }
            TextureRegion region = explodeAnimation.getKeyFrame(elapsed, true);
            // Scale 3 enlarges the burst around the sprite's origin.
            sprite.setScale(3);
            sprite.setRegion(region);
        }
        // World to screen: x * 40 + 400 is the body's pixel centre, and half the sprite width is
        // subtracted to get the left edge.
        sprite.setPosition((body.getPosition().x * 40 - sprite.getWidth() / 2) + 400,
                (body.getPosition().y * 40) - sprite.getHeight() / 2 + 240);
        sprite.draw(batch);
    }

    @Override
    public final Actor hit(float x, float y) {
        // Returning null keeps the item from ever receiving touch input.
        return null;
    }
    /**
     * There is no way to clear this flag. From the next draw onward the item only plays the burst.
     */
    public final void markCollected() {
        collected = true;
    }
    /**
     * Becomes true 0.4 seconds after collection and stays true.
     */
    public final boolean isFinished() {
        return finished;
    }
    public final boolean isCollected() {
        return collected;
    }
    public final int getType() {
        return type;
    }
}
