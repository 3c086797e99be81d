/*
 * Drives the game through PhoneHost from the hub to check the activity menu, its token, lottery
 * and bulletin pages, the offer wheel and the milestone rows shown under the setXiaoMi flag,
 * asserting on shown images, texts and wealth deltas. The @Before method resets the loading
 * statics, skips the guide and reaches the hub on a new host, so each test starts there. The
 * @After method puts back the shared statics a test may change (tutorial flag, loading flags,
 * Util's show and hide state, PayItem's gift state, the setXiaoMi flag and the selected level), so
 * later tests in the same JVM do not inherit them.
 */
package com.selrelio.gameLogic.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.GMain;
import com.selrelio.PhoneHost;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GamePreferences;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.ActivityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.tools.MyTools;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Util;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 20-25: the activity menu and its pages, the offer wheel and the Xiaomi gifts. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
	/**
	 * Image ids of the menu button, three of its entries and the page close button; tests reach
	 * the actors showing them through p.image.
	 */
	private static final int MENU = 349, TOKENS = 317, LOTTERY = 319, BULLETIN = 258, CLOSE = 486;
	private PhoneHost p;

	@Before
	public void hub() {
		LoadingGroup.delayTime = 0; // a process start has it 0; else the loading screen never ends
		LoadingGroup.jixu = false;
		// Lets the start skip the guide so toHub can reach the hub directly.
		GMain.isTeachJump = true;
		p = new PhoneHost();
		p.toHub();
	}

	@After
	public void reset() throws IOException {
		GMain.isTeachJump = false;
		LoadingGroup.delayTime = 0; // as a new process has it, for the next start in this JVM
		LoadingGroup.jixu = false;
		Util.clearShowAndHide();
		// Rereads PayItem's gift state from a blank 24-byte stream, replacing what the lottery and
		// bulletin tests leave behind.
		PayItem.readGiftGet(new DataInputStream(new ByteArrayInputStream(new byte[24])));
		MyTools.getIntance().setXiaoMi(false);
		// The milestone test sets the selected level to 2; this puts it back to 1.
		SelectInfo.selectSimpleIndex = 1;
	}

	/**
	 * Waits 450 ms so that a second tap on the same control is not taken as a double tap and
	 * ignored.
	 */
	private static void notDoubleTap() {
		try {
			Thread.sleep(450);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The menu needs 30 frames to slide out before its entry images exist to be tapped, and the
	 * page then gets 30 frames to appear.
	 */
	private void open(int entry) {
		p.tap(p.image(MENU));
		p.frames(30);
		p.tap(p.image(entry));
		p.frames(30);
	}

	@Test
	public void menuSlidesOutFourEntriesIgnoresTapsWhileSlidingAndCollapsesOnLaunch() throws Exception {
		// Util's page count is read first so that the end can compare it.
		int pages = pages();
		p.tap(p.image(MENU));
		notDoubleTap();
		p.tap(p.image(MENU)); // still sliding out: ignored
		p.tap(p.image(340)); // its arrow too
		p.frames(30);
		for (int entry : new int[] { TOKENS, LOTTERY, 224, BULLETIN })
			assertNotNull(p.image(entry));
		p.tap(p.image(TOKENS));
		p.frames(30);
		assertNotNull(p.find(NewYear.class));
		// Launching an entry collapses the menu, so its lottery entry is gone.
		assertNull(p.image(LOTTERY));
		p.tap(p.image(CLOSE));
		assertNull(p.find(NewYear.class));
		assertEquals(pages, pages()); // one page opened and closed: the ignored tap opened none
	}

	/**
	 * Reads Util's private static page field by reflection; because it is static, getInt takes
	 * null as the target.
	 */
	private static int pages() throws ReflectiveOperationException {
		java.lang.reflect.Field f = Util.class.getDeclaredField("page");
		f.setAccessible(true);
		return f.getInt(null);
	}

	@Test
	public void tokenRowsClaimOnlyWithEveryNeededToken() {
		ActivityData d = GameData.getActivityData();
		// Adds the difference to the current count, so tokens 0 and 1 end at one and tokens 2 and
		// 3 at none; for example, a count of 3 for token 0 gets -2.
		for (int i = 0; i < 4; i++)
			d.addActivity(i, (i < 2 ? 1 : 0) - d.getActivity(i));
		GameData.writeActivity();// as a win saves the tokens
		open(TOKENS);
		assertEquals(3, p.images(105).size()); // rows {1,2}, {1}, {2}; not those needing token 3 or 4
		int[] before = PhoneHost.wealth();
		p.tap(p.images(105).get(0));
		assertArrayEquals(new int[] { 5000, 0, 0, 0, 0, 0 }, PhoneHost.gained(before));
		assertTrue(p.shows("领取成功"));
		// The claim spends both tokens, which also removes the two other rows that needed them.
		assertEquals(0, d.getActivity(0) + d.getActivity(1));
		assertTrue(p.images(105).isEmpty());
		Hub.start();// a new process on the same save: the tokens stay spent
		assertEquals(0, d.getActivity(0) + d.getActivity(1));
	}

	@Test
	public void lotteryFreeOncePerDayThenNoDrawWithoutPurchase() {
		open(LOTTERY);
		int[] before = PhoneHost.wealth();
		// The first tap starts the day's free draw; the second, 450 ms later, lands while the
		// wheel spins and only shows the text checked next.
		p.tap(p.image(96));
		notDoubleTap();
		p.tap(p.image(96));
		assertTrue(p.shows("抽奖中"));
		notDoubleTap();
		p.tap(p.image(CLOSE));
		assertNotNull(p.find(Luckdraw.class)); // close blocked while spinning
		// 320 frames let the spin finish and pay out; summing the first five slots accepts any
		// prize.
		p.frames(320);
		int[] won = PhoneHost.gained(before);
		assertTrue(won[0] + won[1] + won[2] + won[3] + won[4] > 0);
		// The free draw is recorded for the day, so its button is gone, and the other draw button
		// refuses without a purchase.
		assertTrue(PayItem.isDayOne());
		assertNull(p.image(96));
		p.tap(p.image(95));
		assertTrue(p.shows("抽奖次数已经用尽"));
		p.frames(60);
		p.tap(p.image(CLOSE));
		assertNull(p.find(Luckdraw.class));
	}

	@Test
	public void offerWheelJumpsToTheOfferAndCloses() {
		// The same wheel instance serves both rounds; initUI is called again before each add.
		Luckdraw2 wheel = Luckdraw2.getLuckdraw();
		wheel.initUI();
		GameStage.addToLayer(GameLayer.ui, wheel);
		p.frame();
		p.tap(p.image(CLOSE)); // closes without a spin
		assertNull(p.find(Luckdraw2.class));
		wheel.initUI();
		GameStage.addToLayer(GameLayer.ui, wheel);
		p.frame();
		// A down and an up at (100, 300) in separate frames make one tap on the wheel.
		p.touch(MotionEvent.ACTION_DOWN, 100, 300);
		p.frame();
		p.touch(MotionEvent.ACTION_UP, 100, 300); // spins
		p.touch(MotionEvent.ACTION_DOWN, 100, 300); // in the same frame: while spinning
		p.frame();
		assertTrue(p.shows("抽奖中"));
		p.touch(MotionEvent.ACTION_UP, 100, 300);
		// Ten frames after the spin, the wheel has removed itself and the chest offer shows.
		p.frames(10);
		assertNull(p.find(Luckdraw2.class));
		assertNotNull(p.image(595)); // PopUp.box(): the limited-time chest offer
	}

	@Test
	public void bulletinXiaomiClaimOnceAndPages() {
		MyTools.getIntance().setXiaoMi(true);
		open(BULLETIN);
		Actor claimPage = p.image(79);
		// After paging with image 361, image 101 must sit within 1 unit of this centre, which
		// proves that the slide has finished.
		float x = stageX(claimPage);
		int[] before = PhoneHost.wealth();
		p.tap(p.image(78));
		notDoubleTap();
		// The claim image goes after one use and the preference flag records it.
		assertNull(p.image(78));
		assertArrayEquals(new int[] { 3000, 50, 100, 0, 0, 1 }, PhoneHost.gained(before));
		assertTrue(GamePreferences.getIntance().isIsgonggaolingqu());
		p.tap(p.image(361));
		p.frames(40);
		assertEquals(x, stageX(p.image(101)), 1);
	}

	private static float stageX(Actor a) {
		return a.localToStageCoordinates(new Vector2(a.getWidth() / 2, 0)).x; // centre
	}

	@Test
	public void xiaomiMilestonesUnlockWithProgressOnce() {
		MyTools.getIntance().setXiaoMi(true);
		SelectInfo.selectSimpleIndex = 2; // past level 1: the first row only
		// Enters the level list; 60 frames let it open before image 83 opens the milestone rows.
		p.tap(p.find(MainUI.class).findActor("进入关卡"));
		p.frames(60);
		p.tap(p.image(83));
		p.frames(10);
		assertEquals(1, p.images(80).size());
		assertTrue(p.shows("未完成"));
		int[] before = PhoneHost.wealth();
		p.tap(p.image(80));
		assertArrayEquals(new int[] { 0, 20, 100, 0, 0, 1 }, PhoneHost.gained(before));
		assertTrue(p.shows("已领取"));
		assertTrue(GamePreferences.getIntance().isIsxiaomihuodong0());
		assertTrue(p.images(80).isEmpty());

		XiaoMiActivity xm = XiaoMiActivity.getIntance();
		// Drags upward from y 330 to 0 in 20-unit steps, one frame each, far past the list's end;
		// the content must stop at its limit of -194.
		p.touch(MotionEvent.ACTION_DOWN, 440, 330);
		for (int y = 320; y >= 0; y -= 20) {
			p.touch(MotionEvent.ACTION_MOVE, 440, y);
			p.frame();
		}
		p.touch(MotionEvent.ACTION_UP, 440, 0);
		p.frame();
		assertEquals(-194, xm.content.getY(), 0.01); // scrolled to the end, no further
	}

	@Test
	public void bulletinHasNoClaimOffXiaomi() {
		// Without the setXiaoMi flag the bulletin still opens, but neither claim image exists.
		open(BULLETIN);
		assertNotNull(p.find(Bulletin.class));
		assertNull(p.image(78));
		assertNull(p.image(79));
	}
}
