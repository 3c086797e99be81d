package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.math.Vector2;

/**
 * Geometry helper of the chapter map.
 */
public class SelectChapter {

	private static final Vector2 tmp = new Vector2();

	/** The midpoint of a segment; a shared vector, read it at once. */
	public static Vector2 calculate(float x1, float y1, float x2, float y2) {
		return tmp.set((x1 + x2) / 2, (y1 + y2) / 2);
	}
}
