/*
 * Starts the app through PhoneHost, skipping the tutorial with Back presses, and checks the SetUp
 * panel from the hub and from a paused battle, the About dialog and the customer-service call
 * dialog. Buttons are found by type in SetUp's child order, so which of them are visible tells the
 * hub layout apart from the battle layout. Volumes are checked by resetting them in memory and
 * rereading the save with GameData.readMSData, which proves that the slider stored them. Each test
 * ends by asserting that Util.isHaveTow is false, and @After restores the tutorial flag and both
 * volumes.
 */
package com.selrelio.gameLogic.ui;

import com.selrelio.PayHub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.PhoneHost;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.button.SlideProgress;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.StoryGroup;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.gameLogic.ui.components.RankIcon;
import com.selrelio.tools.Util;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 45-47: settings (hub and battle layouts), About, and the customer-service call. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The host of the current test; hub() replaces it with a new one.
	 */
	private PhoneHost phone;

	@After
	public void reset() {
		GMain.isTeachJump = false;
		// The settings test leaves the GSound statics at 0.25 and 0.75, so both volumes go back to
		// 1 for later tests.
		GSound.setMusicVolume(1);
		GSound.setSoundVolume(1);
	}

	/** Starts the app, skips the tutorial (Back six times on the logo) and enters the hub. */
	private void hub() {
		MainScreen.setMain(MainScreen.TYPE_MAIN);// a static that a new process would start with
		phone = new PhoneHost();
		// The Back presses are sent before waiting for StartScreen.
		for (int i = 0; i < 6; i++)
			phone.key(KeyEvent.KEYCODE_BACK);
		assertTrue(phone.until(StartScreen.class, 30000));
		// 300 frames pass before the tap at (424, 300) enters the hub, and 60 more let the hub's
		// buttons appear.
		phone.frames(300);
		phone.tap(424, 300);
		assertTrue(phone.until(MainScreen.class, 600));
		phone.frames(60);
	}


	private static boolean paused() {
		// Reads GameLogic's private static pause flag by reflection.
		return (Boolean) PayHub.get(GameLogic.class, "pause");
	}

	/** The panel's buttons in the order SetUp adds them: main menu, return, about, exit. */
	private static Array<Actor> buttons(Group g, Class<?> type) {
		// Collects direct children only, in child order; nested actors of the type are not
		// collected.
		Array<Actor> a = new Array<Actor>();
		for (Actor c : g.getChildren())
			if (type.isInstance(c))
				a.add(c);
		return a;
	}

	static void sleep() {
		try {
			Thread.sleep(450);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	private void slide(SlideProgress p, float f) {
		// Converts fraction f of the width at mid height to stage coordinates; for example, f 0.25
		// on a slider 200 wide taps 50 units from its left edge.
		Vector2 v = p.localToStageCoordinates(new Vector2(p.getWidth() * f, p.getHeight() / 2));
		phone.tap(v.x, v.y);
	}

	@Test
	public void hubSettingsSaveEachVolumeAndOpenAbout() {
		hub();
		phone.tap(MainUI.getMainUI().findActor("设置"));
		SetUp setUp = phone.find(SetUp.class);
		assertNotNull(setUp);
		Array<Actor> b = buttons(setUp, TouchButton.class);
		// Hub layout: the first two buttons are hidden and the last two are shown.
		assertFalse(b.get(0).isVisible() || b.get(1).isVisible());
		assertTrue(b.get(2).isVisible() && b.get(3).isVisible());
		Array<Actor> s = buttons(setUp, SlideProgress.class);
		// Music is set to 0.25, then the sound volume is set to 1 in memory and the save is
		// reread, so the music value must come back from storage, within 0.011.
		slide((SlideProgress) s.get(0), 0.25f);
		GSound.setSoundVolume(1);
		GameData.readMSData();
		assertEquals(0.25f, GSound.getMusicVolume(), 0.011f);
		// The sound slider must save 0.75 without losing the music value saved earlier.
		slide((SlideProgress) s.get(1), 0.75f);
		GSound.setMusicVolume(1);
		GameData.readMSData();
		assertEquals(0.25f, GSound.getMusicVolume(), 0.011f);
		assertEquals(0.75f, GSound.getSoundVolume(), 0.011f);

		// About replaces SetUp on the stage.
		phone.tap(b.get(2));
		assertNull(setUp.getStage());
		About about = phone.find(About.class);
		String text = (String) PayHub.get(buttons(about, com.selrelio.core.exSprite.GTextActor.class).first(), "text");
		assertTrue(text.contains(GMessage.getAppName()) && text.contains("v" + GMessage.getAppVersionName()));
		assertTrue(text.contains("客服电话") && !text.contains("中国电信"));
		phone.tap(about.findActor("sure"));
		assertNull(about.getStage());
		assertFalse(Util.isHaveTow());
	}

	@Test
	public void battleSettingsReturnCloseAndMainMenu() {
		hub();
		phone.tap(MainUI.getMainUI().findActor("进入关卡"));
		phone.frames(60);
		phone.tap(phone.find(RankIcon.class));
		phone.frames(60);
		phone.tap((Actor) PayHub.get(RoleUI.getRoleUI(), "goBattle"));
		assertTrue(phone.until(GameScreen.class, 30000));
		// Up to 60 rounds of 30 frames wait for GameLogic's private started flag, tapping through
		// any story dialog that shows.
		for (int i = 0; i < 60 && !(Boolean) PayHub.get(GameLogic.class, "started"); i++) {
			phone.frames(30);
			if (phone.find(StoryGroup.class) != null)
				phone.tap(424, 240);
		}
		// Three pauses end three ways (return, the close actor, then main menu); each removes the
		// panel and unpauses, and the last leads back to MainScreen.
		for (int i = 0; i < 3; i++) {
			phone.tap(795, 40);// pause
			SetUp setUp = phone.find(SetUp.class);
			assertTrue(paused());
			Array<Actor> b = buttons(setUp, TouchButton.class);
			assertTrue(b.get(0).isVisible() && b.get(1).isVisible());
			assertFalse(b.get(2).isVisible() || b.get(3).isVisible());
			phone.tap(i == 0 ? b.get(1) : i == 1 ? setUp.findActor("close") : b.get(0));
			assertNull(setUp.getStage());
			assertFalse(paused());
		}
		assertTrue(phone.until(MainScreen.class, 120));
		phone.frames(30);
		// Leaving the battle by main menu lands on the level select.
		assertTrue(SelectRankUI.getSelectRankUI().isVisible());
		assertFalse(Util.isHaveTow());
	}

	@Test
	public void callCustomerService() {
		hub();
		Actor service = MainUI.getMainUI().findActor("客服");
		phone.tap(service);
		CallPhone call = phone.find(CallPhone.class);
		Array<Actor> b = buttons(call, TextureButton.class);
		// Cancel closes the dialog without starting any activity.
		phone.tap(b.get(1));// cancel
		assertNull(call.getStage());
		assertNull(shadowOf(phone.activity).getNextStartedActivity());
		sleep();// past the hub button's double-tap guard
		phone.tap(service);
		// The call button must start an ACTION_DIAL intent for the service number and close the
		// dialog.
		phone.tap(buttons(call, TextureButton.class).get(0));// call
		phone.frame();
		Intent dial = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4001234567", dial.getDataString());
		assertNull(call.getStage());
		assertFalse(Util.isHaveTow());
	}
}
