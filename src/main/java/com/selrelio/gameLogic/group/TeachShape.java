/*
 * Dims an 848x480 area except one rectangular window, and forwards clicks inside a separate hit
 * rectangle to a single TouchListener. The factory places the window by its centre and then the
 * hit rectangle, which setHitBounds measures from the window's centre, so the window must be set
 * first. Both rectangles are in the shape's local coordinates, the space the ClickListener
 * reports.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.gameLogic.listener.TouchListener;
import com.zifeiyu.tools.Tools;

/**
 * A tutorial mask: dims the screen except a window, takes every touch, and reports the touches
 * inside the hit bounds to the circle listener.
 */
public class TeachShape extends Group {

	private final Rectangle window = new Rectangle(), hitBounds = new Rectangle();
	private TouchListener circleListener;

	/** (x, y) is the window's centre. */
	public static TeachShape teachShape(float x, float y, float w, float h) {
		TeachShape shape = new TeachShape();
		shape.window.set(x - w / 2, y - h / 2, w, h);
		shape.setHitBounds(0, 0, w, h);
		return shape;
	}

	private TeachShape() {
		setSize(848, 480);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// With no listener set, clicks are absorbed and dropped.
				if (circleListener != null && hitBounds.contains(x, y)) {
					circleListener.clicked(event, x, y);
					circleListener.tap(event, x, y, getTapCount(), getButton(), getPressedPointer());
				}
			}
		});
	}

	/** The hit area: (x, y) is its centre's offset from the window's centre. */
	public void setHitBounds(float x, float y, float w, float h) {
		// Example: window (80, 40, 40, 20) has centre (100, 50), so setHitBounds(0, 0, 40, 20)
		// gives (80, 40, 40, 20), the window itself.
		hitBounds.set(getTx() + x - w / 2, getTy() + y - h / 2, w, h);
	}

	public void setCircleListener(TouchListener l) {
		circleListener = l;
	}

	public float getTx() {
		return window.x + window.width / 2;
	}

	public float getTy() {
		return window.y + window.height / 2;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion r = Tools.getImage(2);
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha * 0.7f);
		float x = getX(), y = getY(), w = getWidth(), h = getHeight(), wx = window.x, wy = window.y;
		float wr = wx + window.width, wb = wy + window.height;
		// Four strips cover below, above, left and right of the window; max(0, ...) gives an empty
		// strip when the window reaches past an edge.
		batch.draw(r, x, y, w, Math.max(0, wy));
		batch.draw(r, x, y + wb, w, Math.max(0, h - wb));
		batch.draw(r, x, y + wy, Math.max(0, wx), window.height);
		batch.draw(r, x + wr, y + wy, Math.max(0, w - wr), window.height);
		super.draw(batch, parentAlpha);
	}
}
