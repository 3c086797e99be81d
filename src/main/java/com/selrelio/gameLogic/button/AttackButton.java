package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gameLogic.listener.CheckUpListener;

/** A press button like KillButton without the charge: it grows while held and fires up() on release. */
public class AttackButton extends Group {
	private CheckUpListener listener;

	public AttackButton(TextureRegion region) {
		TextureActor image = new TextureActor(region);
		addActor(image);
		setSize(image.getWidth(), image.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				setScale(1.1f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				setScale(1f);
				if (isReady() && listener != null && listener.check(event, x, y, pointer, button)) {
					listener.up(event, x, y, pointer, button);
					fired();
				}
			}
		});
	}

	/** Whether a release fires; SkillButton waits for its cooldown. */
	public boolean isReady() {
		return true;
	}

	/** Runs after a release fired. */
	protected void fired() {
	}

	public void setCheckuplistener(CheckUpListener listener) {
		this.listener = listener;
	}
}
