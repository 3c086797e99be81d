package com.selrelio.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.selrelio.GMain;
import com.selrelio.PhoneHost;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.ui.MainUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 18: the hub's code button; only empty and wrong codes (no valid code is made). */
@RunWith(RobolectricTestRunner.class)
public class ActiveGiftsDataTest {
	private PhoneHost p;

	@After
	public void reset() {
		GMain.isTeachJump = false;
		LoadingGroup.delayTime = 0; // as a new process has it, for the next start in this JVM
		LoadingGroup.jixu = false;
		Util.clearShowAndHide();
	}

	private void redeem(String code) throws InterruptedException {
		Thread.sleep(450); // not a double tap on the button
		p.tap(p.find(MainUI.class).findActor("兑换码"));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(d).getView()).setText(code);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		p.frames(3);
	}

	@Test
	public void emptyAndWrongCodesAreRefusedAndGrantNothing() throws InterruptedException {
		LoadingGroup.delayTime = 0;
		GMain.isTeachJump = true;
		p = new PhoneHost();
		p.toHub();
		int[] before = PhoneHost.wealth();
		redeem("");
		assertEquals("请输入激活码！", ShadowToast.getTextOfLatestToast());
		redeem("ABCD1234EF");
		assertEquals("激活码不正确！", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new int[6], PhoneHost.gained(before));
	}
}
