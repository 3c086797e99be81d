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
import com.selrelio.gameLogic.ui.TowSure;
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

	/** Job 10 in two-step mode: TowSure names the item and price; cancel closes the card; a double tap on buy pays once. */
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
	}
}
