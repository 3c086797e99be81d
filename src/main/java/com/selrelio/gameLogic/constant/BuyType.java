package com.selrelio.gameLogic.constant;

/** How an alien is unlocked: owned from the start, with gold, or with a real-money purchase. */
public enum BuyType {
	free, gold, rmb
}
