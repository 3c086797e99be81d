package com.selrelio.gameLogic.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.brironor.m4399ad.AdNetwork;
import com.selrelio.GMain;
import com.selrelio.PayHub;
import com.selrelio.PhoneHost;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.GMessageInterface;
import com.selrelio.core.util.GRecord;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.ui.MainUI;
import com.selrelio.gameLogic.ui.SelectRankUI;
import com.selrelio.gameLogic.ui.SetUp;
import com.selrelio.gameLogic.ui.StoreUI;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.Util;
import com.zifeiyu.Actors.ActorSprite;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 19 and 26-29: sign-in, the store's timed video, the shop ladder, ad gifts, automatic ads. */
@RunWith(RobolectricTestRunner.class)
public class ADMessageTest {
	private PhoneHost p;
	/** Ad ids the game asked the platform for; the switches below change what the platform says. */
	private final List<Integer> ads = new ArrayList<>();
	private boolean adSwitchOff, modeA;
	private GMessageInterface platform;

	@Before
	public void start() {
		GameData.setDay(0); // the sign-in date a previous start read: a new process has none
		LoadingGroup.delayTime = 0;
		GMain.isTeachJump = true;
		p = new PhoneHost();
		platform = GMessage.getMessage();
		GMessage.setMessage((GMessageInterface) Proxy.newProxyInstance(GMessageInterface.class.getClassLoader(),
				new Class<?>[] { GMessageInterface.class }, (o, m, a) -> {
					if (m.getName().equals("sendGuangGao"))
						ads.add((Integer) a[0]);
					if (m.getName().equals("isAD") && adSwitchOff)
						return false;
					if (m.getName().equals("getMultiPag") && modeA)
						return GMessageInterface.A;
					try {
						return m.invoke(platform, a);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				}));
	}

	@After
	public void reset() {
		p.frames(70); // the 1 s ad lock runs out
		GMessage.setMessage(platform);
		GMain.isTeachJump = false;
		LoadingGroup.delayTime = 0; // as a new process has it, for the next start in this JVM
		LoadingGroup.jixu = false;
		GameData.delayTime = 0;
		GameData.setNotSameDayNum(-1);
		AdNetwork.setFill(false);
		ADWeekGift.isQiandao1 = false;
		GameData.setDoubleQiaodao(false); // else the next hub hides its sign-in button
		PayHub.set(ADCountdown.class, "curSec", 0f); // not setCurSec: it stores now as the gift time
		PayHub.set(GameData.class, "getGiftTime", 0);
		GameData.setShowShopADCount(0);
		PayHub.set(Teaching.class, "activityBuy", false);
		Util.clearShowAndHide();
	}

	private static void notDoubleTap() {
		try {
			Thread.sleep(450);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	private void openSignIn() {
		p.tap(p.find(MainUI.class).findActor("签到"));
		p.frames(20);
		p.tap(20, 20); // the day notice on top: a tap anywhere closes it
		p.frames(5);
	}

	/** Job 19: the ad claim doubles once and hides the button for its day only; days 2 and 3 claim again. */
	@Test
	public void signInAdClaimHidesTheButtonForItsDayOnly() {
		p.toHub(); // a new save: day 1, 2000 gold
		openSignIn();
		AdNetwork.setFill(true);
		int[] before = PhoneHost.wealth();
		p.tap(p.image(31));
		p.tap(p.image(31)); // double tap
		p.frames(60);
		// 2 x 2000 gold, and ad 0's own reward (the holiday gift's: 4000 gold, 2000 crystals, 6 books)
		assertArrayEquals(new int[] { 8000, 0, 2000, 6, 0, 0 }, PhoneHost.gained(before));
		assertFalse(MainUI.qiaodao.isVisible());

		nextDay();
		assertTrue(MainUI.qiaodao.isVisible());
		openSignIn();
		before = PhoneHost.wealth();
		p.tap(p.image(33));
		assertTrue(GameData.getAlienData(1).isUnlock());
		assertArrayEquals(new int[] { 6000, 60, 1000, 0, 0, 0 }, PhoneHost.gained(before));

		nextDay();
		assertTrue(MainUI.qiaodao.isVisible());
		openSignIn();
		before = PhoneHost.wealth();
		p.tap(p.image(33));
		assertArrayEquals(new int[] { 0, 50, 0, 0, 0, 0 }, PhoneHost.gained(before));
	}

	/** The saved sign-in date moved to yesterday, then a new start. */
	private void nextDay() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -1);
		GRecord.writeRecord(GameData.SAVE_WEEKGIFT, out -> {
			out.writeInt(GameData.getNotSameDayNum());
			out.writeInt(c.get(Calendar.YEAR));
			out.writeInt(c.get(Calendar.MONTH) + 1);
			out.writeInt(c.get(Calendar.DATE));
		});
		ADWeekGift.isQiandao1 = false;
		p = PayHub.hub();
	}

	@Test
	public void hubFreeGiftAdGivesDiamondsOnceWithinTheSendLock() {
		p.toHub();
		p.frames(70);
		int[] before = PhoneHost.wealth();
		p.tap(p.image(22)); // no fill: nothing
		p.frames(70);
		assertArrayEquals(new int[6], PhoneHost.gained(before));
		AdNetwork.setFill(true);
		notDoubleTap();
		p.tap(p.image(22));
		notDoubleTap();
		p.tap(p.image(22)); // within 1 s of stage time: dropped
		p.frames(70);
		assertArrayEquals(new int[] { 0, 20, 0, 0, 0, 0 }, PhoneHost.gained(before));
	}

	@Test
	public void interstitialsAtTitleAndLevelSelectNeverBlock() {
		p.toHub();
		assertTrue(ads.contains(6)); // the title screen's
		ads.clear();
		p.tap(p.find(MainUI.class).findActor("进入关卡"));
		p.frames(70);
		assertEquals(List.of(6), ads); // level select's (no fill: the flow goes on)
		assertTrue(p.find(SelectRankUI.class) != null);

		SetUp setUp = new SetUp();
		setUp.initUI(true); // the battle layout
		GameStage.addToLayer(GameLayer.ui, setUp);
		GameData.delayTime = 10; // the return comes while the ad delay runs
		ads.clear();
		p.tap(PhoneHost.find(setUp, TouchButton.class)); // main menu: level select skips its interstitial once
		p.frames(70);
		assertTrue(ads.isEmpty());
		GameData.delayTime = 0;
		p.tap(p.image(247)); // level select's close: the hub
		p.tap(p.find(MainUI.class).findActor("进入关卡"));
		p.frames(70);
		assertEquals(List.of(6), ads);
	}

	@Test
	public void noInterstitialAtTitleWhileDelayTimeRunsNorAtLevelSelectWithTheSwitchOff() {
		GameData.delayTime = 10;
		p.toHub();
		assertTrue(ads.isEmpty());
		adSwitchOff = true;
		p.tap(p.find(MainUI.class).findActor("进入关卡"));
		p.frames(70);
		assertTrue(ads.isEmpty());
		assertNotNull(p.find(SelectRankUI.class));
	}

	@Test
	public void signInDayOneBaseClaimPopsTheHolidayGiftWhoseCloseGivesHalf() {
		p.toHub();
		GameData.setNotSameDayNum(0);
		openSignIn();
		int[] before = PhoneHost.wealth();
		p.tap(p.image(33));
		assertArrayEquals(new int[] { 2000, 0, 0, 0, 0, 0 }, PhoneHost.gained(before));
		p.frames(130); // the gift's close button shows after 2 s
		ads.clear();
		p.tap(PayHub.named(GameStage.getRoot(), "close"));
		p.frames(30);
		assertTrue(ads.isEmpty());
		assertArrayEquals(new int[] { 4000, 0, 1000, 3, 0, 0 }, PhoneHost.gained(before));
		assertNull(p.find(Receive.class));
		notDoubleTap();
		openSignIn();
		assertNull(p.image(33));
		assertNotNull(p.image(31));
	}

	/** The start-of-level gift closes itself after 8 s on the render loop; once watched, it stays closed. */
	@Test
	public void startOfLevelGiftClosesItselfAfterEightSecondsUnlessWatched() {
		p.toHub();
		int[] fails = { 0 };
		ADNoticeInterface notice = new ADNoticeInterface() {
			public void sendSuccess() {
			}

			public void sendFail() {
				fails[0]++;
			}

			public void sendCancel() {
			}
		};
		Receive r = ADMessage.initActivityGiftAD(7, notice);
		ReceiveGroup.showGif(r);
		p.frames(60);
		assertTrue(r.hasParent());
		p.frames(8 * 60);
		assertFalse(r.hasParent());
		assertEquals(1, fails[0]);

		AdNetwork.setFill(true);
		r = ADMessage.initActivityGiftAD(7, notice);
		ReceiveGroup.showGif(r);
		p.frames(60);
		p.tap(PhoneHost.find(r, TouchButton.class));
		p.frames(70);
		assertFalse(r.hasParent());
		for (long end = System.currentTimeMillis() + 9000; System.currentTimeMillis() < end;)
			p.frame();
		assertEquals(1, fails[0]);
	}

	private void openStoreGifts() {
		p.tap(WealthGroup.getWealthGroup().getChildren().get(0)); // gold "+": the store on tab 1
		p.frames(60);
		p.tap(PayHub.named(GameStage.getRoot(), "touchButton0"));
		p.frames(10);
	}

	@Test
	public void storeVideoGivesItsGoodsOnceThenCountsDownAcrossARestart() {
		p.toHub();
		p.frames(70);
		openStoreGifts();
		ads.clear();
		ActorSprite watch = PhoneHost.find(StoreUI.getStoreUI(), ActorSprite.class);
		AdNetwork.setFill(true);
		int[] before = PhoneHost.wealth();
		p.tap(watch);
		notDoubleTap();
		p.tap(watch); // within 1 s of the first request: dropped
		p.frames(70);
		assertEquals(List.of(8), ads);
		assertArrayEquals(new int[] { 200, 10, 200, 0, 0, 1 }, PhoneHost.gained(before));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获得"));
		assertEquals(Touchable.disabled, watch.getTouchable());
		assertEquals(5, ((com.badlogic.gdx.utils.Array<?>) PayHub.get(countdown(watch), "shown")).size); // MM:SS

		PayHub.set(ADCountdown.class, "curSec", 0f); // restarted: the count comes from the saved gift time
		p = PayHub.hub();
		openStoreGifts();
		watch = PhoneHost.find(StoreUI.getStoreUI(), ActorSprite.class);
		assertEquals(Touchable.disabled, watch.getTouchable());
		assertTrue(ADCountdown.getCurSec() > 3500);
		assertNotNull(countdown(watch));

		int[] over = { 0 };
		ADCountdown.showADCountdown(StoreUI.getStoreUI(), 0, 0, () -> over[0]++);
		PayHub.set(ADCountdown.class, "curSec", 0f); // the count runs out: its end runs once
		p.frames(3);
		assertEquals(1, over[0]);
		assertEquals(Touchable.enabled, watch.getTouchable());
	}

	private static GNumSprite countdown(Actor watch) {
		for (Actor a : watch.getParent().getChildren())
			if (a instanceof GNumSprite && a.isVisible())
				return (GNumSprite) a;
		return null;
	}

	@Test
	public void hubShopLadderNeedsAdTwoOrPaysAtOnceHidesAtTheEndAndResetsNextDay() {
		p.toHub();
		p.frames(70);
		Actor b = ladder();
		ads.clear();
		int[] before = PhoneHost.wealth();
		p.tap(b); // step 0 needs ad 2: no fill, no step
		p.frames(70);
		assertEquals(List.of(2), ads);
		assertEquals(0, ADInfo.getShowShopADCount());
		AdNetwork.setFill(true);
		notDoubleTap();
		p.tap(b);
		p.frames(70);
		assertEquals(1, ADInfo.getShowShopADCount());
		assertArrayEquals(new int[6], PhoneHost.gained(before));
		notDoubleTap();
		p.tap(b); // step 1 without an ad: paid at once
		p.tap(b); // repeat tap ignored
		assertArrayEquals(new int[] { 200, 10, 200, 0, 0, 1 }, PhoneHost.gained(before));
		assertEquals(List.of(2, 2), ads);
		assertEquals(2, ADInfo.getShowShopADCount());

		GameData.setShowShopADCount(11);
		MainUI.getMainUI().initUI(SelectRankUI.getSelectRankUI()); // the hub built again
		b = ladder();
		notDoubleTap();
		p.tap(b);
		assertEquals(12, ADInfo.getShowShopADCount());
		assertFalse(b.isVisible());

		GameData.setShowShopADTime(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1);
		MainUI.getMainUI().initUI(SelectRankUI.getSelectRankUI());
		assertEquals(0, ADInfo.getShowShopADCount());
		assertNotNull(ladder());
	}

	/** The hub's shop ad button (its visible step sprite's group), or null while hidden. */
	private static Actor ladder() {
		ActorSprite step = PhoneHost.find(MainUI.getMainUI(), ActorSprite.class);
		return step == null ? null : step.getParent();
	}

	@Test
	public void noInterstitialInPopUpAMode() {
		modeA = true;
		p.toHub();
		p.tap(p.find(MainUI.class).findActor("进入关卡"));
		p.frames(70);
		assertTrue(ads.isEmpty());
		assertNotNull(p.find(SelectRankUI.class));
	}
}
