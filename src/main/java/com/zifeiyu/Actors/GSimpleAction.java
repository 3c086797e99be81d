/*
 * Wraps a callback as a scene2d Action; the callback gets each frame's delta and the owning actor,
 * and returning true finishes the action.
 */
package com.zifeiyu.Actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Action that calls run every frame until it returns true. */
public class GSimpleAction extends Action {

	public interface GActInterface {
		boolean run(float delta, Actor actor);
	}

	private GActInterface act;

	public static Action simpleAction(GActInterface act) {
		GSimpleAction action = new GSimpleAction();
		action.act = act;
		return action;
	}

	@Override
	public boolean act(float delta) {
		return act.run(delta, getActor());
	}
}
