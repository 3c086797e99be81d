package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.XmlReader;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEventData;

/**
 * First-clear rewards by rank (a {@code <config>} of database/TaskConfig.xml). A reward is what
 * 0 gold, 1 diamonds, 2 crystals, 3..5 exp books (ExpBook.BookType ids), with its amount.
 */
public class TaskConfig {
	public static class Task {
		private final Array<DefaultData> data = new Array<DefaultData>();

		/** The pooled entries are freed by the caller after use. */
		public Array<DefaultData> getData() {
			return data;
		}
	}

	private final IntMap<Task> tasks = new IntMap<Task>();

	public TaskConfig(XmlReader.Element config) {
		for (XmlReader.Element t : config.getChildrenByName("task")) {
			Task task = new Task();
			for (XmlReader.Element e : t.getChildrenByName("data")) {
				DefaultData d = GEventData.eventData(DefaultData.class);
				d.what = e.getIntAttribute("what");
				d.intValue = e.getIntAttribute("value");
				task.data.add(d);
			}
			tasks.put(t.getIntAttribute("rank"), task);
		}
	}

	public Task getTask(int rank) {
		return tasks.get(rank);
	}
}
