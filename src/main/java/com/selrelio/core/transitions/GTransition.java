package com.selrelio.core.transitions;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A screen switch effect run by GMain over getDuration() seconds; the screens change half way.
 */
public abstract class GTransition {

	protected float duration;

	public float getDuration() {
		return duration;
	}

	/** percent runs 0..1 over the whole switch. */
	public abstract void update(Group root, float percent);
}
