/*
 * Draws one image that, when scaleOnPress is set, scales by pressScale about its centre while
 * touched. The listener saves the scale before the press and puts it back on release or when a
 * held touch leaves.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * An image that scales about its centre while pressed. Click logic is left to the caller's listeners.
 */
public class TextureButton extends TextureActor {

	public TextureButton(TextureRegion region) {
		this(region, true, 1.1f);
	}

	public TextureButton(TextureRegion region, float pressScale) {
		this(region, true, pressScale);
	}

	public TextureButton(TextureRegion region, boolean scaleOnPress) {
		this(region, scaleOnPress, 1.1f);
	}

	public TextureButton(TextureRegion region, boolean scaleOnPress, final float pressScale) {
		super(region);
		if (!scaleOnPress) {
			// Without scaling no listener is added, so the button reacts to nothing on its own.
			return;
		}
		addListener(new InputListener() {
			private float base = -1;// the scale before the press, -1 when not pressed

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// A second touch while pressed does not scale again.
				if (base < 0) {
					// The press is relative: a resting scale 0.8 with pressScale 1.1 gives 0.88.
					base = getScaleX();
					// The origin is reset to the centre on every press, so a size changed since
					// construction is still scaled about its middle.
					setOrigin(getWidth() / 2, getHeight() / 2);
					setScale(base * pressScale);
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				release();
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				// A mouse hover leaving (pointer -1) does not release.
				if (pointer != -1) {
					release();
				}
			}

			private void release() {
				if (base >= 0) {
					setScale(base);
					base = -1;
				}
			}
		});
	}

	public void setAlpha(float a) {
		getColor().a = a;
	}
}
