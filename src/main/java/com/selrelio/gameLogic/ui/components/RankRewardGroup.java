/*
 * Singleton popup for a chapter star chest. initUI derives the gold and diamonds from the chapter
 * and chest index, shows them, and wires a receive button and a close button. Receive grants the
 * goods, records the chest as claimed, saves and marks the icon finished. Both buttons leave
 * through close, which pairs Util.pageRemove with the Util.pageAdd made on open.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

/**
 * The chapter star-chest popup: shows the chest's contents and claims them.
 */
public class RankRewardGroup extends UIFill {

	private static RankRewardGroup rankRewardGroup;

	public static RankRewardGroup getRankRewardGroup() {
		if (rankRewardGroup == null) {
			rankRewardGroup = new RankRewardGroup();
		}
		return rankRewardGroup;
	}

	public void initUI(final RankReward.RewardIcon icon, final int chapterIndex, final boolean simple) {
		super.initUI();
		Util.pageAdd();
		NinePatchActor panel = GameAssist.creatNinePatch(480, 300);
		panel.setPosition(424, 240, Align.center);
		addActor(panel);

		// Chest art is image 244 plus the chest's index.
		TextureActor chest = new TextureActor(Tools.getImage(244 + icon.getIndex()));
		chest.setPosition(424, 170, Align.center);
		addActor(chest);

		// Chest i of chapter c: more gold for later chapters and bigger chests, doubled in elite.
		final Goods goods = new Goods();
		int mul = simple ? 1 : 2;
		// E.g. chapter index 1, chest index 2, elite: gold = 2*3*2000*2 = 24000 and diamonds =
		// 3*20*2 = 120; chapter 0, chest 0, simple gives 2000 and 20.
		goods.gold = (chapterIndex + 1) * (icon.getIndex() + 1) * 2000 * mul;
		goods.diamond = (icon.getIndex() + 1) * 20 * mul;
		GTextActor text = new GTextActor(GameAssist.getBitmapFont1());
		text.setColor(Color.WHITE);
		text.setSize(360, 20);
		text.setAlignment(Align.center);
		text.setPosition(424, 240, Align.center);
		text.setText("金币X" + goods.gold + "  钻石X" + goods.diamond);
		addActor(text);

		TouchButton receive = GameAssist.getReceiveButton();
		receive.setPosition(424, 320, Align.center);
		addActor(receive);
		receive.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Repeated taps are ignored, so a double tap grants the goods only once.
				if (getTapCount() > 1) {
					return;
				}
				PayItem.executeGoods(goods);
				ADMessage.initPrintOut(goods);
				// The claim is recorded before the write so the save includes it.
				GameData.getSelectInfo().setRewardState(chapterIndex, icon.getIndex(), simple);
				GameData.writeFreeData();
				// The icon is updated in place, so the map shows it claimed without rebuilding.
				icon.setComplete(RankReward.Complete.end);
				close();
			}
		});

		TextureButton closeButton = GameAssist.getCloseButton();
		closeButton.setPosition(650, 110, Align.center);
		addActor(closeButton);
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				close();
			}
		});
	}

	/**
	 * Every exit goes through here, keeping Util.pageRemove paired with the Util.pageAdd in
	 * initUI.
	 */
	private void close() {
		Util.pageRemove();
		remove();
	}
}
