package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

/**
 * A developer layout aid: targets can be dragged with the pointer, and their position and size are
 * logged when dropped.
 */
public class RuleGroup extends Group {

	public void setTarget(Actor... targets) {
		for (Actor a : targets) {
			a.addListener(new DragListener() {
				@Override
				public void drag(InputEvent event, float x, float y, int pointer) {
					Actor t = event.getListenerActor();
					t.moveBy((x - getTouchDownX()) * t.getScaleX(), (y - getTouchDownY()) * t.getScaleY());
				}

				@Override
				public void dragStop(InputEvent event, float x, float y, int pointer) {
					Actor t = event.getListenerActor();
					Gdx.app.log("GDX", "RuleGroup " + t.getName() + " x:" + t.getX() + " y:" + t.getY() + " w:"
							+ t.getWidth() + " h:" + t.getHeight());
				}
			});
		}
	}

	/** Adds the group as a child and makes it draggable. */
	public void setTargetGroup(Group group) {
		addActor(group);
		setTarget(group);
	}
}
