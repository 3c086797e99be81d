/*
 * A six-sector prize wheel page: a tap on the visible draw button picks a random sector and spins
 * the pointer for five seconds so it lands inside that sector. When the spin ends, the page grants
 * that sector's goods through PayItem and refreshes the buttons. The isRun flag is shared by all
 * three listeners and refuses touches until the spin's final Runnable clears it. PayItem.isDayOne
 * decides which of the two overlapping draw buttons is shown, and the count button also needs
 * PayItem.getBuyCount() above zero. getLuckdraw hands out one lazily created instance.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

/**
 * 转盘
 */
public class Luckdraw extends UIFill {
	private static Luckdraw luckdraw;
	private GNumSprite countNum;
	private TextureActor pointer;
	private TextureButton freeButton;
	private GroupButton countButton;
	private TextureButton closeButton;
	/**
	 * Final angle per prize index: each is 2520 (seven full turns) plus 30 + 60*id. For index 2,
	 * 2670 - 2520 = 150, the middle of the third 60-degree sector.
	 */
	private final int[] ramArray = { 2550, 2610, 2670, 2730, 2790, 2850 };

	/**
	 * Set from the start of a spin until its reward is granted; while it is set, every listener
	 * refuses touches.
	 */
	private boolean isRun;

	/** 转动指针 **/
	private void click(final int id) {
		isRun = true;

		// Resetting to 0 first turns rotateBy into an absolute target, so each spin ends at
		// ramArray[id] plus the jitter, wherever the last one stopped.
		pointer.setRotation(0);
		// The ±20 jitter stays inside the 60-degree sector: index 0 ends between 10 and 50 degrees
		// mod 360.
		int angle = MathUtils.random(-20, 20) + ramArray[id];
		pointer.addAction(Actions.sequence(
				Actions.rotateBy(angle, 5, Interpolation.circleOut),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						// Runs only after the rotation completes, so the reward and the isRun
						// reset wait until the pointer has stopped.
						execute(id);
						isRun = false;
					}
				})));
	}

	/** 执行结果 **/
	private void execute(int index) {
		Goods goods = new Goods();
		String goodsName = "";
		// Goods stays empty and the tip blank only for an index outside 0..5, which lottery never
		// passes.
		switch (index) {
		case 0:
			goods.diamond = 15;
			goodsName = "钻石x15";
			break;
		case 1:
			goods.consumeX = 250;
			goodsName = "宇宙水晶x250";
			break;
		case 2:
			goods.gold = 500;
			goodsName = "金币x500";
			break;
		case 3:
			goods.expBookA = 1;
			goodsName = "初级经验书x1";
			break;
		case 4:
			goods.gold = 1000;
			goodsName = "金币x1000";
			break;
		case 5:
			goods.expBookB = 1;
			goodsName = "中级经验书x1";
			break;
		}

		// When the day flag is already set, PayItem.loucDrow is called. Otherwise the flag is set,
		// and refresh then swaps the free button for the count button.
		if(PayItem.isDayOne()){
			PayItem.loucDrow();
		}else{
			PayItem.setDayOne();
		}
		PayItem.executeGoods(goods);
		GameAssist.tip(goodsName);

		refresh();
	}

	public static Luckdraw getLuckdraw() {
		if (luckdraw == null) {
			luckdraw = new Luckdraw();
		}
		return luckdraw;
	}

	private void lottery() {
		// MathUtils.random(int, int) includes both ends, so any index 0..5 of ramArray can be
		// drawn.
		click(MathUtils.random(0, 5));
	}

	private void refresh() {
		boolean free = PayItem.isDayOne();
		countNum.setNum(PayItem.getBuyCount());

		// Both draw buttons sit at the same centre (424, 430), so exactly one of them is visible
		// at a time.
		freeButton.setVisible(!free);
		countButton.setVisible(free);
	}

	@Override
	public void initUI() {
		super.initUI();
		Util.pageAdd();
		TextureActor base = new TextureActor(Tools.getImage(94));
		base.setPosition(424, 35, Align.center);
		addActor(base);

		TextureActor wheel = new TextureActor(Tools.getImage(93));
		wheel.setPosition(424, 225, Align.center);
		addActor(wheel);

		pointer = new TextureActor(Tools.getImage(92));
		// Pivot inside the pointer image. Subtracting it from (424, 225) places the pivot on the
		// wheel's centre, so the rotation turns around that point.
		pointer.setOrigin(41, 79);
		pointer.setPosition(424 - pointer.getOriginX(),
				225 - pointer.getOriginY());
		addActor(pointer);

		freeButton = new TextureButton(Tools.getImage(96), false);
		freeButton.setAlpha(0.9F);
		freeButton.setPosition(424, 430, Align.center);
		addActor(freeButton);

		freeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				lottery();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning false from touchDown keeps ClickListener from tracking the touch, so
				// clicked never fires for it.
				if(isRun){
					GameAssist.tip("抽奖中");
					return false;
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});

		countButton = new GroupButton(Tools.getImage(95), 0.9F);
		countNum = GNumSprite.getNumSprite(Tools.getImage(97), 0, -1, (byte) 3);
		countNum.setSize(40, 30);
		countButton.setScaleButton(false);
		countButton.addActor(countNum, 110, 12);
		countButton.setPosition(424, 430, Align.center);
		addActor(countButton);

		countButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				lottery();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(isRun){
					GameAssist.tip("抽奖中");
					return false;
				}else if (PayItem.getBuyCount() <= 0) {
					GameAssist.tip("抽奖次数已经用尽");
					return false;
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});

		closeButton = GameAssist.getAllClose();
		closeButton.setPosition(800, 0);
		addActor(closeButton);

		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Taps counted as the second or later of a quick series are ignored, so the page
				// is not removed twice.
				if (getTapCount() <= 1) {
					Util.pageRemove();
					remove();
				}
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(isRun){
					GameAssist.tip("抽奖中");
					return false;
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		refresh();

	}
}
