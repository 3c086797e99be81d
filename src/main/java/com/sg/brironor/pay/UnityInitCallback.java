/*
 * Reports whether channel init succeeded, with a message when it fails.
 */
package com.sg.brironor.pay;

public interface UnityInitCallback {
	void fail(String info);

	void success();
}
