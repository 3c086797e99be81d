/*
 * Tests driving level 1-1 by touch from the hero screen through PhoneHost. One test kills the hero
 * with BattleRulesTest.die and checks the revive popup: with no ad fill a tap changes nothing, and
 * with fill it revives, adds 5000 gold and clears the first-revive flag. The other picks hero 2
 * and taps battle, expecting the summon flag, a Receive popup and the main screen instead of a
 * fight.
 */
package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.PhoneHost;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.Revive;
import com.selrelio.gameLogic.group.StoryGroup;
import com.selrelio.gameLogic.ui.RoleUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sg.brironor.m4399ad.AdNetwork;

/** Job 42's first revive through ad 4 (video-ad mode), and job 38's locked hero. */
@RunWith(RobolectricTestRunner.class)
public class ReviveTest {
	@After
	public void reset() {
		BattleSupport.resetStatics();
		// resetStatics does not touch RoleUI, so the summon flag set by lockedHeroGoesToSummon is
		// put back here.
		RoleUI.isZhaoHuan = false;
	}

	@Test
	public void firstReviveWatchesAd4() throws InterruptedException {
		PhoneHost phone = BattleSupport.toRole();
		BattleSupport.tapBattle(phone);
		assertTrue(phone.until(GameScreen.class, 20000));
		BattleSupport.waitOutStartGift(phone);
		BattleSupport.await(phone, StoryGroup.class, 600);
		// Two taps at the screen centre go through the story dialog before the hero is killed.
		phone.tap(424, 240);
		phone.tap(424, 240);
		Alien alien = GameControl.control.alien;
		int gold = GameData.getGold();
		BattleRulesTest.die(phone, alien);
		Revive revive = BattleSupport.await(phone, Revive.class, 300);
		phone.frames(70); // past the 1 s lock of ad 6, sent with the popup
		Actor earn = PhoneHost.find(revive, TouchButton.class);
		// No fill: the failed ad neither revives nor charges, and the popup stays.
		phone.tap(earn);
		phone.frames(70);
		assertTrue(alien.isDead());
		// assertSame proves the same popup instance stayed open, not a new one that was opened
		// after a close.
		assertSame(revive, phone.find(Revive.class));
		assertTrue(GameData.isFirstRelive);
		AdNetwork.setFill(true);
		Thread.sleep(450); // past the multi-tap guard
		phone.tap(earn);
		phone.frames(60);
		assertFalse(alien.isDead());
		assertNull(phone.find(Revive.class));
		// A watched revive ad pays 5000 gold on top of the revive.
		assertEquals(gold + 5000, GameData.getGold());
		assertFalse("later revives are paid", GameData.isFirstRelive);
	}

	@Test
	public void lockedHeroGoesToSummon() {
		PhoneHost phone = BattleSupport.toRole();
		RoleUI role = RoleUI.getRoleUI();
		phone.tap(findHead(role, 2));
		phone.frames(10);
		BattleSupport.tapBattle(phone);
		phone.frames(30);
		assertTrue(RoleUI.isZhaoHuan);
		assertNotNull(phone.find(Receive.class));
		assertTrue(phone.screen() instanceof MainScreen);
	}

	/**
	 * Depth-first search through nested groups for the head with the given id; returns null if
	 * none matches.
	 */
	private static RoleUI.RoleHead findHead(com.badlogic.gdx.scenes.scene2d.Group g, int id) {
		for (Actor a : g.getChildren()) {
			if (a instanceof RoleUI.RoleHead && ((RoleUI.RoleHead) a).getId() == id)
				return (RoleUI.RoleHead) a;
			if (a instanceof com.badlogic.gdx.scenes.scene2d.Group) {
				RoleUI.RoleHead h = findHead((com.badlogic.gdx.scenes.scene2d.Group) a, id);
				if (h != null)
					return h;
			}
		}
		return null;
	}
}
