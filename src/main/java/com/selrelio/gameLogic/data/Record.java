package com.selrelio.gameLogic.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A saved part of the game data. Declared here so it shadows java.lang.Record in this package. */
public interface Record {
	void read(DataInputStream in) throws IOException;

	void write(DataOutputStream out) throws IOException;

	/** Recomputes derived values after a change. */
	void updateData();
}
