package com.sg.client.entity;

/** One row of database/lock_wuling.data: the bonus of one spot of a lock grid and its crystal cost. */
public class LockWuling {
	public final int grid, spot, attribute, value, needX;

	public LockWuling(String[] r) {
		grid = Integer.parseInt(r[0]);
		spot = Integer.parseInt(r[1]);
		attribute = Integer.parseInt(r[2]);
		value = Integer.parseInt(r[3]);
		needX = Integer.parseInt(r[4]);
	}

	public int getAttribute() {
		return attribute;
	}

	public int getValue() {
		return value;
	}
}
