package com.selrelio.gameLogic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.GMain;
import com.selrelio.PhoneHost;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.LockData;
import com.selrelio.gameLogic.group.Receive;
import com.sg.brironor.m4399ad.AdNetwork;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 32-34: exp books (ExpUp), skills (SkillUpUI) and the power board (LockUI), with the shipped video-ad settings. */
@RunWith(RobolectricTestRunner.class)
public class GrowthTest {
	@After
	public void after() {
		AdNetwork.setFill(false);
		GMain.isTeachJump = false;
	}

	/** Waits out the level-up interstitial's touch lock and closes GameAlienUp. */
	private static void closeUp(PhoneHost p) {
		p.frames(70);
		p.tap(Hub.find(GameAlienUp.getGameAlienUp(), a -> "sure".equals(a.getName())));
	}

	private static boolean offer() {
		return Hub.find(GameStage.getRoot(), a -> a instanceof Receive) != null;
	}

	/** Job 32: a book or its diamond price gives exp and levels up; locked, max level and too few diamonds are refused. */
	@Test
	public void levelWithBooks() throws InterruptedException {
		PhoneHost p = Hub.start();
		p.tap(Hub.named("英雄"));
		p.tap(Hub.named("升级"));
		assertSame(GameStage.getStage(), ExpUp.getExpUp().getStage());
		AlienData hero = GameData.getAlienData(0);
		p.tap(Hub.named("button0"));// no primary book: 10 diamonds, 200 exp
		assertEquals(10, GameData.getDiamond());
		assertEquals(2, hero.getLevel());
		assertEquals(100, hero.getExp());
		assertSame(GameStage.getStage(), GameAlienUp.getGameAlienUp().getStage());
		closeUp(p);

		GameData.getExpBook(3).setNumber(1);
		Thread.sleep(450);
		p.tap(Hub.named("button0"));// an owned book is used first
		assertEquals(0, GameData.getExpBook(3).getNumber());
		assertEquals(10, GameData.getDiamond());
		assertEquals(3, hero.getLevel());// 300 exp: past 100 and 160
		assertEquals(140, hero.getExp());
		closeUp(p);
		p.tap(Hub.named("button2"));// 150 diamonds wanted: the diamond chest (ad) is offered
		p.frames(10);
		assertTrue(offer());
		assertEquals(10, GameData.getDiamond());
		assertEquals(140, hero.getExp());

		((Receive) Hub.find(GameStage.getRoot(), a -> a instanceof Receive)).close();// offer declined
		p.frames(70);

		AdNetwork.setFill(true);// the middle row is today's free use by ad 14
		p.tap(Hub.named("button1"));
		p.frames(50);
		assertEquals(10, GameData.getDiamond());
		assertEquals(6, hero.getLevel());// 1140 exp: past 220, 280 and 340
		assertEquals(300, hero.getExp());
		closeUp(p);

		p.tap(Hub.find(ExpUp.getExpUp(), a -> "close".equals(a.getName())));
		RoleUI r = RoleUI.getRoleUI();
		p.tap((Actor) Hub.get(r, "rightButton"));
		p.frames(20);
		p.tap(Hub.named("升级"));
		assertTrue(Hub.tip(510));// hero 1 is locked
		p.frames(60);
		Thread.sleep(450);
		p.tap((Actor) Hub.get(r, "leftButton"));
		p.frames(20);
		hero.upLevel20();
		hero.upLevel20();
		hero.upLevel20();
		Thread.sleep(450);
		p.tap(Hub.named("升级"));
		assertTrue(Hub.tip(505));
		assertNull(ExpUp.getExpUp().getParent());
	}
}
