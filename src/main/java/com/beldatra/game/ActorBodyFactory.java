package com.beldatra.game;

import app.game.HazardActor;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.beldatra.actors.PlayerActor;

/**
 * Creates bodies through BodyFactory and stores the paired actor as each body's user data, so code
 * that holds a body can reach its actor.
 */
public final class ActorBodyFactory {
    private PlayInputStage stage;
    private BodyFactory world;
    private GameApp assets;
    
    public ActorBodyFactory(PlayInputStage stage, BodyFactory w, GameApp assets) {
        this.stage = stage;
        world = w;
        this.assets = assets;
    }
    
    public final Body spawnHazard(float x, float y) {
        // Here x sets the box's vertical position and y goes into createBox's last argument. The
        // fixed world x of 14.75 lies past the right edge of the view, which ends at 10 units.
        Body body = world.createBox(14.75f, ((x - 240) / 40) - 0.5f, 2.25f, 0.5f, 1.00f,
                BodyDef.BodyType.StaticBody, y);
        SpinningHazard platformActor = new SpinningHazard(x, assets, body, y);
        body.setUserData(platformActor);
        stage.addActor(platformActor);
        return body;
    }
    
    public final Body spawnMovingHazard(float x, float y, HeroActor game) {
        Body body = world.createBox(14.5f, ((x - 240) / 40) - 0.5f, 2f, 0.5f, 1.00f, BodyDef.BodyType.StaticBody, y);
        
        PowerEffect trapActor = new PowerEffect(x, assets, body, y, game);
        body.setUserData(trapActor);
        stage.addActor(trapActor);
        return body;
    }
    public final Body spawnZombie(float x, float y, int t, Stage s, int i, HeroActor game) {
        // Pixel to world uses (x - 400) / 40 and (y - 240) / 40. The offsets equal the box's
        // half-size arguments. Example: (400, 240) gives (0.375, -0.6).
        Body body = world.createBox(((x - 400) / 40) + 0.375f, ((y - 240) / 40) - 0.6f, 0.375f, 0.6f,
                1.00f, BodyDef.BodyType.StaticBody, 0);
        JiangshiActor ca = new JiangshiActor(assets, body, t, i, game);
        body.setUserData(ca);
        s.addActor(ca);
        return body;
    }
    // 创建星星
    public final Body spawnCoin(float x, float y, Body targetBody, HeroActor game) {
        Body body = world.createBox(((x - 400) / 40) + 0.375f, ((y - 240) / 40) - 0.375f, 0.375f,
                0.375f, 1.00f, BodyDef.BodyType.StaticBody, 0);
        // Type 0 produces the animated star with magnet behaviour.
        StarActor ta = new StarActor(x, y, assets, body, 0, targetBody, game);
        body.setUserData(ta);
        stage.addActor(ta);
        return body;
    }
    // 创建道具
    public final Body spawnItem(int type) {
        // Spawns at a fixed world point off the right edge. The 900, 320 pixel position only seeds
        // the sprite, and the target and game are passed as null.
        Body i = world.createBox(13.125f, 1.375f, 0.625f, 0.625f, 1.00f, BodyDef.BodyType.StaticBody, 0);
        StarActor ta = new StarActor(900, 320, assets, i, type,null ,null);
        i.setUserData(ta);
        stage.addActor(ta);
        return i;
    }
    public final Body spawnRocket(float x, float y, Body targetBody, HeroActor game) {
        Body b = world.createBox(12.875f, (((x - 240) / 40)) - 0.25f, 0.375f, 0.25f, 1.00f,
                BodyDef.BodyType.KinematicBody, 0f);
        HazardActor platformActor = new HazardActor(x, assets, y, game);
        b.setUserData(platformActor);
        stage.addActor(platformActor);
        // Bodies are attached after the actor is on the stage.
        platformActor.setBodies(b, targetBody);
        return b;
    }
    public final Body spawnBullet(float x, float y, int t) {
        Body body = world.createSensor(((x - 400) / 40) + 0.75f, ((y - 240) / 40) + 0.325f,
                BodyDef.BodyType.DynamicBody);
        // Sensor bodies move at a fixed horizontal velocity: 40 units/s to the right here, and -30
        // for the left walker.
        body.setLinearVelocity(40.0f, 0.0f);
        BulletActor ca = new BulletActor(assets, body, t);
        body.setUserData(ca);
        stage.addActor(ca);
        return body;
    }
    public final Body spawnFollower(float x, float y, int t) {
        Body body = world.createSensor(((x - 400) / 40) + 0.75f, ((y - 240) / 40) + 0.325f,
                BodyDef.BodyType.DynamicBody);
        body.setLinearVelocity(-30.0f, 0.0f);
        PlayerActor ca = new PlayerActor(assets, body, t);
        body.setUserData(ca);
        stage.addActor(ca);
        return body;
    }
}
