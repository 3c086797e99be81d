package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Binary save slots, kept Base64-encoded in the "record" preferences.
 */
public class GRecord {

	/** Fetched from the current app each time, so a recreated activity never writes through an old one. */
	private static Preferences getPreferences() {
		return Gdx.app.getPreferences("record");
	}

	/** Calls the reader only if the slot was saved; a damaged record is logged and skipped. */
	public static void readRecord(int slot, RecordReader reader) {
		String data = getPreferences().getString("slot" + slot, null);
		if (data == null)
			return;
		try {
			reader.read(new DataInputStream(new ByteArrayInputStream(Base64Coder.decode(data))));
		} catch (IOException | IllegalArgumentException e) {
			Gdx.app.error("GRecord", "read slot " + slot, e);
		}
	}

	public static void writeRecord(int slot, RecordWriter writer) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			writer.write(new DataOutputStream(bytes));
		} catch (IOException e) {
			Gdx.app.error("GRecord", "write slot " + slot, e);
			return;
		}
		Preferences preferences = getPreferences();
		preferences.putString("slot" + slot, new String(Base64Coder.encode(bytes.toByteArray())));
		preferences.flush();
	}

	public interface RecordReader {
		void read(DataInputStream in) throws IOException;
	}

	public interface RecordWriter {
		void write(DataOutputStream out) throws IOException;
	}
}
