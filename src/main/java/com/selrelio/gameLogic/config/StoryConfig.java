package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

/** The stories of one rank (a {@code <rank>} of database/StoryConfig.xml), by name. */
public class StoryConfig {
	public static class Story {
		private final IntMap<StoryItem> items = new IntMap<StoryItem>();

		public StoryItem getItem(int id) {
			return items.get(id);
		}
	}

	/** image: boss id, or 20 + alien id; nextId -1 ends; location "left" or "right" */
	public static class StoryItem {
		public int image, nextId;
		public String text, location;
	}

	private final ObjectMap<String, Story> stories = new ObjectMap<String, Story>();

	public StoryConfig(XmlReader.Element rank) {
		for (XmlReader.Element s : rank.getChildrenByName("story")) {
			Story story = new Story();
			for (XmlReader.Element e : s.getChildrenByName("item")) {
				StoryItem item = new StoryItem();
				item.image = e.getIntAttribute("image");
				item.nextId = e.getIntAttribute("nextId", -1);
				item.location = e.getAttribute("location", null);
				item.text = e.getText();
				story.items.put(e.getIntAttribute("id"), item);
			}
			stories.put(s.getAttribute("name"), story);
		}
	}

	public Story getStory(String name) {
		return stories.get(name);
	}
}
