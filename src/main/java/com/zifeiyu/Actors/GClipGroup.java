/*
 * Group whose children are drawn only inside the rectangle set by setClip, given in the group's
 * local coordinates.
 */
package com.zifeiyu.Actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;

/** Group that draws its children clipped to a rectangle in local coordinates. */
public class GClipGroup extends Group {

	private final Rectangle clip = new Rectangle();

	public void setClip(float x, float y, float width, float height) {
		clip.set(x, y, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		applyTransform(batch, computeTransform());
		// Flushing before and after keeps sprites queued outside the clip from being cut off, and
		// draws the clipped ones before the clip ends.
		batch.flush();
		if (clipBegin(clip.x, clip.y, clip.width, clip.height)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		resetTransform(batch);
	}
}
