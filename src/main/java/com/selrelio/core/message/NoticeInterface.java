/*
 * Defines three pay-result callbacks. NoticeAdapter implements all three as empty methods, so a
 * listener can override only the outcomes it cares about.
 */
package com.selrelio.core.message;

/**
 * 计费结果回调
 */
public interface NoticeInterface {
	void sendSuccess();

	void sendFail();

	void sendCancel();

	public static class NoticeAdapter implements NoticeInterface {
		@Override
		public void sendSuccess() {
		}

		@Override
		public void sendFail() {
		}

		@Override
		public void sendCancel() {
		}
	}
}
