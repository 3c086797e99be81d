/*
 * Draws one of three regions by state: checked wins, then the pressed state from a ClickListener,
 * otherwise up. Children are drawn after the image. The checked state changes only through
 * setChecked, never through clicks.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A button that shows up, down while pressed, and checked while checked. Children (tips, digits)
 * are drawn over the image.
 */
public class TouchButton extends Group {

	private final TextureRegion up, down, checked;
	private boolean isChecked;
	private int id;
	/**
	 * This listener is read only for its pressed state when drawing.
	 */
	private final ClickListener pressListener = new ClickListener();

	public TouchButton(TextureRegion up, TextureRegion down) {
		// With two regions the down image also serves as checked.
		this(up, down, down);
	}

	public TouchButton(TextureRegion up, TextureRegion down, TextureRegion checked) {
		this.up = up;
		this.down = down;
		this.checked = checked;
		// The size comes from the up region only.
		setSize(up.getRegionWidth(), up.getRegionHeight());
		addListener(pressListener);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// isVisualPressed can stay true briefly after a quick tap, so a tap still shows the down
		// image.
		TextureRegion r = isChecked ? checked : pressListener.isVisualPressed() ? down : up;
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(r, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
				getRotation());
		super.draw(batch, parentAlpha);
	}
}
