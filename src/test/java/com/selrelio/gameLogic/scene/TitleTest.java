/*
 * Tests of the way from a fresh launch through the title to the hub, of leaving the game, and of
 * granting lost orders at start-up. launch presses Back a given number of times after one frame;
 * the tests show that 5 presses leave the tutorial on and 6 set GMain.isTeachJump. enterHub then
 * waits out the intro and taps into the hub. clean runs both before and after each test, so no
 * statics or records from one test reach the next. weekGift reads the sign-in record that the
 * first entry into the hub saves.
 */
package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.GMain;
import com.selrelio.PhoneHost;
import com.selrelio.StartUpTest;
import com.selrelio.core.util.GRecord;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.ui.ExitPanel;
import com.selrelio.gameLogic.ui.SetUp;
import com.selrelio.tools.MyTools;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2, 3, 4 and 9: tutorial skip, entering from the title, exiting, lost Huawei orders. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	@Before
	@After
	public void clean() throws Exception {
		StartUpTest.reset();
		MainScreen.setMain(MainScreen.TYPE_MAIN);
	}

	/**
	 * The Back presses come after the first frame, during start-up, and their count decides
	 * whether the tutorial is skipped.
	 */
	private static PhoneHost launch(int backs) {
		PhoneHost phone = new PhoneHost();
		phone.frame();
		for (int i = 0; i < backs; i++)
			phone.key(KeyEvent.KEYCODE_BACK);
		assertTrue(phone.until(StartScreen.class, 20000));
		return phone;
	}

	private static void enterHub(PhoneHost phone) {
		phone.frames(300);
		phone.tap(424, 300);
		// Only 10 frames are allowed, so the hub must follow the tap almost at once.
		assertTrue(phone.until(MainScreen.class, 10));
		phone.frames(90);
	}

	/** The saved sign-in record: day counter, year, month, day; null if never saved. */
	private static int[] weekGift() {
		// A one-element array lets the lambda store its result; it stays null if the callback
		// never runs.
		final int[][] r = { null };
		GRecord.readRecord(GameData.SAVE_WEEKGIFT, in -> r[0] = new int[] { in.readInt(), in.readInt(), in.readInt(), in.readInt() });
		return r[0];
	}

	@Test
	public void firstPlayEntersTheHubAfterTheIntroAndBackCannotExitYet() {
		PhoneHost phone = launch(5);
		assertFalse(GMain.isTeachJump);
		// This tap comes before the 300 intro frames, so the title must not leave yet.
		phone.tap(424, 300);
		phone.frames(2);
		assertTrue(phone.screen() instanceof StartScreen);
		assertNull(weekGift());
		enterHub(phone);
		Calendar now = Calendar.getInstance();
		int[] saved = weekGift();
		assertEquals(now.get(Calendar.YEAR), saved[1]);
		// Calendar months start at 0, while the record stores them from 1.
		assertEquals(now.get(Calendar.MONTH) + 1, saved[2]);
		assertEquals(now.get(Calendar.DATE), saved[3]);
		// The tutorial is still running, so its child step is at most 25, against 28 when it is
		// skipped.
		assertTrue(Teaching.getChildId() <= 25);
		phone.back();
		phone.frames(2);
		assertNull(ExitPanel.getExitPanel().getStage());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void skippedTutorialLetsTheHubExit() {
		PhoneHost phone = launch(6);
		assertTrue(GMain.isTeachJump);
		enterHub(phone);
		assertEquals(28, Teaching.getChildId());
		assertEquals(9, Teaching.getGroudId());

		// Back is ignored while the settings panel is open; its Exit opens the prompt
		phone.tap(GameStage.getRoot().findActor("设置"));
		SetUp setUp = phone.find(SetUp.class);
		assertNotNull(setUp);
		phone.back();
		phone.frames(2);
		ExitPanel exit = ExitPanel.getExitPanel();
		assertNull(exit.getStage());
		// The settings' Exit button is told apart as the visible TouchButton at y 310.
		for (Actor a : setUp.getChildren())
			if (a instanceof TouchButton && a.isVisible() && a.getY() == 310)
				phone.tap(a);
		assertNull(setUp.getStage());
		assertNotNull(exit.getStage());
		phone.tap(exit.findActor("cancel"));
		assertNull(exit.getStage());

		// Back on the hub, Confirm: the SDK's own exit dialog; cancelling it only tells so
		phone.back();
		phone.frames(2);
		assertNotNull(exit.getStage());
		phone.tap(exit.findActor("sure"));
		phone.frame();
		AlertDialog sdk = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出游戏", shadowOf(sdk).getMessage().toString());
		sdk.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Running the main looper lets the click's posted work, such as the toast, finish.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(phone.activity.isFinishing());

		phone.tap(exit.findActor("sure"));
		phone.frame();
		final AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// exitStatus runs the confirming click and gives the exit status it caused, expected 0.
		assertEquals(0, StartUpTest.exitStatus(() -> {
			again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}));
		assertTrue(phone.activity.isFinishing());
	}

	@Test
	public void lostHuaweiOrdersAreGrantedAndDeleted() {
		SharedPreferences lost = RuntimeEnvironment.getApplication().getSharedPreferences("lost_order", 0);
		// One order holds a number and one does not; after start both must be deleted.
		lost.edit().putString("o1", "3").putString("o2", "x").commit();
		PhoneHost phone = new PhoneHost();
		MyTools.getIntance().setHuaWei(true);
		assertFalse(Teaching.isGifBuy());
		assertTrue(phone.until(StartScreen.class, 20000));
		phone.frame();
		// The grant takes effect within one frame of the title screen showing.
		assertTrue(Teaching.isGifBuy());
		assertTrue(lost.getAll().isEmpty());
	}
}
