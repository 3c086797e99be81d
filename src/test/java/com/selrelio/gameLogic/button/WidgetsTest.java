/*
 * Checks two widgets on a running menu screen: a SlideProgress fed by taps and a drag, and the
 * pool behind FreeActor. The slider half checks that setValue never reports, a tap reports once,
 * and a drag past the end clamps to the maximum. The pool half frees an actor through an action
 * and expects the next create call to return that same object reset to the new image.
 */
package com.selrelio.gameLogic.button;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.GMain;
import com.selrelio.PhoneHost;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.screen.MenuScreen;
import com.zifeiyu.tools.Tools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SlideProgress reports its value; a freed FreeActor is reused from its pool. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	@After
	public void reset() {
		GMain.OS = false;
	}

	@Test
	public void sliderReportsAndPoolReuses() {
		GMain.OS = true;
		PhoneHost phone = new PhoneHost();
		assertTrue(phone.until(MenuScreen.class, 300));
		SlideProgress p = new SlideProgress(Tools.getImage(502), Tools.getImage(494), Tools.getImage(495));
		p.setPosition(100, 20);
		p.setMax(0, 10, 1);
		GameStage.addToLayer(GameLayer.top, p);
		final float[] got = { -1, 0 };
		p.setListener(v -> {
			got[0] = v;
			got[1]++;
		});
		// A value set from code must not reach the listener, so the report count stays 0.
		p.setValue(3);
		assertEquals(0, got[1], 0);
		// A tap 52% across a 0-to-10 range with step 1 is expected to report 5, from the widget's
		// vertical middle.
		float y = 20 + p.getHeight() / 2, x = 100 + p.getWidth() * 0.52f;
		phone.tap(x, y);
		assertEquals(5, got[0], 0);
		phone.tap(x, y);// unchanged: no report
		assertEquals(1, got[1], 0);
		phone.touch(MotionEvent.ACTION_DOWN, x, y);
		phone.frame();
		// The finger leaves the bar 50 px past its right end, and the value must clamp to the
		// maximum of 10.
		phone.touch(MotionEvent.ACTION_MOVE, 100 + p.getWidth() + 50, y);
		phone.frame();
		phone.touch(MotionEvent.ACTION_UP, 100 + p.getWidth() + 50, y);
		phone.frame();
		assertEquals(10, got[0], 0);

		FreeActor a = FreeActor.createTextureActor(Tools.getImage(495));
		a.setScale(2);
		a.setName("used");
		// After a 0.1 s delay the action removes the actor from the stage and frees it. The 10
		// frames below are expected to cover that delay.
		a.addAction(Actions.sequence(Actions.delay(0.1f), CustomActions.FreeActor()));
		GameStage.addToLayer(GameLayer.top, a);
		phone.frames(10);
		assertNull(a.getStage());
		// The pool hands back the freed object, so its scale, name and actions must be reset and
		// its width taken from the new image.
		FreeActor b = FreeActor.createTextureActor(Tools.getImage(502));
		assertSame(a, b);
		assertEquals(1, b.getScaleX(), 0);
		assertNull(b.getName());
		assertEquals(0, b.getActions().size);
		assertEquals(Tools.getImage(502).getRegionWidth(), b.getWidth(), 0);
	}
}
