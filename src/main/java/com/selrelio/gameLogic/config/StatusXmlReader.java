package com.selrelio.gameLogic.config;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

/** Reads database/StatusConfig.xml: the status effects a hit can leave (burn, dizzy, frozen, slow). */
public class StatusXmlReader {
	/** lasts time s; every interval s it applies value (damage, or percent of speed for slow); shows particle */
	public static class StatusConfig {
		public int id, value, particle;
		public float time, interval;
		public String name;

		@Override
		public String toString() {
			return "Status " + id + " " + name + " time=" + time + " interval=" + interval + " value=" + value
					+ " particle=" + particle;
		}
	}

	private final ObjectMap<Integer, StatusConfig> configs = new ObjectMap<Integer, StatusConfig>();

	public void load(FileHandle file) {
		for (XmlReader.Element e : new XmlReader().parse(file).getChildrenByName("config")) {
			StatusConfig c = new StatusConfig();
			c.id = e.getIntAttribute("id");
			c.name = e.getAttribute("name");
			c.time = e.getFloatAttribute("time");
			c.interval = e.getFloatAttribute("interval");
			c.value = e.getIntAttribute("value");
			c.particle = e.getIntAttribute("particle");
			configs.put(c.id, c);
		}
	}

	public ObjectMap<Integer, StatusConfig> getConfigs() {
		return configs;
	}
}
