package com.selrelio.gameLogic.data;

import com.sg.client.entity.SkillHurt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** One skill of an alien (0 the normal attack, 1..4 the skills); its values come from skillHurt. */
public class SkillData {
	int id;
	String name;
	public SkillHurt skillHurt;
	private int level = 1;

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	public int getCd() {
		return skillHurt.cd;
	}

	public int getBaseAttack() {
		return skillHurt.baseAttack;
	}

	public int getDamage() {
		return skillHurt.damage + skillHurt.damageGrow * (level - 1);
	}

	/** the damage the next level adds */
	public int getNextDamage() {
		return skillHurt.damageGrow;
	}

	public String getInfo() {
		return skillHurt.info;
	}

	public int getNextLevelGold() {
		return skillHurt.gold + skillHurt.goldGrow * (level - 1);
	}

	/** A skill cannot pass its alien's level. */
	public boolean isUp(int alienLevel) {
		return level < alienLevel;
	}

	public void upLevel() {
		level++;
	}

	public void read(DataInputStream in) throws IOException {
		level = in.readInt();
	}

	public void write(DataOutputStream out) throws IOException {
		out.writeInt(level);
	}
}
