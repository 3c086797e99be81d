package com.selrelio.gameLogic.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Touch callbacks of a tutorial shape.
 */
public interface TouchListener {

	void clicked(InputEvent event, float x, float y);

	void tap(InputEvent event, float x, float y, int count, int button, int pointer);
}
