package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that draws one region over its bounds. Its size follows the region.
 */
public class TextureActor extends Actor {

	private TextureRegion region;

	public TextureActor() {
	}

	public TextureActor(TextureRegion region) {
		setRegion(region);
	}

	/** Also resizes the actor to the region; null gives size 0. */
	public void setRegion(TextureRegion region) {
		this.region = region;
		if (region == null) {
			setSize(0, 0);
		} else {
			setSize(region.getRegionWidth(), region.getRegionHeight());
		}
	}

	public float getCenterX() {
		return getX() + getWidth() / 2;
	}

	public float getCenterY() {
		return getY() + getHeight() / 2;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (region == null) {
			return;
		}
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
				getScaleY(), getRotation());
	}
}
