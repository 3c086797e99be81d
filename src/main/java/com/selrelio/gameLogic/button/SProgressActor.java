package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A simple bar: background and a fill clipped to value/max of its width.
 */
public class SProgressActor extends GProgressActor {

	public SProgressActor(TextureRegion bg, TextureRegion fill) {
		super(bg, fill);
	}

	public void setValue(int value, int max) {
		setMax(max);
		setProgress(value);
	}
}
