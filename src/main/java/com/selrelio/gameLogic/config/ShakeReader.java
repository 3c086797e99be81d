package com.selrelio.gameLogic.config;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

/** Reads database/ShakeConfig.xml: the screen shake of each alien's big skill, by alien id. */
public class ShakeReader {
	/** count passes of amplitude px, as ShakeScreen tunes them */
	public static class Shake {
		public int id, amplitude, count;

		@Override
		public String toString() {
			return "Shake " + id + " amplitude=" + amplitude + " count=" + count;
		}
	}

	private final ObjectMap<Integer, Shake> shakes = new ObjectMap<Integer, Shake>();

	public void load(FileHandle file) {
		for (XmlReader.Element e : new XmlReader().parse(file).getChildrenByName("role")) {
			Shake s = new Shake();
			s.id = e.getIntAttribute("id");
			s.amplitude = e.getIntAttribute("amplitude");
			s.count = e.getIntAttribute("count");
			shakes.put(s.id, s);
		}
	}

	public ObjectMap<Integer, Shake> getShakeRoleConfig() {
		return shakes;
	}
}
