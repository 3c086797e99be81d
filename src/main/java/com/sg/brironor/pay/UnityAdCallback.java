/*
 * Listener that showAd forwards ad clicks, closes and failures to.
 */
package com.sg.brironor.pay;

public interface UnityAdCallback {
	void click();

	void close();

	void completed();

	void failed(String msg);
}
