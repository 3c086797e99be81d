package com.sg.client.entity;

/**
 * One row of database/alien_value.data. A stat at level L is base + grow * (L - 1); crit grows by
 * critGrow hundredths of a percent per level.
 */
public class AlienValue {
	public final int id, hp, hpGrow, attack, attackGrow, defence, defenceGrow, crit, critGrow, expBase, expGrow;

	public AlienValue(String[] r) {
		int[] v = new int[11];
		for (int i = 0; i < v.length; i++)
			v[i] = Integer.parseInt(r[i]);
		id = v[0];
		hp = v[1];
		hpGrow = v[2];
		attack = v[3];
		attackGrow = v[4];
		defence = v[5];
		defenceGrow = v[6];
		crit = v[7];
		critGrow = v[8];
		expBase = v[9];
		expGrow = v[10];
	}
}
