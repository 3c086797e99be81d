/*
 * Image actor that shows the shared region from Tools.getImage; the second constructor also
 * positions it and adds it to the given parent.
 */
package com.zifeiyu.Actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zifeiyu.tools.Tools;

/** Image of Tools.getImage(imageId) at its natural size. */
public class ActorImage extends Image {

	public ActorImage(int imageId) {
		super(Tools.getImage(imageId));
	}

	public ActorImage(int imageId, float x, float y, Group parent) {
		this(imageId);
		setPosition(x, y);
		parent.addActor(this);
	}
}
