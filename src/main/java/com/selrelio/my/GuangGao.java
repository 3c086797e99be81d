/*
 * Holds static switches for ads and daily sign-in. It also holds a helper that shows an
 * interstitial ad, a helper that rolls a chance-based win, and a builder for a sign-in checkbox
 * whose state is kept in isgou.
 */
package com.selrelio.my;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.pak.PAK_ASSETS;
import com.selrelio.tools.MyTools;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.tools.GameRandom;

public class GuangGao implements PAK_ASSETS {
	public static boolean is4399;
	public static boolean isOpenQianDao;
	public static boolean isgou;
	public static int videoRate;
	
	static {
		isOpenQianDao = false;
		videoRate = 0;
		isgou = false;
	}
	
	public static void inter() {
		// The ad is skipped when PopUp.isA() holds or the sub-pay switch is off. Otherwise it is
		// requested only at teaching step 28, and its result callbacks do nothing.
		if (PopUp.isA())
			return;
		if (!ADInfo.isADSubPayOpen())
			return;
		if (Teaching.getChildId() == 28) {
			ADMessage.sendAD(6, new ADNoticeInterface(){

				public void sendCancel() {

				}

				public void sendFail() {

				}

				public void sendSuccess() {

				}});
		}
	}
	
	public static boolean isVidoGuoGuan() {
		return false;
	}

	public static boolean isWin() {
		// Both conditions must hold: the wheel flag from MyTools, and a random success at
		// videoRate.
		return MyTools.getIntance().isZhuanPan() && GameRandom.isSuccess(videoRate);
	}
	public static void qianDaoVoid(Group parent) {
		// The box starts ticked each time the panel is built.
		isgou = true;
		Group panl = new Group(); // 签到按钮
		ActorImage image1 = new ActorImage(55, 4, 5, panl);
		final ActorImage image3 = new ActorImage(54, 0, 0, panl);

		InputListener listener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the touch; scene2d only sends touchUp to a listener that
				// accepted touchDown.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				// Each release flips isgou and the tick image's visibility together, so the two
				// never disagree.
				if (!isgou) {
					isgou = true;
					image3.setVisible(true);
				} else {
					isgou = false;
					image3.setVisible(false);
				}
			}
		};

		image1.addListener(listener);
		// Both images share one listener, so tapping either the frame or the tick toggles the box.
		image3.addListener(listener);
		panl.setPosition(372, 406);
		parent.addActor(panl);

	}
}
