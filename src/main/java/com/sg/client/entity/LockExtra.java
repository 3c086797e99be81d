package com.sg.client.entity;

/** One row of database/lock_extra.data: a bonus granted once every spot of a grid is lit. */
public class LockExtra {
	public final int grid, attribute, value;

	public LockExtra(String[] r) {
		grid = Integer.parseInt(r[0]);
		attribute = Integer.parseInt(r[1]);
		value = Integer.parseInt(r[2]);
	}

	public int getAttribute() {
		return attribute;
	}

	public int getValue() {
		return value;
	}
}
