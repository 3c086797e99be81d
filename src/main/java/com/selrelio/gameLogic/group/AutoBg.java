package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A parallax background. Each layer is shifted by the camera offset times its rate (0 fixed to the
 * world, 1 fixed to the screen) and repeats with its own width as the period, so that the view
 * stays covered as the offset grows.
 */
public class AutoBg extends Group {

	private final float cover;// width to cover from the camera offset
	private final Bg[] layers;
	private final float[] baseX;
	private float offx;

	public AutoBg(float coverWidth, Bg... layers) {
		// coverWidth (900 everywhere) is the width kept covered; it exceeds the 848 px view.
		cover = coverWidth;
		this.layers = layers;
		baseX = new float[layers.length];
		for (int i = 0; i < layers.length; i++) {
			baseX[i] = layers[i].getX();
			addActor(layers[i]);
		}
	}

	public void setOffx(float offx) {
		this.offx = offx;
	}

	@Override
	protected void drawChildren(Batch batch, float parentAlpha) {
		parentAlpha *= getColor().a;
		float left = offx - getX();// view's left edge in local coordinates
		for (int i = 0; i < layers.length; i++) {
			Bg bg = layers[i];
			if (!bg.isVisible()) {
				continue;
			}
			float w = bg.getWidth(), start = baseX[i] + offx * bg.rate;
			if (w > 0) {
				start += MathUtils.floor((left - start) / w) * w;
			}
			float x = start;
			do {
				bg.setX(x);
				bg.draw(batch, parentAlpha);
				x += w;
			} while (w > 0 && x < left + cover);
		}
	}

	public static class Bg extends Group {
		private TextureRegion region;
		float rate = 1;
		private boolean cycle;

		public Bg(TextureRegion region) {
			this();
			this.region = region;
			setSize(region.getRegionWidth(), region.getRegionHeight());
		}

		protected Bg() {
			setTransform(false);
		}

		public void setRate(float rate) {
			this.rate = rate;
		}

		/** A layer inside a BgGroup that tiles its image across the group's width. */
		public void setCycle(boolean cycle) {
			this.cycle = cycle;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			if (region != null) {
				Color c = getColor();
				batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
				float end = cycle && getParent() instanceof BgGroup ? getParent().getWidth() : getX() + 1;
				for (float x = getX(); x < end; x += Math.max(1, getWidth())) {
					batch.draw(region, x, getY(), getWidth(), getHeight());
				}
			}
			super.draw(batch, parentAlpha);
		}
	}

	/** Layers that repeat as a whole, with the group's width (set by the caller) as the period. */
	public static class BgGroup extends Bg {
		public BgGroup() {
			setTransform(true);// children are drawn in the group's own coordinates
		}

		public void add(Bg... layers) {
			for (Actor a : layers) {
				addActor(a);
			}
		}
	}
}
