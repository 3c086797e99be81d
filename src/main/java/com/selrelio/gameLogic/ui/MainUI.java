/*
 * Singleton main menu. initUI clears the group and rebuilds every entry through button(), which
 * centres the button, plays the click sound and ignores repeated taps. The sign-in button and its
 * badge are static so other code can reach them. refresh rebuilds the hero animation and the
 * sign-in state, and initUI calls it last, after those buttons exist. Each frame act runs the
 * tutorial check while the menu is shown. ZhaoHuan opens the unlock popup for a hero id and
 * settles the result once the popup ends.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADWeekGift;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.gameLogic.ui.components.GifLeft;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.tools.ActiveGiftsData;
import com.selrelio.tools.MyTools;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

/**
 * 主界面：当前英雄展示，进入关卡、英雄、经验书、技能、能量、设置、签到、兑换码等入口。
 */
public class MainUI extends UIGroup {

	/** 签到按钮与其"可领取"标记，广告双倍签到后隐藏 */
	public static GroupButton qiaodao;
	/**
	 * Badge child of qiaodao; refresh shows it while ADWeekGift.isQiandao1 is false.
	 */
	public static TextureActor has;

	/**
	 * Shared instance created lazily by getMainUI.
	 */
	private static MainUI mainUI;
	private SelectRankUI selectRankUI;
	private SpineActor relo;

	private MainUI() {
	}

	public static MainUI getMainUI() {
		if (mainUI == null) {
			mainUI = new MainUI();
		}
		return mainUI;
	}

	public void initUI(SelectRankUI selectRankUI) {
		this.selectRankUI = selectRankUI;
		// clear drops everything from an earlier call, so initUI can run again without duplicating
		// buttons; relo is nulled because clear has already removed it.
		clear();
		setSize(848, 480);
		relo = null;
		// Hides this menu and shows the rank select screen given to initUI.
		button(345, "进入关卡", 700, 400, () -> {
			setVisible(false);
			this.selectRankUI.setVisible(true);
		});
		button(346, "英雄", 380, 430, () -> {
			RoleUI r = RoleUI.getRoleUI();
			r.hideGBattle();
			r.initUI();
			GameStage.addToLayer(GameLayer.sprite, r);
		});
		button(347, "经验书", 470, 430, this::goExpUpUI);
		button(348, "技能", 560, 430, this::goSkillUpUI);
		button(355, "能量", 790, 290, () -> {
			LockUI l = LockUI.getLockUI();
			l.initUI();
			GameStage.addToLayer(GameLayer.sprite, l);
		});
		button(356, "设置", 800, 130, () -> {
			SetUp s = new SetUp();
			s.initUI(false);
			GameStage.addToLayer(GameLayer.ui, s);
		});
		// Opens the platform text prompt; the entered code goes to ActiveGiftsData.getActiveGifts,
		// and cancelling does nothing.
		button(257, "兑换码", 700, 130, () -> Gdx.input.getTextInput(new Input.TextInputListener() {
			@Override
			public void input(String text) {
				ActiveGiftsData.getActiveGifts(text);
			}

			@Override
			public void canceled() {
			}
		}, "兑换码", "", "请输入激活码"));
		qiaodao = button(72, "签到", 790, 210, ADWeekGift::initWeekGift);
		has = new TextureActor(Tools.getImage(58));
		// Centres the badge on the button's bottom-right corner; it ignores touches so taps still
		// reach the button.
		has.setPosition(qiaodao.getWidth(), 0, Align.center);
		has.setTouchable(Touchable.disabled);
		qiaodao.addActor(has);
		// 转盘("dial")
		button(17, "转盘", 700, 210, () -> {
			Luckdraw2 l = Luckdraw2.getLuckdraw();
			l.initUI();
			GameStage.addToLayer(GameLayer.ui, l);
		}).setVisible(MyTools.getIntance().isZhuanPan());
		// The customer service entry exists only when CallPhone reports isCall.
		if (CallPhone.getCallPhone().isCall()) {
			button(318, "客服", 215, 100, () -> {
				CallPhone c = CallPhone.getCallPhone();
				c.initUI();
				GameStage.addToLayer(GameLayer.ui, c);
			});
		}
		// 视频广告：商店广告阶梯按钮和免费钻石礼包
		if (ADInfo.isADSubPayOpen() && GMessage.isBestirAd()) {
			ADMessage.initShopADButton(215, 430, Align.center, this);
			addActor(ADMessage.initADFreeGift(215, 360, null));
		}
		refresh();
	}

	private GroupButton button(int image, String name, float x, float y, final Runnable run) {
		GroupButton b = new GroupButton(Tools.getImage(image), 1.1f, 1f);
		// Image 17 (the wheel) gets a 0.3-scaled copy as its background.
		if (image == 17) {
			// The wheel art is the full wheel, shown small.
			TextureActor w = new TextureActor(Tools.getImage(17));
			w.setScale(0.3f);
			b.changeBg(w);
		}
		b.setName(name);
		b.setPosition(x, y, Align.center);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Later taps of a multi-tap are ignored, so a double tap opens a panel only once.
				if (getTapCount() > 1) return;
				MS.playButton();
				run.run();
			}
		});
		addActor(b);
		return b;
	}

	/** 重读购买、解锁、签到后会变的内容：当前英雄和签到标记 */
	@Override
	public void refresh() {
		if (relo != null) relo.remove();
		relo = new SpineActor(A.reloAnimationName(GameData.getCurrentAlienId()));
		relo.setAnimation(0, "animation", true);
		relo.setPosition(424, 380);
		relo.setTouchable(Touchable.disabled);
		// Index 0 draws the hero behind every button.
		addActorAt(0, relo);
		// qiaodao is null until the first initUI; the sign-in button hides once the doubled
		// sign-in is taken.
		if (qiaodao != null) {
			qiaodao.setVisible(!GameData.getDoubleQiaodao());
			has.setVisible(!ADWeekGift.isQiandao1);
		}
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			GifLeft.getGifLeft().setMain(true);
			GifBottom.getGifBottom().setVisible(false);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The guide steps of the main view show when no panel covers it.
		if (isVisible() && getStage() != null && !Util.isHaveTow()) {
			Teaching.getTeaching().checkTeach(Teaching.getGroudId(), Teaching.getChildId());
		}
	}

	/** 升级英雄(经验书)，在英雄界面之上打开 */
	public void goExpUpUI() {
		final RoleUI r = RoleUI.getRoleUI();
		r.hideGBattle();
		r.initUI();
		GameStage.addToLayer(GameLayer.sprite, r);
		ExpUp e = ExpUp.getExpUp();
		// Closing ExpUp runs r.show, so the hero panel underneath comes back.
		e.setClose(r::show);
		e.initUI();
		GameStage.addToLayer(GameLayer.sprite, e);
	}

	public void goSkillUpUI() {
		SkillUpUI s = SkillUpUI.getSkillUpUI();
		s.initUI();
		GameStage.addToLayer(GameLayer.sprite, s);
	}

	/**
	 * 召唤英雄：2/3/4 弹对应召唤礼包；1 号(30000金币)弹金币宝箱，买够后直接解锁。
	 * 没解锁就结束时，若来自出战按钮(RoleUI.isZhaoHuan)，用0号英雄开始关卡。
	 */
	public static void ZhaoHuan(final int roleId, final Runnable onUnlocked) {
		// A one-element array, because the lambda cannot assign a local; it records whether done
		// ran.
		final boolean[] unlocked = { false };
		final Runnable done = () -> {
			unlocked[0] = true;
			if (onUnlocked != null) onUnlocked.run();
		};
		Receive r;
		// Ids 2 to 4 get gift popups that call done; any other id, 1 included, gets the gold chest
		// without done, so hero 1 unlocks in the callback below.
		switch (roleId) {
		case 2:
			r = PopUp.ZhaoHuanMengBiYouSi(done);
			break;
		case 3:
			r = PopUp.ZhaoHuanDiJa(done);
			break;
		case 4:
			r = PopUp.ZhaoHuanX(done);
			break;
		default:
			r = PopUp.JinBiDaBaoXiang();
			break;
		}
		ReceiveGroup.showGif(() -> {
			// E.g. hero 1 with 35000 gold and no unlock yet: it is unlocked, 30000 is spent
			// leaving 5000, wealth is saved, and done runs.
			if (!unlocked[0] && roleId == 1 && GameData.getGold() >= 30000) {
				GameData.unlockAlien(1);
				WealthGroup.getWealthGroup().addGoldNum(-30000);
				GameData.writeWealth();
				done.run();
			} else if (!unlocked[0] && RoleUI.isZhaoHuan) {
				// Not unlocked but opened from the battle button: RoleUI's close callback runs,
				// which the doc says starts the rank with hero 0.
				RoleUI.getRoleUI().closeRunable.run();
			}
			// The flag is cleared on every path so the next summon starts clean.
			RoleUI.isZhaoHuan = false;
		}, null, r);
	}
}
