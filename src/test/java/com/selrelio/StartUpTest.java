/*
 * Robolectric tests that run the real activity through PhoneHost. They cover the launch from logo
 * to title, a second activity created while one is alive, and relaunch after destroy. They also
 * cover the build-info dialog opened by Back presses, the error dialog, and the platform bridge's
 * toasts, dialogs and dial intent, plus purchase and ad outcomes. reset clears the statics one
 * launch leaves in the JVM before and after every test, and exitStatus catches System.exit with a
 * temporary SecurityManager.
 */
package com.selrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.selrelio.core.message.GDialog;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.LogoScreen;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.scene.ShowScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.tools.MyTools;
import com.selrelio.tools.Util;
import com.sg.brironor.m4399ad.AdNetwork;

import java.security.Permission;
import java.util.Properties;

import cn.m4399.single.api.SingleOperateCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 5, 6 and 8 (launch, build info, fatal error, platform bridge), and pay/ad outcomes. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
	/** Clears the statics that one launch leaves to the next (saves cache, tutorial, flags). */
	public static void reset() throws Exception {
		// Private statics are written through PayHub.set, which looks the field up by reflection
		// on the class and sets it with a null target.
		PayHub.set(LogoScreen.class, "count", 0);
		PayHub.set(Teaching.class, "childId", 0);
		PayHub.set(Teaching.class, "gifBuy", false);
		Teaching.groudId = 0;
		GMain.isTeachJump = false;
		GMain.kbz1 = 0;
		xuerem.finished = false;
		xuerem.isOnRestart = false;
		Util.clearExitArray();
		Util.clearShowAndHide();
		MyTools.getIntance().setHuaWei(false);
		// The pay and ad doubles start each test unpaid and without fill, which the fail outcomes
		// below depend on.
		SingleOperateCenter.setPaid(false);
		AdNetwork.setFill(false);
	}


	/** Runs r and returns the status it passed to System.exit, or -1 if it did not exit. */
	public static int exitStatus(Runnable r) {
		// An array so the anonymous manager can record the status; -1 stays if no exit was
		// attempted.
		final int[] status = { -1 };
		// checkPermission allows everything, so only exits are intercepted; checkExit records the
		// status and throws, which stops the JVM from ending.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission p) {
			}

			@Override
			public void checkExit(int s) {
				status[0] = s;
				throw new SecurityException("exit " + s);
			}
		});
		try {
			r.run();
		} catch (RuntimeException e) {
			// The SecurityException is swallowed only when an exit was recorded; any other
			// RuntimeException propagates.
			if (status[0] < 0)
				throw e;
		} finally {
			// Removed in finally so the manager never outlives the call, even when r throws.
			System.setSecurityManager(null);
		}
		return status[0];
	}

	/**
	 * Before and after, so a test neither inherits nor leaves launch state for the next one in
	 * this JVM.
	 */
	@Before
	@After
	public void clean() throws Exception {
		reset();
	}

	@Test
	public void launchGoesFromLogoToTitle() throws Exception {
		PhoneHost phone = new PhoneHost();
		View decor = phone.activity.getWindow().getDecorView();
		assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
		assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
				phone.activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
		assertNotNull(xuerem.blank.getParent());
		assertEquals("m4399", xuerem.getPayManage().payName());
		assertEquals(1, GMain.kbz1);
		// 95 frames of 1/60 s each, about 1.6 s, still show the logo; ShowScreen must follow
		// within 10 more frames.
		phone.frames(95);
		assertTrue(phone.screen() instanceof LogoScreen);
		assertTrue(phone.until(ShowScreen.class, 10));
		assertTrue(phone.until(StartScreen.class, 20000));
		// the shipped multi-pack mode, and a non-numeric one
		assertEquals(4, GMessage.getMultiPag());
		// config is the channel's Properties; a non-numeric "ab" makes getMultiPag report 0.
		Object sgPay = PayHub.get(FeePay.getUnity(), "sgPay");
		((Properties) PayHub.get(sgPay, "config")).setProperty("ab", "ab");
		assertEquals(0, GMessage.getMultiPag());
	}


	@Test
	public void recreatedActivityFinishesAndRelaunchAfterDestroyRestarts() throws Exception {
		PhoneHost phone = new PhoneHost();
		phone.frame();
		// the GL thread's pause handshake is not run here
		PayHub.set(phone.activity.getGraphics(), "running", false);
		phone.controller.pause().stop();
		// A second activity created while the first still exists finishes itself, and getMe keeps
		// returning the first.
		xuerem again = Robolectric.buildActivity(xuerem.class).create().get();
		assertTrue(again.isFinishing());
		assertSame(phone.activity, xuerem.getMe());
		phone.controller.destroy();
		// After the first activity is destroyed, a new launch exits with status 0.
		assertEquals(0, exitStatus(() -> Robolectric.buildActivity(xuerem.class).create()));
		assertFalse(xuerem.finished);
	}

	@Test
	public void elevenQuickBacksShowBuildInfo() throws Exception {
		// The dialog's message comes from this property, which is cleared at the end so later
		// tests don't see it.
		System.setProperty("sgdebug", "build 7");
		PhoneHost phone = new PhoneHost();
		phone.frames(12);
		for (int i = 0; i < 10; i++)
			phone.back();
		// A 1.6 s real-time gap after ten presses; the next ten still show nothing, so the count
		// of quick presses restarts after the gap and only the eleventh press in the second run
		// opens the dialog.
		Thread.sleep(1600);
		for (int i = 0; i < 10; i++)
			phone.back();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		phone.back();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals("build 7", shadowOf(d).getMessage().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dismissal posted by the click run.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
		System.clearProperty("sgdebug");
	}

	@Test
	public void errorScreenStaysUntilItsButtonExits() {
		PhoneHost phone = new PhoneHost();
		phone.frame();
		GMessage.getMessage().error();
		phone.frame();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// Back leaves the error dialog open; only its button closes it.
		d.onBackPressed();
		assertTrue(d.isShowing());
		View content = d.getWindow().getDecorView().findViewById(android.R.id.content);
		ViewGroup frame = (ViewGroup) ((ViewGroup) content).getChildAt(0);
		assertNotNull(frame.getBackground());
		// The second child of the content's frame is the exit button, and clicking it exits with
		// status 1.
		Button button = (Button) frame.getChildAt(1);
		assertEquals(1, exitStatus(button::performClick));
		assertFalse(d.isShowing());
	}

	@Test
	public void bridgeShowsToastsDialogsAndCallsBackOnTheGlThread() {
		// With no activity, neither the toast request nor putMessage may show anything.
		xuerem.me = null;
		new AndroidMessage().showToast("too early", 0);
		xuerem.putMessage(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());

		PhoneHost phone = new PhoneHost();
		phone.frame();
		xuerem.putMessage(null);
		GMessage.toast("你好", 1);
		phone.frame();
		assertEquals("你好", ShadowToast.getTextOfLatestToast());

		final StringBuilder calls = new StringBuilder();
		GMessage.getMessage().showDialog(new GDialog("标题", "内容", "好", "不", true) {
			@Override
			public void positive() {
				calls.append("p");
			}

			@Override
			public void cancel() {
				calls.append("c");
			}
		});
		phone.frame();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("标题", shadowOf(d).getTitle().toString());
		assertEquals("内容", shadowOf(d).getMessage().toString());
		assertEquals("不", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The click alone does not call positive(): the callback waits for the next frame on the
		// GL thread.
		assertEquals("", calls.toString());
		phone.frame();
		assertEquals("p", calls.toString());
		assertFalse(d.isShowing());

		GMessage.getMessage().showDialog(new GDialog(null, "x", "好", null, true) {
			@Override
			public void cancel() {
				calls.append("c");
			}
		});
		phone.frame();
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		phone.frame();
		// Cancelling the dialog calls cancel() on the following frame, giving "pc".
		assertEquals("pc", calls.toString());

		GMessage.getMessage().showDialog("纯文本");
		phone.frame();
		d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("纯文本", shadowOf(d).getMessage().toString());
		assertEquals("取消", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("确认", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		GMessage.call();
		phone.frame();
		Intent dial = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// GMessage.call opens the dialer with a tel: URI after one frame.
		assertEquals("tel:4001234567", dial.getData().toString());
	}

	/** The caller's side of a purchase as the store's buy buttons do it: grant on success only. */
	private static class Buy implements NoticeInterface {
		final int id;
		/**
		 * Appended, not assigned, so a callback fired twice shows up as, for example, "failfail".
		 */
		String result = "";

		Buy(int id) {
			this.id = id;
		}

		@Override
		public void sendSuccess() {
			result += "success";
			PopUp.success(id);
		}

		@Override
		public void sendFail() {
			result += "fail";
		}

		@Override
		public void sendCancel() {
			result += "cancel";
		}
	}

	/**
	 * Reaches the hub on a fresh launch: title screen, 300 settling frames, a tap at (424, 300) on
	 * the 848x480 surface, then 90 frames for the hub to appear.
	 */
	private static PhoneHost hub() {
		PhoneHost phone = new PhoneHost();
		assertTrue(phone.until(StartScreen.class, 20000));
		phone.frames(300);
		phone.tap(424, 300);
		assertTrue(phone.until(MainScreen.class, 600));
		phone.frames(90);
		return phone;
	}

	@Test
	public void purchasePaysOnlyWhenTheSdkReportsPaid() {
		PhoneHost phone = hub();
		int gold = GameData.getGold();
		Buy unpaid = new Buy(11);
		// The SDK double is unpaid, so item 11 reports fail and the gold is unchanged.
		GMessage.send(11, unpaid);
		phone.frames(3);
		assertEquals("fail", unpaid.result);
		assertEquals(gold, GameData.getGold());

		SingleOperateCenter.setPaid(true);
		Buy paid = new Buy(11);
		GMessage.send(11, paid);
		phone.frames(3);
		assertEquals("success", paid.result);
		// Once paid, PopUp.success(11) adds 6000 gold.
		assertEquals(gold + 6000, GameData.getGold());
	}

	@Test
	public void adRequestFailsWithoutFill() {
		PhoneHost phone = hub();
		final StringBuilder result = new StringBuilder();
		// Ad 8 with fill off from reset must report fail within 60 frames.
		ADMessage.sendAD(8, new ADNoticeInterface() {
			@Override
			public void sendSuccess() {
				result.append("success");
			}

			@Override
			public void sendFail() {
				result.append("fail");
			}

			@Override
			public void sendCancel() {
				result.append("cancel");
			}
		});
		phone.frames(60);
		assertEquals("fail", result.toString());
	}
}
