/*
 * Keeps four signed activity counters, indexed 0 to 3 and starting at zero; read and write stream
 * all four as ints in index order, so a save from write reads back with read.
 */
package com.selrelio.gameLogic.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** The four activity item counters (images 382..385). */
public class ActivityData {
	private final int[] activity = new int[4];

	public int getActivity(int index) {
		return activity[index];
	}

	public void addActivity(int index, int delta) {
		activity[index] += delta;
	}

	public void read(DataInputStream in) throws IOException {
		for (int i = 0; i < activity.length; i++)
			activity[i] = in.readInt();
	}

	public void write(DataOutputStream out) throws IOException {
		for (int a : activity)
			out.writeInt(a);
	}
}
