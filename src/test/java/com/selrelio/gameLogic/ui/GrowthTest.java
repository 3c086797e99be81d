package com.selrelio.gameLogic.ui;

import com.selrelio.PayHub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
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
		Hub.fresh();// no state of these tests reaches the next ones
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
		Array<?> tips = (Array<?>) PayHub.get(ExpUp.getExpUp(), "tips");
		assertEquals(90, ((Actor) tips.get(1)).getY() - ((Actor) tips.get(0)).getY(), 0);// each beside its row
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
		p.tap((Actor) PayHub.get(r, "rightButton"));
		p.frames(20);
		p.tap(Hub.named("升级"));
		assertTrue(Hub.tip(510));// hero 1 is locked
		p.frames(60);
		Thread.sleep(450);
		p.tap((Actor) PayHub.get(r, "leftButton"));
		p.frames(20);
		hero.upLevel20();
		hero.upLevel20();
		hero.upLevel20();
		Thread.sleep(450);
		p.tap(Hub.named("升级"));
		assertTrue(Hub.tip(505));
		assertNull(ExpUp.getExpUp().getParent());
	}

	/** Job 33: gold buys a skill level up to the hero's level; tip 506 past it, the gold chest without gold, tip 510 when locked. */
	@Test
	public void upgradeSkills() throws InterruptedException {
		PhoneHost p = Hub.start();
		AlienData hero = GameData.getAlienData(0);
		hero.addExp(100);
		hero.isUp();// level 2
		p.tap(Hub.named("技能"));
		SkillUpUI ui = SkillUpUI.getSkillUpUI();
		assertSame(GameStage.getStage(), ui.getStage());
		Actor up = Hub.find((Group) Hub.named("skill1"), a -> a instanceof TouchButton);
		int fighting = hero.getFighting();
		p.tap(up);// 300 gold
		assertEquals(1700, GameData.getGold());
		assertEquals(2, hero.getSkill(1).getLevel());
		assertTrue(hero.getFighting() > fighting);
		assertTrue(Hub.text("350"));// the next level's price
		p.frames(60);
		p.tap(up);// the skill is at the hero's level
		assertTrue(Hub.tip(506));
		assertEquals(1700, GameData.getGold());

		hero.addExp(160);
		hero.isUp();// level 3
		GameData.getWealth().setGold(349);
		p.frames(60);
		p.tap(up);
		p.frames(10);
		assertTrue(offer());
		assertEquals(349, GameData.getGold());
		assertEquals(2, hero.getSkill(1).getLevel());
		((Receive) Hub.find(GameStage.getRoot(), a -> a instanceof Receive)).close();
		p.frames(70);

		p.tap((Actor) PayHub.get(ui, "rightButton"));// hero 1, locked
		p.frames(20);
		p.tap(Hub.find((Group) Hub.named("skill1"), a -> a instanceof TouchButton));
		assertTrue(Hub.tip(510));
	}

	/** Job 34: today's free charge by ad 13, then crystals light the next dot; a full grid opens the next after 1.1 s. */
	@Test
	public void chargeTheBoard() throws InterruptedException {
		PhoneHost p = Hub.start();
		p.tap(Hub.named("能量"));
		LockData lock = GameData.getLockData();
		Actor charge = Hub.named("chargedButton");
		p.tap(charge);// ad 13 without fill
		p.frames(70);
		assertEquals(-1, lock.getIndex());
		AdNetwork.setFill(true);
		Thread.sleep(450);
		p.tap(charge);
		p.frames(70);
		assertEquals(0, lock.getIndex());
		assertEquals(300, GameData.getConsumeX());

		int hp = GameData.getAlienData(0).getHp();
		p.tap(charge);// spot 1 costs 60 crystals
		assertEquals(1, lock.getIndex());
		assertEquals(240, GameData.getConsumeX());
		assertTrue(GameData.getAlienData(0).getHp() >= hp);
		assertTrue(Hub.tip(507));

		p.tap(Hub.named("selectButton1"));
		assertTrue(Hub.text("未解锁"));

		GameData.getWealth().addConsumeX(10000);
		for (int i = 0; i < 4; i++)
			lock.charged();// spot 5 lit
		p.frames(60);
		p.tap(charge);// spot 6: the grid is full, grid 1 opens
		assertEquals(1, lock.getGrid());
		assertEquals(-1, lock.getIndex());
		p.tap(charge);// ignored while the board switches
		assertEquals(-1, lock.getIndex());
		p.frames(70);
		p.tap(charge);
		assertEquals(0, lock.getIndex());

		GameData.getWealth().addConsumeX(-GameData.getConsumeX());
		p.frames(60);
		p.tap(charge);
		p.frames(10);
		assertTrue(offer());// the crystal chest
		assertEquals(0, lock.getIndex());
		((Receive) Hub.find(GameStage.getRoot(), a -> a instanceof Receive)).close();
		p.frames(70);

		while (!lock.isLastGrid())
			lock.unLock();
		while (!lock.isLastIndex())
			lock.charged();
		p.tap(charge);
		assertTrue(Hub.text("已经全部充能完成"));
	}
}
