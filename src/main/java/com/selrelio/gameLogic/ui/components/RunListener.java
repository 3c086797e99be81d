package com.selrelio.gameLogic.ui.components;

/**
 * Callbacks of the expanding activity menu.
 */
public interface RunListener {
	/** Opening finished. */
	void startOver();

	/** Closing finished. */
	void endOver();

	/** Toggle requested. */
	void onAndOff();
}
