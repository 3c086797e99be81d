/*
 * Shows splash image 59 with two delayed actions that run side by side on the same actor. After
 * 0.1 seconds it loads textures, music and an animation and reads the saved game and tutorial
 * data. After 3 seconds it prepares StartScreen's assets and the ad countdown, loads StartScreen
 * behind a LoadingGroup animation, sends the login message and removes the actor. Because of the
 * delays, the data is read before StartScreen starts loading.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADCountdown;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.tools.Tools;

public class ShowScreen extends GScreen {


	@Override
	public void init() {
		TextureActor showActor = new TextureActor(Tools.getImage(59));
				
		GameStage.addToLayer(GameLayer.top, showActor);
       
		// The custom Action returns true, so it runs once and the sequence moves straight on to
		// removing the actor.
		showActor.addAction(Actions.delay(3, Actions.sequence(new Action() {
			
			@Override
			public boolean act(float delta) {
				StartScreen.initAessets();
				ADCountdown.initADCountdown();
				loadScreen(new StartScreen(), null, new LoadingGroup());//加装LoadingGroup()的动画
				
				/*发送登录*/
				GMessage.loginbaidu();
				
				System.out.println("baidudenglu");
				return true;
			}
		}, Actions.removeActor()
		
		)));
		
		
		
		showActor.addAction(Actions.delay(0.1f, Actions.run(new Runnable(){

			@Override
			public void run() {
				Tools.loadTextureRegion(59);
				Tools.loadTextureRegion(77);
				Tools.loadTextureRegion(62);
				GAssetsManager.loadMusic(6);
				GAssetsManager.loadSpine(10);
				
				// 在这里读取游戏数据
				GameData.readMSData();
				Teaching.readTeach();
			}
		})));
	}

	@Override
	public void dispose() {
		// Releases texture region 59, which the 0.1-second action loaded.
		Tools.unloadTextureRegion(59);
	}

}
