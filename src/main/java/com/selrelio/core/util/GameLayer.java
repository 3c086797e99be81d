package com.selrelio.core.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.tools.GameLayerGroup;

import java.util.Comparator;

/**
 * Stage layers; the declaration order is the draw order (later layers on top).
 */
public enum GameLayer {
	bottom, map, sprite, ui, top, max;

	private GameLayerGroup group;

	public void init(GameLayerGroup group) {
		this.group = group;
		group.setName(name());
	}

	public GameLayerGroup getGroup() {
		return group;
	}

	/** No layer is depth sorted. */
	public Comparator<Actor> getComparator() {
		return null;
	}

	public static GameLayer getLayer(int index) {
		return values()[index];
	}
}
