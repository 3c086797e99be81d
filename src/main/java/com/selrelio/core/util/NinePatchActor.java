package com.selrelio.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a nine-patch stretched to the actor's current size.
 */
public class NinePatchActor extends Actor {

	private NinePatch patch;

	/** The region may be y-flipped (Tools.getImage); the patch is built from an upright copy. */
	public static NinePatch creatNinePatch(TextureRegion region, int left, int right, int top, int bottom) {
		TextureRegion upright = new TextureRegion(region);
		if (upright.isFlipY())
			upright.flip(false, true);
		return new NinePatch(upright, left, right, top, bottom);
	}

	public NinePatchActor(NinePatch patch, float x, float y, float width, float height) {
		this.patch = patch;
		setBounds(x, y, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float old = batch.getPackedColor();
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		// Mirrored in y about the centre, so the patch is upright on the y-down stage.
		patch.draw(batch, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), getScaleX(),
				-getScaleY(), getRotation());
		batch.setPackedColor(old);
	}
}
