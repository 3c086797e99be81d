package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The "Helio" variant of the charge ring: fills straight from the bottom up between a top and a
 * bottom inset (pixels) instead of radially.
 */
public class HelioProgressActor extends ProgressCircle {

	private float top, bottom;
	private final TextureRegion part = new TextureRegion();

	public HelioProgressActor(TextureRegion region) {
		super(region);
	}

	public void setTB(float top, float bottom) {
		this.top = top;
		this.bottom = bottom;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (percent <= 0) {
			return;
		}
		float h = getHeight();
		float cut = top + (h - top - bottom) * (1 - percent / 100);// hidden pixels from the top
		part.setRegion(region);
		part.setV2(region.getV2() + (region.getV() - region.getV2()) * cut / h);
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(part, getX(), getY() + cut, getOriginX(), getOriginY() - cut, getWidth(), h - cut, getScaleX(),
				getScaleY(), getRotation());
	}
}
