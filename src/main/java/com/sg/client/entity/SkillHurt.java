package com.sg.client.entity;

import com.badlogic.gdx.math.MathUtils;

/** One row of database/skill_hurt.data: the static values of one skill of one alien. */
public class SkillHurt {
	public final int alienId, skillId, cd, baseAttack, damage, damageGrow, gold, goldGrow;
	public final String name, info;
	/** damage percent of each hit, by the hit index the skill's Spine events carry */
	public final int[] hurts;

	public SkillHurt(String[] r) {
		alienId = Integer.parseInt(r[0]);
		skillId = Integer.parseInt(r[1]);
		name = r[2];
		cd = Integer.parseInt(r[3]);
		baseAttack = Integer.parseInt(r[4]);
		damage = Integer.parseInt(r[5]);
		damageGrow = Integer.parseInt(r[6]);
		gold = Integer.parseInt(r[7]);
		goldGrow = Integer.parseInt(r[8]);
		String[] h = r[9].split(",");
		hurts = new int[h.length];
		for (int i = 0; i < h.length; i++)
			hurts[i] = Integer.parseInt(h[i]);
		info = r[10];
	}

	public String getName() {
		return name;
	}

	/** Hit indexes past the list take its last entry. */
	public int getHurt(int index) {
		return hurts[MathUtils.clamp(index, 0, hurts.length - 1)];
	}
}
