/*
 * Receives direction-button input as three callbacks: stop, a direction, and a doubled direction,
 * each with the event and touch point.
 */
package com.selrelio.gameLogic.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * MoveButton callbacks; direction is -1 (left) or 1 (right).
 */
public interface DirButtonListener {

	void stop(InputEvent event, float x, float y);

	void direction(InputEvent event, float x, float y, int direction);

	void doubleDirection(InputEvent event, float x, float y, int direction);
}
