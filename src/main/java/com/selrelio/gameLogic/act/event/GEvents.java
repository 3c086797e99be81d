package com.selrelio.gameLogic.act.event;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

/** Static registry of GEvent listeners. */
public class GEvents {
	private static final Array<GEvent> events = new Array<GEvent>();

	public static void addEvent(GEvent event) {
		events.add(event);
	}

	/** Removes every listener of this id. */
	public static void clear(int id) {
		for (int i = events.size - 1; i >= 0; i--) {
			if (events.get(i).getId() == id) {
				events.removeIndex(i);
			}
		}
	}

	/** Tells every listener, then returns data to its pool. */
	public static void notice(int id, GEventData data) {
		for (int i = 0; i < events.size; i++) {
			events.get(i).notice(id, data);
		}
		Pools.free(data);
	}
}
