package com.selrelio.gameLogic.constant;

/** Two-phase callback: a phase started, then ended with its result. */
public interface GRunnable<T> {
	void start(T t);

	void end(T t);
}
