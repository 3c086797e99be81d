/*
 * Runs the battle scene. loadAssets collects the distinct monster ids named in the act map and
 * loads their animations, along with effects, sounds and the chosen role's assets. init builds
 * GameLogic, GameControl and GameUI, links the UI to the control, places them on the bottom and
 * top layers and starts the music. Each frame, run advances the game logic and times a one-shot
 * banner and a one-shot opening gift. On platforms other than Android, keys drive movement, skills
 * and attack. The static flags are shared with other classes, and decelerate halves the delta
 * passed to render.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.TimeUtils;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.xml.ActMap;
import com.selrelio.core.xml.EnemyData;
import com.selrelio.core.xml.OutEnemy;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.ManageBg;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.my.MyLog;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.tools.DebugTools;
import com.zifeiyu.tools.Tools;

public class GameScreen extends GScreen
{

	public  static String act = "act.xml";
	public static String music = "bgm_zhandou1.mp3";
	/**
	 * Static, so the value outlives the screen and is read and written from outside it.
	 */
	public static boolean isGameAD = false;											//假如是广告关卡
	public static boolean decelerate = false;										//减速
	/**
	 * True only while the opening gift popup started in run is showing; the popup's close callback
	 * sets it back to false.
	 */
	public static boolean gameBaginLiBao = false;  	               	       //假如进入游戏刷新礼包
	/**
	 * Static, so init puts it back to 1 on every entry to the scene.
	 */
	public static int doubleAttack = 1;
	
	GameControl gameControl;
	GameUI gameUI;
	GameLogic gameLogic;

	/**
	 * Time of the first press in the current double-tap window; together with count and lastKey it
	 * decides between slow and fast movement.
	 */
	private long timer;
	public static void playGameMusic()
	{
		GSound.initMusic(music);
		GSound.playMusic();
	}

	/**
	 * Captured in loadAssets so that unloadAssets releases the same role animation that was
	 * loaded, even if the current alien changes later.
	 */
	private int selectRoleId;
	

	private boolean isAndroid = false;
	private int lastKey;
	
	@Override
	public boolean gKeyDown(int keycode) {
		// Each early return skips super.gKeyDown, so keys do nothing on Android, before the
		// tutorial reaches step 5, or while paused.
		if(isAndroid) return false;
		if(Teaching.getGroudId()<5){return false;}// 引导未完毕

		if(GameControl.isButtonPause()) return false;

		boolean right = true;
		switch(keycode){
			case Keys.D:
			case Keys.A:
			case Keys.LEFT:
			case Keys.RIGHT:{
				
				// 200毫秒内连按两次同一方向为快速移动
				if(TimeUtils.millis()-timer>200||count>=2){
					count = 0;
					timer = TimeUtils.millis();
				}
				count++;
				right =  keycode==Keys.RIGHT||keycode==Keys.D;

				// A second press within the window that uses a different key still moves slowly,
				// because lastKey does not match.
				if(count!=2||lastKey!=keycode){
					gameControl.moveSlow(right?1:-1);
				}else{
					gameControl.moveFast(right?1:-1);
				}
				lastKey = keycode;
			}
			break;
			case Keys.NUMPAD_1:
			case Keys.NUMPAD_2:
			case Keys.NUMPAD_3:
			case Keys.NUMPAD_4:{
				if(!gameControl.isControl()){
					// NUMPAD_1..NUMPAD_4 are consecutive key codes, so this passes a skill index
					// from 1 to 4.
					gameControl.skill(keycode-Keys.NUMPAD_0);
				}
				break;
			}
		}
		
		return super.gKeyDown(keycode);
	}
	
	@Override
	public boolean gKeyUp(int keycode) {
		if(isAndroid) return false;
		if(Teaching.getGroudId()<5){return false;}// 引导未完毕

		if(GameControl.isButtonPause()) return false;
		
		switch(keycode){
			case Keys.LEFT:
			case Keys.A:
			case Keys.RIGHT:
			case Keys.D:{
				// Releasing either direction stops movement, whichever key started it.
				gameControl.stopMove();
				break;
			}
			case Keys.SPACE:{
				
				if(!gameControl.isControl()){
					// The attack fires when space is released, not when it is pressed.
					gameControl.attack();
				}
				break;
			}
		}
		return super.gKeyUp(keycode);
	}
	
	private int count;
	
	@Override
	public void init() {
		if(ADInfo.isADSubPayOpen()){
			PopUp.isA();
		}
		DebugTools.timeEnd();
		gameLogic = new GameLogic();
		gameControl = new GameControl(act);
		gameUI = new GameUI(gameControl);
		
		gameControl.setUIGroup(gameUI);
		isAndroid = Gdx.app.getType()==Application.ApplicationType.Android;
		
		
		
	    GameStage.addToLayer(GameLayer.bottom, gameControl);
	    GameStage.addToLayer(GameLayer.top, gameUI);
		
		playGameMusic();
		GameAssist.iniContinuous();//初始化连击

		
		{//测试在gameScreen的位置
			// The label is built and styled but never added to a layer.
			GTextActor text = new GTextActor(){
				@Override
				public void act(float delta) {
					super.act(delta);
					setX(Tools.setOffX+300);
				}	
			};
			
			text.setSize(200, 20);
			
			text.setText("this is game screen\ntest game");
			text.setColor(Color.RED);
			text.setPosition(300, 50);
		}
		 // These fields live on after the screen is left, so both one-shot timers and the damage
		 // multiplier are reset on every entry.
		 bannerTimer = 0;
		 gameGiftTimer = 0;
		 doubleAttack = 1;
		 MyLog.Log_StackTrace("===初始化游戲===");
		
	}

	@Override
	public void dispose() {
		GameAssist.clearObject();
		// Resets the shared offset that the battle scene changed, so the next screen starts
		// unshifted.
		Tools.setOffXY(0, 0);
		GameLogic.clear();
		ManageBg.unloadBg();
		unloadAssets();
		Gdx.app.error("GDX", "GameScreen.dispose()");
	}
	int time;
	float gameGiftTimer = 0;
	float bannerTimer = 0;
	@Override
	public void run(float delta) {
		super.run(delta);

		gameLogic.run(delta);
		if(GMain.kbz1==1){
			bannerTimer+=delta;
			// Fires only on a frame whose running total falls between 3 and 4 seconds; setting 99
			// moves the value past that range so the banner is not shown again.
			if(bannerTimer>3&&bannerTimer<4){//3秒后显示banner
				GMessage.showBanner(MainScreen.TYPE_MAIN);
				bannerTimer =99;
			}
		}
		if(GMessage.isBestirAd()){
			// The gift waits 5 seconds while the tutorial step is below 8, and 3 seconds after
			// that.
			if(Teaching.groudId<8){
				time = 5;
			}else{
				time = 3;
			}
			gameGiftTimer += delta;
			// The timer grows only while isBestirAd is true. Setting it to 99 ends the check after
			// the first popup.
			if(ADInfo.isADSubPayOpen() && gameGiftTimer > time && gameGiftTimer < 99){//开局time秒后弹出一次开局礼包
				gameGiftTimer = 99;
				gameBaginLiBao = true;
				ReceiveGroup.showGif(() -> gameBaginLiBao = false, null, ADMessage.initActivityGiftAD(ADInfo.AD_GAME_LB, null));
			}
		}
	}

	@Override
	public void render(float delta) {
		// With decelerate set, every actor and action advances at half speed.
		super.render(decelerate?delta/2:delta);
	}

	@Override
	public void resume() {
		Gdx.app.error("GDX", "GameScreen.resume()");
	}

	@Override
	public void pause() {
		Gdx.app.error("GDX", "GameScreen.pause()");
	}

	@Override
	public void loadAssets() {
		DebugTools.timeBegin();
		selectRoleId = GameData.getCurrentAlienId();
		ActMap actMap = GAssetsManager.getActMap(act);
		// Used as a set: only keys matter and values are null, so each monster id is loaded once
		// however many waves list it.
		ObjectMap<Integer, Object> enemyMap = new ObjectMap<Integer, Object>(13);
		for(OutEnemy oe:actMap.outEnemys.values()){

			Array<EnemyData> eds = oe.enemyDatas;
			for(int i=0;i<eds.size;i++){
				EnemyData ed = eds.get(i);
				enemyMap.put(EntityData.getEnemyToId(ed.id).getMonsterId(), null);
			}
		}
		
		Tools.loadParticleEffect(35);//死亡的时候
		Tools.loadParticleEffect(2);//弹壳
		Tools.loadParticleEffect(14);//击中
		//被攻击头上的特效
		Tools.loadParticleEffect(15);//火
		Tools.loadParticleEffect(17);//眩晕
		Tools.loadParticleEffect(16);//冰冻
		//特效攻击
		Tools.loadParticleEffect(0);//火弹
		Tools.loadParticleEffect(1);//锁定
		Tools.loadParticleEffect(3);//翅膀
		//炸弹特效
		Tools.loadParticleEffect(12);//黄色
		Tools.loadParticleEffect(13);//蓝色
		Tools.loadParticleEffect(8);//十字光圈减速
		Tools.loadParticleEffect(9);//winter
		Tools.loadParticleEffect(10);
		Tools.loadParticleEffect(11);
		Tools.loadParticleEffect(7);//攻速
		Tools.loadParticleEffect(4);// x3
		Tools.loadParticleEffect(5);//death
		Tools.loadParticleEffect(6);//biozhang
		
		//敌人数组的加载
		for(Integer key: enemyMap.keys()){
			// Each monster's animation id is its monster id offset by 12.
			GAssetsManager.loadSpine(key+12);
		}
		
		
		GAssetsManager.loadSpine(7);
		GAssetsManager.loadSpine(1);//血条
		GAssetsManager.loadSpine(8);//boss出场效果
		GAssetsManager.loadSpine(A.alienAnimationName(selectRoleId));
		GAssetsManager.loadSpine(27);
			
		
		GAssetsManager.loadMusic(7);
		GAssetsManager.loadMusic(0);
		
		for(int i = 0;i < MS.soundGames.length;i++) 
			GAssetsManager.loadSound(MS.soundGames[i]);
		for(int i = 0;i < MS.soundGameEnemys.length;i++){
		}
		
	

		int[] roleSound = MS.getRoleSound(selectRoleId);
		for(int i = 0;i < roleSound.length;i++)
			GAssetsManager.loadSound(roleSound[i]);
		GAssetsManager.loadSound(MS.getChuSound(selectRoleId));
		
		Tools.loadPackTextureRegion(6);
	}
	

	public void unloadAssets() {
		GAssetsManager.unloadSpine(A.alienAnimationName(selectRoleId));
		GAssetsManager.unloadSpine(27);
		GAssetsManager.unloadSpine(1);
		GAssetsManager.unloadSpine(8);
		GAssetsManager.unloadSpine(7);
		
		for(int i=0;i<13;i++){
			// Ids 13 to 25 are checked first, so only animations that were actually loaded get
			// unloaded.
			if(GAssetsManager.isLoadSpine(i+13))
				GAssetsManager.unloadSpine(i+13);
		}
		Tools.unloadPackTextureRegion(6);
		GAssetsManager.unloadActMap(act);
	}
	
}
