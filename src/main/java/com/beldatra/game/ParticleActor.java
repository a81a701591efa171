/*
 * Plays pooled copies of the particle effect loaded from data/tan.p at the points passed to spawn.
 * Each frame it draws and advances every live copy by the frame delta time. Finished copies are
 * dropped from the active list after drawing, and dispose releases the template effect and clears
 * the pool.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public final class ParticleActor extends Actor {
	private ParticleEffect currentEffect;
    private float spawnX;
    private float spawnY;
    private float elapsed;
    private ParticleEffectPool pool;
    private ArrayList activeEffects;
    int index;
    private ParticleEffect tanEffect;
	public ParticleActor() {
		elapsed = 0.0f;
		index = 0;
		tanEffect = new ParticleEffect();
        tanEffect.load(Gdx.files.internal("data/tan.p"), Gdx.files.internal("data/"));
        // The pool hands out copies of tanEffect, starting with room for 2 and keeping at most 5
        // free ones.
        pool = new ParticleEffectPool(tanEffect, 2, 5);
        activeEffects = new ArrayList();
	}
	public final void spawn(float x, float y) {
        spawnX = x;
        spawnY = y;
        // Each call adds another effect, so several bursts can run at once. currentEffect only
        // points at the latest one.
        currentEffect = pool.obtain();
        currentEffect.setPosition(spawnX, spawnY);
        activeEffects.add(currentEffect);
    }
	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {

		for (int i = 0; i < activeEffects.size(); i++) {
			ParticleEffect effect = (ParticleEffect) activeEffects.get(i);
            effect.draw(batch, Gdx.graphics.getDeltaTime());
        }
        // Walks backwards so that removing index e does not shift the entries still waiting to be
        // checked.
        for (int e = activeEffects.size() - 1; e >= 0; e--) {
            currentEffect = (ParticleEffect) activeEffects.get(e);
            if (currentEffect.isComplete()) activeEffects.remove(e);
        }
	}

	@Override
	public final Actor hit(float x, float y) {
		return null;
	}
	
	/**
	 * Call this only once the actor is no longer drawn, because active effects come from the pool
	 * this clears.
	 */
	public final void dispose() {
		tanEffect.dispose();
        pool.clear();
	}

}
