package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.zifeiyu.Actors.GClipGroup;

/**
 * 无极滑动分组: an endless paged carousel. One item shows at a time in a window clipped to the group's
 * size (the first item's size when none is set); goLeft shows the next item, goRight the previous
 * one, and a pan snaps to the nearest item. Every change of selection and every tap reports the
 * current item.
 */
public class SlideGrop<T extends Actor> extends GClipGroup {

	private final Array<T> items = new Array<T>();
	private float spacing, shift;// shift: offset of the row while it slides or is dragged
	private int index;
	private boolean dragging;
	private ClickCallListener<T> callListener;

	public void initUI() {
		clear();
		items.clear();
		index = 0;
		shift = 0;
		addListener(new ActorGestureListener() {
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				if (count == 1) {
					notifyItem();
				}
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				dragging = true;
				shift += deltaX;
				layout();
			}

			@Override
			public void panStop(InputEvent event, float x, float y, int pointer, int button) {
				dragging = false;
				int old = index;
				float step = step();
				while (shift < -step / 2) {
					index++;
					shift += step;
				}
				while (shift > step / 2) {
					index--;
					shift -= step;
				}
				if (items.size > 0) {
					index = (index % items.size + items.size) % items.size;
				}
				if (old != index) {
					notifyItem();
				}
			}
		});
	}

	public void setSpacing(float gap) {
		spacing = gap;
		layout();
	}

	public void add(Array<T> items) {
		for (T t : items) {
			add(t);
		}
	}

	public void add(T item) {
		if (getWidth() == 0) {
			setSize(item.getWidth(), item.getHeight());
		}
		items.add(item);
		addActor(item);
		layout();
	}

	public void setSelectedIndex(int index) {
		setSelectedIndex(index, true);
	}

	public void setSelectedIndex(int index, boolean notify) {
		this.index = index;
		shift = 0;
		layout();
		if (notify) {
			notifyItem();
		}
	}

	public void setCallListener(ClickCallListener<T> l) {
		callListener = l;
	}

	/** Shows the next item. */
	public void goLeft() {
		move(1);
	}

	/** Shows the previous item. */
	public void goRight() {
		move(-1);
	}

	private void move(int dir) {
		if (items.size == 0) {
			return;
		}
		index = ((index + dir) % items.size + items.size) % items.size;
		shift += dir * step();
		layout();
		notifyItem();
	}

	private float step() {
		return getWidth() + spacing;
	}

	private void notifyItem() {
		if (callListener != null && index >= 0 && index < items.size) {
			callListener.clicked(items.get(index));
		}
	}

	private void layout() {
		int n = items.size;
		for (int i = 0; i < n; i++) {
			int d = ((i - index) % n + n) % n;
			if (d > n / 2) {
				d -= n;
			}
			T t = items.get(i);
			t.setPosition(d * step() + shift + (getWidth() - t.getWidth()) / 2, (getHeight() - t.getHeight()) / 2);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!dragging && shift != 0) {
			float d = step() * 4 * delta;// a page in a quarter second
			shift = Math.abs(shift) <= d ? 0 : shift - Math.signum(shift) * d;
			layout();
		}
	}

	@Override
	protected void sizeChanged() {
		setClip(0, 0, getWidth(), getHeight());
		layout();
	}

	/** Only the window takes touches, not the items slid out of it. */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? super.hit(x, y, touchable) : null;
	}
}
