package com.selrelio.gameLogic.act.event;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/** Base payload of GEvents; instances come from the libGDX pools. */
public abstract class GEventData implements Pool.Poolable {

	public static <T extends GEventData> T eventData(Class<T> type) {
		return Pools.obtain(type);
	}
}
