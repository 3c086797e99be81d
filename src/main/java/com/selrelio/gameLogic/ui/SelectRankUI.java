/*
 * Shows the chapter-selection screen, with one slide list for each difficulty mode, stacked at the
 * same height. Only the list for the current mode is visible. The SwitchPattern toggle calls
 * clicked(Boolean) to swap lists, and each list calls change() on selection so the arrows, reward
 * panel and title image follow it. initUI must run before setVisible(true), because that is where
 * the lists, pattern and reward actors are created. setVisible(true) may advance the stored
 * chapter indices, then reapplies the mode.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.gameLogic.ui.components.GifLeft;
import com.selrelio.gameLogic.ui.components.RankIcon;
import com.selrelio.gameLogic.ui.components.RankReward;
import com.selrelio.gameLogic.ui.components.SlideRank;
import com.selrelio.gameLogic.ui.components.SwitchPattern;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.my.GuangGao;
import com.zifeiyu.tools.Tools;

/**
 * 关卡选择UI
 * 
 */
public class SelectRankUI extends UIGroup implements SlideRank.SelectListener,
		ClickCallListener<Boolean> {

	private MainUI mainUI;
	/**
	 * One shared instance, created lazily by getSelectRankUI on first call.
	 */
	private static SelectRankUI selectRankUI;

	public static SelectRankUI getSelectRankUI() {
		if (selectRankUI == null) {
			selectRankUI = new SelectRankUI();
		}
		return selectRankUI;
	}

	private SlideRank simpleRank;// 简单模式关卡选择
	private SlideRank eliteRank;// 困难模式关卡选择
	private TextureButton leftButton;
	private TextureButton rightButton;
	private RankReward reward;
	private TextureActor titleNum;
	private boolean simple = true;
	private SwitchPattern pattern;

	/**
	 * Ignores repeated taps; it swaps back to the main screen only once initUI has stored a
	 * MainUI.
	 */
	private ClickListener closeListener = new ClickListener() {
		public void clicked(InputEvent event, float x, float y) {
			if (getTapCount() > 1) {
				return;
			}
			MS.playBlack();
			if (SelectRankUI.this.mainUI != null) {
				SelectRankUI.this.setVisible(false);
				SelectRankUI.this.mainUI.setVisible(true);
				SelectRankUI.this.mainUI.refresh();
			}
		}
	};

	private void moveLeft() {
		if (!simple) {
			eliteRank.goLeft();
		} else {
			simpleRank.goLeft();
		}

	}

	private void moveRight() {
		if (!simple) {
			eliteRank.goRight();
		} else {
			simpleRank.goRight();
		}
	}

	@Override
	public void change(boolean isSimple, int selectIndex, int minIndex,
			int maxIndex) {
		MS.playButton();
		// An arrow is hidden when the selection sits at that bound, e.g. index 0 with minIndex 0
		// hides the left button.
		leftButton.setVisible(selectIndex != minIndex);
		rightButton.setVisible(selectIndex != maxIndex);
		Gdx.app.log("GDX", "SelectRankUI.change()1:" + isSimple
				+ " index:" + selectIndex + " leftIndex:" + minIndex + " rightIndex:"
				+ maxIndex);
		reward.update(selectIndex, isSimple);

		// The title image follows the selection by offset, e.g. selectIndex 2 shows image 253.
		titleNum.setRegion(Tools.getImage(selectIndex + 251));
	}

	/**
	 * 切換簡單/困難
	 * **/
	@Override
	public void clicked(Boolean object) {
		// Only the visible list is re-indexed, from the chapter SelectInfo stores for that mode.
		simple = object;
		if (!simple) {
			simpleRank.setVisible(false);
			eliteRank.setVisible(true);
			eliteRank.setIndex(SelectInfo.selectEliteChapter);
		} else {
			eliteRank.setVisible(false);
			simpleRank.setVisible(true);
			simpleRank.setIndex(SelectInfo.selectSimpleChapter);
		}
	}

	public void initUI(MainUI mainUI) {
		this.mainUI = mainUI;
		// Clearing first lets repeated calls rebuild the screen instead of stacking duplicate
		// actors.
		clear();
		setSize(848, 480);
		addActor(new TextureActor(Tools.getImage(74)));// 底框
		eliteRank = new SlideRank();
		eliteRank.setY(60);
		eliteRank.initUI(false);
		eliteRank.addSelectListener(this);
		addActor(eliteRank);

		simpleRank = new SlideRank();
		simpleRank.setY(60);
		simpleRank.initUI(true);
		simpleRank.addSelectListener(this);
		addActor(simpleRank);

		// 箭頭
		leftButton = new TextureButton(Tools.getImage(360), false);
		leftButton.setPosition(20, 190);
		rightButton = new TextureButton(Tools.getImage(361), false);
		rightButton.setPosition(795, 190);
		addActor(leftButton);
		addActor(rightButton);

		leftButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Multi-tap clicks are dropped, so a double tap moves the list only once.
				if (getTapCount() > 1) {
					return;
				}
				moveRight();
			}
		});
		rightButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				moveLeft();
			}
		});

		titleNum = new TextureActor(null);
		titleNum.setPosition(350, 340);
		titleNum.setTouchable(Touchable.disabled);
		addActor(titleNum);
		pattern = new SwitchPattern();
		pattern.setName("SwitchPattern");
		pattern.addSwitchListener(this);
		pattern.initUI(simple);
		// The toggle and the reward panel are shifted by ADMessage.ADMainButtonYSet, so both move
		// together with that setting.
		pattern.setPosition(610 + 2 * ADMessage.ADMainButtonYSet,
				325 + ADMessage.ADMainButtonYSet);
		addActor(pattern);

		reward = new RankReward();
		reward.setName("RankReward");
		reward.initUI();
		reward.setPosition(490, 417 + 1.5f * ADMessage.ADMainButtonYSet);
		addActor(reward);
		TextureButton closeButton = new TextureButton(Tools.getImage(247));
		closeButton.setPosition(770, 90);
		addActor(closeButton);
		closeButton.addListener(closeListener);

		Gdx.app.log("GDX", "SelectRankUI.initUI()0");
	}

	@Override
	public void refresh() {

	}

	public void reset() {
		// Only clears RankIcon particles; the mode and selection are left as they are.
		RankIcon.clearParticle();
	}

	public void setSimple(boolean simple) {
		// Only stores the flag; it takes effect at the next setVisible(true), which pushes it to
		// the pattern and the lists.
		this.simple = simple;
	}

	/**
	 * 刷新跟隐藏
	 * **/
	@Override
	public void setVisible(boolean visible) {

		if (visible) {
			pattern.setSimple(simple);

			int simpleChapter = SelectInfo.getSelectChapter(true);// 当前关卡
			int simpleChild = SelectInfo.getSelectChapterChild(true);// 当前小关
			// The selection moves up only when progress is exactly one chapter ahead and at child
			// 0, and that chapter is not 6. For example, selected 2 with progress chapter 3, child
			// 0 sets the selection to 3.
			if (simpleChapter == SelectInfo.selectSimpleChapter + 1
					&& simpleChapter != 6 && simpleChild == 0)
				SelectInfo.selectSimpleChapter = simpleChapter;
			int eliteChapter = SelectInfo.getSelectChapter(false);// 当前关卡
			int eliteChild = SelectInfo.getSelectChapterChild(false);// 当前小关
			if (eliteChapter == SelectInfo.selectEliteChapter + 1
					&& eliteChapter != 6 && eliteChild == 0)
				SelectInfo.selectEliteChapter = eliteChapter;

			// This runs after the advancement above, so the shown list picks up the updated index.
			clicked(simple);
			GifLeft.getGifLeft().setMain(false);
			GifBottom.getGifBottom().setVisible(true);
			Teaching.getTeaching().checkTeach(1, 2);
			Teaching.getTeaching().checkTeach(4, 15);
			// SetUp sets this flag from its main-menu button; while it is set, GuangGao.inter() is
			// skipped.
			if(!SetUp.cameFromSetup)
			GuangGao.inter();
		}
		super.setVisible(visible);
	}

}
