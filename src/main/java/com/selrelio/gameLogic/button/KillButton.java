/*
 * A button group that draws a background, a ring progress indicator filled from value/maxValue,
 * and a particle effect that shows once the value reaches maxValue. Touch-down scales it to 1.1
 * while incomplete. Touch-up restores the scale and calls the listener's up only when the button
 * is complete and check passes. The constructor sets the background first, so the group's size is
 * known before the particle is centred and before the ring goes in at index 1 above the background
 * at index 0.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.zifeiyu.Particle.GameParticle;

public class KillButton extends Group {

	/**
	 * The ring shows value*100/maxValue percent; with the default of 50, a value of 20 gives 40.
	 */
	private int maxValue = 50;
	private TextureActor bgActor;// 背景
	private int value;// 当前值
	private ProgressCircle circle;// 进度
	private CheckUpListener uplistener = new CheckUpListener.CheckUpAdapter() {
	};
	private GameParticle gameParticle;

	public KillButton(TextureRegion bg, TextureRegion ring) {
		setBgActor(bg);
		setCircle(ring);
		gameParticle = GameAssist.getParticleSystem(16).create(this, this.getWidth() / 2, this.getHeight() / 2);
		gameParticle.setVisible(false);
		this.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!isComplete()) {
					setScale(1.1f);
				}
				// Returning true claims the touch, so touchUp is delivered.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				setScale(1f);

				if (isComplete() && uplistener != null && uplistener.check(event, x, y, pointer, button)) {
					uplistener.up(event, x, y, pointer, button);
				}
			}
		});
	}
	
	public void addValue(int v) {
		setValue(value + v);
	}

	/**
	 * When GMessage's extend() is "Helio", a HelioProgressActor is used; otherwise a
	 * ProgressCircle is turned 180 degrees about its bottom-right corner and shifted into place.
	 */
	public void createCircle(TextureRegion ring) {
		if (!"Helio".equals(GMessage.getMessage().extend())) {
			circle = new ProgressCircle(ring);
			circle.setOrigin(Align.bottomRight);
			circle.setVisible(true);
			circle.setRotation(180);
			circle.moveBy(-1, circle.getHeight() - 7);
		}else {
			HelioProgressActor h=new HelioProgressActor(ring);
			h.setTB(2, 12);
			circle=h;
		}
		circle.setPercentage(0);
		// Index 1 puts the ring above the background, which sits at index 0.
		this.addActorAt(1, circle);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	public boolean isComplete() {
		return value >= maxValue;
	}

	/**
	 * Makes isComplete false again and lifts the block in setValue.
	 */
	public void reset() {
		value = 0;
		circle.setPercentage(0);
		gameParticle.setVisible(false);
	}

	public void setBgActor(TextureRegion bg) {

		if (bgActor != null) {
			bgActor.setRegion(bg);
		} else {
			bgActor = new TextureActor(bg);
			this.addActorAt(0, bgActor);
		}
		// Size and origin follow the region, so the touch scaling pivots on its centre.
		this.setSize(bg.getRegionWidth(), bg.getRegionHeight());
		this.setOrigin(bg.getRegionWidth() / 2, bg.getRegionHeight() / 2);

	}

	public void setCircle(TextureRegion ring) {
		if (circle != null) {
			circle.setTexture(ring);
			return;
		}
		createCircle(ring);
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public void setUplistener(CheckUpListener uplistener) {
		this.uplistener = uplistener;
	}

	public void setValue(int value) {
		// Once the stored value exceeds maxValue, later calls are ignored until reset. For
		// example, with a max of 50 and a value of 55, setValue(0) has no effect.
		if (this.value > maxValue)
			return;
		this.value = value;
		circle.setPercentage(value * 100f / maxValue);
		gameParticle.setVisible(isComplete());
	}
}
