/*
 * A singleton 300x94 strip of three gift buttons at x = 0, 100 and 200. Each button opens
 * ReceiveGroup.showGif with one Receive built by a PopUp factory. The buttons are always created
 * and given listeners, but they are attached only when isNosdk is false. initUI ends by hiding the
 * buttons of roles that GameData already marks as unlocked, and unlock(roleId) can be called later
 * to hide one.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.zifeiyu.tools.Tools;

public class GifBottom extends Group {

	private static GifBottom gifBottom;

	private GroupButton xButton, djButton, mbysButton;

	private GifBottom() {

	}

	public static GifBottom getGifBottom() {
		if (gifBottom == null) {

			gifBottom = new GifBottom();
		}
		return gifBottom;
	}

	/**
	 * For a role that is already unlocked, this hides its gift button through unlock.
	 */
	private void initLock(int roleId) {
		System.err.println("roleId==" + roleId);
		if (GameData.getAlienData(roleId).isUnlock()) {
			unlock(roleId);
		}
	}

	public void initUI() {
		clear();
		setSize(300, 94);

		xButton = new GroupButton(Tools.getImage(225), 1.1f, 1f);
		// The button is still built and set up when it is not attached, so unlock can reference it
		// safely.
		if (!GMessage.isNosdk()) {
			addActor(xButton);
		}
		GameAssist.addButtonParticle(20, xButton);
		xButton.addAction(GameAssist.shakeAction());

		djButton = new GroupButton(Tools.getImage(227), 1.1f, 1f);
		djButton.setX(100);
		if (!GMessage.isNosdk()) {
			addActor(djButton);
		}
		GameAssist.addButtonParticle(20, djButton);
		djButton.addAction(GameAssist.shakeAction());

		mbysButton = new GroupButton(Tools.getImage(226), 1.1f, 1f);
		mbysButton.setX(200);
		if (!GMessage.isNosdk()) {
			addActor(mbysButton);
		}
		GameAssist.addButtonParticle(20, mbysButton);
		mbysButton.addAction(GameAssist.shakeAction());
		xButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount()>1) {
					return;
				}
				MS.playButton();
				ReceiveGroup.showGif(new Receive[] { PopUp.ZhaoHuanX(null) });
			};
		});

		djButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount()>1) {
					return;
				}
				MS.playButton();

				ReceiveGroup.showGif(new Receive[] { PopUp.ZhaoHuanDiJa(null) });
			};
		});

		mbysButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount()>1) {
					return;
				}
				MS.playButton();
				ReceiveGroup.showGif(new Receive[] { PopUp.ZhaoHuanMengBiYouSi(null) });

			};
		});

		// Roles 4, 3 and 2 match the x, dj and mbys buttons in unlock.
		initLock(4);
		initLock(3);
		initLock(2);
	}

	/**
	 * The null checks make this harmless before initUI has run. Role ids other than 2, 3 and 4 do
	 * nothing.
	 */
	public void unlock(int roleId) {
		switch (roleId) {
		case 2:
			if (mbysButton != null) {
				mbysButton.setVisible(false);
			}
			break;
		case 3:
			// The dj button hides only once Teaching.getTryOut() reaches 4, even if role 3 is
			// already unlocked.
			if (Teaching.getTryOut() >= 4) {
				if (djButton != null) {
					djButton.setVisible(false);
				}
			}
			break;

		case 4:
			if (xButton != null) {
				xButton.setVisible(false);
			}
			break;
		}
	}
}
