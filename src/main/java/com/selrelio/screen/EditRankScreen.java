/*
 * Tests drag and drop on a 848×480 panel. Touching one of seven images in the top bar picks up a
 * copy on the panel, creating it the first time and reusing it afterwards. The copy follows the
 * pointer, through mouse moves or pan deltas. A right-button release drops it and makes it
 * pickable again. The shared state is x and y (the last pointer position), tag (the copy being
 * moved, or null) and items (one copy per bar index).
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.zifeiyu.tools.Tools;

/**排行榜 拖放 测试  */
public class EditRankScreen extends GScreen {

	private ObjectMap<String, Image> items;
	private Group panl;
	private Group top;
	private Image tag;

	{
		// Sized for the seven bar images, keyed by their index as a string.
		items = new ObjectMap<String, Image>(7);
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public boolean gKeyDown(int keyCode)
	{
		switch (keyCode) {
		case Keys.FORWARD_DEL:
			if (tag != null) {
			}
			break;

		default:
			break;
		}
		return super.gKeyDown(keyCode);
	}
	

	/**
	 * Set by gMouseMoved and shifted by addXY during pans, so this always holds where the dragged
	 * copy should sit.
	 */
	float x, y;
	public float getPX() {
		return x;
	}

	public float getPY() {
		return y;
	}
	
	@Override
	public boolean gMouseMoved(InputEvent event, float x, float y)
	{
		this.x=x;
		this.y=y;
		// A non-null tag means a copy is being carried, so it is moved to the pointer.
		if (tag != null) {
			tag.setPosition(x , y );
			return super.gMouseMoved(event, x, y);
		}
		return super.gMouseMoved(event, x, y);
	}
	
	public void addXY(float x,float y){
		this.x+=x;
		this.y+=y;
	}
	
	@Override
	public void init()
	{
		panl = new Group();
		panl.setSize(848, 480);
		top = new Group();
		top.setSize(848, 60);
		top.debug();
		for (int i = 0; i < 7; i++) {
			Image image = new Image(Tools.getImage(0));
			image.setPosition(200+i*50, 15);
			final int index=i;
			image.addCaptureListener(new ActorGestureListener() {
				
				@Override
				public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
					String key=String.valueOf(index);
					// A second touch on the same bar image reuses its existing copy, so each index
					// has at most one copy on the panel.
					if (!items.containsKey(key)) {
						Image im = (Image) event.getTarget();
						tag = new Image(im.getDrawable());
						tag.setName(key);
						items.put(key, tag);
						panl.addActor(tag);
					}else{
						tag = items.get(key);
					}
					// The copy stops taking touches while carried, and any pick-up listener added
					// at its last drop is removed.
					tag.setTouchable(Touchable.disabled);
					tag.clearListeners();
					tag.setPosition(getPX() , getPY() );
				}
				
				@Override
				public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
					// Pan deltas build up on the stored position; for example, x 300 with deltaX 5
					// gives 305.
					addXY(deltaX, deltaY);
					tag.setPosition(getPX() , getPY() );
					Gdx.app.debug("GDX", "EditRankScreen.init().new ActorGestureListener() {...}.pan()");
				}
			});
			top.addActor(image);
		}
		GameStage.addToLayer(GameLayer.ui, panl, top);
		panl.addListener(new InputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				switch (button) {
				// Only a right-button release drops the carried copy; other buttons leave it
				// following the pointer.
				case Buttons.RIGHT:
					if (tag != null) {
						tag.setTouchable(Touchable.enabled);
						tag.addCaptureListener(new ActorGestureListener() {
							@Override
							public void touchDown(InputEvent event, float x, float y, int pointer, int button)
							{
								// The copy's name is its bar index, so this lookup finds the same
								// copy again.
								String name = event.getTarget().getName();
								tag = items.get(name);
								tag.setTouchable(Touchable.disabled);
								tag.clearListeners();
							}
						});
						// Clearing tag stops gMouseMoved from moving the dropped copy.
						tag = null;
					}
					break;

				default:
					break;
				}
				Gdx.app.debug("GDX", "EditRankScreen.init().new InputListener() {...}.touchUp()");
			}
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				Gdx.app.debug("GDX", "EditRankScreen.init().new InputListener() {...}.touchDown()"+button);
				// Returning true lets the panel receive the matching touchUp.
				return true;
			}
		});
	}

	@Override
	public void loadAssets()
	{
	}

}
