package com.selrelio.gameLogic.data;

/** A dot of a lock grid's board (dataUI/lockN.json), placed in the 401x179 display. */
public class Spot {
	public int id;
	public float x, y;

	public int getId() {
		return id;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
