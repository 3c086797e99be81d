package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.gameLogic.button.TextureActor;
import com.zifeiyu.tools.Tools;

/**
 * Base of full-screen modal popups: a dimmed full-screen background that also blocks touches to the
 * layers beneath.
 */
public class UIFill extends Group {

	protected TextureActor bgActor;

	public void initUI() {
		clear();
		setSize(848, 480);
		bgActor = new TextureActor(Tools.getImage(2));
		bgActor.getColor().a = 0.7f;
		addActor(bgActor);
	}
}
