package com.selrelio.gameLogic.data;

/** A reward bundle paid out by PayItem.executeGoods; books A/B/C are primary/middle/advanced. */
public class Goods {
	public int gold, diamond, consumeX, expBookA, expBookB, expBookC;

	public Goods() {
	}

	public Goods(int gold, int diamond, int consumeX) {
		this.gold = gold;
		this.diamond = diamond;
		this.consumeX = consumeX;
	}

	public Goods(int gold, int diamond, int consumeX, int expBookC) {
		this(gold, diamond, consumeX);
		this.expBookC = expBookC;
	}
}
