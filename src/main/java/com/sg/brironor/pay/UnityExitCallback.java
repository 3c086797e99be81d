/*
 * Outcome of the exit confirmation: the player either cancels or exits.
 */
package com.sg.brironor.pay;

public interface UnityExitCallback {
	void cancel();

	void exit();
}
