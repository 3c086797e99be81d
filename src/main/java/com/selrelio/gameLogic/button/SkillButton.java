/*
 * Runs a cooldown over a skill icon. After each fire, cool sets the timer to endTimer, and act
 * counts it down each frame unless buttons are paused. The ring shows the remaining fraction, and
 * the ready ring shows once it ends.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.selrelio.gameLogic.scene.GameControl;

/** A skill icon: a ready ring while usable, a sweeping cooldown ring for endTimer seconds after each use. */
public class SkillButton extends AttackButton {
	private final CircularProgress cooling;
	private final TextureActor ready;
	/**
	 * timer holds the seconds left and may drop just below 0 on the last frame.
	 */
	private float endTimer, timer;

	public SkillButton(TextureRegion icon, TextureRegion ring, TextureRegion readyRing) {
		super(icon);
		cooling = new CircularProgress(ring, true, true);
		cooling.getColor().a = 0.7f;
		cooling.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		cooling.setVisible(false);
		addActor(cooling);
		ready = new TextureActor(readyRing);
		ready.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(ready);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// A button pause freezes the countdown.
		if (timer > 0 && !GameControl.isButtonPause()) {
			timer -= delta;
			// For example endTimer 5 and timer 2 give 0.4, a 40% sweep; max keeps a negative timer
			// from giving a negative fraction.
			cooling.setPercent(Math.max(0, timer / endTimer));
		}
		cooling.setVisible(timer > 0);
		ready.setVisible(timer <= 0);
	}

	@Override
	public boolean isReady() {
		return timer <= 0;
	}

	/** Starts the cooldown. */
	public void cool() {
		// With endTimer 0 the timer stays 0, so the skill is ready again at once.
		timer = endTimer;
	}

	@Override
	protected void fired() {
		cool();
	}

	/**
	 * Applies from the next cool; a running cooldown keeps its old length as the ring's reference.
	 */
	public void setEndTimer(float seconds) {
		endTimer = seconds;
	}
}
