package com.selrelio.core.util;

import com.badlogic.gdx.graphics.Color;

public class GTools {

	/** RGBA8888, red in the top byte. */
	public static Color getColor(int rgba8888) {
		return new Color(rgba8888);
	}
}
