/*
 * Draws a left-moving projectile that follows a Box2D body and, on request, plays a short
 * explosion in place. Each draw call advances stateTime, sets the body's velocity and converts the
 * body position from metres to screen pixels. It then draws either the level-chosen image or the
 * current explosion frame. startExplosion switches to the explosion and records where to draw it.
 * The actor sets its own finished flag when the explosion ends or the sprite leaves the left edge,
 * and isDone reports that flag.
 */
package com.beldatra.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.beldatra.game.GameApp;

/**
 * 跟随刚体移动的精灵 —— jszd1/2.png
 *        与爆炸 —— explosion.png
 */
public final class ZombieShotActor extends Actor {
    private Body body;

    private Sprite sprite;
    private TextureRegion normalRegion;
    private TextureRegion alternateRegion;
    private TextureRegion[] explosionFrames;
    /**
     * Frames are picked by stateTime, which startExplosion resets to zero, so the explosion always
     * begins at its first frame.
     */
    private Animation explosionAnimation;
    private Sprite explosionSprite;
    private boolean exploding = false;
    /**
     * Only ever set to true in this class: by the explosion ending, by leaving the screen, or by
     * setFinished.
     */
    private boolean finished;
    private float explodeX;
    private float explodeY;

    private float stateTime = 0f;

    private int level = 0;

    private GameApp game;

    /**
     * Sprites are built once here; the explosion sheet is cut into three 50x62 frames at x = 0, 50
     * and 100.
     */
    public ZombieShotActor(final GameApp game, Body body, int level) {
        this.game = game;
        this.body = body;
        this.level = level;

        // Each texture is fetched by path from the game's texture manager; the sprite starts on
        // the first image and takes its size from it.
        normalRegion =
                new TextureRegion(game.getTextureManager().get("player/jszd1.png",
                        Texture.class));
        sprite = new Sprite(normalRegion);

        alternateRegion =
                new TextureRegion(game.getTextureManager().get("player/jszd2.png",
                        Texture.class));

        explosionFrames = new TextureRegion[3];
        for (int i = 0; i < 3; i++) {
            explosionFrames[i] =
                    new TextureRegion(game.getTextureManager().get("player/explosion.png",
                            Texture.class), i * 50, 0, 50, 62);
        }

        // Three frames at 0.04 s each, so the explosion animation lasts 0.12 s.
        explosionAnimation = new Animation(0.04f, explosionFrames);
        explosionSprite = new Sprite(explosionFrames[0]);
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        stateTime += Gdx.graphics.getDeltaTime();

        if (exploding) {
            // The body is held still while the explosion plays, so it does not drift under the
            // effect.
            body.setLinearVelocity(0f, 0f);

            // Passing false means no looping, so the last frame is held once stateTime passes 0.12
            // s.
            explosionSprite.setRegion(explosionAnimation.getKeyFrame(stateTime, false));
            explosionSprite.setPosition(explodeX, explodeY);

            if (explosionAnimation.isAnimationFinished(stateTime)) {
                // Both flags flip in the same frame, and that final explosion frame is still drawn
                // just below.
                finished = true;
                exploding = false;
            }

            explosionSprite.draw(batch);
        } else if (level <= 2) {
            // Levels up to 2 use the first image, higher levels the second; both move left at 30
            // m/s, which is 1200 px/s at 40 px per metre.
            body.setLinearVelocity(-30f, 0f);

            // Worked example for the position below, for a sprite 50 wide and 62 tall: a body at
            // (-10, 0) m lands at x = -400 - 25 + 400 = -25 and y = 0 - 31 + 240 = 209.
            sprite.setRegion(normalRegion);
            // 物理坐标（米）转换为屏幕像素，原点在屏幕中心
            sprite.setPosition(body.getPosition().x * 40f
                    - sprite.getWidth() / 2f + 400f,
                    body.getPosition().y * 40f - sprite.getHeight()
                            / 2f + 240f);
            sprite.draw(batch);

        } else {
            body.setLinearVelocity(-30f, 0f);

            sprite.setRegion(alternateRegion);
            sprite.setPosition(body.getPosition().x * 40f
                    - sprite.getWidth() / 2f + 400f,
                    body.getPosition().y * 40f - sprite.getHeight()
                            / 2f + 240f);
            sprite.draw(batch);
        }

        // Marks the actor done once its sprite is fully past the left edge, e.g. a 50 px wide
        // sprite at x = -50.
        if (sprite.getX() <= -sprite.getWidth()) {
            finished = true;
        }
    }

    @Override
    public final Actor hit(final float x, final float y) {
        // Returns null so this actor never takes touch input.
        return null;
    }

    /**
     * The body position is read right away, and later draws hold the body's velocity at zero until
     * the animation ends.
     */
    public final void startExplosion() {
        this.exploding = true;
        this.stateTime = 0f;
        // Freezes the explosion at the player's current screen position, using the same
        // metre-to-pixel conversion as drawing.
        this.explodeX =
                body.getPosition().x * 40f - sprite.getWidth() / 2f
                        + 400f;
        this.explodeY =
                body.getPosition().y * 40f - sprite.getHeight() / 2f
                        + 240f;
    }

    /**
     * Lets other code end the actor without an explosion and without the sprite leaving the
     * screen.
     */
    public final void setFinished() {
        this.finished = true;
    }

    public final boolean isDone() {
        return finished;
    }

    public final int getLevel() {
        return level;
    }
}
