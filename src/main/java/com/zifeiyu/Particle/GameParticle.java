package com.zifeiyu.Particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor playing a pooled effect at its position. A finished effect restarts when looping, else
 * the actor removes itself and frees the effect.
 */
public class GameParticle extends Actor {

	private PooledEffect effect;
	private boolean loop;
	private final Matrix4 oldTransform = new Matrix4(), transform = new Matrix4();

	GameParticle(PooledEffect effect, boolean loop) {
		this.effect = effect;
		this.loop = loop;
		effect.start();
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (effect == null)
			return;
		effect.update(delta);
		if (effect.isComplete()) {
			if (loop) {
				effect.start();
			} else {
				remove();
				free();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (effect == null)
			return;
		oldTransform.set(batch.getTransformMatrix());
		transform.set(oldTransform).translate(getX(), getY(), 0).rotate(0, 0, 1, getRotation()).scale(getScaleX(), getScaleY(), 1);
		batch.setTransformMatrix(transform);
		effect.draw(batch);
		batch.setTransformMatrix(oldTransform);
	}

	/** Returns the effect to its pool; later calls do nothing. */
	public void free() {
		if (effect != null) {
			effect.free();
			effect = null;
		}
	}

	public void reset() {
		if (effect != null)
			effect.reset(false);
	}

	public void scaleEffect(float scaleX, float scaleY) {
		effect.scaleEffect(scaleX, scaleY);
	}
}
