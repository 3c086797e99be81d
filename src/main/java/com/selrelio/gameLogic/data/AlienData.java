/*
 * Holds one alien's progress and derives its stats from it: addExp only gathers exp, and isUp
 * spends that exp on levels and then calls updateData, which rebuilds hp, attack, defence, crit
 * and fighting from alienValue, lockData and the skills. read restores unlock, level and exp but
 * does not recompute anything, so updateData must run after loading and only once alienValue,
 * lockData and skills are set.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.sg.client.entity.AlienValue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A hero: level 1..60, exp, unlock state (0 unlocked, 1 locked) and its stats at that level plus the lock bonuses. */
public class AlienData implements Record {
	private static final int MAX_LEVEL = 60;
	int id, unlock;
	AlienValue alienValue;
	LockData lockData;
	ObjectMap<Integer, SkillData> skills;
	private int level = 1, exp, hp, attack, defence, crit, fighting;

	public int getUnlock() {
		return unlock;
	}

	public boolean isUnlock() {
		return unlock == 0;
	}

	public void unlock() {
		unlock = 0;
	}

	public void lock() {
		unlock = 1;
	}

	public SkillData getSkill(int skillId) {
		return skills.get(skillId);
	}

	public ObjectMap<Integer, SkillData> getSkills() {
		return skills;
	}

	public int getLevel() {
		return level;
	}

	public int getExp() {
		return exp;
	}

	/**
	 * Exp the current level needs: with expBase 100 and expGrow 50, level 3 needs 100 + 50 * 2 =
	 * 200.
	 */
	public int getNextExp() {
		return alienValue.expBase + alienValue.expGrow * (level - 1);
	}

	public int getHp() {
		return hp;
	}

	public int getAttack() {
		return attack;
	}

	public int getDefence() {
		return defence;
	}

	/** a percent */
	public int getCrit() {
		return crit;
	}

	public int getFighting() {
		return fighting;
	}

	public void addExp(int exp) {
		this.exp += exp;
	}

	/** Turns the gathered exp into levels; true when the level rose. */
	public boolean isUp() {
		int old = level;
		// From level 1 with 250 exp, base 100 and grow 50: spend 100 to reach level 2, then spend
		// 150 to reach level 3 with 0 left.
		while (level < MAX_LEVEL && exp >= getNextExp()) {
			exp -= getNextExp();
			level++;
		}
		if (level >= MAX_LEVEL)
			exp = 0;
		if (level == old)
			return false;
		updateData();
		return true;
	}

	public boolean isMaxLevel() {
		return level >= MAX_LEVEL;
	}

	public void upLevel20() {
		level = Math.min(level + 20, MAX_LEVEL);
		updateData();
	}

	@Override
	public void updateData() {
		AlienValue v = alienValue;
		int l = level - 1, skillLevel = 0;
		hp = v.hp + v.hpGrow * l + lockData.getHp();
		attack = v.attack + v.attackGrow * l + lockData.getAttack();
		defence = v.defence + v.defenceGrow * l + lockData.getDefence();
		// Evaluated left to right, so critGrow * l is divided by 100 in integers: critGrow 30 at
		// level 10 adds 270 / 100 = 2.
		crit = v.crit + v.critGrow * l / 100 + lockData.getCrit();
		// Every key from 0 to SKILL_NUM - 1 must be present in skills.
		for (int i = 0; i < GameData.SKILL_NUM; i++)
			skillLevel += skills.get(i).getLevel();
		fighting = hp / 5 + attack + defence * 2 + crit * 10 + lockData.getSpeed() * 5
				+ lockData.getHurtReduce() * 20 + skillLevel * 10;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		unlock = in.readInt();
		level = in.readInt();
		exp = in.readInt();
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(unlock);
		out.writeInt(level);
		out.writeInt(exp);
	}
}
