package com.selrelio.gameLogic.ui;

import com.selrelio.PayHub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.PhoneHost;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.ui.components.SlideRank;
import com.sg.brironor.m4399ad.AdNetwork;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 30, 31 and 35: the hero screen (RoleUI) from the hub. */
@RunWith(RobolectricTestRunner.class)
public class RoleUITest {
	@After
	public void after() {
		Hub.fresh();// no state of these tests reaches the next ones
		GMain.isTeachJump = false;
	}

	private static RoleUI open(PhoneHost p) {
		p.tap(Hub.named("英雄"));
		RoleUI r = RoleUI.getRoleUI();
		assertSame(GameStage.getStage(), r.getStage());
		return r;
	}

	/** Job 30: browse with the arrows and the head strip; the shown hero becomes current. */
	@Test
	public void browseAndPick() throws InterruptedException {
		PhoneHost p = Hub.start();
		RoleUI r = open(p);
		AlienData hero0 = GameData.getAlienData(0);
		assertEquals("1/60", Hub.num((GNumSprite) PayHub.get(r, "lvNum")));
		assertEquals("" + hero0.getFighting(), Hub.num((GNumSprite) PayHub.get(r, "fightingNum")));
		assertEquals("" + hero0.getHp(), Hub.num(((Array<GNumSprite>) PayHub.get(r, "nums")).get(0)));
		assertEquals("" + hero0.getCrit() + "%", Hub.num(((Array<GNumSprite>) PayHub.get(r, "nums")).get(3)));
		assertTrue(Hub.text("1级"));

		Actor right = (Actor) PayHub.get(r, "rightButton");
		p.tap(right);
		assertEquals(1, GameData.getCurrentAlienId());
		assertEquals("" + GameData.getAlienData(1).getFighting(), Hub.num((GNumSprite) PayHub.get(r, "fightingNum")));
		p.tap(right);// a second tap within the tap interval counts as a double tap: ignored
		assertEquals(1, GameData.getCurrentAlienId());
		p.frames(30);

		// A head tap turns the strip; the arrows are ignored until it stops.
		Array<Actor> heads = (Array<Actor>) PayHub.get(PayHub.get(r, "slideRound"), "items");
		p.tap(heads.get(3));
		p.frame();
		assertEquals(3, GameData.getCurrentAlienId());
		Thread.sleep(450);// past the arrow's tap-count interval
		p.tap(right);
		assertEquals(3, GameData.getCurrentAlienId());
		p.frames(60);
		Thread.sleep(450);
		p.tap(right);
		assertEquals(4, GameData.getCurrentAlienId());

		p.tap(Hub.find(r, a -> a.getParent() == PayHub.get(r, "panelRight") && a.getX() == 440 && a.getY() == 0));
		assertNull(r.getStage());
	}

	/** Job 31, video-ad mode (the shipped settings): the card says so, and only a watched ad 5 unlocks hero 1. */
	@Test
	public void unlockHero1WithAnAd() throws InterruptedException {
		PhoneHost p = Hub.start();
		RoleUI r = open(p);
		p.tap((Actor) PayHub.get(r, "rightButton"));
		p.frames(20);// the card slides in
		assertTrue(Hub.text("第二天登录解锁角色"));
		Actor unlock = (Actor) PayHub.get(((Array<?>) PayHub.get(r, "alienItems")).get(1), "unlockButton");
		p.tap(unlock);// no fill
		p.frames(70);
		assertFalse(GameData.getAlienData(1).isUnlock());
		AdNetwork.setFill(true);
		Thread.sleep(450);
		p.tap(unlock);
		p.frames(40);
		assertTrue(GameData.getAlienData(1).isUnlock());
		assertEquals(2000, GameData.getGold());
		assertFalse(unlock.isVisible());
		Hub.start();// a new process on the same save
		assertTrue(GameData.getAlienData(1).isUnlock());
	}

	/** Job 31 from the battle button, video-ad mode: a watched ad 5 unlocks hero 1 and starts the level with him. */
	@Test
	public void battleButtonUnlocksHero1WithAnAd() {
		PhoneHost p = Hub.start();
		p.tap(Hub.named("进入关卡"));
		p.frames(70);// the level select's interstitial lock
		p.tap(((Array<Actor>) PayHub.get(Hub.find(GameStage.getRoot(), a -> a instanceof SlideRank), "icons")).get(0));
		RoleUI r = RoleUI.getRoleUI();
		p.tap((Actor) PayHub.get(r, "rightButton"));
		p.frames(20);
		AdNetwork.setFill(true);
		p.tap((Actor) PayHub.get(r, "goBattle"));
		assertTrue(p.until(GameScreen.class, 8000));
		assertEquals(1, GameData.getCurrentAlienId());
		Hub.start();
		assertTrue(GameData.getAlienData(1).isUnlock());
	}

	/** Job 31 without video ads: 30000 gold unlocks hero 1; with less, the summon offer shows and nothing is taken. */
	@Test
	public void unlockHero1WithGold() throws InterruptedException {
		PhoneHost p = Hub.start();
		PayHub.config("ad360", "0");
		RoleUI r = open(p);
		p.tap((Actor) PayHub.get(r, "rightButton"));
		p.frames(20);// the card slides in
		assertFalse(Hub.text("第二天登录解锁角色"));
		Actor unlock = (Actor) PayHub.get(((Array<?>) PayHub.get(r, "alienItems")).get(1), "unlockButton");
		GameData.getWealth().setGold(29999);
		p.tap(unlock);
		p.frames(30);
		Actor offer = Hub.find(GameStage.getRoot(), a -> a instanceof Receive);
		assertNotNull(offer);
		assertFalse(GameData.getAlienData(1).isUnlock());
		assertEquals(29999, GameData.getGold());
		p.tap(Hub.find((Group) offer, a -> a instanceof TextureButton));// closed unbought
		p.frames(30);
		assertFalse(GameData.getAlienData(1).isUnlock());
		assertEquals(29999, GameData.getGold());

		GameData.getWealth().setGold(30005);
		Thread.sleep(450);
		p.tap(unlock);
		assertTrue(GameData.getAlienData(1).isUnlock());
		assertEquals(5, GameData.getGold());
		Hub.start();// a new process on the same save
		assertTrue(GameData.getAlienData(1).isUnlock());
		assertEquals(5, GameData.getGold());
	}

	/** A level won, as GameLogic.win shows it. */
	private static void win(int rank) {
		GameLogic.setRank(rank);
		GameLogic.setRankType(1);
		GameSuccess s = new GameSuccess();
		s.setInfo(0, 0, 0);
		s.setNumber(100, 10);
		s.setComplete(true, true);
		s.initUI();
	}

	/** Job 35: hero 3 on trial from level 2, locked again once level 4 is reached, offered again at level 4. */
	@Test
	public void tryHero3() {
		PhoneHost p = Hub.start();
		win(1);
		assertEquals(1, Teaching.getTryOut());
		GameSuccess.gotoGame();// back to the level choice
		p.frames(70);
		p.tap(((Array<Actor>) PayHub.get(Hub.find(GameStage.getRoot(), a -> a instanceof SlideRank), "icons")).get(1));
		RoleUI r = RoleUI.getRoleUI();
		assertSame(GameStage.getStage(), r.getStage());
		assertEquals(3, GameData.getCurrentAlienId());
		assertEquals(2, Teaching.getTryOut());
		assertFalse(GameData.getAlienData(3).isUnlock());

		p.tap((Actor) PayHub.get(r, "goBattle"));// the no-ad trial offer
		p.frames(30);
		Group offer = (Group) Hub.find(GameStage.getRoot(), a -> a instanceof Receive);
		p.tap(Hub.find(offer, a -> a instanceof TouchButton));
		assertTrue(GameData.getAlienData(3).isUnlock());
		assertEquals(3, GameData.getCurrentAlienId());
		assertTrue(p.until(GameScreen.class, 8000));// the level loads

		win(2);
		assertTrue(GameData.getAlienData(3).isUnlock());
		win(3);// level 4 reached
		assertFalse(GameData.getAlienData(3).isUnlock());
		assertEquals(0, GameData.getCurrentAlienId());
		assertEquals(3, Teaching.getTryOut());

		r.showGoBattle(4, 1);
		r.initUI();
		assertEquals(3, GameData.getCurrentAlienId());
		assertEquals(3, Teaching.getTryOut());

		// No trial once hero 3 is owned.
		GameData.unlockAlien(3);
		GameData.setCurrentAlien(0);
		r.initUI();
		assertEquals(0, GameData.getCurrentAlienId());
		assertEquals(4, Teaching.getTryOut());
	}
}
