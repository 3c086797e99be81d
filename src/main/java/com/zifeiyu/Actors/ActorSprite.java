package com.zifeiyu.Actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zifeiyu.tools.Tools;

/** Multi-frame image; a frame is an index into the image ids given to the constructor. */
public class ActorSprite extends Image {

	private final int[] imageIds;

	public ActorSprite(int... imageIds) {
		this.imageIds = imageIds;
		setTexture(0);
	}

	public void setTexture(int frame) {
		TextureRegion region = Tools.getImage(imageIds[frame]);
		setDrawable(new TextureRegionDrawable(region));
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	public float getCenterX() {
		return getX() + getWidth() / 2;
	}

	public float getCenterY() {
		return getY() + getHeight() / 2;
	}
}
