/*
 * A page of four reward tiers unlocked by the total paid amount from PayItem. initUI builds one
 * row per tier: a claim button, a claimed label or an incomplete label, plus a progress text. Each
 * row's actor is kept in buttons at the tier's index. Claiming grants that tier's goods, marks the
 * tier received through PayItem and swaps the button for a claimed label in place. creatText is
 * the label factory that NewYear also calls, and getRecharge reuses one instance across openings.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

public class Recharge extends UIFill {

	private static Recharge recharge;

	private Group panel;
	// 完成进度
	private final int[] targetMoneys = new int[] { 30, 50, 80, 120 };
	@SuppressWarnings("unchecked")
	private Array<Actor> buttons = new Array<Actor>(4);

	private Recharge() {

	}

	private void click(int id) {
		Goods goods = new Goods();
		switch (id) {
		case 0:
			goods.gold = 15000;
			break;
		case 1:
			goods.gold = 30000 + 5000;
			break;
		case 2:
			goods.gold = 50000 + 10000;
			break;
		case 3:
			goods.gold = 50000 + 10000;
			goods.diamond = 300 + 100;
			// If alien 4 is locked, tier 3 unlocks it. Otherwise it adds 40000 gold and 100
			// diamonds, for a total of 100000 gold and 500 diamonds.
			if (!GameData.getAlienData(4).isUnlock()) {
				GameData.unlockAlien(4);
				try {
					MainUI.getMainUI().refresh();
				} catch (Exception e) {
					Gdx.app.debug("GDX", "Recharge.click():" + e.toString());
				}
			} else {
				goods.gold += 40000;
				goods.diamond += 100;
			}

			break;
		}
		PayItem.executeGoods(goods);

		PayItem.receive(id);

		GameAssist.tip("领取成功");

		// The label takes the same y as labels built in initUI (70*id + 95). buttons.set keeps the
		// list index equal to the tier id for later lookups.
		GTextActor text = creatText("已领取");
		text.setPosition(545, 70 * id + 95, Align.center);
		buttons.get(id).remove();
		panel.addActor(text);
		buttons.set(id, text);
	}

	private ClickListener clickListener(final int id) {
		return new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playBuyButton();
					click(id);
				}
			}
		};
	}

	public static GTextActor creatText(String string) {
		GTextActor actor = new GTextActor(GameAssist.getBitmapFont1());
		actor.setSize(93, 20);
		actor.setColor(GameAssist.getColor(0xf5d872ff));
		actor.setText(string);
		actor.setAlignment(Align.center);
		return actor;
	}
	

	public static Recharge getRecharge() {
		if (recharge == null) {
			recharge = new Recharge();
		}
		return recharge;
	}

	@Override
	public void initUI() {
		super.initUI();
		Util.pageAdd();// ui窗口出现时，调用

		panel = new Group();
		panel.setSize(644, 389);
		panel.setPosition(424, 240, Align.center);
		addActor(panel);

		TextureActor actor = new TextureActor(Tools.getImage(117));
		panel.addActor(actor);

		// 定义按钮
		Actor button;
		// Cleared because the reused instance would otherwise keep an earlier opening's actors and
		// shift the indices that click uses.
		buttons.clear();
		for (int i = 0; i < 4; i++) {
			int money = targetMoneys[i];
			int cost = PayItem.getPayMoney();
			// getPayMoney counts hundredths. For example, 5000 reaches tiers 30 and 50 but not 80.
			if (cost >= money * 100) {
				if (!PayItem.isReceive(i)) {
					button = new TouchButton(Tools.getImage(105),
							Tools.getImage(113));
					button.setPosition(545, 70 * i + 88, Align.center);
					button.addListener(clickListener(i));
				} else {
					button = creatText("已领取");
					button.setPosition(545, 70 * i + 95, Align.center);
				}
			} else {
				button = creatText("未完成");
				button.setPosition(545, 70 * i + 95, Align.center);
			}
			buttons.add(button);
			panel.addActor(button);

			// 冲值的钱数提示
			GTextActor la_progress = new GTextActor(GameAssist.getBitmapFont1());
			la_progress.setSize(90, 17);
			la_progress.setColor(Color.WHITE);
			la_progress.setAlignment(Align.center);
			// Integer division truncates: 4999 shows as 49, and the check above also fails the 50
			// tier.
			la_progress.setText("(" + cost / 100 + "/" + money + ")");
			la_progress.setPosition(545, 70 * i + 110, Align.center | Align.bottom);
			panel.addActor(la_progress);
		}

		// 关闭按钮
		TextureButton closeButton = GameAssist.getAllClose();
		closeButton.setPosition(605, 0);
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playBlack();
					Util.pageRemove();// ui窗口消失时，调用
					remove();
				}
			}
		});
		// Added last, so the close button is drawn above the rows and gets touches first where
		// they overlap.
		panel.addActor(closeButton);
	}

}
