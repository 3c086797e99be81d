/*
 * Developer menu screen. init adds one dark 200x60 button per NAMES entry in a three-column grid
 * on the ui layer. A tap passes the entry's index to open, which starts the matching screen.
 * getRegionDrawable builds solid-colour drawables and caches them by size and colour.
 */
package com.selrelio.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.scene.ShowScreen;

/**
 * 开发菜单(GMain.OS)：正常开始游戏，或进入各个测试界面。
 */
public class MenuScreen extends GScreen {

	private static final ObjectMap<String, TextureRegionDrawable> drawables = new ObjectMap<String, TextureRegionDrawable>();
	/**
	 * Order matches open's switch: index 0 starts ShowScreen, index 8 and above fall to
	 * EditRankScreen.
	 */
	private static final String[] NAMES = { "Game (ShowScreen)", "TestScreen", "TestSkillScreen", "FlyScreen",
			"GameDataScreen", "UIScreen", "ShakeScreen", "XmlScreen", "EditRankScreen" };

	@Override
	public void init() {
		for (int i = 0; i < NAMES.length; i++) {
			final int id = i;
			Group b = new Group();
			// Column i%3 at 74 + 250 per column, row i/3 at 110 + 100 per row; e.g. i = 4 lands at
			// (324, 210).
			b.setBounds(74 + i % 3 * 250, 110 + i / 3 * 100, 200, 60);
			b.addActor(new Image(getRegionDrawable(200, 60, Color.DARK_GRAY)));
			GTextActor t = new GTextActor();
			t.setSize(200, 60);
			t.setAlignment(Align.center);
			t.setText(NAMES[i]);
			// The label ignores touches so the group's listener gets them.
			t.setTouchable(Touchable.disabled);
			b.addActor(t);
			b.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Repeated taps are ignored, so one double tap opens one screen.
					if (getTapCount() > 1) return;
					open(id);
				}
			});
			GameStage.addToLayer(GameLayer.ui, b);
		}
	}

	private void open(int id) {
		GScreen s;
		switch (id) {
		// ShowScreen goes through setScreen with no fade and returns before the shared call below.
		case 0: setScreen(new ShowScreen()); return;
		case 1: s = new TestScreen(); break;
		case 2: s = new TestSkillScreen(); break;
		case 3: s = new FlyScreen(); break;
		case 4: s = new GameDataScreen(); break;
		case 5: s = new UIScreen(); break;
		case 6: s = new ShakeScreen(); break;
		case 7: s = new XmlScreen(); break;
		default: s = new EditRankScreen(); break;
		}
		// Every other entry switches with a one-second fade.
		GMain.getGMain().setScreen(s, GTransitionFade.init(1f));
	}

	@Override
	public void dispose() {
	}

	/** A drawable of one colour; cached, so each size and colour makes one texture. */
	public static TextureRegionDrawable getRegionDrawable(int width, int height, Color color) {
		// The key joins size and Color's text form, so equal sizes and colours share one entry.
		String key = width + "x" + height + color;
		TextureRegionDrawable d = drawables.get(key);
		if (d == null) {
			Pixmap p = new Pixmap(width, height, Pixmap.Format.RGBA8888);
			p.setColor(color);
			p.fill();
			d = new TextureRegionDrawable(new TextureRegion(new Texture(p)));
			// The pixmap is freed once its pixels are in the texture; the texture stays in the
			// static cache.
			p.dispose();
			drawables.put(key, d);
		}
		return d;
	}
}
