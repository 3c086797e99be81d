package com.sg.client.entity;

/**
 * One row of database/monster_value.data: an enemy config (the id in the act files), its monster
 * skeleton 1..13 (spine monsterId + 12), whether it is a boss, its stats and its AIConfig id.
 */
public class MonsterValue {
	public final int id, monsterId, hp, attack, defence, speed, exp, gold, ai;
	public final boolean boss;

	public MonsterValue(String[] r) {
		id = Integer.parseInt(r[0]);
		monsterId = Integer.parseInt(r[1]);
		boss = "1".equals(r[2]);
		hp = Integer.parseInt(r[3]);
		attack = Integer.parseInt(r[4]);
		defence = Integer.parseInt(r[5]);
		speed = Integer.parseInt(r[6]);
		exp = Integer.parseInt(r[7]);
		gold = Integer.parseInt(r[8]);
		ai = Integer.parseInt(r[9]);
	}

	public int getMonsterId() {
		return monsterId;
	}
}
