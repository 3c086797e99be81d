/*
 * Toggle between simple and elite mode: image 232 shows simple, 233 shows elite. A tap flips the
 * mode, then reports the new value to the listener. setSimple changes only the image and size, so
 * callers can set the mode without a callback.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.zifeiyu.tools.Tools;

/**
 * The simple (简单) / elite (困难) toggle of the rank select screen.
 */
public class SwitchPattern extends Group {

	private boolean simple = true;
	private TextureActor face;
	private ClickCallListener<Boolean> listener;

	public void addSwitchListener(ClickCallListener<Boolean> l) {
		listener = l;
	}

	public void initUI(boolean simple) {
		clear();
		face = new TextureActor();
		addActor(face);
		// Called after face exists, since setSimple sets face's region.
		setSimple(simple);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Repeated taps are ignored, so a double tap does not flip twice.
				if (getTapCount() > 1) {
					return;
				}
				setSimple(!SwitchPattern.this.simple);
				if (listener != null) {
					// The listener gets the mode after the flip, true for simple.
					listener.clicked(Boolean.valueOf(SwitchPattern.this.simple));
				}
			}
		});
	}

	/** Only updates the look. */
	public void setSimple(boolean simple) {
		this.simple = simple;
		face.setRegion(Tools.getImage(simple ? 232 : 233));
		// The group takes the image's size, so the touch area matches the picture.
		setSize(face.getWidth(), face.getHeight());
	}
}
