/*
 * A slider group over the range min..max. Touches and drags map the local x to a value through
 * slideTo, and setValue snaps it to a multiple of step from min and clamps it. The listener hears
 * only changes made by touch. draw crops the fill region to the filled fraction, puts the knob at
 * the fill's end and then draws any children.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * A horizontal slider: the fill runs from the left to the knob. Dragging or tapping moves the knob,
 * snaps to the step and reports the value.
 */
public class SlideProgress extends Group {

	public interface SlideListener {
		void change(float value);
	}

	private final TextureRegion track, fill, knob;
	private final TextureRegion part = new TextureRegion();
	/**
	 * Defaults are 0..1 in steps of 0.01.
	 */
	private float min = 0, max = 1, step = 0.01f, value;
	private SlideListener listener;

	public SlideProgress(TextureRegion track, TextureRegion fill, TextureRegion knob) {
		this.track = track;
		this.fill = fill;
		this.knob = knob;
		setSize(track.getRegionWidth(), track.getRegionHeight());
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				slideTo(x);
				// Returning true claims the touch so drags are delivered.
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				slideTo(x);
			}
		});
	}

	public void setMax(float min, float max, float step) {
		this.min = min;
		this.max = max;
		this.step = step;
		// Re-snaps and re-clamps the current value into the new range, without notifying.
		setValue(value);
	}

	/** Sets the value without notifying. */
	public void setValue(float v) {
		if (step > 0) {
			// For example min 0, step 0.25 and v 0.6: round(2.4) = 2 gives 0.5. A step of 0 or
			// less skips snapping.
			v = min + Math.round((v - min) / step) * step;
		}
		// Clamping after snapping pulls a value rounded past an end back inside the range.
		value = MathUtils.clamp(v, min, max);
	}

	public void setListener(SlideListener l) {
		listener = l;
	}

	private void slideTo(float x) {
		float old = value;
		// A touch left of the slider or past its right edge maps outside the range and is clamped
		// to min or max.
		setValue(min + (max - min) * x / getWidth());
		// The listener fires only when the snapped value actually changes.
		if (value != old && listener != null) {
			listener.change(value);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float w = getWidth(), h = getHeight();
		// A range with max not above min draws as empty.
		float f = max > min ? (value - min) / (max - min) : 0;
		batch.draw(track, getX(), getY(), w, h);
		if (f > 0) {
			part.setRegion(fill);
			// The fill is cropped rather than stretched: fraction f of its texture is drawn over f
			// of the slider's width.
			part.setU2(fill.getU() + (fill.getU2() - fill.getU()) * f);
			batch.draw(part, getX(), getY() + (h - fill.getRegionHeight()) / 2, w * f, fill.getRegionHeight());
		}
		// The knob is centred on the fill's end, so at either end it hangs half its width outside
		// the track.
		batch.draw(knob, getX() + w * f - knob.getRegionWidth() / 2f,
				getY() + (h - knob.getRegionHeight()) / 2, knob.getRegionWidth(), knob.getRegionHeight());
		super.draw(batch, parentAlpha);
	}
}
