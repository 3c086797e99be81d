/*
 * An event page with seven claimable rows driven by four shared activity counters from GameData.
 * Each row's tactics entry lists the counters it needs, and its claim button shows only while
 * every listed counter is positive. Claiming subtracts one from each listed counter, writes the
 * counters, and grants the row's goods from getGoods. It then refreshes all rows and the four
 * counter displays, because the rows share those counters. The rows sit in a tall content group
 * inside a 230-high clip group and are scrolled by panning. getNewYear reuses one lazily created
 * instance, so initUI empties its arrays before rebuilding.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.ActivityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Util;
import com.zifeiyu.Actors.GClipGroup;
import com.zifeiyu.tools.Tools;

public class NewYear extends UIFill {

	private static NewYear newYear;

	private Group panel;
	private Group content;

	/** 领取任务所需物品 **/
	private final int[][] tactics = new int[][] {//
	new int[] { 0, 1 },
			new int[] { 2, 3 },
			new int[] { 0, 1, 2, 3 },
			new int[] { 0 },
			new int[] { 1 },
			new int[] { 2 },
			new int[] { 3 }
	};

	@SuppressWarnings("unchecked")
	private Array<Item> items = new Array<NewYear.Item>(7);

	@SuppressWarnings("unchecked")
	private Array<GNumSprite> nums = new Array<GNumSprite>(4);

	private NewYear() {
	}

	/**
	 * Reward for each row id, matching the tactics entry at the same index; an id outside 0..6
	 * returns empty goods.
	 */
	private static Goods getGoods(int id) {
		Goods goods = new Goods();
		switch (id) {
		case 0:
			goods.gold = 5000;
			break;
		case 1:
			goods.consumeX = 2500;
			break;
		case 2:
			goods.gold = 5000;
			goods.expBookB = 3;
			break;
		case 3:
			goods.gold = 2000;
			break;
		case 4:
			goods.gold = 1000;
			goods.expBookA = 1;
			break;
		case 5:
			goods.expBookB = 1;
			break;
		case 6:
			goods.consumeX = 1000;
			break;
		}
		return goods;
	}

	public static NewYear getNewYear() {
		if (newYear == null) {
			newYear = new NewYear();
		}
		return newYear;
	}

	private void refreshAll() {
		ActivityData activityData = GameData.getActivityData();
		for (int i = 0; i < nums.size; i++) {
			nums.get(i).setNum(activityData.getActivity(i));
		}
		for (Item item : items) {
			item.refresh();
		}
	}

	@Override
	public void initUI() {
		super.initUI();
		Util.pageAdd();// ui窗口出现时，调用

		panel = new Group();
		panel.setSize(644, 389);
		panel.setPosition(424, 240, Align.center);
		addActor(panel);

		TextureActor actor = new TextureActor(Tools.getImage(104));
		panel.addActor(actor);

		// The singleton keeps these arrays between openings, so they are cleared here; otherwise
		// refreshAll would also update actors from earlier pages.
		items.clear();
		nums.clear();
		ActivityData activityData = GameData.getActivityData();
		for (int i = 0; i < 4; i++) {
			GNumSprite numSprite = GNumSprite.getNumSprite(
					Tools.getImage(324),
					activityData.getActivity(i), -4, (byte) 3);
			numSprite.setName("numSprite" + i);
			numSprite.setSize(22, 20);
			// Counter displays at x 466, 512, 558 and 604 along one line.
			numSprite.setPosition(i * 46 + 466, 35);
			panel.addActor(numSprite);

			nums.add(numSprite);
		}

		content = new Group();
		content.setSize(575, 488);
		GClipGroup clipGroup = new GClipGroup();
		clipGroup.setSize(575, 230);
		clipGroup.setClip(0, 0, 575, 230);
		clipGroup.setPosition(panel.getWidth() / 2, 246, Align.center);
		panel.addActor(clipGroup);

		for (int i = 0; i < 7; i++) {
			Item item = new Item(i);
			// Rows are 70 apart and 68 high, so y runs 0..420 and the last row ends at 488, the
			// content height.
			item.setY(i * 70);
			item.refresh();
			items.add(item);
			content.addActor(item);
		}
		clipGroup.addActor(content);

		clipGroup.addListener(new ActorGestureListener() {
			private float cY;

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				// cY is clamped to [-(488 - 230), 0] = [-258, 0], so the content can't be dragged
				// past either end of the clip area.
				cY = content.getY() + deltaY;
				if (cY > 0) {
					cY = 0;
				}
				if (cY < -(content.getHeight() - clipGroup.getHeight())) {
					cY = -(content.getHeight() - clipGroup.getHeight());
				}
				content.setY(cY);
			}
		});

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
		panel.addActor(closeButton);

	}

	/**
	 * An inner, non-static class, so each row reads tactics and calls refreshAll on the enclosing
	 * page.
	 */
	public class Item extends Group {

		private int id;
		private TouchButton receive;

		public Item(int id) {
			this.id = id;

			setSize(575, 68);

			// Each row uses its own image, indices 106 to 112.
			TextureActor bgActor = new TextureActor(Tools.getImage(106 + id));
			addActor(bgActor);

			// The status text lies beneath the receive button and is seen whenever the button is
			// hidden.
			GTextActor actor = Recharge.creatText("未完成");
			actor.setPosition(525, 40, Align.center);
			addActor(actor);

			receive = new TouchButton(Tools.getImage(105),
					Tools.getImage(113));
			receive.setPosition(520, 35, Align.center);
			receive.setVisible(false);
			addActor(receive);

			receive.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Later taps of a quick series are ignored, so one tap sequence claims once.
					if (getTapCount() <= 1) {
						MS.playBuyButton();

						// Activities are spent (and saved) before the reward is granted.
						// refreshAll follows because other Items share the same counters.
						execute();
						GameData.writeActivity();
						PayItem.executeGoods(getGoods(getId()));
						GameAssist.tip("领取成功");

						refreshAll();
					}
				}
			});
		}

		private void execute() {
			int[] tactic = tactics[id];
			ActivityData activityData = GameData.getActivityData();
			for (int i = 0; i < tactic.length; i++) {
				activityData.addActivity(tactic[i], -1);
			}
		}

		public int getId() {
			return id;
		}

		public void refresh() {
			// exist turns true after each positive counter and is forced back to false at the
			// first counter at or below zero. For example, counters (2, 0) hide row 0.
			boolean exist = false;
			int[] tactic = tactics[id];
			ActivityData activityData = GameData.getActivityData();
			for (int i = 0; i < tactic.length; i++) {
				if (activityData.getActivity(tactic[i]) <= 0) {
					exist = false;
					break;
				}
				exist = true;
			}
			receive.setVisible(exist);
		}
	}
}
