/*
 * Hands out Groups from the shared libGDX pool and resets each one, so a reused instance starts
 * like a fresh one.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * A pooled Group. CustomActions.FreeActor() removes it and returns it to its pool.
 */
public class FreeGroup extends Group implements Pool.Poolable {

	protected FreeGroup() {
	}

	public static FreeGroup group() {
		return freeGroup(FreeGroup.class);
	}

	protected static <T extends FreeGroup> T freeGroup(Class<T> type) {
		T group = Pools.obtain(type);
		// Pools.obtain may return a group that was used before, so it is reset here as well as
		// when it is freed back to the pool.
		group.reset();
		return group;
	}

	@Override
	public void reset() {
		clear();
		setBounds(0, 0, 0, 0);
		setOrigin(0, 0);
		setScale(1);
		setRotation(0);
		setColor(Color.WHITE);
		setVisible(true);
		setTouchable(Touchable.enabled);
		setName(null);
	}
}
