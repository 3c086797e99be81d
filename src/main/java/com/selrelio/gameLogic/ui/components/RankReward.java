/*
 * Shows a chapter's star progress bar with three reward chests under it, and opens RankRewardGroup
 * when a claimable chest is tapped. initUI must run before update, because update uses the bar and
 * the chest list that initUI builds. update reads the chapter's star total from SelectInfo and
 * fills the bar out of 21. It then gives each chest a state: wait below its threshold, ok once the
 * threshold is reached, end once claimed. Chests accept touch only in the ok state.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.zifeiyu.Particle.GameParticle;
import com.zifeiyu.tools.Tools;

public class RankReward extends Group {

	/**
	 * Chest i unlocks at NUM_MIN + NUM_I * i stars, giving 9, 15 and 21, where 21 is also the bar
	 * maximum.
	 */
	private final int NUM_MAX = 21;
	private final int NUM_MIN = 9;
	private final int NUM_I = 6;

	private boolean simple;
	private int chapterIndex;

	private SelectInfo info;
	private Array<RewardIcon> rewards;

	private GProgressActor starProgress;

	public RankReward() {
		rewards = new Array<>(3);
	}

	public void initUI() {
		clear();
		// rewards is emptied together with the children, so a second initUI leaves exactly three
		// entries.
		rewards.clear();
		//		宽
		this.setSize(334, 60);

		//		进度
		TextureRegion region = Tools.getImage(229);
		TextureRegion flagRegion = Tools.getImage(230);
		starProgress = new GProgressActor(region, flagRegion);
		starProgress.setY(23);
		starProgress.setMax(NUM_MAX);
		addActor(starProgress);

		for (int i = 0; i < 3; i++) {
			RewardIcon reward = new RewardIcon();
			reward.initUI(i);
			int addX = 89;
			int x = 132;
			//			按钮
			reward.setPosition(x + (addX * i), 0, Align.bottom | Align.center);
			reward.setOrigin(Align.center);
			reward.addClickCallListener(new ClickCallListener<RankReward.RewardIcon>() {
				@Override
				public void clicked(RewardIcon icon) {
					MS.playButton();
					RankRewardGroup rankRewardGroup = RankRewardGroup.getRankRewardGroup();
					// Uses the chapter and mode saved by the last update; a chest can only be ok
					// after an update, so both are set by the time it is tapped.
					rankRewardGroup.initUI(icon, chapterIndex, simple);
					GameStage.addToLayer(GameLayer.ui, rankRewardGroup);
					Gdx.app.error("GDX",
							"RankReward.initUI().new ClickCallListener() {...}.clicked()");
				}
			});
			addActor(reward);
			rewards.add(reward);
		}
	}

	void resetSelectInof() {
		// SelectInfo is fetched once and reused by later updates.
		if (info == null) {
			info = GameData.getSelectInfo();
		}
	}

	public void update(int chapterIndex, boolean simple) {
		this.simple = simple;
		this.chapterIndex = chapterIndex;
		resetSelectInof();
		//        	获取星总和
		int selectStarNum = info.starNum(chapterIndex, simple);
		starProgress.setMax(NUM_MAX);
		starProgress.setProgress(selectStarNum);

		for (int i = 0; i < rewards.size; i++) {
			Complete complete = Complete.wait;
			// Example: 16 stars meets thresholds 9 and 15 but not 21, so chests 0 and 1 become ok
			// (or end when getRewardState returns 1) and chest 2 stays wait.
			if (selectStarNum >= (NUM_MIN + (NUM_I * i))) {
				complete = Complete.ok;
				int state = info.getRewardState(chapterIndex, i, simple);
				if (state == 1) {
					complete = Complete.end; 
				}
			}
			rewards.get(i).update(complete);
		}
	}

	enum Complete {
		wait, ok, end
	}

	public class RewardIcon extends Group {
		private ClickCallListener<RewardIcon> callListener;
		private TextureActor giftActor;

		private Complete complete = Complete.wait;
		private int index;
		private GameParticle shine;

		private void update(Complete complete) {
			this.complete = complete;
			// The shine and the chest image are reset first, so a change of state never keeps the
			// look of the previous state; end swaps in a different image and ok only turns the
			// shine on.
			shine.setVisible(false);
			TextureRegion textureRegion = Tools.getImage(244 + index);
			giftActor.setRegion(textureRegion);
			switch (complete) {
			case wait:
				break;
			case ok:
				shine.setVisible(true);
				break;
			case end:
				giftActor.setRegion(Tools.getImage(228));
				break;
			default:
				break;
			}

		}

		//		点击监听
		private ClickListener clickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				if (callListener != null) {
					callListener.clicked(RewardIcon.this);
				}
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Only an ok chest takes the touch; wait and end return false, so they neither
				// scale nor fire clicked.
				if (complete == Complete.ok) {
					setScale(1.1f);
					return super.touchDown(event, x, y, pointer, button);
				}
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				setScale(1f);
			}
		};

		public void addClickCallListener(ClickCallListener<RewardIcon> callListener) {
			this.callListener = callListener;
		}

		public int getIndex() {
			return index;
		}

		public void initUI(int index) {
			clear();

			this.index = index;
			//			index 为 0、1、2
			TextureRegion region = Tools.getImage(244 + index);
			// The group takes its size from this chest image, so the Align anchors that RankReward
			// applies after initUI are based on that size.
			setSize(region.getRegionWidth(), region.getRegionHeight());

			//			粒子
			shine = GameAssist.getParticleSystem(34,  1, 10).create(24, 25);
			shine.scaleEffect(.22f, .22f);
			shine.setVisible(false);
			addActor(shine);

			//			按钮
			giftActor = new TextureActor(region);
			addActor(giftActor);

			//			框
			TextureActor boxActor = new TextureActor(Tools.getImage(248 + index));
			boxActor.setY(38);
			addActor(boxActor);

			addListener(clickListener);
		}

		/**
		 * A public route to the same redraw that RankReward.update triggers.
		 */
		public void setComplete(Complete complete) {
			this.complete = complete;
			update(complete);
		}

	}

}
