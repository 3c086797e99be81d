package com.selrelio.gameLogic.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * check gates a touch; up is the action on release.
 */
public interface CheckUpListener {

	boolean check(InputEvent event, float x, float y, int pointer, int button);

	void up(InputEvent event, float x, float y, int pointer, int button);

	/** Always passes the check and does nothing on release. */
	public static class CheckUpAdapter implements CheckUpListener {
		@Override
		public boolean check(InputEvent event, float x, float y, int pointer, int button) {
			return true;
		}

		@Override
		public void up(InputEvent event, float x, float y, int pointer, int button) {
		}
	}
}
