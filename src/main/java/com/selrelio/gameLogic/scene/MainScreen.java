/*
 * Builds the main menu. A background, the wealth bar and three scrolling gift strips surround two
 * singleton panels, MainUI and SelectRankUI, which are wired to each other. The static main field
 * chooses which panel is visible. The static pop field can open a role or skill upgrade view once.
 * On a return from settings to level select, a gift popup or ad may be shown. init also registers
 * the exit handler, plays the menu music and clears the banner that GameScreen shows under the
 * same kbz1 flag.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.ui.MainUI;
import com.selrelio.gameLogic.ui.SelectRankUI;
import com.selrelio.gameLogic.ui.SetUp;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.gameLogic.ui.components.GifLeft;
import com.selrelio.gameLogic.ui.components.GifTop;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.Util;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.tools.Tools;

public class MainScreen extends GScreen {

	public static final int TYPE_MAIN = 0;
	public static final int TYPE_RANK = 1;

	public static final int POP_DEF = -1;
	public static final int POP_ROLEUP = 0;
	public static final int POP_SKILLUP = 1;
	public static boolean isonce = false;

	/**
	 * Static, so callers set these through setMain and setPop before this screen is created, and
	 * the values carry over to later entries.
	 */
	private static int main = TYPE_MAIN;
	private static int pop = POP_DEF;

	public static void setMain(int main) {
		MainScreen.main = main;
	}

	public static void setPop(int pop) {
		MainScreen.pop = pop;
	}

	@Override
	public void init() {

		Image bg = new Image(Tools.getImage(3));
		GameStage.addActor(bg, GameLayer.bottom);  //游戏图片装入
		
		WealthGroup wealthGroup = WealthGroup.getWealthGroup();
		wealthGroup.intiUI();
		wealthGroup.setPosition(50, 8);
		GameStage.addActor(wealthGroup, GameLayer.ui);

		GifLeft gifLeft = GifLeft.getGifLeft();   // 左滚动
		gifLeft.setPosition(10 , 110 );
		gifLeft.initUI();
		  
		GifTop gifTop = GifTop.getGifTop();   // 上滚动
		gifTop.setPosition( 530 , 5 );
		gifTop.initUI();
		       
		//下滚动条
		GifBottom bottom = GifBottom.getGifBottom();
		bottom.setPosition(5 , 380 + ADMessage.ADMainButtonYSet );
		bottom.initUI();

		MainUI mainUI = MainUI.getMainUI();
		SelectRankUI selectRankUI = SelectRankUI.getSelectRankUI();
		
	    
		// Each panel is given the other, presumably so it can switch to it; visibility is then set
		// from main.
		mainUI.initUI(selectRankUI);
		selectRankUI.initUI(mainUI);
		mainUI.setVisible(main == TYPE_MAIN);
		selectRankUI.setVisible(main == TYPE_RANK);

		// PopUp.isA() is called only when the first three checks pass; cameFromSetup is cleared here
		// and below, so this runs at most once per return from setup.
		if (GameData.delayTime == 0 && SetUp.cameFromSetup && main == TYPE_RANK
				&& !PopUp.isA()) { //从设置返回选关界面且当前没有弹窗
			SetUp.cameFromSetup = false;
			// The turntable gift ad is sent only when PopUp.isE, the pay flag and tutorial child
			// step 28 all agree; otherwise, with the random-pay flag set, a map gift chosen by
			// PopUp.ChoiceGift is shown.
			if (PopUp.isE() && ADInfo.isADSubPayOpen()
					&& Teaching.getChildId() == 28) {   
				//发送接口到转盘礼包
				ADMessage.sendAD(6, new ADNoticeInterface() {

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
			} else if (!PopUp.isE() && ADInfo.isADSubRandomPayOpen()) {
				// 转盘礼包的弹出地图礼包
				ReceiveGroup.showGifMax(PopUp.ChoiceGift());
			}
		}
		// Also cleared when the condition above fails, so a stale flag cannot trigger the popup on
		// a later entry.
		SetUp.cameFromSetup = false;

		GameStage.addToLayer(GameLayer.sprite, mainUI, selectRankUI, gifLeft,
				gifTop, bottom);
		// The requested upgrade view opens only on the main panel and is ignored for the
		// level-select panel.
		if (main == TYPE_MAIN) {
			switch (pop) {
			case POP_ROLEUP:
				mainUI.goExpUpUI();
				break;
			case POP_SKILLUP:
				mainUI.goSkillUpUI();
				break;
			}
		}
		// Reset after use, so the next entry does not reopen the same upgrade view.
		pop = POP_DEF;

		Gdx.app.error("GDX", "MainScreen.init()");
		
		Util.addExit(new Runnable(){
			@Override
			public void run() {
				// Back-to-exit does nothing while Util.isHaveTow is true, and it exits only once
				// the tutorial child step is past 25.
				if (Util.isHaveTow()) return;
				if(Teaching.getChildId() > 25)
				SetUp.exitGame();
			}
		});
		
		GSound.initMusic(2); 
		GSound.playMusic();

		if(GMain.kbz1==1){
			GMessage.clearBanner();
		}
	}

	@Override
	public void dispose() {
		// The panel is a singleton that outlives this screen, so its state is reset here.
		SelectRankUI.getSelectRankUI().reset();
		GSound.stopMusic();
	}

	@Override
	public void loadAssets() {
		GAssetsManager.loadMusic(2);
		Gdx.app.error("GDX", "MainScreen.loadAssets()");

		Tools.loadPackTextureRegion(5);
		Tools.loadPackTextureRegion(9);
		GAssetsManager.loadSpine(0);  //接
		GAssetsManager.loadSpine(2);  //贴图
		GAssetsManager.loadSpine(3);  //选中
		GAssetsManager.loadSpine(4);  //波  单波加载
		GAssetsManager.loadSpine(5);  //火  背后发出火
		Tools.loadPackTextureRegion(2);
		Tools.loadPackTextureRegion(3);
		Tools.loadParticleEffect(20);
		Tools.loadParticleEffect(22);
		Tools.loadParticleEffect(23);

		Tools.loadParticleEffect(24);
		Tools.loadParticleEffect(25);
		Tools.loadParticleEffect(26);
		Tools.loadParticleEffect(27);
		Tools.loadParticleEffect(28);
		Tools.loadParticleEffect(29);
		Tools.loadParticleEffect(30);
		Tools.loadParticleEffect(31);

		Tools.loadParticleEffect(21);

		Tools.loadParticleEffect(32);
		Tools.loadParticleEffect(33);
		Tools.loadParticleEffect(36);
		Tools.loadParticleEffect(39);
		Tools.loadParticleEffect(34);
		Tools.loadParticleEffect(40);
		Tools.loadParticleEffect(37);
		Tools.loadParticleEffect(38);


	}

}
