/*
 * Copies each file entry of the bundled res.zip into local storage, overwriting files of the same
 * name and skipping directory entries. The version goes into the "unzip" preferences only after
 * the whole archive is copied, so a later call with that version, or a call when the archive is
 * missing, returns at once.
 */
package com.zifeiyu.tools;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

/** Unpacks the bundled resource archive into local storage once per version. */
public class UtilZip {

	private static final String ZIP = "res.zip";

	public static void unzipToLocal(String version) {
		Preferences pref = Gdx.app.getPreferences("unzip");
		FileHandle zip = Gdx.files.internal(ZIP);
		if (pref.getString("version").equals(version) || !zip.exists())
			return;
		ZipInputStream in = new ZipInputStream(zip.read());
		try {
			for (ZipEntry e; (e = in.getNextEntry()) != null;) {
				if (e.isDirectory())
					continue;
				OutputStream out = Gdx.files.local(e.getName()).write(false);
				StreamUtils.copyStream(in, out);
				out.close();
			}
			// Saved only after a full copy: if an IOException stops the copy, the old version
			// stays and the next call unpacks again.
			pref.putString("version", version).flush();
		} catch (IOException e) {
			Gdx.app.error("UtilZip", "unzip " + ZIP, e);
		} finally {
			// Closes the archive stream on success and on failure alike.
			StreamUtils.closeQuietly(in);
		}
	}
}
