package com.sg.client.entity;

/**
 * One row of database/rank_result.data: the reward of a rank (1..42) in one mode (type 1 simple,
 * 2 elite) and its star goals: hp percent left and seconds used.
 */
public class RankResult {
	public final int rank, type, exp, gold, consumeX, hp, time;

	public RankResult(String[] r) {
		rank = Integer.parseInt(r[0]);
		type = Integer.parseInt(r[1]);
		exp = Integer.parseInt(r[2]);
		gold = Integer.parseInt(r[3]);
		consumeX = Integer.parseInt(r[4]);
		hp = Integer.parseInt(r[5]);
		time = Integer.parseInt(r[6]);
	}
}
