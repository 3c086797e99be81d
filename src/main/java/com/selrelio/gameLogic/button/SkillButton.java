package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.scene.GameControl;

/** A skill icon: a ready ring while usable, a sweeping cooldown ring for endTimer seconds after each use. */
public class SkillButton extends Group {
	private final CircularProgress cooling;
	private final TextureActor ready;
	private CheckUpListener listener;
	private float endTimer, timer;

	public SkillButton(TextureRegion icon, TextureRegion ring, TextureRegion readyRing) {
		TextureActor image = new TextureActor(icon);
		addActor(image);
		setSize(image.getWidth(), image.getHeight());
		setOrigin(Align.center);
		cooling = new CircularProgress(ring, true, true);
		cooling.getColor().a = 0.7f;
		cooling.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		cooling.setVisible(false);
		addActor(cooling);
		ready = new TextureActor(readyRing);
		ready.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(ready);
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
					cool();
				}
			}
		});
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (timer > 0 && !GameControl.isButtonPause()) {
			timer -= delta;
			cooling.setPercent(Math.max(0, timer / endTimer));
		}
		cooling.setVisible(timer > 0);
		ready.setVisible(timer <= 0);
	}

	public boolean isReady() {
		return timer <= 0;
	}

	/** Starts the cooldown. */
	public void cool() {
		timer = endTimer;
	}

	public void setEndTimer(float seconds) {
		endTimer = seconds;
	}

	public void setCheckuplistener(CheckUpListener listener) {
		this.listener = listener;
	}
}
