/*
 * Defeat overlay: it drops the banner when sub-pay is on, dims the screen, switches to music 7 and
 * offers three buttons. Each button leaves for a new MainScreen with a fade, and they differ only
 * in the setMain and setPop values they set first.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.MainScreen;
import com.zifeiyu.tools.Tools;

public class GameFailure extends Group {

	/**
	 * Confirm button handler: sets main mode 1 before changing screen. Acting in touchDown and
	 * returning true makes it fire on press and claim the touch.
	 */
	private InputListener listener = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			if (ADInfo.isADSubPayOpen()) {
				PopUp.isA();
			}
			MS.playButton();
			MainScreen.setMain(1);
			GMain.getGMain().setScreen(new MainScreen(),
					GTransitionFade.init(0));

			return true;
		}
	};

	public void initUI() {
		if (ADInfo.isADSubPayOpen()) {
			GMessage.clearBanner();
		}
		
		// clear() lets a second initUI call rebuild the overlay from scratch.
		clear();
		setSize(848, 480);
		TextureActor transp = new TextureActor(Tools.getImage(2));
		transp.getColor().a = 0.7f;
		addActor(transp);

		GSound.initMusic(7);
		GSound.playMusic();

		TextureActor image = new TextureActor(Tools.getImage(412));
		image.setName("failure");
		image.setPosition(300, 90);
		addActor(image);

		TextureButton skillUp = new TextureButton(Tools.getImage(413));
		skillUp.setName("skillUp");
		skillUp.setPosition(266, 210);
		addActor(skillUp);
		// Sets main 0 with pop 1 before switching; reloUp below takes the same path with pop 0.
		skillUp.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (ADInfo.isADSubPayOpen()) {
					PopUp.isA();
				}
				MS.playButton();
				MainScreen.setMain(0);
				MainScreen.setPop(1);
				GMain.getGMain().setScreen(new MainScreen(),
						GTransitionFade.init(0));

				return true;
			}

		});
		
		TextureButton reloUp = new TextureButton(Tools.getImage(415));
		reloUp.setName("reloUp");
		reloUp.setPosition(457, 210);
		addActor(reloUp);
		reloUp.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (ADInfo.isADSubPayOpen()) {
					PopUp.isA();
				}
				MS.playButton();
				MainScreen.setMain(0);
				MainScreen.setPop(0);
				GMain.getGMain().setScreen(new MainScreen(),
						GTransitionFade.init(0));

				return true;
			}

		});
		
		TextureButton sure = new TextureButton(Tools.getImage(513));
		sure.setName("sure");
		sure.setPosition(370, 280);
		addActor(sure);
		sure.addListener(listener);
		// Without braces this condition covers only the delayed call. The ad request then runs
		// one second later on the render loop, through the stage root, even after a screen change.
		if (!PopUp.isA()&&ADInfo.isADSubPayOpen()&&Teaching.getChildId()==28)
			GameStage.getRoot().addAction(Actions.delay(1, Actions.run(new Runnable() {
				@Override
				public void run() {
					ADMessage.sendAD(6,  new ADNoticeInterface() {
						
	
						@Override
						public void sendSuccess() {
						}
	
						@Override
						public void sendFail() {
						}
	
						@Override
						public void sendCancel() {
						}
					});
					
				}

			})));
	}
}
