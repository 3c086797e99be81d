/*
 * Measures the wall time between timeBegin and timeEnd in one static field and logs it at debug
 * level.
 */
package com.zifeiyu.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;

public class DebugTools {

	private static long time;

	public static void timeBegin() {
		time = TimeUtils.millis();
	}

	/** Logs the time since timeBegin. */
	public static void timeEnd() {
		Gdx.app.debug("DebugTools", "loading took " + TimeUtils.timeSinceMillis(time) + " ms");
	}
}
