package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.PayHub;
import com.selrelio.PhoneHost;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PassRankGroup;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.ui.ExitPanel;
import com.selrelio.gameLogic.ui.GameAlienUp;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.SelectRankUI;
import com.selrelio.tools.Util;
import com.sg.brironor.m4399ad.AdNetwork;
import com.zifeiyu.tools.Tools;

import cn.m4399.single.api.SingleOperateCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 15 and 28: the offers around a level, the lucky cards after a win and the start-of-level gift. */
@RunWith(RobolectricTestRunner.class)
public class LevelOffersTest {
	PhoneHost phone;

	@After
	public void reset() {
		BattleSupport.resetStatics();
	}

	/**
	 * Job 15, ads off and the random-gift switch on: the win shows the 8 cards; only the first tap counts and flips
	 * to the prize; after the choice gift, claim-all sells the pack by Gift_Type plus 2300 gold, 25 diamonds, 1 book,
	 * 250 crystals, and level select follows with no window left counted, so Back opens the exit panel.
	 */
	@Test
	public void winShowsLuckyCardsAndClaimAll() {
		phone = BattleSupport.toRole();
		PayHub.config("ad360", "0");
		PayHub.config("rndGift", "1");
		BattleSupport.tapBattle(phone);
		assertTrue(phone.until(GameScreen.class, 20000));
		BattleSupport.fight(phone, 400);
		GameSuccess success = BattleSupport.await(phone, GameSuccess.class, 200);
		phone.frames(10);
		GameAlienUp up = phone.find(GameAlienUp.class);
		if (up != null)
			phone.tap(up.findActor("sure"));
		phone.frames(10);
		phone.tap(success.findActor("sure"));
		PayHub.tap(phone, "receive");
		PassRankGroup g = BattleSupport.await(phone, PassRankGroup.class, 10);
		Image[] cards = (Image[]) PayHub.get(g, "guoguan");
		assertEquals(8, cards.length);
		phone.tap(cards[5]);
		phone.tap(cards[2]);
		phone.frames(60);
		assertEquals(132, face(cards[5]));// the prize face
		assertTrue("a shuffled face", face(cards[2]) >= 125 && face(cards[2]) <= 131);
		phone.frames(90);
		PayHub.tap(phone, "close");// the choice gift
		SingleOperateCenter.setPaid(true);
		int[] before = PayHub.wealth();
		int books = GameData.getExpBook(3).getNumber();
		phone.tap((Actor) PayHub.get(g, "qblq"));
		phone.frames(10);
		// Gift_Type 3 on this build: pay0 and 2300 gold, 25 diamonds, 250 crystals, 1 book
		assertArrayEquals(new int[] { 32300, 325, 3250, 3, 2900, 1 }, PayHub.gained(before));
		assertEquals(books + 1, GameData.getExpBook(3).getNumber());
		assertTrue(phone.until(MainScreen.class, 100));
		phone.frames(30);
		assertTrue("back to level select", SelectRankUI.getSelectRankUI().isVisible());
		assertFalse("no window left counted", Util.isHaveTow());
		phone.back();
		phone.frames(2);
		assertNotNull(ExitPanel.getExitPanel().getStage());
	}

	/** The image id (123..132) a lucky card shows. */
	private static int face(Image card) {
		TextureRegion r = ((TextureRegionDrawable) card.getDrawable()).getRegion();
		for (int i = 123; i <= 132; i++) {
			TextureRegion t = Tools.getImage(i);
			if (t.getTexture() == r.getTexture() && t.getRegionX() == r.getRegionX() && t.getRegionY() == r.getRegionY())
				return i;
		}
		return -1;
	}

	/** Job 28: in video-ad mode a level opens the start gift; no fill grants nothing, a watched ad 500 gold, once. */
	@Test
	public void startOfLevelGift() throws InterruptedException {
		phone = BattleSupport.toRole();
		BattleSupport.tapBattle(phone);
		assertTrue(phone.until(GameScreen.class, 20000));
		Receive gift = BattleSupport.await(phone, Receive.class, 400);
		assertTrue(GameScreen.gameBaginLiBao);
		Actor watch = PhoneHost.find(gift, TouchButton.class);
		int gold = GameData.getGold();
		phone.tap(watch);
		phone.frames(70);
		assertEquals(gold, GameData.getGold());
		assertNotNull(gift.getStage());
		AdNetwork.setFill(true);
		Thread.sleep(450);
		phone.tap(watch);
		phone.frames(70);
		assertEquals(gold + 500, GameData.getGold());
		assertNull(phone.find(Receive.class));
		assertFalse(GameScreen.gameBaginLiBao);
	}

}
