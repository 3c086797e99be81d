package com.selrelio.gameLogic.listener;

/**
 * A typed click callback.
 */
public interface ClickCallListener<T> {
	void clicked(T t);
}
