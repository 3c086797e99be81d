package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Base64Coder;
import com.selrelio.PayHub;
import com.selrelio.PhoneHost;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.SlidingGroup;
import com.selrelio.gameLogic.group.StoryGroup;
import com.selrelio.gameLogic.group.TeachShape;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.ui.ExpUp;
import com.selrelio.gameLogic.ui.GameAlienUp;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.MainUI;
import com.selrelio.gameLogic.ui.RoleUI;
import com.selrelio.gameLogic.ui.SelectRankUI;
import com.selrelio.gameLogic.ui.components.RankIcon;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 38, 39, 43, then 2 with 41: from the phone start to a won level 1-1, played by touch, and on by the guide. */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {
	PhoneHost phone;

	@After
	public void reset() {
		BattleSupport.resetStatics();
	}

	@Test
	public void playsLevelOneToWinByTouch() throws IOException, InterruptedException {
		phone = BattleSupport.toHub();
		// The tutorial guides this first level: each tap lands in its mask's hole and goes on to the button.
		phone.tap(GameStage.getRoot().findActor("进入关卡"));
		phone.frames(30);
		assertTrue(SelectRankUI.getSelectRankUI().isVisible());
		phone.tap(phone.find(RankIcon.class));
		phone.frames(30);
		assertNotNull(RoleUI.getRoleUI().getStage());
		BattleSupport.tapBattle(phone);
		assertTrue(phone.until(GameScreen.class, 20000));
		assertEquals("act_1_1.xml", GameScreen.act);
		BattleSupport.waitOutStartGift(phone);
		BattleSupport.fight(phone, 400);
		GameSuccess success = BattleSupport.await(phone, GameSuccess.class, 200);
		int gold = GameData.getGold(), cx = GameData.getConsumeX(), extra = GameLogic.getExtraGold();
		assertTrue(extra > 0);
		// Rank 1 won: stars kept, rank 2 unlocked, all saved at once.
		assertEquals(2, SelectInfo.getSelectSimpleIndex());
		int[] free = saved(0, 6);
		assertEquals(2, free[1]);
		assertTrue(free[5] >= 1);
		// The first win levels hero 0 up (60 + 6 x 8 exp, 100 needed): the level-up panel covers the result.
		int level = GameData.getCurrentAlien().getLevel();
		assertTrue(level > 1);
		GameAlienUp up = BattleSupport.await(phone, GameAlienUp.class, 10);
		phone.frames(10);// the guide's mask comes up over the level-up panel's button
		phone.tap(up.findActor("sure"));
		phone.frames(10);// and then over the result's
		phone.tap(success.findActor("sure"));
		phone.frames(10);
		// rank_result.data: rank 1 normal pays 360 gold and 60 crystals, plus the monsters' gold; saved at once.
		assertEquals(gold + 360 + extra, GameData.getGold());
		assertEquals(cx + 60, GameData.getConsumeX());
		assertEquals(gold + 360 + extra, saved(1, 3)[2]);
		// The first-clear task of rank 1 (TaskConfig.xml): 500 gold.
		Receive task = BattleSupport.await(phone, Receive.class, 120);
		phone.tap(task.findActor("receive"));
		assertTrue(phone.until(MainScreen.class, 20000));
		phone.frames(30);
		assertEquals(gold + 360 + extra + 500, GameData.getGold());
		assertEquals(gold + 360 + extra + 500, saved(1, 3)[2]);
		// The guide goes on at the hub: the exp books (group 3).
		assertEquals(3, Teaching.getGroudId());
		assertTrue(MainUI.getMainUI().isVisible());

		// 2, 41: the guide leads on to level 1-2, whose first wave opens the swipe event with its step 4/18.
		// Each guide mask is tapped in its hole; the panels it opened (level-up, exp books, hero) and level 2's hero 3
		// trial offer are closed.
		for (int i = 0; i < 80 && !(phone.screen() instanceof GameScreen); i++) {
			phone.frames(30);
			TeachShape mask = phone.find(TeachShape.class);
			up = phone.find(GameAlienUp.class);
			if (mask != null)
				phone.tap(mask.getTx(), mask.getTy());
			else if (up != null)
				phone.tap(up.findActor("sure"));
			else if (phone.find(ExpUp.class) != null || RoleUI.getRoleUI().getStage() != null)
				phone.tap(PayHub.named(GameStage.getRoot(), "close"));
		}
		assertTrue(phone.until(GameScreen.class, 20000));
		assertEquals("act_1_2.xml", GameScreen.act);
		for (int i = 0; i < 100 && phone.find(SlidingGroup.class) == null; i++) {
			if (phone.find(StoryGroup.class) != null)
				phone.tap(424, 240);
			phone.frames(10);
		}
		SlidingGroup qte = BattleSupport.await(phone, SlidingGroup.class, 10);
		phone.frames(70);
		assertTrue(phone.shows("快速滑动屏幕攻击敌人!"));
		BattleSupport.swipe(phone);
		assertTrue("the swipe hit", BattleSupport.hit(qte));
		phone.frames(700);
		assertNull(phone.find(SlidingGroup.class));
		assertEquals(4, Teaching.getGroudId());
		assertEquals(19, Teaching.getChildId());
	}

	/** The first n ints of a save slot. */
	static int[] saved(int slot, int n) throws IOException {
		String s = Gdx.app.getPreferences("record").getString("slot" + slot);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(Base64Coder.decode(s)));
		int[] v = new int[n];
		for (int i = 0; i < n; i++)
			v[i] = in.readInt();
		return v;
	}
}
