/*
 * Opens each developer screen from MenuScreen's grid in desktop mode and drives it with keys,
 * touches and hand-built mouse events, then checks stage layers, assets and a captured log. The
 * first open in a test boots the host and installs a logger that appends every message to log, so
 * later checks can search printed text. reset undoes the static state a test can leave behind: the
 * desktop flag, the stage translation and the incoming-call flag.
 */
package com.selrelio.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.selrelio.GMain;
import com.selrelio.PayHub;
import com.selrelio.PhoneHost;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.alien.AlienState;
import com.selrelio.gameLogic.button.AttackButton;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.SkillButton;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.AutoBg;
import com.selrelio.gameLogic.group.ComeBoss;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.ui.CallPhone;
import com.selrelio.gameLogic.ui.ExpUp;
import com.selrelio.gameLogic.ui.RoleUI;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.pak.PAK_ASSETS;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.tools.Tools;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 48-55: the developer screens, opened from MenuScreen as on the desktop (GMain.OS). */
@RunWith(RobolectricTestRunner.class)
public class DevScreensTest {
	/**
	 * Made by the first open call in a test; JUnit builds a new instance for each test, so every
	 * test boots its own host.
	 */
	private PhoneHost phone;
	/**
	 * Every logger callback, whatever its level, appends only the message and a newline here; tags
	 * and throwables are dropped.
	 */
	private final StringBuilder log = new StringBuilder();

	/** Starts the app as the desktop launcher does and opens MenuScreen's entry i. */
	private void open(int i, Class<? extends GScreen> type) {
		// Later calls in the same test reuse the running host and only navigate from the menu.
		if (phone == null) {
			GMain.OS = true;
			phone = new PhoneHost();
			assertTrue(phone.until(MenuScreen.class, 300));
			Gdx.app.setApplicationLogger(new ApplicationLogger() {
				public void log(String tag, String message) {
					log.append(message).append('\n');
				}

				public void log(String tag, String message, Throwable exception) {
					log(tag, message);
				}

				public void error(String tag, String message) {
					log(tag, message);
				}

				public void error(String tag, String message, Throwable exception) {
					log(tag, message);
				}

				public void debug(String tag, String message) {
					log(tag, message);
				}

				public void debug(String tag, String message, Throwable exception) {
					log(tag, message);
				}
			});
		}
		// The menu is given 60 frames to settle before the tap.
		phone.frames(60);
		// Entries form a grid three wide: column i % 3 steps 250 from x 174, row i / 3 steps 100
		// from y 140; for example i 8 gives column 2, row 2, so the tap lands at (674, 340).
		phone.tap(174 + i % 3 * 250, 140 + i / 3 * 100);
		// until waits up to the given number of frames for a screen of that type; the frames after
		// it let the screen finish building.
		assertTrue(phone.until(type, 200));
		phone.frames(60);
	}

	@After
	public void reset() {
		GMain.OS = false;
		// The stage translation and the call flag are static, so both are restored here or they
		// would carry into the next test.
		GameStage.translate(-Tools.setOffX, -Tools.setOffY);
		CallPhone.getCallPhone().setCall(false);
	}

	private static Group layer(GameLayer l) {
		return GameStage.getLayer(l);
	}

	/**
	 * Name of the animation on track 0; fails with a NullPointerException if that track is empty.
	 */
	private static String anim(SpineActor a) {
		return a.getAnimationState().getCurrent(0).getAnimation().getName();
	}

	private void back() {
		// Taps the back control at the top right and allows up to 120 frames to reach the menu.
		phone.tap(795, 40);
		assertTrue(phone.until(MenuScreen.class, 120));
	}

	/** A mouse event: hover (no button) or a press/release of the given buttons. */
	private void mouse(int action, float x, float y, int buttons) {
		// One pointer with a mouse tool type, so the event is read as mouse input rather than a
		// finger.
		MotionEvent.PointerProperties pp = new MotionEvent.PointerProperties();
		pp.toolType = MotionEvent.TOOL_TYPE_MOUSE;
		MotionEvent.PointerCoords pc = new MotionEvent.PointerCoords();
		pc.x = x;
		pc.y = y;
		long now = SystemClock.uptimeMillis();
		// buttons carries the held mouse buttons, and the source is set to mouse so the backend
		// treats the event as one.
		MotionEvent e = MotionEvent.obtain(now, now, action, 1, new MotionEvent.PointerProperties[] { pp },
				new MotionEvent.PointerCoords[] { pc }, 0, buttons, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0);
		// Hover events go through the view's generic-motion path, presses and releases through its
		// touch path, as Android delivers them.
		if (action == MotionEvent.ACTION_HOVER_MOVE)
			((AndroidGraphics) Gdx.graphics).getView().dispatchGenericMotionEvent(e);
		else
			((AndroidGraphics) Gdx.graphics).getView().dispatchTouchEvent(e);
		// One frame runs after dispatch so the game has handled the event before the caller
		// checks.
		e.recycle();
		phone.frame();
	}

	private void rightClick(float x, float y) {
		// The release carries no buttons, as none remain held after it.
		mouse(MotionEvent.ACTION_DOWN, x, y, MotionEvent.BUTTON_SECONDARY);
		mouse(MotionEvent.ACTION_UP, x, y, 0);
	}

	@Test
	public void editRankDragsAndDropsCopies() {
		open(8, EditRankScreen.class);
		// Copies dragged from the icon strip are added to this panel, the ui layer's first child.
		Group panl = (Group) layer(GameLayer.ui).getChildren().get(0);
		// The hover puts the pointer at (100, 200), which is where the copy appears when the press
		// starts, as the x check shows.
		mouse(MotionEvent.ACTION_HOVER_MOVE, 100, 200, 0);
		phone.touch(MotionEvent.ACTION_DOWN, 324, 39);// the third icon
		phone.frame();
		// The press adds a copy named after the icon's index as the panel's first child,
		// untouchable while held.
		Actor copy = panl.getChildren().first();
		assertEquals("2", copy.getName());
		assertEquals(Touchable.disabled, copy.getTouchable());
		assertEquals(100, copy.getX(), 0.5f);
		// Drags right in steps of ten; after release the copy must be past x 130 and at the
		// hover's y of 200.
		for (int x = 334; x <= 394; x += 10) {
			phone.touch(MotionEvent.ACTION_MOVE, x, 39);
			phone.frame();
		}
		phone.touch(MotionEvent.ACTION_UP, 394, 39);
		phone.frame();
		assertTrue(copy.getX() > 130);
		assertEquals(200, copy.getY(), 0.5f);
		// While held, the copy follows the hover pointer's x.
		mouse(MotionEvent.ACTION_HOVER_MOVE, 500, 300, 0);
		assertEquals(500, copy.getX(), 0.5f);
		// A right click drops the held copy and makes it touchable; a second one with nothing held
		// leaves x at 500.
		rightClick(650, 300);
		assertEquals(Touchable.enabled, copy.getTouchable());
		mouse(MotionEvent.ACTION_HOVER_MOVE, 700, 400, 0);
		rightClick(650, 300);// nothing held: ignored
		assertEquals(500, copy.getX(), 0.5f);
		phone.tap(520, 320);// picks the dropped copy up again
		mouse(MotionEvent.ACTION_HOVER_MOVE, 600, 350, 0);
		assertEquals(600, copy.getX(), 0.5f);
		rightClick(100, 300);
		// Pressing the same icon after a drop reuses that copy rather than adding another, so the
		// panel keeps one child.
		phone.tap(324, 39);// the same icon reuses its copy
		assertEquals(1, panl.getChildren().size);
		assertEquals(Touchable.disabled, copy.getTouchable());
	}

	@Test
	public void flyKnocksBackResetsPansAndGoesBack() {
		open(3, FlyScreen.class);
		// The monster is the ui-layer actor named "actor"; D knocks it back, it rests near x 400
		// after 240 frames, and R resets it to Stand at x 100.
		assertEquals(0, phone.find(Alien.class).getId());// hero 0 on the stage
		SpineActor monster = layer(GameLayer.ui).findActor("actor");
		phone.key(KeyEvent.KEYCODE_D);
		assertEquals("Fall2", anim(monster));
		phone.frames(240);
		assertEquals(400, monster.getX(), 1);
		phone.key(KeyEvent.KEYCODE_R);
		assertEquals("Stand", anim(monster));
		assertEquals(100, monster.getX(), 0);
		// The attack button triggers the same knock-back as D, and two taps on the move pad reset
		// it as R does.
		phone.tap(phone.find(AttackButton.class));
		assertEquals("Fall2", anim(monster));
		phone.frames(240);
		MoveButton pad = phone.find(MoveButton.class);
		phone.tap(pad);
		phone.tap(pad);
		assertEquals("Stand", anim(monster));
		assertEquals(100, monster.getX(), 0);
		float x = GameStage.getCamera().position.x;
		// The left arrow pans the camera 15 units left; the right arrow pans it back before
		// returning to the menu.
		phone.key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(x - 15, GameStage.getCamera().position.x, 0);
		phone.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		back();
	}

	@Test
	public void gameDataShowsHeroScreenAndGoesBack() {
		open(4, GameDataScreen.class);
		// Entry 4 shows the hero screen; after going back and reopening it, the battle button must
		// reach GameScreen with act_1_1.xml within 8000 frames.
		assertNotNull(phone.find(RoleUI.class));
		back();
		open(4, GameDataScreen.class);
		phone.tap((Actor) PayHub.get(RoleUI.getRoleUI(), "goBattle"));// level 1-1
		assertTrue(phone.until(GameScreen.class, 8000));
		assertEquals("act_1_1.xml", GameScreen.act);
	}

	@Test
	public void shakeTunerReadsSlidersShakesAndDrops() throws Exception {
		// The call flag makes the screen show a CallPhone overlay, which is dismissed before the
		// slider taps; reset clears the flag afterwards.
		CallPhone.getCallPhone().setCall(true);
		open(6, ShakeScreen.class);
		CallPhone call = phone.find(CallPhone.class);
		phone.tap(call.getChildren().get(3));// cancel
		assertNull(call.getStage());
		Group top = layer(GameLayer.top);
		// The first two top-layer children are the amplitude and count sliders; the two taps must
		// set them to 50 and 1, and the label's private text, read by reflection, shows both
		// values inside colour markup.
		Slider zf = (Slider) top.getChildren().get(0), cs = (Slider) top.getChildren().get(1);
		phone.tap(339, 306);
		phone.tap(201, 326);
		assertEquals(50, zf.getValue(), 0);
		assertEquals(1, cs.getValue(), 0);
		Field f = com.selrelio.core.exSprite.GTextActor.class.getDeclaredField("text");
		f.setAccessible(true);
		assertEquals("振幅:[RED]50[]像素\n次数:[RED]1[]次", f.get(top.getChildren().get(2)));
		// Space shakes the root: its y must move more than 10 units at some frame within 30 and be
		// back at 0 after them.
		phone.key(KeyEvent.KEYCODE_SPACE);
		float moved = Math.abs(GameStage.getRoot().getY());
		for (int i = 0; i < 30; i++) {
			phone.frame();
			moved = Math.max(moved, Math.abs(GameStage.getRoot().getY()));
		}
		assertTrue(moved > 10);
		assertEquals(0, GameStage.getRoot().getY(), 0.01f);
		int sprites = layer(GameLayer.sprite).getChildren().size;
		// A adds exactly one actor to the sprite layer.
		phone.key(KeyEvent.KEYCODE_A);
		assertEquals(sprites + 1, layer(GameLayer.sprite).getChildren().size);
		// Children are summed over map, ui and top so that B can be checked to add nothing to any
		// of them.
		int n = layer(GameLayer.map).getChildren().size + layer(GameLayer.ui).getChildren().size
				+ layer(GameLayer.top).getChildren().size;
		phone.key(KeyEvent.KEYCODE_B);// the activity is off: nothing drops
		assertEquals(n, layer(GameLayer.map).getChildren().size + layer(GameLayer.ui).getChildren().size
				+ layer(GameLayer.top).getChildren().size);
	}

	/** Answers TestScreen's "index,scale" dialog; null cancels it. */
	private void input(String text) {
		phone.key(KeyEvent.KEYCODE_I);
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		if (text == null) {
			d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		} else {
			((EditText) shadowOf(d).getView()).setText(text);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		// Two frames let the game apply the answer.
		phone.frames(2);
	}

	@Test
	public void testScreenPansUnloadsAndRescales() {
		open(1, TestScreen.class);
		assertNotNull(phone.find(SkillButton.class));
		// The right arrow pans the camera 15 units right, and the left arrow brings it back.
		float x = GameStage.getCamera().position.x;
		phone.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(x + 15, GameStage.getCamera().position.x, 0);
		phone.key(KeyEvent.KEYCODE_DPAD_LEFT);
		// Spine 11 is loaded when the screen opens; D is pressed until it unloads, at most ten
		// times.
		String spine = "spine/" + PAK_ASSETS.SPINE_NAME[11] + ".json";
		assertTrue(GAssetsManager.isLoaded(spine));
		// Each press prints the asset list and drops one reference (screens opened before also hold one).
		for (int i = 0; i < 10 && GAssetsManager.isLoaded(spine); i++)
			phone.key(KeyEvent.KEYCODE_D);
		assertFalse(GAssetsManager.isLoaded(spine));
		// "0,2" must scale the ui actor named "actor" to 2; the other answers are checked only
		// through the log.
		input("0,2");
		assertEquals(2, layer(GameLayer.ui).findActor("actor").getScaleX(), 0);
		input("1");
		assertTrue(log.toString().contains("输入的格式不正确"));
		input("x,1");
		input("9,1");
		// Splitting the log on the message and subtracting one counts its occurrences, which must
		// be exactly two after "x,1" and "9,1".
		assertEquals(2, log.toString().split("输入的内容只能是数字").length - 1);
		input(null);
		assertTrue(log.toString().contains("取消了输入"));
		// TestScreen's init has moved its back button here, so back() does not apply.
		phone.tap(435, 330);// the back button, moved there by init
		assertTrue(phone.until(MenuScreen.class, 120));
	}

	@Test
	public void testSkillPlaysOneSkillAtATime() {
		open(2, TestSkillScreen.class);
		Alien alien = phone.find(Alien.class);
		// The ui-layer spine named "Skill" plays the skill overlay, and the bottom layer's first
		// child is the scrolling background.
		SpineActor overlay = layer(GameLayer.ui).findActor("Skill");
		AutoBg bg = (AutoBg) layer(GameLayer.bottom).getChildren().first();
		// A starts skill 1; S while it plays must change neither the hero's animation nor the
		// overlay.
		phone.key(KeyEvent.KEYCODE_A);
		String skill = alien.getCurrentName();
		assertTrue(skill.contains("skill"));
		assertEquals("gingaSkill1", anim(overlay));
		phone.key(KeyEvent.KEYCODE_S);// ignored while skill 1 plays
		assertEquals(skill, alien.getCurrentName());
		assertEquals("gingaSkill1", anim(overlay));
		// Up to 600 frames for the hero to return to idle before the next skill key.
		for (int i = 0; i < 600 && !alien.isState(AlienState.idle); i++)
			phone.frame();
		assertTrue(alien.isState(AlienState.idle));
		// F plays skill 4, which hides the background until up to 600 frames bring it back.
		phone.key(KeyEvent.KEYCODE_F);
		assertEquals("gingaSkill4", anim(overlay));
		assertFalse(bg.isVisible());
		for (int i = 0; i < 600 && !bg.isVisible(); i++)
			phone.frame();
		assertTrue(bg.isVisible());
		back();
	}

	@Test
	public void uiSandboxTipsGoldDropAndExpUp() {
		open(5, UIScreen.class);
		assertNotNull(phone.find(WealthGroup.class));
		Group top = layer(GameLayer.top), max = layer(GameLayer.max), map = layer(GameLayer.map);
		// Tips may land on the top or max layer, so both are counted; B, C and D must add one
		// each.
		int tips = top.getChildren().size + max.getChildren().size;
		phone.key(KeyEvent.KEYCODE_B);
		phone.key(KeyEvent.KEYCODE_C);
		phone.key(KeyEvent.KEYCODE_D);
		assertEquals(tips + 3, top.getChildren().size + max.getChildren().size);
		phone.key(KeyEvent.KEYCODE_H);
		phone.key(KeyEvent.KEYCODE_S);
		phone.key(KeyEvent.KEYCODE_A);
		// After H, S and A the map layer must hold exactly one actor, which the 90 frames remove.
		assertEquals(1, map.getChildren().size);
		phone.frames(90);// the gold flies its two segments and is freed
		assertEquals(0, map.getChildren().size);
		// expUp is called directly: it must add 1000 diamonds and two of each of the first three
		// exp books, and show ExpUp.
		int diamonds = GameData.getDiamond();
		int[] books = new int[3];
		for (int i = 0; i < 3; i++)
			books[i] = GameData.getExpBooks().get(i).getNumber();
		((UIScreen) phone.screen()).expUp();// no caller in the code
		assertEquals(diamonds + 1000, GameData.getDiamond());
		for (int i = 0; i < 3; i++)
			assertEquals(books[i] + 2, GameData.getExpBooks().get(i).getNumber());
		assertNotNull(phone.find(ExpUp.class));
	}

	@Test
	public void xmlScreenLoadsAndPrintsConfigs() {
		open(7, XmlScreen.class);
		// Opening the screen shows a ComeBoss and loads the three config XMLs.
		assertNotNull(phone.find(ComeBoss.class));
		for (String f : new String[] { "AIConfig", "StatusConfig", "ShakeConfig" })
			assertTrue(GAssetsManager.isLoaded("database/" + f + ".xml"));
		phone.key(KeyEvent.KEYCODE_A);
		// A's key-up handler logs that it ran.
		assertTrue(log.toString().contains("XmlScreen.gKeyUp() true"));
		// System.out is swapped for each key so C's and D's printing land in separate buffers;
		// finally restores it even if a key throws.
		PrintStream out = System.out;
		ByteArrayOutputStream c = new ByteArrayOutputStream(), d = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(c, true));
			phone.key(KeyEvent.KEYCODE_C);
			System.setOut(new PrintStream(d, true));
			phone.key(KeyEvent.KEYCODE_D);
		} finally {
			System.setOut(out);
		}
		assertTrue(c.size() > 0);
		assertTrue(d.size() > 0);
	}
}
