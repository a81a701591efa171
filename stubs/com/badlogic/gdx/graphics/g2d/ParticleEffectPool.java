// Stand-in for the old libGDX ParticleEffectPool, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

/** Hands out running copies of a prototype effect. The game never frees them, so none are kept. */
public class ParticleEffectPool {
	private final ParticleEffect prototype;

	public ParticleEffectPool(ParticleEffect prototype, int initialCapacity, int max) {
		this.prototype = prototype;
	}

	public PooledEffect obtain() {
		return new PooledEffect(prototype);
	}

	/** Empties the free list, which is always empty here. */
	public void clear() {
	}

	public class PooledEffect extends ParticleEffect {
		PooledEffect(ParticleEffect effect) {
			super(effect);
		}
	}
}
