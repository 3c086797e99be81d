package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.zifeiyu.Actors.GClipGroup;

/**
 * A small carousel: the items turn on an elliptic track of the constructor's size, the selected one
 * in front and full size, the others smaller and behind. A tapped item turns to the front.
 */
public class SlideRound<T extends Actor> extends GClipGroup {

	private final float trackW, trackH;
	private final Array<T> items = new Array<T>();
	private final Array<T> order = new Array<T>();
	private float pos;// the item index currently in front, fractional while turning
	private int target;
	private boolean click;
	private ClickCallListener<T> callListener;

	public SlideRound(float trackW, float trackH) {
		this.trackW = trackW;
		this.trackH = trackH;
	}

	public void add(Array<T> items) {
		this.items.addAll(items);
	}

	public void initUI() {
		clearChildren();
		for (int i = 0; i < items.size; i++) {
			final T t = items.get(i);
			final int id = i;
			addActor(t);
			t.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (click || getTapCount() > 1) {
						return;
					}
					click = true;
					target = id;
					if (callListener != null) {
						callListener.clicked(t);
					}
				}
			});
		}
		layout();
	}

	public void setCallListener(ClickCallListener<T> l) {
		callListener = l;
	}

	/** Turns to item index without notifying. */
	public void setIndex(int index) {
		target = index;
	}

	/** True while a tapped item turns to the front. */
	public boolean isClick() {
		return click;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		int n = items.size;
		if (n == 0) {
			return;
		}
		float diff = ((target - pos) % n + n) % n;
		if (diff > n / 2f) {
			diff -= n;
		}
		float d = 4 * delta;// items per second
		if (Math.abs(diff) <= d) {
			pos = target;
			click = false;
		} else {
			pos += Math.signum(diff) * d;
		}
		layout();
	}

	/** Clips to the size unless setClip gives another window. */
	@Override
	protected void sizeChanged() {
		setClip(0, 0, getWidth(), getHeight());
	}

	/** 1 in front, 0 at the back. */
	private float depth(int i) {
		return (1 + MathUtils.cos((i - pos) * MathUtils.PI2 / items.size)) / 2;
	}

	private void layout() {
		int n = items.size;
		order.clear();
		for (int i = 0; i < n; i++) {
			T t = items.get(i);
			float a = (i - pos) * MathUtils.PI2 / n;
			t.setOrigin(Align.center);
			t.setScale(0.6f + 0.4f * depth(i));
			t.setPosition(getWidth() / 2 + MathUtils.sin(a) * trackW / 2,
					getHeight() / 2 - (1 - depth(i)) * trackH / 2, Align.center);
			order.add(t);
		}
		order.sort((p, q) -> Float.compare(depth(items.indexOf(p, true)), depth(items.indexOf(q, true))));
		for (int i = 0; i < n; i++) {
			order.get(i).setZIndex(i);
		}
	}
}
