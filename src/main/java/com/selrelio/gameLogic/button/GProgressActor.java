package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A horizontal bar: the first region is the background, the others are foreground layers. With
 * several layers the range is split evenly among them, the lower layer showing full under the
 * current one.
 */
public class GProgressActor extends Actor {

	public interface ProgressChange {
		/** The new value in percent of max. */
		void change(int per);

		/** The bar has emptied. */
		void end();
	}

	private final TextureRegion bg;
	private final TextureRegion[] fgs;
	private final TextureRegion part = new TextureRegion();
	private int max = 100, progress;
	private float fgX, fgY;
	private boolean left = true;
	private ProgressChange changeListener;

	public GProgressActor(TextureRegion first, TextureRegion... more) {
		bg = first;
		fgs = more;
		setSize(first.getRegionWidth(), first.getRegionHeight());
	}

	public void setMax(int max) {
		this.max = max;
		setProgress(progress);
	}

	public void setProgress(int value) {
		value = MathUtils.clamp(value, 0, Math.max(max, 0));
		if (value == progress) {
			return;
		}
		progress = value;
		if (changeListener != null) {
			changeListener.change((int) (getPercentX() * 100));
			if (value == 0) {
				changeListener.end();
			}
		}
	}

	public void setFgXY(float x, float y) {
		fgX = x;
		fgY = y;
	}

	/** true: the fill is anchored at the left edge, false: at the right. */
	public void setLeft(boolean left) {
		this.left = left;
	}

	public void setChangeListener(ProgressChange l) {
		changeListener = l;
	}

	/** The filled fraction 0..1. */
	public float getPercentX() {
		return max > 0 ? (float) progress / max : 0;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		drawPart(batch, bg, 0, 0, 1);
		int n = fgs.length;
		if (n == 0 || max <= 0) {
			return;
		}
		float seg = (float) max / n;
		int i = Math.min(n - 1, (int) (progress / seg));
		if (i > 0) {
			drawPart(batch, fgs[i - 1], fgX, fgY, 1);
		}
		drawPart(batch, fgs[i], fgX, fgY, (progress - i * seg) / seg);
	}

	/** Draws fraction f of region r, cut from the anchored side, at (ox, oy) inside the bar. */
	private void drawPart(Batch batch, TextureRegion r, float ox, float oy, float f) {
		if (f <= 0) {
			return;
		}
		part.setRegion(r);
		float du = (r.getU2() - r.getU()) * f, w = r.getRegionWidth() * f;
		if (left) {
			part.setU2(r.getU() + du);
		} else {
			part.setU(r.getU2() - du);
			ox += r.getRegionWidth() - w;
		}
		batch.draw(part, getX() + ox, getY() + oy, getOriginX() - ox, getOriginY() - oy, w, r.getRegionHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}
