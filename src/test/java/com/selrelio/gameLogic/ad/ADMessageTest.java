package com.selrelio.gameLogic.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.brironor.m4399ad.AdNetwork;
import com.selrelio.GMain;
import com.selrelio.PhoneHost;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.GMessageInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.ui.MainUI;
import com.selrelio.gameLogic.ui.SelectRankUI;
import com.selrelio.tools.Util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 19 and 26-29: sign-in, the store's timed video, the shop ladder, ad gifts, automatic ads. */
@RunWith(RobolectricTestRunner.class)
public class ADMessageTest {
	private PhoneHost p;
	/** Ad ids the game asked the platform for; the switches below change what the platform says. */
	private final List<Integer> ads = new ArrayList<>();
	private boolean adSwitchOff;
	private GMessageInterface platform;

	@Before
	public void start() {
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
		ADCountdown.setCurSec(0);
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

	@Test
	public void signInAdClaimDoublesOnceAndHidesTheButton() {
		p.toHub();
		GameData.setNotSameDayNum(2); // day 3: 50 diamonds
		openSignIn();
		AdNetwork.setFill(true);
		int[] before = PhoneHost.wealth();
		p.tap(p.image(31));
		p.tap(p.image(31)); // double tap
		p.frames(60);
		assertEquals(100, PhoneHost.gained(before)[1]);
		assertTrue(GameData.getDoubleQiaodao());
		assertFalse(MainUI.qiaodao.isVisible());
	}

	@Test
	public void freeGiftAdGivesDiamondsOnceWithinTheSendLock() {
		p.toHub();
		p.frames(70);
		GameStage.addToLayer(GameLayer.ui, ADMessage.initADFreeGift(424, 240, null));
		AdNetwork.setFill(true);
		int[] before = PhoneHost.wealth();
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
}
