/*
 * Holds the text of a native dialog: title, message, the two button labels and whether it can be
 * cancelled. The positive, negative and cancel hooks are empty here, so a subclass overrides them
 * to act on each choice.
 */
package com.selrelio.core.message;

/**
 * 原生对话框的内容与回调；回调在GL线程执行，按钮文字为null时不显示该按钮
 */
public class GDialog {
	private String title;
	private String message;
	private String positive;
	private String negative;
	private boolean cancel;

	public GDialog(String title, String message, String positive, String negative, boolean cancel) {
		this.title = title;
		this.message = message;
		this.positive = positive;
		this.negative = negative;
		this.cancel = cancel;
	}

	/**
	 * Prints only the title and message, not the buttons.
	 */
	public void info() {
		System.out.println("GDialog: " + title + " / " + message);
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getPositive() {
		return positive;
	}

	public String getNegative() {
		return negative;
	}

	public boolean isCancel() {
		return cancel;
	}

	/**
	 * Does nothing unless a subclass overrides it.
	 */
	public void positive() {
	}

	public void negative() {
	}

	public void cancel() {
	}
}
