package com.zifeiyu.AssetManger;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class GRes {

	/** libGDX's built-in font, flipped for the y-down camera. */
	public static BitmapFont loadDefaultFont() {
		return new BitmapFont(true);
	}
}
