/*
 * A wheel page variant whose draw jumps the pointer straight to 2850 degrees with no visible spin.
 * It then shows a received-items display built from PopUp.box() and closes itself. Both a
 * full-screen invisible actor and the draw button start the draw. The isRun flag, shared with the
 * close button's listener, refuses touches until the draw's Runnable has finished. getLuckdraw
 * hands out one lazily created instance.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.MyTools;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

/**
 * 转盘
 */
public class Luckdraw2 extends UIFill {
	private static Luckdraw2 luckdraw;
	private Actor allbuy;
	private TextureActor pointer;
	private TextureButton freeButton;
	private TextureButton closeButton;

	private boolean isRun;

	/**
	 * Pairs Util.pageRemove with remove; the close button and the end of every draw both use it.
	 */
	private void ClearThis() {
		Util.pageRemove();
		remove();
	}

	/** 转动指针 **/
	private void click() {
		isRun = true;
		// Resetting first means rotateBy(2850) always ends at 330 degrees mod 360 (2850 - 7*360).
		pointer.setRotation(0);

		MyTools.getIntance().getZhuanpanTime();
		int angle = 2850;
		// With a duration of 0, the rotation completes on its first update, and the sequence then
		// moves on to the Runnable.
		pointer.addAction(Actions.sequence(
				Actions.rotateBy(angle, 0, Interpolation.circleOut),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						execute();
						isRun = false;
						// isRun is cleared before the page closes, and the page closes after every
						// draw.
						ClearThis();
					}
				})));
	}

	/** 执行结果 **/
	private void execute() {
		ReceiveGroup.showGif(new Receive[] { PopUp.box() });
	}

	public static Luckdraw2 getLuckdraw() {
		if (luckdraw == null) {
			luckdraw = new Luckdraw2();
		}
		return luckdraw;
	}

	private void lottery() {
		click();
	}

	@Override
	public void initUI() {
		super.initUI();
		Util.pageAdd();

		// Spans the whole 848x480 area and is added first. In scene2d, children added later are
		// hit-tested before it, so they keep their own touches, while a tap anywhere else starts a
		// draw.
		allbuy = new Actor();
		allbuy.setBounds(0, 0, 848, 480);
		addActor(allbuy);
		TextureActor base = new TextureActor(Tools.getImage(94));
		base.setPosition(424, 35, Align.center);
		addActor(base);

		TextureActor wheel = new TextureActor(Tools.getImage(17));
		wheel.setPosition(424, 225, Align.center);
		addActor(wheel);

		pointer = new TextureActor(Tools.getImage(92));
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
				if (isRun) {
					GameAssist.tip("抽奖中");
					return false;
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});

		allbuy.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				lottery();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Same isRun gate as the draw button, so a tap on the background cannot start a
				// second draw mid-rotation.
				if (isRun) {
					GameAssist.tip("抽奖中");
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
				// Later taps of a quick series are ignored, so ClearThis runs once.
				if (getTapCount() <= 1) {
					ClearThis();
				}
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (isRun) {
					GameAssist.tip("抽奖中");
					return false;
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}
}
