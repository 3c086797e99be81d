/*
 * Splits its width into a left and a right half and reports a direction to a DirButtonListener.
 * Only one pointer is tracked: touchDown claims it, touchDragged reports only a change of side,
 * and touchUp or cancel clears it and reports stop. The pressed arrow region marks the active
 * side. lastDir and lastTime, set only on touchDown, detect a quick second tap.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.TimeUtils;
import com.selrelio.gameLogic.listener.DirButtonListener;

/**
 * A left/right pad: touching or dragging onto a side moves that way, two taps on the same side
 * within 200 ms move fast (as the keyboard does), release stops.
 */
public class MoveButton extends Group {
	private final TextureRegion arrow, pressed;
	private final TextureActor left, right;
	private DirButtonListener listener;
	/**
	 * pointer is -1 while no touch is held; dir is -1, 1 or 0 for none.
	 */
	private int pointer = -1, dir, lastDir;
	private long lastTime;

	public MoveButton(TextureRegion arrow, TextureRegion pressed, TextureRegion bg) {
		this.arrow = arrow;
		this.pressed = pressed;
		TextureActor base = new TextureActor(bg);
		addActor(base);
		setSize(base.getWidth(), base.getHeight());
		left = new TextureActor(arrow);
		// The left arrow sits 10 px from the left edge, centred vertically.
		left.setPosition(10, (getHeight() - left.getHeight()) / 2);
		right = new TextureActor(arrow);
		right.setOrigin(right.getWidth() / 2, right.getHeight() / 2);
		// Mirrored about its centre, the same arrow art points right.
		right.setScaleX(-1);
		right.setPosition(getWidth() - right.getWidth() - 10, left.getY());
		addActor(left);
		addActor(right);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int p, int button) {
				if (pointer >= 0) {
					// A second finger is refused, so it gets no drag or up events here.
					return false;
				}
				pointer = p;
				press(event, x, y, true);
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int p) {
				if (p == pointer) {
					press(event, x, y, false);
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int p, int button) {
				if (p == pointer) {
					release(event, x, y);
				}
			}
		});
	}

	private void press(InputEvent event, float x, float y, boolean down) {
		// A point exactly on the middle counts as right.
		int d = x < getWidth() / 2 ? -1 : 1;
		// Drags only report when they cross to the other half.
		if (!down && d == dir) {
			return;
		}
		long now = TimeUtils.millis();
		// For example a tap on the right at 1000 ms, then another at 1150 ms: 150 < 200 gives
		// doubleDirection. Drags never count as a second tap.
		boolean twice = down && d == lastDir && now - lastTime < 200;
		if (down) {
			lastDir = d;
			lastTime = now;
		}
		dir = d;
		left.setRegion(d < 0 ? pressed : arrow);
		right.setRegion(d > 0 ? pressed : arrow);
		if (listener != null) {
			if (twice) {
				listener.doubleDirection(event, x, y, d);
			} else {
				listener.direction(event, x, y, d);
			}
		}
	}

	private void release(InputEvent event, float x, float y) {
		pointer = -1;
		// Clearing dir lets the next touch report even on the same side.
		dir = 0;
		left.setRegion(arrow);
		right.setRegion(arrow);
		if (listener != null) {
			listener.stop(event, x, y);
		}
	}

	/** Drops the active touch as if it were lifted. */
	public void cancel() {
		if (pointer >= 0) {
			// The listener's stop gets a null event and (0, 0) here.
			release(null, 0, 0);
		}
	}

	public void setButtonListener(DirButtonListener listener) {
		this.listener = listener;
	}
}
