/*
 * Builds a reusable popup whose panel holds a clipped 319x200 window over a taller list of num
 * rows, scrolled vertically by dragging, plus a button that plays a sound and removes the popup.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.UIFill;
import com.zifeiyu.Actors.GClipGroup;
import com.zifeiyu.tools.Tools;

public class XiaoMiActivity extends UIFill{
	Group content;
	GClipGroup center;
	Group panel;
	static XiaoMiActivity xiaoMiActivity;
	
	public static XiaoMiActivity getIntance(){
		if(xiaoMiActivity == null){
			xiaoMiActivity = new XiaoMiActivity();
		}
		return xiaoMiActivity;
	}
	int num = 6;
	List<Item> list = null;
	@Override
	public void initUI() {
		super.initUI();
		panel = new Group();
		panel.setSize(569, 368);
		panel.setPosition(424, 240, Align.center);
		addActor(panel);
		
		TextureActor ta = new TextureActor(Tools.getImage(82));
		panel.addActor(ta);
		
		content = new Group();
		// Height is num rows of 65 units, 390 for six, taller than the 200-unit window so it can
		// scroll.
		content.setSize(319, num*65);
		
		center = new GClipGroup();
		center.setSize(319, 200);
		center.setClip(0, 0, 319, 200);
		center.setPosition(344, 226, Align.center);
		panel.addActor(center);
		// Each Item gets its index and is refreshed right after it joins content.
		for(int i = 0 ; i < num ; i++){
			Item item = new Item(i);
			content.addActor(item);
			item.refresh();
		}
		
		center.addActor(content);
		center.addListener(new ActorGestureListener() {
			private float cy;
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {	
				// Clamps y to between -(content height - window height + 4) and 0; with six rows
				// that is -194 to 0, so dragging cannot push the list past either end.
				cy = content.getY() + deltaY;
				if (cy > 0) {
					cy = 0;
				}
				if(cy < -(content.getHeight() - center.getHeight() + 4)){
					cy = -(content.getHeight() - center.getHeight() + 4);
				}
				content.setY(cy);
			};
			
		});
		
		TextureButton button = new TextureButton(Tools.getImage(486));
		button.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playBlack();
				remove();
			};
		});
		button.setPosition(545, 60);
		panel.addActor(button);
		
		
	}
	
}
