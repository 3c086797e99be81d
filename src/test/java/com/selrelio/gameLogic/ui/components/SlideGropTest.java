/*
 * Drives a SlideGrop of three named images on the menu stage and appends the name of each item its
 * listener receives, so the string built up is the sequence of notifications. Selection changes, a
 * tap at the group's centre and a slow leftward drag of one item width are each checked against
 * that sequence.
 */
package com.selrelio.gameLogic.ui.components;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.selrelio.GMain;
import com.selrelio.PhoneHost;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.screen.MenuScreen;
import com.zifeiyu.tools.Tools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every change of SlideGrop's selection, and a tap, tells its listener the current item. */
@RunWith(RobolectricTestRunner.class)
public class SlideGropTest {
	@After
	public void reset() {
		// GMain.OS is static, so it is cleared after the test to keep later tests in this JVM out
		// of desktop mode.
		GMain.OS = false;
	}

	@Test
	public void selectionNotifiesListener() {
		GMain.OS = true;
		PhoneHost phone = new PhoneHost();
		assertTrue(phone.until(MenuScreen.class, 300));
		SlideGrop<TextureActor> g = new SlideGrop<TextureActor>();
		g.initUI();
		for (int i = 0; i < 3; i++) {
			TextureActor t = new TextureActor(Tools.getImage(345 + i));
			t.setName("" + i);
			g.add(t);
		}
		g.setPosition(100, 0);
		GameStage.addToLayer(GameLayer.top, g);
		final StringBuilder got = new StringBuilder();
		g.setCallListener(t -> got.append(t.getName()));
		g.setSelectedIndex(1);
		g.setSelectedIndex(0, false);
		g.goLeft();
		g.goLeft();
		g.goLeft();// wraps round
		g.goRight();
		phone.frames(30);
		assertEquals("11202", got.toString());
		// The group sits at x 100, so its centre in stage coordinates is shifted by that amount.
		float y = g.getHeight() / 2, x = 100 + g.getWidth() / 2;
		phone.tap(x, y);
		assertEquals("112022", got.toString());
		phone.touch(MotionEvent.ACTION_DOWN, x, y);
		// Ten moves of a tenth of the width each, with a frame between, make a gradual drag rather
		// than a jump.
		for (int i = 1; i <= 10; i++) {
			phone.frame();
			phone.touch(MotionEvent.ACTION_MOVE, x - i * g.getWidth() / 10, y);
		}
		phone.frame();
		phone.touch(MotionEvent.ACTION_UP, x - g.getWidth(), y);
		phone.frames(30);
		assertEquals("1120220", got.toString());// dragged one item on
	}
}
