/*
 * Turns a few fixed recipes into Box2D bodies in one shared world: a plain box, a small sensor box
 * and the player body. Each method builds a BodyDef, creates the body in the world, attaches a
 * single polygon fixture using the common friction and restitution, then disposes the shape, since
 * the fixture keeps its own copy of it.
 */
package com.beldatra.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public final class BodyFactory {
	/**
	 * Bodies are created in this world, but this class keeps no reference to the bodies it makes.
	 */
	private World world;

	// 摩擦
	static final float FRICTION = 0.7f;
	// 反弹
	static final float RESTITUTION = 0.0f;

	// 构造方法
	public BodyFactory(World world) {
		this.world = world;
	}

	// 创建盒子
	public final Body createBox(float x, float y, float hx, float hy, float density, BodyType type, float angle) {
		// 创建body描述器
		BodyDef bodyDef = new BodyDef();
		// 设置位置
		bodyDef.position.set(x, y);
		// 设置角度
		bodyDef.angle = angle;
		// 设置body类型
		bodyDef.type = type;
		// 创建body
		Body body = world.createBody(bodyDef);
		// 创建多边形描述器
		PolygonShape polygonShape = new PolygonShape();
		// 将body变为盒子
		polygonShape.setAsBox(hx, hy);
		// 固定描述器
		FixtureDef fixtureDef = new FixtureDef();
		// 设置形状
		fixtureDef.shape = polygonShape;
		// 密度 摩擦 反弹
		fixtureDef.density = density;
		// hx and hy are half-extents, so hx 1 and hy 0.5 give a 2 by 1 box; density and angle come
		// from the caller, while friction 0.7 and zero bounce are always the class constants.
		fixtureDef.friction = FRICTION;
		fixtureDef.restitution = RESTITUTION;
		// 创建固定
		body.createFixture(fixtureDef);
		polygonShape.dispose();
		// 返回body
		return body;
	}

	// 创建传感器
	public final Body createSensor(float x, float y, BodyType type) {
		// 实体描述
		BodyDef bodyDef = new BodyDef();
		// 位置
		bodyDef.position.set(x, y);
		// 角度
		bodyDef.angle = 0;
		// 类型
		bodyDef.type = type;
		// 创建实体
		Body body = world.createBody(bodyDef);
		// 多边形体
		PolygonShape polygonShape = new PolygonShape();
		// 设置为方形
		polygonShape.setAsBox(0.75f, 0.325f);
		// 固定描述器
		FixtureDef fixtureDef = new FixtureDef();
		// 形状
		fixtureDef.shape = polygonShape;
		// 密度
		fixtureDef.density = 1.0f;
		// 摩擦
		fixtureDef.friction = FRICTION;
		// 反弹
		fixtureDef.restitution = RESTITUTION;
		// 设置为传感器
		fixtureDef.isSensor = true;
		// 创建固定
		body.createFixture(fixtureDef);
		// The fixed half-extents give a 1.5 by 0.65 box; as a sensor it reports contacts but
		// exerts no collision response, and its density of 1 still gives a dynamic body mass.
		polygonShape.dispose();
		// 返回body
		return body;
	}

	// 创建实体
	public final Body createPlayerBody() {
		// 创建body的描述器
		BodyDef bodyDef = new BodyDef();
		// 固定旋转
		bodyDef.fixedRotation = true;
		// 设置位置
		bodyDef.position.set(-6.25f, -4.25f);
		// 设置类型
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		// 创建实体
		Body body = world.createBody(bodyDef);
		// 创建圆
		CircleShape circleShape = new CircleShape();
		// 确定圆
		circleShape.setRadius(0.75f);
		// 确定多边形
		PolygonShape polygonShape = new PolygonShape();
		// 设置为盒子
		polygonShape.setAsBox(0.625f, 0.625f);
		// 创建固定器
		FixtureDef fixtureDef = new FixtureDef();
		// 设置为多边形
		fixtureDef.shape = polygonShape;
		// 密度
		fixtureDef.density = 1.0f;
		// 摩擦
		fixtureDef.friction = FRICTION;
		// 反弹
		fixtureDef.restitution = RESTITUTION;
		// 创建固定
		body.createFixture(fixtureDef);
		circleShape.dispose();
		// The attached fixture is a 1.25 by 1.25 box, so with density 1 the body's mass is 1.5625;
		// fixed rotation keeps it upright, and disabling sleep keeps it simulated even while it
		// rests.
		polygonShape.dispose();
		// 禁止休眠
		body.setSleepingAllowed(false);
		// 返回body
		return body;
	}
}
