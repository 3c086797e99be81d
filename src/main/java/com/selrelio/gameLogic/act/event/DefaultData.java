package com.selrelio.gameLogic.act.event;

import com.badlogic.gdx.utils.Pools;

/** Generic pooled payload: a message or reward type in what, an amount in intValue. */
public class DefaultData extends GEventData {
	public int what;
	public int intValue;

	@Override
	public void reset() {
		what = 0;
		intValue = 0;
	}

	public void free() {
		Pools.free(this);
	}
}
