package com.selrelio.gameLogic.group;

import static com.selrelio.PayHub.gained;
import static com.selrelio.PayHub.get;
import static com.selrelio.PayHub.hub;
import static com.selrelio.PayHub.later;
import static com.selrelio.PayHub.mode;
import static com.selrelio.PayHub.named;
import static com.selrelio.PayHub.tap;
import static com.selrelio.PayHub.wealth;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.PhoneHost;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.GameStage;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.ui.FirstCancel;
import com.selrelio.gameLogic.ui.SelectRankUI;
import com.selrelio.gameLogic.ui.StoreUI;
import com.selrelio.gameLogic.ui.TowSure;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.Util;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.my.GuangGao;
import com.selrelio.gameLogic.ui.components.GifLeft;
import com.selrelio.gameLogic.ui.components.GifTop;

import cn.m4399.single.api.SingleOperateCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Offers sold through PopUp cards: the shared pay flow, gift packs, summons, lucky cards, the queue. */
@RunWith(RobolectricTestRunner.class)
public class PopUpTest {
	@After
	public void unpaid() {
		SingleOperateCenter.setPaid(false);
	}

	/** Issue 7: a paid offer grants exactly its goods after a successful payment, nothing after a failed one. */
	@Test
	public void offerGrantsItsGoodsOnlyAfterPayment() {
		PhoneHost p = hub();
		int[] before = wealth();
		p.tap((Actor) get(GifLeft.getGifLeft(), "crdlbButton"));
		tap(p, "immediately buy");
		assertNull("the card closes on a failed payment", named(GameStage.getRoot(), "immediately buy"));
		assertArrayEquals(new int[6], gained(before));

		SingleOperateCenter.setPaid(true);
		later();
		p.tap((Actor) get(GifLeft.getGifLeft(), "crdlbButton"));
		tap(p, "immediately buy");
		assertNull(named(GameStage.getRoot(), "immediately buy"));
		// pay2: 6000 gold, 60 diamonds, 1000 crystals, 1 advanced book; 10 yuan spent, one more draw
		assertArrayEquals(new int[] { 6000, 60, 1000, 1, 1000, 1 }, gained(before));
	}

	/**
	 * Job 10 in two-step mode: TowSure names the item and price; cancel closes the card; a double tap on buy pays once;
	 * the store's next TowSure does not run the bought card's close action.
	 */
	@Test
	public void twoStepModeConfirmsBeforePaying() {
		PhoneHost p = hub();
		mode(0);
		int[] before = wealth();
		p.tap((Actor) get(GifTop.getGifTop(), "combatPowerButton"));
		tap(p, "immediately buy");
		assertTrue(TowSure.getTowSure().hasParent());
		String text = "";
		for (Actor a : TowSure.getTowSure().getChildren())
			if (a instanceof GTextActor)
				text = (String) get(a, "text");
		assertTrue(text, text.startsWith("您正在购买计费点战力冲刺礼包,金额29元\n将获得金币*30000"));
		tap(p, "cancel");
		assertFalse(TowSure.getTowSure().hasParent());
		assertNull("cancel closes the card", named(GameStage.getRoot(), "immediately buy"));
		assertArrayEquals(new int[6], gained(before));

		SingleOperateCenter.setPaid(true);
		later();
		p.tap((Actor) get(GifTop.getGifTop(), "combatPowerButton"));
		tap(p, "immediately buy");
		Actor sure = named(TowSure.getTowSure(), "sure");
		p.tap(sure);
		p.tap(sure);
		p.frames(10);
		assertArrayEquals(new int[] { 30000, 300, 3000, 3, 2900, 1 }, gained(before));

		p.tap(WealthGroup.getWealthGroup().getChildren().get(0));// gold "+": the store
		p.frames(60);
		int pages = (Integer) get(Util.class, "page");
		Group gold = (Group) ((Array<Group>) get(StoreUI.getStoreUI(), "gifContents")).get(1);
		p.tap(((Group) gold.getChildren().get(0)).getChildren().get(1));
		p.frames(20);
		tap(p, "cancel");
		assertEquals(pages, get(Util.class, "page"));
		assertTrue(StoreUI.getStoreUI().hasParent());
	}

	/** Job 12: a tap on the centre of the crystal chest's buy button buys it, from the hub icon and from LockUI's "+". */
	@Test
	public void crystalChest() {
		PhoneHost p = hub();
		SingleOperateCenter.setPaid(true);
		int[] before = wealth();
		p.tap((Actor) get(GifLeft.getGifLeft(), "yzsjbxButton"));
		tap(p, "immediately buy");
		assertEquals(10000, gained(before)[2]);
		tap(p, "能量");
		tap(p, "addButton");
		tap(p, "immediately buy");
		assertEquals(20000, gained(before)[2]);
	}

	/** Job 12: the newbie chest (not on 4399) hides once bought; the level-select packs show only with simId 0. */
	@Test
	public void giftPacks() {
		PhoneHost p = hub();
		SingleOperateCenter.setPaid(true);
		GifTop top = GifTop.getGifTop();
		assertFalse("no newbie chest on 4399", ((Actor) get(top, "newbieButton")).isVisible());
		GuangGao.is4399 = false;
		top.initUI();
		Actor newbie = (Actor) get(top, "newbieButton");
		int[] before = wealth();
		p.tap(newbie);
		tap(p, "immediately buy");
		assertFalse(newbie.isVisible());
		assertTrue(Teaching.isGifBuy());
		assertArrayEquals(new int[] { 1000, 0, 0, 0, 10, 1 }, gained(before));

		GifLeft left = GifLeft.getGifLeft();
		tap(p, "进入关卡");
		p.frames(60);// the level select's interstitial blocks touches for 1 s
		assertFalse("simId -1 hides the packs", ((Actor) get(left, "jingyingButton")).isVisible());
		for (Actor a : SelectRankUI.getSelectRankUI().getChildren())
			if (a.getListeners().contains((EventListener) get(SelectRankUI.getSelectRankUI(), "closeListener"), true))
				p.tap(a);
		p.activity.simId = 0;
		later();
		tap(p, "进入关卡");
		p.frames(60);// the level select's interstitial blocks touches for 1 s
		before = wealth();
		p.tap((Actor) get(left, "jingyingButton"));
		tap(p, "immediately buy");
		assertArrayEquals(new int[] { 20000, 150, 2000, 2, 2100, 1 }, gained(before));
	}

	/** Job 13: a summon icon sells its hero only when paid; the hero is unlocked with its gold and the icon hides. */
	@Test
	public void summonHero() {
		PhoneHost p = hub();
		tap(p, "进入关卡");
		p.frames(60);// the level select's interstitial blocks touches for 1 s
		GifBottom bottom = GifBottom.getGifBottom();
		p.tap((Actor) get(bottom, "mbysButton"));
		tap(p, "immediately buy");
		assertFalse(GameData.getAlienData(2).isUnlock());

		SingleOperateCenter.setPaid(true);
		int[] before = wealth();
		Actor x = (Actor) get(bottom, "xButton");
		p.tap(x);
		tap(p, "immediately buy");
		assertTrue(GameData.getAlienData(4).isUnlock());
		assertEquals(20000, gained(before)[0]);
		assertFalse(x.isVisible());
		bottom.initUI();
		assertFalse("owned hero's icon stays hidden", ((Actor) get(bottom, "xButton")).isVisible());
		assertTrue(((Actor) get(bottom, "mbysButton")).isVisible());
	}

	/** Job 16: cards show one at a time, null ones skipped; the end callback runs once and not on the next queue. */
	@Test
	public void offerQueue() {
		PhoneHost p = hub();
		final int[] ended = { 0 };
		int[] before = wealth();
		ReceiveGroup.showGif(() -> ended[0]++, null, PopUp.passRank(0, 100), null, PopUp.passRank(1, 5));
		p.frames(10);
		tap(p, "receive");
		assertArrayEquals(new int[] { 100, 0, 0, 0, 0, 0 }, gained(before));
		assertEquals(0, ended[0]);
		tap(p, "receive");
		assertArrayEquals(new int[] { 100, 5, 0, 0, 0, 0 }, gained(before));
		assertEquals(1, ended[0]);
		assertNull(named(GameStage.getRoot(), "receive"));

		ReceiveGroup.showGif(PopUp.ZhanShenLiBao());
		p.frames(10);
		tap(p, "close");
		assertEquals(1, ended[0]);
		assertNull(named(GameStage.getRoot(), "close"));
	}

	/** Job 16: FirstCancel's sure reports cancel, its no reports success, and each closes it. */
	@Test
	public void firstCancel() {
		PhoneHost p = hub();
		final String[] said = { "" };
		NoticeInterface n = new NoticeInterface.NoticeAdapter() {
			public void sendSuccess() {
				said[0] += "success ";
			}

			public void sendCancel() {
				said[0] += "cancel ";
			}
		};
		for (int button = 1; button <= 2; button++) {
			FirstCancel f = new FirstCancel(n);
			f.initUI();
			GameStage.addToLayer(GameLayer.max, f);
			p.tap(f.getChildren().get(button));
			assertFalse(f.hasParent());
		}
		assertEquals("cancel success ", said[0]);
	}
}
