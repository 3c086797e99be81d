/*
 * Reward entry created through freeGroup, whose close and sure forward to the attached
 * NoticeInterface as cancel or success.
 */
package com.selrelio.gameLogic.group;

import com.selrelio.core.message.NoticeInterface;

/**
 * 兑奖界面
 */
public class Receive extends FreeGroup{
	private NoticeInterface parentNotice;

	private Receive() {
	}

	public static Receive receive() {
		return freeGroup(Receive.class);
	}

	
	public void close() {
		if (parentNotice != null) {
			parentNotice.sendCancel();
		}
	}

	@Override
	public void reset() {
		super.reset();
		// Cleared on reset, so close and sure do nothing until a new notice is set.
		parentNotice = null;
	}

	public void setParentNotice(NoticeInterface parentNotice) {
		this.parentNotice = parentNotice;
	}

	public void sure() {
		if (parentNotice != null) {
			parentNotice.sendSuccess();
		}
	}
	
}
