/*
 * Builds a daily gift panel whose reward depends on GameData.getNotSameDayNum(), a day index where
 * 0 to 6 match the WEEK constants and any other value takes the default reward. initWeekGift first
 * calls initNoice, which may put a tap-to-dismiss notice on the top layer, then builds the panel
 * on the ui layer with a close button, a day marker and one or two claim buttons. The plain claim
 * grants the reward once (num 1). The second button exists only when ADInfo.isADSubPayOpen() is
 * true; it requests an ad and, on success, grants with num 2. Both claim paths remove the panel
 * and save through GameData.writeData and writeWealth.
 */
package com.selrelio.gameLogic.ad;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.MainUI;
import com.selrelio.my.MyLog;
import com.selrelio.tools.PayItem;
import com.zifeiyu.tools.Tools;

//每日签到礼包
public class ADWeekGift {
	/**
	 * Set to true by the plain claim; while true, initWeekGift does not add the plain claim button
	 * again.
	 */
	public static boolean isQiandao1;
	//gameStartNum
	public static final int WEEK1=0;//第1天
	public static final int WEEK2=1;//第2天
	public static final int WEEK3=2;//第3天
	public static final int WEEK4=3;//第4天
	public static final int WEEK5=4;//第5天
	public static final int WEEK6=5;//第6天
	public static final int WEEK7=6;//第7天

	/**
	 * Shows the notice for every day index except exactly 1: image 46 for an index below 1 (day 0
	 * gives 46) and image 47 above 1 (day 3 gives 47).
	 */
	public static void initNoice() {
		final int gameStartNum = GameData.getNotSameDayNum();
		System.err.println("gameStartNum:"+gameStartNum);
		if (gameStartNum != 1) {
			TextureActor BG=new TextureActor(Tools.getImage(2));
			BG.setVisible(true);		
			BG.setPosition(0, 0);
			BG.setTouchable(Touchable.disabled);
		
			int week=46;
			if (gameStartNum > 1) {
				week=47;
			}
			TextureActor bg = new TextureActor(Tools.getImage(week));
			// Centred on 424,240, the middle of the 848x480 overlay, then lowered by 35.
			bg.setPosition(424, 240, Align.center);
			bg.setY(bg.getY()-35);
			TextureActor receive = new TextureActor(Tools.getImage(29));
			// Puts receive a quarter width right of centre, with its centre half its own height
			// above bg's top edge, so its bottom rests on that edge.
			float nx=bg.getCenterX()+bg.getWidth()/4;
			float ny=bg.getCenterY()+bg.getHeight()/2+receive.getHeight()/2;
			receive.setPosition(nx, ny, Align.center);
			final Group overlay = new Group();
			overlay.setSize(848, 480);
			overlay.setPosition(424, 240, Align.center);
			// BG ignores touches, but the group itself and its children hit across the whole
			// 848x480 area, so any tap closes the notice.
			overlay.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					overlay.remove();
					overlay.clear();
				}
			});
			overlay.addActor(BG);
			overlay.addActor(bg);
			overlay.addActor(receive);
			// The origin at the centre makes the pop scale from the middle: down to 0.4 in 0.02s,
			// then back to 1 over 0.2s.
			overlay.setOrigin(424, 240);
			overlay.addAction(Actions.sequence(Actions.scaleTo(0.4f, 0.4f, 0.02f), Actions.scaleTo(1f, 1f, 0.20f)));
			GameStage.addToLayer(GameLayer.top, overlay);
		}
	}

	public static void initWeekGift() {	
		MyLog.Log_StackTrace("====\u7edb\u60e7\u57cc====");
		initNoice();
		// Captured by both listeners, so the reward matches the day at the moment the panel was
		// built.
		final int gameStartNum = GameData.getNotSameDayNum();	
		// A single Goods shared by both listeners; each case fills only the fields it grants.
		final Goods goods = new Goods();
		TextureActor BG=new TextureActor(Tools.getImage(2));
		BG.setVisible(true);		
		BG.setPosition(0, 0);
		BG.setTouchable(Touchable.disabled);

		final Group myGroup = new Group();
		myGroup.setSize(BG.getWidth(), BG.getHeight());//显示窗格等于画的大小
		float x = BG.getWidth() / 2;
		float y = BG.getHeight() / 2;
		// Image 50 marks an ordinary day; 51 replaces it on WEEK2 and WEEK7, the days that unlock
		// an alien.
		int image = 50;
		float img_x = 0;
		float img_y = 0;
		//绘制礼包框
		TextureActor packages = new TextureActor(Tools.getImage(49));
		packages.setPosition(x, y, Align.center);
		TextureButton closeBut = GameAssist.getCloseButton();
		closeBut.setPosition(725, 30, Align.center);
		closeBut.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Taps that count as a multi-tap are ignored, so quick repeat taps do not run the
				// removal again.
				if (this.getTapCount() > 1)
					return;	
					myGroup.remove();
					myGroup.clear();			
			}
		});
		
			// Moves the gift frame down by 30.
			packages.setY(packages.getY()+ -30);		

			// Pays the base reward with num 1. For example, WEEK2 unlocks alien 1 and pays 6000
			// gold, 60 diamonds and 1000 consumeX. WEEK7 unlocks alien 2 and pays no goods, so no
			// message is printed.
			ClickListener normalListener=new ClickListener() {
				private void getThings(int num) {			
			
					switch (gameStartNum) {
					case WEEK1://福利第天
						goods.gold=num*2000;					
						PayItem.executeGoods(goods);
						ADMessage.initPrintOut(goods);
						break;
					case WEEK2://第二天
						GameData.unlockAlien(1);
						MainUI.getMainUI().refresh();					
						goods.gold=num*6000;//金币6000
						goods.diamond=num*60;//钻石60
						goods.consumeX=num*1000;//赛弗力兑换卷1000
						PayItem.executeGoods(goods);
						ADMessage.initPrintOut(goods);
						break;
					case WEEK3://第三天
						goods.diamond=num*50;//钻石50
						PayItem.executeGoods(goods);
						ADMessage.initPrintOut(goods);
						break;
					case WEEK4://第四天
						goods.expBookC=num*2;//经验书*2
						PayItem.executeGoods(goods);
						ADMessage.initPrintOut(goods);
						break;
					case WEEK5://第五天
						goods.consumeX=num*1000;//赛弗力兑换卷1000
						PayItem.executeGoods(goods);
						ADMessage.initPrintOut(goods);
						break;
					case WEEK6://第六天
						goods.diamond=num*100;//钻石100
						PayItem.executeGoods(goods);
						ADMessage.initPrintOut(goods);
						break;
					case WEEK7://第7天
						GameData.unlockAlien(2);
						MainUI.getMainUI().refresh();
						break;
					default://第八天以后
						goods.diamond=num*50;//钻石50
						PayItem.executeGoods(goods);
						ADMessage.initPrintOut(goods);
						break;
					}
					// The panel is removed before saving, so a failure while saving still leaves
					// the panel closed.
					myGroup.remove();
					myGroup.clear();
					GameData.writeData();
					GameData.writeWealth();
				}
				@Override			
				public void clicked(InputEvent event, float xx, float yy) {
					if (getTapCount() > 1)
						return;
					Teaching.popActivityGif();
					getThings(1);		
					// Set only after the reward has been paid; this hides the plain button the
					// next time the panel is built.
					isQiandao1=true;					
				}
			};
					
			// Pays with num 2, which doubles most amounts: WEEK6 gives 2*100 = 200 diamonds. On
			// WEEK2 and WEEK7 it unlocks the alien only when getlockAlien returns 1; otherwise it
			// pays 4000 gold or 100 diamonds.
			ClickListener adListener=new ClickListener() {
				private void getThings(int num) {					
					switch (gameStartNum) {
					case WEEK1://第一天
						goods.gold=num*2000;					
						PayItem.executeGoods(goods);
						ADMessage.initPrintOut(goods);
						break;
					case WEEK2://第二天
						if (GameData.getlockAlien(1) == 1) {
							GameData.unlockAlien(1);
							MainUI.getMainUI().refresh();
						}else {
							goods.gold=num*2000;//金币2000												
							PayItem.executeGoods(goods);
							ADMessage.initPrintOut(goods);
						}
						break;
					case WEEK3://第三天
						goods.diamond=num*50;//钻石50
						PayItem.executeGoods(goods);
						ADMessage.initPrintOut(goods);
						break;
					case WEEK4://第四天
						goods.expBookC=num*2;//经验书*2
						PayItem.executeGoods(goods);
						ADMessage.initPrintOut(goods);
						break;
					case WEEK5://第五天
						goods.consumeX=num*1000;//赛弗力兑换卷1000
						PayItem.executeGoods(goods);
						ADMessage.initPrintOut(goods);
						break;
					case WEEK6://第六天
						goods.diamond=num*100;//钻石100
						PayItem.executeGoods(goods);
						ADMessage.initPrintOut(goods);
						break;
					case WEEK7://第七天
						if (GameData.getlockAlien(2) == 1) {
							GameData.unlockAlien(2);
							MainUI.getMainUI().refresh();
						}else {
							goods.diamond=num*50;//钻石50
							PayItem.executeGoods(goods);
							ADMessage.initPrintOut(goods);
						}						
						break;
					default:
						goods.diamond=num*50;//钻石50
						PayItem.executeGoods(goods);
						ADMessage.initPrintOut(goods);
						break;
					}
					myGroup.remove();
					myGroup.clear();
					GameData.writeData();
					GameData.writeWealth();
				}
				@Override
				public void clicked(InputEvent event, float xx, float yy) {
					if (this.getTapCount() > 1)
						return;
					Teaching.popActivityGif();
					// Only sendSuccess pays out; after a failed or cancelled ad the panel stays
					// open.
					ADMessage.sendAD(0,new ADNoticeInterface() {
						@Override
						public void sendSuccess() {
							getThings(2);
							// Records the doubled claim, hides the MainUI qiaodao and has
							// indicators, and saves wealth a second time after the flag is set.
							GameData.setDoubleQiaodao(true);
							MainUI.qiaodao.setVisible(false);
							MainUI.has.setVisible(false);
							GameData.writeWealth();
							return;
						}
						@Override
						public void sendFail() { }
						@Override
						public void sendCancel() { }
					});						
				}
			};
		
		// Places the day marker on a two-row grid: days 0 to 3 sit at y 144 to 150 with x from 190
		// to 568, and days 4, 5, 6 and later sit at y 275 to 280.
		switch (gameStartNum) {
		case WEEK1://第一天
			img_x = 190;
			img_y = 150;
			break;
		case WEEK2://第二天
			image=51;
			img_x = 317;
			img_y = 144;
			break;
		case WEEK3://第3天
			img_x = 445;
			img_y = 150;
			break;
		case WEEK4://第4天
			img_x = 568;
			img_y = 150;
			break;
		case WEEK5://第5天
			img_x = 188;
			img_y = 280;
			break;
		case WEEK6://第6天
			img_x = 315;
			img_y = 280;
			break;
		case WEEK7://第7天	
			image=51;
			img_x = 445;
			img_y = 275;
			break;
		default://第8天
			img_x = 570;
			img_y = 280;
			break;
		}
		TextureActor sweek2 = new TextureActor(Tools.getImage(image));
		sweek2.setPosition(img_x, img_y, Align.center);

		//粒子效果
		Group particleGroupSd1=new Group();
		// The particle group shares the marker's point, so the effect centres on it.
		particleGroupSd1.setPosition(img_x, img_y, Align.center);
		GameAssist.addButtonParticle(24, particleGroupSd1);

		TextureButton sdtxt;
		TextureButton takeBut;
		// Without the ad option there is one button, image 30, centred 50 below a point half its
		// height above the frame top. With the option, image 33 is raised to -10 and the ad
		// button, image 31, sits lower at -75.
		if (!ADInfo.isADSubPayOpen()) {
			sdtxt = new TextureButton(Tools.getImage(30), 1f);//免费领取
			sdtxt.setPosition(packages.getCenterX(), packages.getY() + packages.getHeight() + sdtxt.getHeight() / 2-50, Align.center);
			takeBut=null;
		} else {
			sdtxt = new TextureButton(Tools.getImage(33), 1f);//基础领取
			sdtxt.setPosition(packages.getCenterX(), packages.getY() + packages.getHeight() + sdtxt.getHeight() / 2-10, Align.center);

			takeBut = new TextureButton(Tools.getImage(31), 1f);
			takeBut.setPosition(packages.getCenterX(), packages.getY() + packages.getHeight() + takeBut.getHeight() / 2-50-25, Align.center);	
			takeBut.addListener(adListener);
			takeBut.setOrigin(Align.center);
			Action action=GameAssist.shineAction();		
			System.err.println("isQiandao1:"+isQiandao1 );
			takeBut.addAction(action);
		}
		sdtxt.addListener(normalListener);		
		myGroup.addActor(BG);
		myGroup.addActor(packages);
		myGroup.addActor(closeBut);		
		// The plain button is added only while it has not been claimed in this run and
		// GameData.isOneDay() is false.
		if (!isQiandao1){
			if (!GameData.isOneDay())
				myGroup.addActor(sdtxt);
		}
		if (takeBut != null)
			myGroup.addActor(takeBut);

		myGroup.addActor(sweek2);
		myGroup.addActor(particleGroupSd1);

		myGroup.setPosition(424, 240, Align.center);//设置位置为正中心
		GameStage.addToLayer(GameLayer.ui, myGroup);		
	}

}
