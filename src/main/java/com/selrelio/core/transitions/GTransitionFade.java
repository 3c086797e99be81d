package com.selrelio.core.transitions;

import com.badlogic.gdx.scenes.scene2d.Group;

/** Fades the old screen out and the new one in; 0 seconds switches at once. */
public class GTransitionFade extends GTransition {

	public static GTransitionFade init(float duration) {
		GTransitionFade fade = new GTransitionFade();
		fade.duration = duration;
		return fade;
	}

	@Override
	public void update(Group root, float percent) {
		root.getColor().a = Math.abs(1 - 2 * percent);
	}
}
