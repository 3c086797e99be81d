/*
 * Keeps a pool of copies of one loaded particle effect and registers itself in a static map by
 * particle id, so other code can find it with getGParticleSystem. create takes an effect from the
 * pool and wraps it in a GameParticle, which frees it back to the pool when done.
 */
package com.zifeiyu.Particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.IntMap;
import com.zifeiyu.AssetManger.GAssetsManager;

/** Pool of one DATAPARTICAL_* effect, registered under its id. */
public class GParticleSystem {

	private static final IntMap<GParticleSystem> systems = new IntMap<GParticleSystem>();

	private final ParticleEffectPool pool;
	private boolean loop;

	public GParticleSystem(int particleId) {
		this(particleId, 1, 1);
	}

	public GParticleSystem(int particleId, int initialCapacity, int max) {
		// getParticleEffect blocks until the effect is loaded.
		pool = new ParticleEffectPool(GAssetsManager.getParticleEffect(particleId), initialCapacity, max);
		// A second system built for the same id replaces the first in the map; ids never built
		// return null.
		systems.put(particleId, this);
	}

	public static GParticleSystem getGParticleSystem(int particleId) {
		return systems.get(particleId);
	}

	/** Applies to every later create. */
	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public GameParticle create() {
		return create(0, 0);
	}

	public GameParticle create(float x, float y) {
		GameParticle particle = new GameParticle(pool.obtain(), loop);
		particle.setPosition(x, y);
		return particle;
	}

	public GameParticle create(Group parent, float x, float y) {
		GameParticle particle = create(x, y);
		parent.addActor(particle);
		return particle;
	}
}
