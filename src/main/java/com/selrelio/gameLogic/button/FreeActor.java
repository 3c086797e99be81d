/*
 * Hands out pooled texture actors: createTextureActor takes an instance from the libGDX pool,
 * resets it and then gives it its region, so an actor used before carries no actions, listeners,
 * transform, tint or name into its next use.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * A pooled TextureActor. CustomActions.FreeActor() removes it and returns it to its pool.
 */
public class FreeActor extends TextureActor implements Pool.Poolable {

	public static FreeActor createTextureActor(TextureRegion region) {
		FreeActor actor = Pools.obtain(FreeActor.class);
		// A pooled instance may be new or freed earlier, so resetting here gives both the same
		// defaults.
		actor.reset();
		actor.setRegion(region);
		return actor;
	}

	@Override
	public void reset() {
		clearActions();
		clearListeners();
		setPosition(0, 0);
		setOrigin(0, 0);
		setScale(1);
		setRotation(0);
		setColor(Color.WHITE);
		setVisible(true);
		setTouchable(Touchable.enabled);
		setName(null);
		setDebug(false);
		// Through TextureActor.setRegion this also shrinks the actor to size 0 until a region is
		// set.
		setRegion(null);
	}
}
