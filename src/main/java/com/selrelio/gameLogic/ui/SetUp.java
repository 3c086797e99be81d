/*
 * Builds a settings overlay whose buttons depend on play. In-game it shows main-menu and return
 * buttons, otherwise about and exit. Two sliders write music and sound volume to GSound and save
 * after each change. initUI calls Util.pageAdd, and each path that leaves the panel calls
 * Util.pageRemove. A close runnable set from outside runs at most once per close and is then
 * dropped.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.button.SlideProgress;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

/**
 * 设置
 * 
 */
public class SetUp extends Group {
	/**
	 * Set when the in-game main-menu button is used; SelectRankUI reads it to decide whether to
	 * call GuangGao.inter().
	 */
	public static boolean  cameFromSetup = false;
	/**
	 * True when opened during play; it picks the button set and makes closing unpause the game.
	 */
	private boolean play;
	private Runnable closeRunnable;
	/**
	 * Used by both the return and close buttons: it runs closeRunnable, unpauses if play, clears
	 * the runnable, and removes the panel.
	 */
	private ClickListener closeListener = new ClickListener() {
		public void clicked(InputEvent event, float x, float y) {
			if (getTapCount() > 1) {
				return;
			}
			Util.pageRemove();
			if (closeRunnable != null) {
				closeRunnable.run();
			}
			if (play) {
				MS.playButton();
				GameLogic.setPause(false);// 恢复游戏
			}
			closeRunnable = null;

			remove();
		}
	};

	public void initUI(boolean play) {

		this.play = play;
		// Clearing first lets the panel be rebuilt on each opening without duplicate actors.
		clear();
		Util.pageAdd();
		setSize(848, 480);
		
		TextureActor bg = new TextureActor(Tools.getImage(2));
		bg.getColor().a = 0.7f;
		addActor(bg);

		NinePatch patch = NinePatchActor.creatNinePatch(new TextureRegion(
				Tools.getImage(487)), 60, 60, 60, 60);
		// 60-pixel corners keep the frame edges unscaled while it stretches to 440x300.
		NinePatchActor p = new NinePatchActor(patch, 204, 90, 440, 300);
		addActor(p);

		TextureActor setLabel = new TextureActor(Tools.getImage(493));
		setLabel.setPosition(324, 144);
		addActor(setLabel);

		// 音乐进度条
		SlideProgress musicProgress = new SlideProgress(Tools.getImage(502),
				Tools.getImage(494), Tools.getImage(495));
		// 音效进度条
		SlideProgress soundProgress = new SlideProgress(Tools.getImage(502),
				Tools.getImage(494), Tools.getImage(495));
		musicProgress.setPosition(400, 156);
		soundProgress.setPosition(400, 188);

		// Range 0 to 1 in steps of 0.01 gives 101 positions, matching the GSound volume scale.
		musicProgress.setMax(0, 1, 0.01F);
		musicProgress.setValue(GSound.getMusicVolume());

		soundProgress.setMax(0, 1, 0.01F);
		soundProgress.setValue(GSound.getSoundVolume());

		addActor(musicProgress);
		addActor(soundProgress);

		musicProgress.setListener(new SlideProgress.SlideListener() {

			@Override
			public void change(float value) {
				GSound.setMusicVolume(value);
				MS.playButton();
				// Volumes are saved after every slider change, not when the panel closes.
				GameData.writeMSData();
			}
		});
		soundProgress.setListener(new SlideProgress.SlideListener() {

			@Override
			public void change(float value) {
				GSound.setSoundVolume(value);
				MS.playButton();
				GameData.writeMSData();
			}
		});

		// 主菜单
		TouchButton mainButton = new TouchButton(Tools.getImage(498),
				Tools.getImage(499));
		mainButton.setPosition(356, 244);
		// The main-menu and about buttons share position 356,244, and return and exit share
		// 356,310; play shows one of each pair.
		mainButton.setVisible(play);
		addActor(mainButton);

		mainButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				/** 移除广告条 **/
				if (ADInfo.isADSubPayOpen()) {
					GMessage.clearBanner();
				}
				
				cameFromSetup = true;
				MS.playButton();
				Util.pageRemove();

				// The game is unpaused before the screen is replaced; setMain(1) is set before the
				// new MainScreen is built.
				GameLogic.setPause(false);// 恢复游戏
				MainScreen.setMain(1);
				GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
			}
		});

		// 返回
		TouchButton returnButton = new TouchButton(Tools.getImage(496),
				Tools.getImage(497));
		returnButton.setPosition(356, 310);
		addActor(returnButton);
		returnButton.addListener(closeListener);
		returnButton.setVisible(play);
		// About
		TouchButton about = new TouchButton(Tools.getImage(500),
				Tools.getImage(501));
		about.setPosition(356, 244);
		addActor(about);
		about.setVisible(!play);
		about.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
				// The panel removes itself and its page count before About is added to the UI
				// layer.
				remove();
				Util.pageRemove();

				About about = About.getAbout();
				about.initUI();
				GameStage.addToLayer(GameLayer.ui, about);
			}
		});

		// 退出游戏
		TouchButton exitGame = new TouchButton(Tools.getImage(503),
				Tools.getImage(504));
		exitGame.setVisible(!play);
		exitGame.setPosition(356, 310);
		addActor(exitGame);
		exitGame.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
				Util.pageRemove();
				remove();
				exitGame();
			}
		});

		// 关闭
		TextureButton close = GameAssist.getAllClose();
		close.setPosition(614, 86);
		addActor(close);
		close.addListener(closeListener);
	}

	/**
	 * 退出游戏
	 */
	public static void exitGame() {

		// When exitGameShow() is false the game exits at once; otherwise an ExitPanel is shown on
		// the max layer.
		if (!GMessage.exitGameShow()) {
			GMessage.exit();
		} else {
			ExitPanel exitPanel = ExitPanel.getExitPanel();
			exitPanel.initUI();
			GameStage.addToLayer(GameLayer.max, exitPanel);
		}
	}

	public void setCloseRunnable(Runnable closeRunnable) {
		this.closeRunnable = closeRunnable;
	}

	public void setPlay(boolean play) {
		// initUI overwrites this flag, so calling it afterwards changes only what closeListener
		// does.
		this.play = play;
	}

}
