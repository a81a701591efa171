/*
 * Spawns game objects by creating a Box2D body through BodyFactory and building the matching
 * actor. Each method links the two through the body's user data, adds the actor to a stage and
 * returns the body to the caller. Screen pixels map to world units by subtracting the 800x480
 * centre (400, 240) and dividing by 40. The fixed spawn x values place new objects past the right
 * edge. Most actors go to the stage given at construction, while spawnZombie adds to the layer
 * passed in instead.
 */
package com.beldatra.game;

import app.game.HazardActor;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.beldatra.actors.ZombieShotActor;

/**
 * Creates bodies through BodyFactory and stores the paired actor as each body's user data, so code
 * that holds a body can reach its actor.
 */
public final class ActorBodyFactory {
    /**
     * Default target stage for every spawn except spawnZombie.
     */
    private PlayInputStage stage;
    private BodyFactory bodyFactory;
    private GameApp game;
    
    public ActorBodyFactory(PlayInputStage stage, BodyFactory bodyFactory, GameApp game) {
        this.stage = stage;
        this.bodyFactory = bodyFactory;
        this.game = game;
    }
    
    /**
     * Worked example: y = 400 gives a box centre y of (400 - 240) / 40 - 0.5 = 3.5.
     */
    public final Body spawnHazard(float y, float angle) {
        // y sets the box's vertical position and angle goes into createBox's last argument. The
        // fixed world x of 14.75 lies past the right edge of the view, which ends at 10 units.
        Body body = bodyFactory.createBox(14.75f, ((y - 240) / 40) - 0.5f, 2.25f, 0.5f, 1.00f,
                BodyDef.BodyType.StaticBody, angle);
        SpinningHazard platformActor = new SpinningHazard(y, game, body, angle);
        body.setUserData(platformActor);
        stage.addActor(platformActor);
        return body;
    }
    
    /**
     * Same static box as spawnHazard but with 2 instead of 2.25 as the third createBox argument
     * and x at 14.5, paired with a PowerEffect that is given the hero.
     */
    public final Body spawnMovingHazard(float y, float angle, HeroActor hero) {
        Body body = bodyFactory.createBox(14.5f, ((y - 240) / 40) - 0.5f, 2f, 0.5f, 1.00f, BodyDef.BodyType.StaticBody, angle);
        
        PowerEffect trapActor = new PowerEffect(y, game, body, angle, hero);
        body.setUserData(trapActor);
        stage.addActor(trapActor);
        return body;
    }
    /**
     * The actor joins the layer passed in, not the factory's stage.
     */
    public final Body spawnZombie(float x, float y, int kind, Stage layer, int level, HeroActor hero) {
        // Pixel to world uses (x - 400) / 40 and (y - 240) / 40. The offsets equal the box's
        // half-size arguments. Example: (400, 240) gives (0.375, -0.6).
        Body body = bodyFactory.createBox(((x - 400) / 40) + 0.375f, ((y - 240) / 40) - 0.6f, 0.375f, 0.6f,
                1.00f, BodyDef.BodyType.StaticBody, 0);
        JiangshiActor zombie = new JiangshiActor(game, body, kind, level, hero);
        body.setUserData(zombie);
        layer.addActor(zombie);
        return body;
    }
    // 创建星星
    public final Body spawnCoin(float x, float y, Body targetBody, HeroActor hero) {
        // Example: x = 400, y = 240 gives a box centre of (0.375, -0.375).
        Body body = bodyFactory.createBox(((x - 400) / 40) + 0.375f, ((y - 240) / 40) - 0.375f, 0.375f,
                0.375f, 1.00f, BodyDef.BodyType.StaticBody, 0);
        // Type 0 produces the animated star with magnet behaviour.
        StarActor star = new StarActor(x, y, game, body, 0, targetBody, hero);
        body.setUserData(star);
        stage.addActor(star);
        return body;
    }
    // 创建道具
    public final Body spawnItem(int type) {
        // Spawns at a fixed world point off the right edge. The 900, 320 pixel position only seeds
        // the sprite, and the target and hero are passed as null.
        Body body = bodyFactory.createBox(13.125f, 1.375f, 0.625f, 0.625f, 1.00f, BodyDef.BodyType.StaticBody, 0);
        StarActor item = new StarActor(900, 320, game, body, type,null ,null);
        body.setUserData(item);
        stage.addActor(item);
        return body;
    }
    /**
     * Only the rocket uses a kinematic body. y converts as elsewhere but with a 0.25 offset, and
     * speed goes to the actor rather than to the body.
     */
    public final Body spawnRocket(float y, float speed, Body targetBody, HeroActor hero) {
        Body body = bodyFactory.createBox(12.875f, (((y - 240) / 40)) - 0.25f, 0.375f, 0.25f, 1.00f,
                BodyDef.BodyType.KinematicBody, 0f);
        HazardActor platformActor = new HazardActor(y, game, speed, hero);
        body.setUserData(platformActor);
        stage.addActor(platformActor);
        // Bodies are attached after the actor is on the stage.
        platformActor.setBodies(body, targetBody);
        return body;
    }
    /**
     * The offsets put the sensor 0.75 right of and 0.325 above the given pixel point; for (400,
     * 240) that is (0.75, 0.325).
     */
    public final Body spawnBullet(float x, float y, int bulletType) {
        Body body = bodyFactory.createSensor(((x - 400) / 40) + 0.75f, ((y - 240) / 40) + 0.325f,
                BodyDef.BodyType.DynamicBody);
        // Sensor bodies move at a fixed horizontal velocity: 40 units/s to the right here, and -30
        // for the zombie shot.
        body.setLinearVelocity(40.0f, 0.0f);
        BulletActor bullet = new BulletActor(game, body, bulletType);
        body.setUserData(bullet);
        stage.addActor(bullet);
        return body;
    }
    /**
     * Same placement as spawnBullet, with the velocity reversed to -30 and a ZombieShotActor of
     * the given level, whose draw also sets -30 every frame while it moves.
     */
    public final Body spawnZombieShot(float x, float y, int level) {
        Body body = bodyFactory.createSensor(((x - 400) / 40) + 0.75f, ((y - 240) / 40) + 0.325f,
                BodyDef.BodyType.DynamicBody);
        body.setLinearVelocity(-30.0f, 0.0f);
        ZombieShotActor shot = new ZombieShotActor(game, body, level);
        body.setUserData(shot);
        stage.addActor(shot);
        return body;
    }
}
