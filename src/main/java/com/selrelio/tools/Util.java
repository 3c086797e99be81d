/*
 * Holds static UI state: a count of open windows, a list of back-key handlers and a flag saying a
 * back-key action is waiting on the render thread. It also builds actions that roll a number
 * sprite from one value to another. getExit wraps the handler added last so that it runs through
 * Gdx.app.postRunnable.
 */
package com.selrelio.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GNumSprite;

/**
 * 界面窗口计数、返回键处理与数字滚动
 */
public class Util {
	/** 打开着的窗口数 */
	private static int page;
	/**
	 * Handlers are only ever added or cleared; getExit reads the last one without removing it.
	 */
	private static final Array<Runnable> exits = new Array<Runnable>();
	/** 返回键处理已交给GL线程、尚未执行 */
	private static volatile boolean exiting;

	/** ui窗口出现时调用 */
	public static void pageAdd() {
		page++;
	}

	/** ui窗口消失时调用 */
	public static void pageRemove() {
		// The guard keeps extra removes at zero instead of letting the count go negative.
		if (page > 0) page--;
	}

	public static boolean isHaveTow() {
		return page > 0;
	}

	public static void clearShowAndHide() {
		page = 0;
	}

	public static void addExit(Runnable exit) {
		exits.add(exit);
	}

	public static void clearExitArray() {
		exits.clear();
	}

	public static boolean isExit() {
		return exiting;
	}

	/** 当前界面的返回键处理，在Android线程调用，转到GL线程执行 */
	public static Runnable getExit() {
		// Returns null when no handler has been added.
		if (exits.size == 0) return null;
		final Runnable exit = exits.peek();
		// exiting is set on the calling thread and cleared on the GL thread just before the
		// handler runs, so isExit stays true while the post is queued.
		return () -> {
			exiting = true;
			Gdx.app.postRunnable(() -> {
				exiting = false;
				exit.run();
			});
		};
	}

	public static Action changeNumAction(GNumSprite sprite, int from, int to, float seconds) {
		return changeNumAction(sprite, from, to, seconds, null);
	}

	/** 数字在seconds秒内从from滚动到to */
	public static Action changeNumAction(final GNumSprite sprite, final int from, final int to, float seconds, final String prefix) {
		TemporalAction action = new TemporalAction() {
			@Override
			protected void update(float percent) {
				// Linear interpolation with rounding: from 0 to 100 at percent 0.25 gives 25, and
				// percent 1 gives exactly to.
				int num = from + Math.round((to - from) * percent);
				if (prefix == null) sprite.setNum(num);
				else sprite.setNum(prefix + num);
			}
		};
		action.setDuration(seconds);
		return action;
	}
}
