/*
 * Builds gift cards and runs their payments. card() wraps a pooled Receive around a background
 * image, sized to that image and centered; pay() adds a buy button with its price from BuyPayEnum,
 * free() adds a receive button over a goods list, and closeButton() adds a close button. A
 * purchase goes through buy() and GMessage, and success() grants the pay id's goods, applies its
 * extras and saves data and wealth. The cards built here end with sure() after a receive, purchase
 * or trial, and with close() on closing, failure or a final cancel.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.BuyPayEnum;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.GMessageInterface;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.TowSure;
import com.selrelio.tools.MyTools;
import com.selrelio.tools.PayItem;
import com.zifeiyu.tools.Tools;

/**
 * 礼包弹窗与计费结果。每个礼包是一张Receive卡，由ReceiveGroup排队显示。
 */
public class PopUp {

	/** 礼包类型0..3，对应计费点15/16/17/0 */
	public static int Gift_Type = 1;
	public static int Gift_Type_passrank = 1;
	/** 翻牌后一键领取所卖的计费点 */
	public static int changeGiftID1;

	/**
	 * Parallel to GIFT_IMAGE: Gift_Type t sells pay id GIFT_PAY[t] on image GIFT_IMAGE[t].
	 */
	private static final int[] GIFT_PAY = { 15, 16, 17, 0 };
	private static final int[] GIFT_IMAGE = { 75, 60, 90, 555 };

	public static boolean isA() {
		return GMessage.getMultiPag() == GMessageInterface.A;
	}

	public static boolean isD() {
		return GMessage.getMultiPag() == GMessageInterface.D;
	}

	public static boolean isE() {
		return GMessage.getMultiPag() == GMessageInterface.E;
	}

	/** 收集道具活动 */
	public static boolean isActivity() {
		return ADInfo.springDayActive;
	}

	/** 取消的计费再发送一次 */
	public static boolean isTowMBSDK() {
		// On channel B, buy re-sends a cancelled payment once before it closes the card.
		return GMessage.getMultiPag() == GMessageInterface.B;
	}

	/** 过关后弹出计费礼包 */
	public static boolean isPopFee() {
		return MyTools.getIntance().getRndGift() != 0;
	}

	/**
	 * 计费成功后的发放：支付成功、激活码和补单都走这里，不依赖界面。
	 */
	public static void success(int payId) {
		// Grants the goods first, then the per-id extras, and only then saves data and wealth, so
		// the extras go into the same save.
		PayItem.executeGoods(payId);
		switch (payId) {
		case 3:
			Teaching.gifBuy = true;
			Teaching.writeTeach();
			break;
		case 5:
		case 6:
		case 7:
			// 5 梦比优斯(2)，6 迪迦(3)，7 艾克斯(4)
			GameData.unlockAlien(payId - 3);
			break;
		}
		GameData.writeData();
		GameData.writeWealth();
	}

	public static void fail(int payId) {
		Gdx.app.log("GDX", "PopUp.fail() " + payId);
	}

	/** 转盘礼包之后的地图礼包 */
	public static Receive ChoiceGift() {
		// Clamps Gift_Type into 0..3: 5 becomes 3 (pay 0, image 555) and -1 becomes 0 (pay 15,
		// image 75).
		int t = Math.max(0, Math.min(3, Gift_Type));
		return pay(GIFT_PAY[t], GIFT_IMAGE[t], null);
	}

	public static Receive ZhanliChongCiLiBao() {
		return pay(0, 555, null);
	}

	public static Receive XianShiDaBaoXiang() {
		return pay(1, 595, null);
	}

	public static Receive ChaoRenDaLiBao() {
		return pay(2, 554, null);
	}

	public static Receive XinShouBaoXiang(Runnable onBought) {
		return pay(3, 596, onBought);
	}

	public static Receive ZhaoHuanMengBiYouSi(Runnable onUnlocked) {
		return pay(5, 602, onUnlocked);
	}

	public static Receive ZhaoHuanDiJa(Runnable onUnlocked) {
		return pay(6, 601, onUnlocked);
	}

	public static Receive ZhaoHuanX(Runnable onUnlocked) {
		return pay(7, 600, onUnlocked);
	}

	public static Receive ShuijingBaoXiang() {
		return pay(8, 593, null);
	}

	public static Receive JinBiDaBaoXiang() {
		return pay(9, 603, null);
	}

	/** 广告模式：看广告领金币 */
	public static Receive JinBiDaBaoXiangAD() {
		// Built by ADMessage for its ad id rather than by pay, so no payment runs.
		return ADMessage.initActivityGiftAD(ADInfo.AD_GoldFREE_LB, null);
	}

	public static Receive ZuanSiDaBaoXiang() {
		return pay(12, 623, null);
	}

	/** 广告模式：看广告领钻石 */
	public static Receive ZuanSiDaBaoXiangAD() {
		return ADMessage.initActivityGiftAD(ADInfo.AD_FREE_LB, null);
	}

	public static Receive RuMenLiBao() {
		return pay(15, 75, null);
	}

	public static Receive JingYingLiBao() {
		return pay(16, 60, null);
	}

	public static Receive ZhanShenLiBao() {
		return pay(17, 90, null);
	}

	/** 看广告试用迪迦 */
	public static Receive TiYanDiJa(final Runnable then) {
		final Receive r = card(594);
		TouchButton b = ADMessage.initADButton(r.getWidth() / 2, r.getHeight(), r, -1);
		b.setPosition(r.getWidth() / 2, r.getHeight(), Align.center);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A tap count above 1 means a repeat tap on the same button, which is ignored so
				// the action runs once.
				if (getTapCount() > 1) return;
				// Only a watched ad starts the trial; on fail or cancel the card stays open.
				ADMessage.sendAD(ADInfo.AD_TRY_LB, new ADNoticeInterface() {
					@Override
					public void sendSuccess() {
						tryAlien(r, then);
					}

					@Override
					public void sendFail() {
					}

					@Override
					public void sendCancel() {
					}
				});
			}
		});
		closeButton(r, null);
		return r;
	}

	/** 无广告试用迪迦，关闭后也继续(then) */
	public static Receive TiYanDiJa_wuguangao(final Runnable then) {
		final Receive r = card(594);
		TouchButton b = GameAssist.getReceiveButton();
		b.setPosition(r.getWidth() / 2, r.getHeight(), Align.center);
		r.addActor(b);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) return;
				tryAlien(r, then);
			}
		});
		closeButton(r, new Runnable() {
			@Override
			public void run() {
				// Closing without trying: if the current alien is still locked, alien 0 is
				// selected instead.
				if (!GameData.getCurrentAlien().isUnlock()) {
					GameData.setCurrentAlien(0);
				}
				if (then != null) then.run();
			}
		});
		return r;
	}

	/** 试用期间解锁迪迦，第4关后由GameSuccess重新锁上 */
	private static void tryAlien(Receive r, Runnable then) {
		// The alien is unlocked before it is selected and saved, so the save has alien 3 both
		// unlocked and current; the card ends with sure before then runs.
		GameData.unlockAlien(3);
		GameData.setCurrentAlien(3);
		GameData.writeData();
		r.sure();
		if (then != null) then.run();
	}

	/** 节日礼包(广告0) */
	public static Receive activityGift(ADNoticeInterface notice) {
		return ADMessage.initActivityGiftAD(ADInfo.AD_HOLIDAY_LB, notice);
	}

	/** 过关奖励：领取后进入翻牌(PassRankGroup) */
	public static Receive passRank() {
		final Receive r = card(562);
		TouchButton b = GameAssist.getReceiveButton();
		b.setPosition(r.getWidth() / 2, r.getHeight(), Align.center);
		r.addActor(b);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) return;
				// Over the win screen in its group (GameUI, which follows the camera); PassRankGroup
				// removes that group with itself when it ends, before the game goes on.
				Group ui = r.getParent().getParent();
				// The lucky cards take over: the win queue ends here (its window closed) without
				// its end step, as their own gift and ends lead on.
				ReceiveGroup.receiveGroup().setEndRunnable(null);
				r.sure();
				ui.addActor(new PassRankGroup());
			}
		});
		closeButton(r, null);
		return r;
	}

	/** 首次通关任务奖励：what 0金币 1钻石 2宇宙水晶 3/4/5初/中/高级经验书 */
	public static Receive passRank(int what, int value) {
		final Goods g = new Goods();
		int image = 563;
		// Any what outside 0 to 4 falls to the default and grants advanced books; passRank(1, 50)
		// gives 50 diamonds on image 623.
		switch (what) {
		case 0: g.gold = value; break;
		case 1: g.diamond = value; image = 623; break;
		case 2: g.consumeX = value; image = 598; break;
		case 3: g.expBookA = value; image = 578; break;
		case 4: g.expBookB = value; image = 578; break;
		default: g.expBookC = value; image = 578; break;
		}
		return free(image, g);
	}

	/** 战场宝箱：n金币 */
	public static Receive battlefieldBox(int n) {
		Goods g = new Goods();
		g.gold = n;
		return free(599, g);
	}

	/** 转盘抽中的礼包 */
	public static Receive box() {
		// The wheel prize is the same card as XianShiDaBaoXiang, pay id 1.
		return XianShiDaBaoXiang();
	}

	/** 免费奖励卡，只能领取 */
	private static Receive free(int image, final Goods g) {
		final Receive r = card(image);
		// The goods line sits 70 below the card's top edge.
		GTextActor text = text(r, goodsText(g), r.getHeight() - 70);
		text.setColor(Color.YELLOW);
		TouchButton b = GameAssist.getReceiveButton();
		b.setPosition(r.getWidth() / 2, r.getHeight(), Align.center);
		r.addActor(b);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) return;
				// Grants the goods before the card ends. Free cards have no close button, so
				// receiving is the only way out.
				PayItem.executeGoods(g);
				r.sure();
			}
		});
		return r;
	}

	private static String goodsText(Goods g) {
		int[] n = { g.gold, g.diamond, g.consumeX, g.expBookA, g.expBookB, g.expBookC };
		String[] s = { "金币", "钻石", "宇宙水晶", "初级经验书", "中级经验书", "高级经验书" };
		String t = "";
		for (int i = 0; i < n.length; i++) {
			// Only positive amounts are listed, joined by commas in gold, diamond, crystal, book
			// order: 100 gold and 5 diamonds give "金币X100,钻石X5", and empty goods give an empty
			// string.
			if (n[i] > 0) t += (t.isEmpty() ? "" : ",") + s[i] + "X" + n[i];
		}
		return t;
	}

	/** 计费礼包卡：购买成功发放并执行then */
	private static Receive pay(final int payId, int image, final Runnable then) {
		final Receive r = card(image);
		TouchButton b = GameAssist.getImmediatelyBuyButton();
		b.setPosition(r.getWidth() / 2, r.getHeight(), Align.center);
		r.addActor(b);
		BuyPayEnum bp = BuyPayEnum.get(payId);
		int rmb = bp.getRmb();
		// getRmb is in hundredths: 600 shows 6, and 290 shows 2.9 through float division.
		GTextActor price = text(r, "仅需" + (rmb % 100 == 0 ? "" + rmb / 100 : "" + rmb / 100f) + "元",
				r.getHeight() - b.getHeight() / 2 - 30);
		// Like Revive: type 0 pale at half alpha, 1 yellow, 2 plain.
		switch (MyTools.getIntance().getPriceType()) {
		case 0: price.setColor(1, 1, 0.94f, 0.5f); break;
		case 1: price.setColor(Color.YELLOW); break;
		}
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) return;
				buy(payId, r, then);
			}
		});
		closeButton(r, null);
		return r;
	}

	private static void buy(final int payId, final Receive r, final Runnable then) {
		// Each purchase gets its own notice, and retried lives on it, so the cancel retry happens
		// at most once per buy.
		final NoticeInterface notice = new NoticeInterface.NoticeAdapter() {
			private boolean retried;

			@Override
			public void sendSuccess() {
				// On success the goods are granted and saved, the buy-success effect goes on the
				// top layer, then runs, and sure ends the card.
				success(payId);
				GameAssist.addBuySuccess(GameStage.getLayer(GameLayer.top));
				if (then != null) then.run();
				r.sure();
			}

			@Override
			public void sendFail() {
				fail(payId);
				// A failure is logged and closes the card without granting anything.
				r.close();
			}

			@Override
			public void sendCancel() {
				if (isTowMBSDK() && !retried) {
					retried = true;
					GMessage.send(payId, this);
				} else {
					r.close();
				}
			}
		};
		// Channels other than A send at once; A first shows a TowSure confirmation that carries
		// the same notice, and closing it closes the card.
		if (!isA()) {
			GMessage.send(payId, notice);
		} else {
			TowSure t = TowSure.getTowSure();
			t.initUI(payId, notice);
			t.setCloseRunnable(new Runnable() {
				@Override
				public void run() {
					r.close();
				}
			});
			// above the card queue (max layer), or the card would cover it
			GameStage.addToLayer(GameLayer.max, t);
		}
	}

	private static Receive card(int image) {
		Receive r = Receive.receive();
		FreeActor bg = FreeActor.createTextureActor(Tools.getImage(image));
		r.addActor(bg);
		r.setSize(bg.getWidth(), bg.getHeight());
		// The origin is set at the center, so scaling or rotating the card pivots on its middle.
		r.setOrigin(Align.center);
		r.setPosition(424, 240, Align.center);
		return r;
	}

	private static GTextActor text(Receive r, String s, float y) {
		// A new label in font 1, as wide as the card and 20 high, with its text centered.
		GTextActor t = new GTextActor(GameAssist.getBitmapFont1());
		t.setSize(r.getWidth(), 20);
		t.setAlignment(Align.center);
		t.setText(s);
		t.setPosition(0, y);
		r.addActor(t);
		return t;
	}

	/** 关闭：继续下一张，再执行closed */
	private static void closeButton(final Receive r, final Runnable closed) {
		TextureButton close = GameAssist.getCloseButton();
		close.setPosition(r.getWidth() - close.getWidth(), close.getHeight(), Align.center);
		r.addActor(close);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) return;
				r.close();
				if (closed != null) closed.run();
			}
		});
	}
}
