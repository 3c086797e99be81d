/*
 * Holds the player's three currency balances, starting at 2000 gold, 20 diamonds and 300 crystals
 * until read replaces them. The add methods take signed amounts and nothing clamps them, so a
 * balance can go below zero.
 */
package com.selrelio.gameLogic.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Gold, diamonds and crystals (consumeX, 宇宙水晶). Negative amounts spend. */
public class Wealth {
	private int gold = 2000, diamond = 20, consumeX = 300;

	public int getGold() {
		return gold;
	}

	public int getDiamond() {
		return diamond;
	}

	public int getConsumeX() {
		return consumeX;
	}

	public void addGold(int n) {
		gold += n;
	}

	public void addDiamond(int n) {
		diamond += n;
	}

	public void addConsumeX(int n) {
		consumeX += n;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}

	/**
	 * The field order gold, diamond, consumeX must match write.
	 */
	public void read(DataInputStream in) throws IOException {
		gold = in.readInt();
		diamond = in.readInt();
		consumeX = in.readInt();
	}

	public void write(DataOutputStream out) throws IOException {
		out.writeInt(gold);
		out.writeInt(diamond);
		out.writeInt(consumeX);
	}
}
