package com.selrelio.gameLogic.data;

import com.badlogic.gdx.utils.Array;
import com.sg.client.entity.LockExtra;
import com.sg.client.entity.LockWuling;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The crystal charging board shared by all aliens: 5 grids of 7 spots. grid is the current grid,
 * index its last lit spot (-1 none). Lit spots add their bonus; a finished grid adds its extras.
 */
public class LockData implements Record {
	private static final int LAST_GRID = 4, LAST_INDEX = 6;
	private int grid, index = -1;
	/** totals by AttriEnum id: hp, attack, defence, crit, speed, hurtReduce */
	private final int[] values = new int[6];
	private Array<LockWuling> items;
	private Array<LockExtra> extras;

	public void setLockItems(Array<LockWuling> items) {
		this.items = items;
	}

	public void setLockExtras(Array<LockExtra> extras) {
		this.extras = extras;
	}

	public int getGrid() {
		return grid;
	}

	public int getIndex() {
		return index;
	}

	/** Crystals the next spot costs; 0 once all are lit. */
	public int getNeedX() {
		return isLastGrid() && isLastIndex() ? 0 : getLockWuling(grid, index + 1).needX;
	}

	public int getHp() {
		return values[0];
	}

	public int getAttack() {
		return values[1];
	}

	public int getDefence() {
		return values[2];
	}

	public int getCrit() {
		return values[3];
	}

	public int getSpeed() {
		return values[4];
	}

	public int getHurtReduce() {
		return values[5];
	}

	/** lock_wuling.data lists the spots grid by grid, in spot order. */
	public LockWuling getLockWuling(int grid, int spotId) {
		return items.get(grid * (LAST_INDEX + 1) + spotId);
	}

	public Array<LockExtra> getLockExtra(int grid) {
		Array<LockExtra> list = new Array<LockExtra>();
		for (int i = 0; i < extras.size; i++)
			if (extras.get(i).grid == grid)
				list.add(extras.get(i));
		return list;
	}

	public boolean isLastGrid() {
		return grid == LAST_GRID;
	}

	public boolean isLastIndex() {
		return index == LAST_INDEX;
	}

	public void charged() {
		index++;
	}

	public void unLock() {
		grid++;
	}

	public void setStart() {
		index = -1;
	}

	@Override
	public void updateData() {
		Arrays.fill(values, 0);
		for (int i = 0; i < items.size; i++) {
			LockWuling w = items.get(i);
			if (w.grid < grid || w.grid == grid && w.spot <= index)
				values[w.attribute] += w.value;
		}
		for (int i = 0; i < extras.size; i++) {
			LockExtra e = extras.get(i);
			if (e.grid < grid || e.grid == grid && index == LAST_INDEX)
				values[e.attribute] += e.value;
		}
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		grid = in.readInt();
		index = in.readInt();
		updateData();
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(grid);
		out.writeInt(index);
	}
}
