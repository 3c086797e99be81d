package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.GMain;
import com.selrelio.PhoneHost;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.Revive;
import com.selrelio.gameLogic.group.SlidingGroup;
import com.selrelio.gameLogic.group.StoryGroup;
import com.selrelio.gameLogic.ui.GameFailure;
import com.selrelio.gameLogic.ui.RoleUI;
import com.selrelio.gameLogic.ui.SelectRankUI;
import com.selrelio.gameLogic.ui.components.RankReward;
import com.selrelio.gameLogic.ui.components.RankRewardGroup;
import com.selrelio.gameLogic.ui.components.SlideRank;
import com.zifeiyu.tools.Tools;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.m4399.single.api.SingleOperateCenter;

/** Jobs 36, 37, 40, 39/41 (skills, special, swipe), 42 and 44, tutorial skipped as Back x6 on the logo does. */
@RunWith(RobolectricTestRunner.class)
public class BattleRulesTest {
	@After
	public void reset() {
		BattleSupport.resetStatics();
	}

	@Test
	public void levelSelectStoryFightDeathReviveAndDefeat() throws IOException, InterruptedException {
		GMain.isTeachJump = true;
		PhoneHost phone = BattleSupport.toHub();
		phone.tap(GameStage.getRoot().findActor("进入关卡"));
		// Level select sends an interstitial, whose 1 s send lock covers the screen.
		phone.frames(70);
		SelectRankUI select = SelectRankUI.getSelectRankUI();
		assertTrue(select.isVisible());
		// 36: a locked icon rejects the tap; a drag over 5 px cancels the click on an open one.
		phone.tap(BattleSupport.icon(2));
		Vector2 c = BattleSupport.icon(1).localToStageCoordinates(new Vector2(55, 55));
		phone.touch(MotionEvent.ACTION_DOWN, c.x, c.y);
		phone.frame();
		phone.touch(MotionEvent.ACTION_MOVE, c.x + 20, c.y);
		phone.frame();
		phone.touch(MotionEvent.ACTION_UP, c.x + 20, c.y);
		phone.frames(30);
		assertNull(RoleUI.getRoleUI().getStage());
		// The switch shows the elite pager, and back.
		SlideRank normal = PhoneHost.find(select, SlideRank.class);
		phone.tap(select.findActor("SwitchPattern"));
		assertNotSame(normal, PhoneHost.find(select, SlideRank.class));
		// 37: a chest below 9 stars ignores the tap; at 9 stars it opens RankRewardGroup to claim.
		RankReward reward = select.findActor("RankReward");
		phone.tap(PhoneHost.find(reward, RankReward.RewardIcon.class));
		assertNull(RankRewardGroup.getRankRewardGroup().getStage());
		for (int i = 0; i < 3; i++)
			GameData.getSelectInfo().starsSimple[0][i] = 3;
		Thread.sleep(450); // past the switch's double-tap guard
		phone.tap(select.findActor("SwitchPattern"));
		assertSame(normal, PhoneHost.find(select, SlideRank.class));
		int gold = GameData.getGold(), diamond = GameData.getDiamond();
		phone.tap(PhoneHost.find(reward, RankReward.RewardIcon.class));
		phone.tap(RankRewardGroup.getRankRewardGroup().findActor("receive"));
		phone.frames(5);
		assertEquals(gold + 2000, GameData.getGold());
		assertEquals(diamond + 20, GameData.getDiamond());
		assertEquals(1, GameData.getSelectInfo().getRewardState(0, 0, true));
		assertNull(RankRewardGroup.getRankRewardGroup().getStage());
		phone.tap(PhoneHost.find(reward, RankReward.RewardIcon.class));
		assertNull("a claimed chest ignores taps", RankRewardGroup.getRankRewardGroup().getStage());

		phone.tap(BattleSupport.icon(1));
		phone.frames(20);
		BattleSupport.tapBattle(phone);
		assertTrue(phone.until(GameScreen.class, 20000));
		// 40: rank 1's start story: each tap shows the next line, the last one starts the fight.
		StoryGroup story = BattleSupport.await(phone, StoryGroup.class, 600);
		phone.tap(424, 240);
		assertFalse(GameLogic.started);
		assertNotNull(story.getStage());
		phone.tap(424, 240);
		assertNull(story.getStage());
		assertTrue(GameLogic.started);

		// 39: a skill runs once, then its button cools down; the special waits for a charge of 50.
		GameUI ui = GameControl.control.ui;
		Alien alien = GameControl.control.alien;
		phone.tap(ui.skills[1]);
		assertFalse(ui.skills[1].isReady());
		assertTrue(alien.isSkilling());
		phone.tap(ui.killButton);
		assertNull(phone.find(SlidingGroup.class));
		ui.killButton.setValue(50);
		phone.frames(60);
		phone.tap(ui.killButton);
		// 41: after 0.5 s, swipes across a monster hit it; after 5 s the QTE closes and the charge empties.
		SlidingGroup qte = phone.find(SlidingGroup.class);
		assertNotNull(qte);
		phone.frames(70);
		BattleSupport.swipe(phone);
		assertTrue("the swipe hit", BattleSupport.hit(qte));
		phone.frames(700);
		assertNull(phone.find(SlidingGroup.class));
		assertFalse(ui.killButton.isComplete());

		// 42: at death Revive shows; past the first (ad 4) revive it is pay4: paid, a double tap buys once,
		// full HP and +5000 gold saved. A second death, then close: defeat.
		GameData.isFirstRelive = false;
		gold = GameData.getGold();
		die(phone, alien);
		Revive revive = BattleSupport.await(phone, Revive.class, 300);
		SingleOperateCenter.setPaid(true);
		Actor buy = revive.findActor("buy");
		phone.tap(buy);
		phone.tap(buy);
		phone.frames(30);
		assertFalse(alien.isDead());
		assertEquals(gold + 5000, GameData.getGold());
		assertEquals(gold + 5000, BattleTest.saved(1, 3)[2]);
		assertNull(phone.find(Revive.class));
		SingleOperateCenter.setPaid(false);
		phone.frames(150);
		die(phone, alien);
		revive = BattleSupport.await(phone, Revive.class, 300);
		phone.tap(PhoneHost.find(revive, TextureButton.class));
		// 44: GameFailure; OK returns to level select.
		GameFailure failure = BattleSupport.await(phone, GameFailure.class, 60);
		assertTrue(GameLogic.over);
		phone.tap(failure.findActor("sure"));
		assertTrue(phone.until(MainScreen.class, 20000));
		phone.frames(30);
		assertTrue(SelectRankUI.getSelectRankUI().isVisible());
		assertEquals(gold + 5000, GameData.getGold());
		// 36: elite progress at the first level of chapter 2 moves the elite chapter, not the normal one.
		SelectInfo.selectEliteIndex = 8;
		SelectRankUI.getSelectRankUI().setVisible(true);
		assertEquals(1, SelectInfo.selectEliteChapter);
		assertEquals(0, SelectInfo.selectSimpleChapter);
	}

	/** Leaves the hero 1 HP and walks him to the monsters without fighting back. */
	static void die(PhoneHost phone, Alien alien) {
		alien.hurt(alien.getHp() - 1);
		for (int i = 0; i < 200 && !alien.isDead(); i++) {
			float dx = 10000;
			for (Actor a : GameLogic.roles.getChildren())
				if (a instanceof Enemy && Math.abs(a.getX() - alien.getX()) < Math.abs(dx))
					dx = a.getX() - alien.getX();
			if (Math.abs(dx) > 100)
				BattleSupport.walk(phone, Tools.getImage(430), dx < 0 ? -1 : 1, 10);
			else
				phone.frames(10);
		}
		assertTrue(alien.isDead());
	}
}
