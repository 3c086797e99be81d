/*
 * Groups a background actor and extra children into one pressable button. While a touch is down
 * the whole group is scaled to pressScale, and it returns to normalScale on release or when the
 * touch leaves it. The background sets the group's size and its centred origin.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * A button made of a background plus any children; it scales about its centre while pressed.
 */
public class GroupButton extends Group {

	private Actor bg;
	/**
	 * Absolute scales for the pressed and resting states, not factors of the current scale.
	 */
	private float pressScale = 1.1f, normalScale = 1;
	private boolean scaleButton = true;

	public GroupButton() {
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (scaleButton) {
					setScale(pressScale);
				}
				// Returning true claims the touch, so this listener also gets the later touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (scaleButton) {
					setScale(normalScale);
				}
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				// pointer -1 is a mouse merely hovering out; only a held touch that leaves the
				// button restores the scale.
				if (scaleButton && pointer != -1) {
					setScale(normalScale);
				}
			}
		});
	}

	public GroupButton(TextureRegion bg) {
		this();
		changeBg(new TextureActor(bg));
	}

	public GroupButton(TextureRegion bg, float pressScale) {
		this(bg);
		this.pressScale = pressScale;
	}

	public GroupButton(TextureRegion bg, float pressScale, float normalScale) {
		this(bg, pressScale);
		this.normalScale = normalScale;
	}

	/**
	 * Through this(bg, pressScale), normalScale stays 1 with this constructor.
	 */
	public GroupButton(TextureRegion bg, float pressScale, boolean scaleButton) {
		this(bg, pressScale);
		this.scaleButton = scaleButton;
	}

	/** Replaces the background (kept behind the other children); the size follows it. */
	public void changeBg(Actor bg) {
		if (this.bg != null) {
			this.bg.remove();
		}
		this.bg = bg;
		// Index 0 keeps the background drawn under every other child.
		addActorAt(0, bg);
		// The group takes the background's scaled size; for example a 100x60 region at scale 0.5
		// gives a 50x30 button.
		setSize(bg.getWidth() * bg.getScaleX(), bg.getHeight() * bg.getScaleY());
		// A centred origin makes the press scaling grow the button about its middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void setScaleValue(float v) {
		pressScale = v;
	}

	public void setScaleButton(boolean enabled) {
		scaleButton = enabled;
	}

	public void addActor(Actor actor, float x, float y) {
		actor.setPosition(x, y);
		addActor(actor);
	}
}
