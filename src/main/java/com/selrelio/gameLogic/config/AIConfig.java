package com.selrelio.gameLogic.config;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

/**
 * An enemy behaviour from database/AIConfig.xml: it walks up to the hero once within view px,
 * attacks within range px every cd seconds, and uses its second attack skill percent of the time.
 */
public class AIConfig {
	public int id, view, range, skill;
	public float cd;
	public String name;

	public static ObjectMap<Integer, AIConfig> load(FileHandle file) {
		ObjectMap<Integer, AIConfig> map = new ObjectMap<Integer, AIConfig>();
		for (XmlReader.Element e : new XmlReader().parse(file).getChildrenByName("config")) {
			AIConfig c = new AIConfig();
			c.id = e.getIntAttribute("id");
			c.name = e.getAttribute("name", "");
			c.view = e.getIntAttribute("view");
			c.range = e.getIntAttribute("range");
			c.cd = e.getFloatAttribute("cd");
			c.skill = e.getIntAttribute("skill", 0);
			map.put(c.id, c);
		}
		return map;
	}

	@Override
	public String toString() {
		return "AIConfig " + id + " " + name + " view=" + view + " range=" + range + " cd=" + cd + " skill=" + skill;
	}
}
