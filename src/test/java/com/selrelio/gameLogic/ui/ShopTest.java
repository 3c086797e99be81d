package com.selrelio.gameLogic.ui;

import static com.selrelio.PayHub.gained;
import static com.selrelio.PayHub.get;
import static com.selrelio.PayHub.hub;
import static com.selrelio.PayHub.later;
import static com.selrelio.PayHub.mode;
import static com.selrelio.PayHub.spend;
import static com.selrelio.PayHub.tap;
import static com.selrelio.PayHub.tip;
import static com.selrelio.PayHub.wealth;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.selrelio.PhoneHost;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.PayItem;

import cn.m4399.single.api.SingleOperateCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paid menus: the store, one-key +20 levels, cumulative-spend rewards. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	@After
	public void unpaid() {
		SingleOperateCenter.setPaid(false);
	}

	/** Job 11: "+" on gold opens tab 1; the active tab is disabled; the bar is blocked; a double tap buys once; in mode B a cancelled payment is sent once more. */
	@Test
	public void store() {
		PhoneHost p = hub();
		WealthGroup w = WealthGroup.getWealthGroup();
		p.tap(w.getChildren().get(0));
		p.frames(60);// after the interstitial try (no fill)
		StoreUI s = StoreUI.getStoreUI();
		Array<TouchButton> tabs = (Array<TouchButton>) get(s, "topButtons");
		Array<Group> pages = (Array<Group>) get(s, "gifContents");
		assertTrue(s.hasParent());
		assertEquals(Touchable.disabled, tabs.get(1).getTouchable());
		assertTrue(pages.get(1).isVisible());
		later();
		p.tap(w.getChildren().get(1));// diamonds "+" while the store is open
		p.frames(30);
		assertTrue("still tab 1", pages.get(1).isVisible());

		SingleOperateCenter.setPaid(true);
		int[] before = wealth();
		Actor gold6 = ((Group) pages.get(1).getChildren().get(0)).getChildren().get(1);
		p.tap(gold6);
		p.tap(gold6);
		p.frames(10);
		assertArrayEquals("pay11 once", new int[] { 6000, 0, 0, 0, 600, 1 }, gained(before));

		p.tap(tabs.get(2));
		p.frames(10);
		assertTrue(pages.get(2).isVisible());
		assertFalse(pages.get(1).isVisible());
		assertEquals(Touchable.enabled, tabs.get(1).getTouchable());

		mode(1);
		SingleOperateCenter.setPaid(false);
		before = wealth();
		p.tap(((Group) pages.get(2).getChildren().get(0)).getChildren().get(1));
		p.frames(10);
		assertArrayEquals(new int[6], gained(before));
		SingleOperateCenter.setPaid(true);
		GMessage.sendCancel();// the SDK reports the payment cancelled
		p.frames(10);
		GMessage.sendCancel();// the retry's cancel ends it
		p.frames(10);
		assertArrayEquals("pay13 sent once more", new int[] { 0, 80, 0, 0, 600, 1 }, gained(before));

		tap(p, "close");
		assertFalse(s.hasParent());
		assertTrue(w.isCanClick());
	}

	/** Job 14: one-key +20 levels sells pay14 for an owned hero; a locked hero gets tip 510, a maxed one tip 505. */
	@Test
	public void oneKeyLevels() {
		PhoneHost p = hub();
		tap(p, "英雄");
		SingleOperateCenter.setPaid(true);
		AlienData hero = GameData.getAlienData(0);
		int level = hero.getLevel();
		int[] before = wealth();
		tap(p, "一键升级");
		p.frames(10);
		assertEquals(level + 20, hero.getLevel());
		assertTrue(GameAlienUp.getGameAlienUp().hasParent());
		assertEquals(1000, gained(before)[4]);
		p.frames(70);// GameAlienUp's interstitial try blocks touches for 1 s
		tap(p, "sure");

		while (!hero.isMaxLevel())
			hero.upLevel20();
		later();
		tap(p, "一键升级");
		assertTrue(tip(505));

		RoleUI.getRoleUI().initUI(4);// the hero screen on locked hero 4
		later();
		tap(p, "一键升级");
		assertTrue(tip(510));
		assertEquals("nothing more sold", 1000, gained(before)[4]);
		assertFalse(GameData.getAlienData(4).isUnlock());
	}

	/** Job 17: tiers at 30/50/80/120 yuan; unmet "未完成", claimed "已领取"; the last tier adds hero 4. */
	@Test
	public void spendRewards() {
		PhoneHost p = hub();
		spend(5000, 0, 1);// 50 yuan spent, tier 0 claimed
		openRecharge(p);
		assertEquals("已领取|(50/30)|Button|(50/50)|未完成|(50/80)|未完成|(50/120)|", rows());
		int[] before = wealth();
		p.tap(((Array<Actor>) get(Recharge.getRecharge(), "buttons")).get(1));
		assertEquals(35000, gained(before)[0]);
		assertTrue(PayItem.isReceive(1));
		assertFalse(rows().contains("Button"));
		assertTrue(rows().endsWith("|已领取|"));
		tap(p, "close");

		spend(12000, 0, 7);
		later();
		openRecharge(p);
		before = wealth();
		p.tap(((Array<Actor>) get(Recharge.getRecharge(), "buttons")).get(3));
		assertArrayEquals(new int[] { 60000, 400, 0, 0, 0, 0 }, gained(before));
		assertTrue(GameData.getAlienData(4).isUnlock());
	}

	/** What the activity menu's recharge entry does. */
	private static void openRecharge(PhoneHost p) {
		Recharge.getRecharge().initUI();
		GameStage.addToLayer(GameLayer.ui, Recharge.getRecharge());
		p.frames(10);
	}

	/** Each tier's claim state and progress, top to bottom. */
	private static String rows() {
		String r = "";
		for (Actor a : ((Group) get(Recharge.getRecharge(), "panel")).getChildren())
			if (a instanceof GTextActor)
				r += get(a, "text") + "|";
			else if (a instanceof TouchButton)
				r += "Button|";
		return r;
	}
}
