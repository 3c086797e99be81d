package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.FloatArray;
import com.zifeiyu.tools.Tools;

/**
 * A radial ring: draws percent/100 of the region as a pie sector about its centre, starting at the
 * top and turning clockwise on screen.
 */
public class ProgressCircle extends Actor {

	protected TextureRegion region;
	protected float percent;
	boolean clockwise = true;
	float startAngle;// degrees from the top
	private final float[] quad = new float[20];
	private final FloatArray angles = new FloatArray(8);

	public ProgressCircle(TextureRegion ring) {
		setTexture(ring);
		// Display only: KillButton turns its ring out beside it, over skill button 1.
		setTouchable(Touchable.disabled);
	}

	public ProgressCircle(int imageId) {
		this(Tools.getImage(imageId));
	}

	public void setTexture(TextureRegion ring) {
		region = ring;
		setSize(ring.getRegionWidth(), ring.getRegionHeight());
	}

	/** 0..100. */
	public void setPercentage(float percent) {
		this.percent = MathUtils.clamp(percent, 0, 100);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float sweep = percent * 3.6f;
		if (sweep <= 0) {
			return;
		}
		float w = getWidth(), h = getHeight();
		// The sector is cut at the rectangle's corners so every triangle edge lies on one side.
		float corner = MathUtils.atan2(w, h) * MathUtils.radDeg;
		angles.clear();
		angles.add(0);
		angles.add(sweep);
		for (float c : new float[] { corner, 180 - corner, 180 + corner, 360 - corner }) {
			float rel = ((clockwise ? c - startAngle : startAngle - c) % 360 + 360) % 360;
			if (rel > 0 && rel < sweep) {
				angles.add(rel);
			}
		}
		angles.sort();
		Color c = getColor();
		float color = Color.toFloatBits(c.r, c.g, c.b, c.a * parentAlpha);
		for (int i = 0; i < angles.size - 1; i++) {
			vertex(0, w / 2, h / 2, color);
			point(5, angles.get(i), color);
			point(10, angles.get(i + 1), color);
			System.arraycopy(quad, 10, quad, 15, 5);
			batch.draw(region.getTexture(), quad, 0, 20);
		}
	}

	/** The rectangle boundary point in direction a (degrees clockwise from the top, y-down). */
	private void point(int at, float a, float color) {
		float r = (startAngle + (clockwise ? a : -a)) * MathUtils.degRad;
		float dx = MathUtils.sin(r), dy = -MathUtils.cos(r);
		float hw = getWidth() / 2, hh = getHeight() / 2;
		float t = Math.min(Math.abs(dx) < 1e-6f ? Float.MAX_VALUE : hw / Math.abs(dx),
				Math.abs(dy) < 1e-6f ? Float.MAX_VALUE : hh / Math.abs(dy));
		vertex(at, hw + dx * t, hh + dy * t, color);
	}

	/** Writes a vertex from local (lx, ly) with the actor's origin, scale and rotation applied. */
	private void vertex(int at, float lx, float ly, float color) {
		float px = (lx - getOriginX()) * getScaleX(), py = (ly - getOriginY()) * getScaleY();
		float cos = MathUtils.cosDeg(getRotation()), sin = MathUtils.sinDeg(getRotation());
		quad[at] = getX() + getOriginX() + px * cos - py * sin;
		quad[at + 1] = getY() + getOriginY() + px * sin + py * cos;
		quad[at + 2] = color;
		quad[at + 3] = region.getU() + (region.getU2() - region.getU()) * lx / getWidth();
		quad[at + 4] = region.getV2() + (region.getV() - region.getV2()) * ly / getHeight();
	}
}
