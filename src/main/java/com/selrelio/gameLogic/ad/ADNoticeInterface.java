/*
 * Outcome report in three callbacks: success, failure or cancellation.
 */
package com.selrelio.gameLogic.ad;

/**
 * 广告结果回调
 */
public interface ADNoticeInterface {
	void sendSuccess();

	void sendFail();

	void sendCancel();
}
