package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A radial sweep (cooldown overlay) covering a fraction 0..1 of a full turn.
 */
public class CircularProgress extends ProgressCircle {

	/** fromTop false starts the sweep at the right (3 o'clock). */
	public CircularProgress(TextureRegion region, boolean clockwise, boolean fromTop) {
		super(region);
		this.clockwise = clockwise;
		startAngle = fromTop ? 0 : 90;
	}

	public void setPercent(float fraction) {
		setPercentage(fraction * 100);
	}
}
