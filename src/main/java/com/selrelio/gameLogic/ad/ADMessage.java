/*
 * Runs the ad requests and the game widgets that trigger them, then turns each ad outcome into
 * item rewards and toasts. A widget's click listener calls sendAD with a pay id and a callback.
 * sendAD keeps only that latest callback, passes the id to GMessage and blocks new requests for
 * about one second. The outcome comes back through the instance methods sendSuccess, sendFail or
 * sendCancel, which wait 0.6 s, grant rewards through successAD and then call the stored callback.
 * All state is static and shared by every widget: the pending flag, the tip flags and the shop
 * button's actors, so only the most recently built shop button is tracked.
 */
package com.selrelio.gameLogic.ad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.my.GuangGao;
import com.selrelio.my.MyLog;
import com.selrelio.tools.MyTools;
import com.selrelio.tools.PayItem;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.Actors.ActorSprite;
import com.zifeiyu.Particle.GameParticle;
import com.zifeiyu.tools.Tools;

import java.util.Calendar;

public class ADMessage 
{
	private static ADMessage me;
	/**
	 * Creates one shared instance on first call; its instance methods are where ad results arrive.
	 */
	public static ADMessage getADMessage(){
		if(me == null){
			me = new ADMessage();
		}
		return me;
	}
	public static TextureRegion region(int id){
		return Tools.getImage(id);
	}
	/**
	 * Holds at most one callback, because sendAD clears it before adding; delayToDo reads it with
	 * peek().
	 */
	private static Array<ADNoticeInterface> noticeArrays = new Array<ADNoticeInterface>(1);
	public static int ADButtonYSet = 0;
	public static int ADMainButtonYSet = 0;
	/**
	 * The callback is replaced even while a request is pending. If a second click comes before the
	 * result, no second request is sent, and the first request's outcome goes to the newer
	 * callback. Listed ids mark the request as a video when GMessage.isBestirAd() is true; other
	 * ids, such as 3 or 6, only log when interstitials are on.
	 */
	public static void sendAD(final int id, final ADNoticeInterface notice){
		if(noticeArrays.size != 0){
			noticeArrays.clear();
		}
		noticeArrays.add(notice);
		if(!isSendStart){
			switch(id){
			case 0:
			case 1:
			case 2:
			case 4:
			case 5:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				if(GMessage.isBestirAd()){
					ADInfo.setVideoAD(true);
					MyLog.Log_StackTrace("====视频====");
				}
				break;
			default:
				if(GMessage.isAD()){
					MyLog.Log_StackTrace("===插屏===");
				}
				break;		
			}
			// Cleared by this 1 s timer or by delayToDo, whichever runs first, so the block lasts
			// about one second even if no result ever arrives.
			isSendStart = true;
			delayGroup(new Runnable() {
				@Override
				public void run() {
					isSendStart = false;
				}
			}, 848, 480, 1.f);
			System.out.println("ADMessage.sendAD() isSendStart->true");
			
			GMessage.sendGuangGao(id);
		}
	}
	private static boolean isSendStart = false;
	/**
	 * Runs the task after time seconds using an invisible actor on the top layer. A plain Actor is
	 * touchable by default, so its areaW by areaH bounds take the taps meant for lower layers
	 * until it removes itself. Callers pass 848x480, the same area used below to centre dialogs at
	 * (424, 240).
	 */
	public static void delayGroup(final Runnable runable, int areaW, int areaH, float time){
		final Actor tempActor = new Actor();
		tempActor.setBounds(0, 0, areaW, areaH);
		tempActor.addAction(Actions.delay(time, Actions.run(new Runnable() {
			
			@Override
			public void run() {
				runable.run();
				GameStage.removeActor(tempActor);
			}
		})));
		GameStage.addToLayer(GameLayer.max, tempActor);
	}
	/**
	 * result codes are 0 = success, 1 = cancel and 2 = fail. peek() needs at least one notice,
	 * so sendAD must have been called first. All three outcomes use the same 848x480 area and a
	 * 0.6 s delay.
	 */
	private static void delayToDo(final int id, final int result){
		delayGroup(new Runnable() {
			
			@Override
			public void run() {
				isSendStart = false;
				switch(result){
				case ADInfo.IS_SUCCESS:	
					successAD(id);
					noticeArrays.peek().sendSuccess();
					break;
				case ADInfo.IS_CANCEL:	
					isOpenTips = true;
					noticeArrays.peek().sendCancel();
					break;
				case ADInfo.IS_FAILED:	
					noticeArrays.peek().sendFail();
					break;
				}
				
			}
		}, 848, 480, 0.6f);
	}
	private static Group buttonGroup;
	private static GNumSprite left, right;
	private static ActorSprite bg;
	/**
	 * Index into the ADInfo tables, taken from today's shop-ad count; setShow refreshes it.
	 */
	private static int bADCount;
	/**
	 * 
	 * @param X				背景X
	 * @param Y				背景Y
	 * @param align 		中心点位置，对应屏幕九宫格方位
	 * @param group 		父类
	 */
	public static void initShopADButton(float X, float Y, int align, final Group group){
		// Rebuilds the shared static actors, so a second call replaces the ones that an earlier
		// button's listener and setShow work on.
		buttonGroup = new Group();
		// Resets the count when the stored day of year is not today. For example, a stored 40 with
		// today 41 sets the count to 0 and the stored day to 41.
		if(GameData.getShowShopADTime() != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)){
			GameData.setShowShopADCount(0);
			GameData.setShowShopADTime(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
		}
		bADCount = ADInfo.getShowShopADCount();
		bg = new ActorSprite(new int[]{30, 38, 36, 39, 37});
		buttonGroup.setSize(bg.getWidth(), bg.getHeight());
		buttonGroup.setPosition(X, Y, align);
		buttonGroup.addActor(bg);
		float centerX = bg.getWidth() / 2.f;
		float centerY = bg.getHeight() / 2.f;
		// Past the end of LNUM or RNUM this shows 0; setShow indexes these tables only while
		// bADCount < SHOWNUM.length - 1.
		left = GNumSprite.getNumSprite(Tools.getImage(28), bADCount < ADInfo.LNUM.length ? ADInfo.LNUM[bADCount] : 0, ":", -1, (byte)0);
		left.setPosition(centerX - 22, centerY - 5);
		buttonGroup.addActor(left);
		right = GNumSprite.getNumSprite(Tools.getImage(28), bADCount < ADInfo.RNUM.length ? ADInfo.RNUM[bADCount] : 0, ":", -1, (byte)0);
		right.setPosition(centerX + 8, centerY - 5);
		buttonGroup.addActor(right);
		group.addActor(buttonGroup);
		
		gp = GameAssist.addParticle(40, group, X, Y);
		setShow(group);
		
		buttonGroup.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ignores the second tap of a double tap, so one gesture sends one request.
				if(getTapCount() > 1)return;
				MS.playButton();
				// Entries where SHOWNUM is false are free steps. successAD(3) raises the count
				// and, by falling through to case 8, grants the case 8 bundle with no ad shown.
				if(!ADInfo.SHOWNUM[bADCount]){
					successAD(3);
					setShow(group);
				}else{
					// Before this callback runs, delayToDo has already called successAD(2), so the
					// count is raised before setShow refreshes. On cancel, delayToDo has set
					// isOpenTips, and isOnceGet is set here first, so the tip uses image 26.
					sendAD(2, new ADNoticeInterface() {
						
						@Override
						public void sendSuccess() {
							setShow(group);
						}
						
						@Override
						public void sendFail() {
							
						}
						
						@Override
						public void sendCancel() {
							isOnceGet = true;
							tipsDoubleGold(424, 240, null);
						}
					});
				}
			}
		});
	}
	/**
	 * Shows the button only while the count is below SHOWNUM.length - 1, so the table's last entry
	 * is never displayed. For example, with 5 entries, counts 0 to 3 show the button and count 4
	 * hides it.
	 */
	private static void setShow(final Group group){
		bADCount = ADInfo.getShowShopADCount();
		if(bADCount < ADInfo.SHOWNUM.length - 1){
			buttonGroup.setVisible(true);
			bg.setTexture(getBtnImageNum(bADCount));
			left.setNum(ADInfo.LNUM[bADCount]);
			right.setNum(ADInfo.RNUM[bADCount]);
			left.setVisible(ADInfo.SHOWNUM[bADCount]);
			right.setVisible(ADInfo.SHOWNUM[bADCount]);
			if(!ADInfo.SHOWNUM[bADCount]){
				gp.setVisible(false);
			}else{
				if(ADCountdown.getCurSec() > 0){
					// While a countdown runs, the button shows frame 4 (watch style) or frame 3
					// (click style) and ignores touches. When the countdown ends, frame 2 or 1
					// comes back and setShow runs again to pick up the current count.
					bg.setTexture(ADInfo.getBtn_Click_Or_Watch() != ADInfo.btn_Click ? 4 : 3);
					buttonGroup.setTouchable(Touchable.disabled);
					ADCountdown.showADCountdown(group, buttonGroup.getX(Align.center), buttonGroup.getY(Align.center), new Runnable() {
						
						@Override
						public void run() {
							bg.setTexture(ADInfo.getBtn_Click_Or_Watch() != ADInfo.btn_Click ? 2 : 1);
							buttonGroup.setTouchable(Touchable.enabled);
							setShow(group);
						}
					});
					gp.setVisible(false);
				}else{
					// The particle highlights the button only when an ad can be watched right now.
					gp.setVisible(true);
				}
			}
		}else{
			buttonGroup.setVisible(false);
		}
	}
	/**
	 * Maps a table index to a frame of bg: 0 for a free step, 2 for the watch style and 1 for any
	 * other style.
	 */
	private static int getBtnImageNum(int index){
		if(!ADInfo.SHOWNUM[index])return 0;
		int num = 0;
		switch(ADInfo.getBtn_Click_Or_Watch()){
		case ADInfo.btn_Watch:
			num = 2;
			break;
		default:
			num = 1;
			break;
		}
		return num;
	}
	/**
	 * Particle placed beside the shop button; setShow switches it on and off.
	 */
	private static GameParticle gp;
	/**
	 * 初始化一个免费赠送的广告点击区
	 * @param x
	 * @param y
	 * @param notice
	 */
	public static Group initADFreeGift(float x, float y, final ADNoticeInterface notice){
		final ActorImage image = new ActorImage(22);
		Group group=new Group();
		group.addActor(image);
		image.setScale(.85f);
		image.setPosition(x, y, Align.center);
		image.addAction(GameAssist.shakeAction());
		// Requests ad id 1 and forwards each outcome to notice, which may be null. Before
		// sendSuccess is called, delayToDo has already run successAD(1), which grants 20 diamonds
		// and counts one daily gift.
		image.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount() > 1)return;
				MS.playButton();
				sendAD(1, new ADNoticeInterface() {
					@Override
					public void sendSuccess() {
						if(notice != null){
							notice.sendSuccess();
						}
					}
					
					@Override
					public void sendFail() {
						if(notice != null){
							notice.sendFail();
						}
					}
					
					@Override
					public void sendCancel() {
						if(notice != null){
							notice.sendCancel();
						}
					}
				});
			}
		});
		return group;
	}
	/**
	 * Builds a gift dialog's watch button with no ad behaviour; its own listener only plays a
	 * sound, and initActivityGiftAD adds the listener that sends the ad. For payid 7 the given
	 * position is ignored and the button goes to (0, -35), with texture 52 or 19 depending on
	 * GameScreen.gameBaginLiBao; other ids use texture 45.
	 */
	public static TouchButton initADButton(float x, float y, Group group, int payid){
		int ADTextureID = 0;
		if(payid != 7){
			ADTextureID = 45;
		}else{
			if(!GameScreen.gameBaginLiBao){
				ADTextureID = 52;
			}else{
				ADTextureID = 19;
			}
			y = -35;
			x = 0;
		}
		TouchButton button1 = new TouchButton(region(ADTextureID), region(ADTextureID));
		button1.setPosition(x, y);
		button1.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
			}
		});
		if(group != null){
			group.addActor(button1);
		}
		return button1;
	}
	
	/**
	 * Adds a shining button that sends ad id 8. After each success it locks itself and shows an
	 * ADCountdown until the countdown ends. If a countdown is already running when the button is
	 * built, it starts locked.
	 */
	public static void initADButton4Time(float x, float y, int align, Group group){
		final Group thisGroup = new Group();
		final ActorSprite button = new ActorSprite(new int[]{30, 45, 40, 43, 41});
		thisGroup.setSize(button.getWidth(), button.getHeight());
		thisGroup.setPosition(x, y, align);
		thisGroup.addActor(button);
		button.setOrigin(Align.center);
		button.addAction(GameAssist.shineAction());
		if(ADCountdown.getCurSec() > 0){
			button.setTexture(ADInfo.getBtn_Click_Or_Watch() != ADInfo.btn_Click ? 4 : 3);
			button.setTouchable(Touchable.disabled);
			ADCountdown.showADCountdown(thisGroup, button.getCenterX(), button.getCenterY(), new Runnable() {
				
				@Override
				public void run() {
					button.setTexture(ADInfo.getBtn_Click_Or_Watch() != ADInfo.btn_Click ? 2 : 1);
					button.setTouchable(Touchable.enabled);
				}
			});
		}else{
			button.setTexture(ADInfo.getBtn_Click_Or_Watch() != ADInfo.btn_Click ? 2 : 1);
			button.setTouchable(Touchable.enabled);
		}
		
		button.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				// This listener does not skip double taps; sendAD's pending flag still drops a
				// second request made within about a second.
				sendAD(8, new ADNoticeInterface() {
					
					@Override
					public void sendSuccess() {
						button.setTexture(ADInfo.getBtn_Click_Or_Watch() != ADInfo.btn_Click ? 4 : 3);
						button.setTouchable(Touchable.disabled);
						ADCountdown.showADCountdown(thisGroup, button.getCenterX(), button.getCenterY(), new Runnable() {
							
							@Override
							public void run() {
								button.setTexture(ADInfo.getBtn_Click_Or_Watch() != ADInfo.btn_Click ? 2 : 1);
								button.setTouchable(Touchable.enabled);
							}
						});
					}
					
					@Override
					public void sendFail() {
						
					}
					
					@Override
					public void sendCancel() {
						
					}
				});
			}
		});
		if(group != null){
			group.addActor(thisGroup);
		}
	}
	
	/**
	 * Chooses the tip image: set it before calling tipsDoubleGold to show image 26 once, otherwise
	 * image 20 is used. tipsDoubleGold clears it after reading.
	 */
	public static boolean isOnceGet = false;
	/**
	 * Shows at most one tip per cancelled ad: delayToDo sets isOpenTips on cancel and this method
	 * clears it, so a call with no cancel before it only logs. A null group puts the tip on the
	 * top stage layer. (x, y) is the centre of the tip; for example, a 200-wide image at x 424
	 * gets its left edge at 324.
	 */
	public static void tipsDoubleGold(float x, float y, Group group){
		if(isOpenTips){
			isOpenTips = false;
			final GroupButton imageGroup = new GroupButton(Tools.getImage(isOnceGet ? 26 : 20));
			isOnceGet = false;
			imageGroup.setPosition(x - imageGroup.getWidth() / 2, y - imageGroup.getHeight() / 2, Align.bottomLeft);
			imageGroup.addAction(GameAssist.shakeAction());
			imageGroup.setTouchable(Touchable.disabled);
			final TextureActor mengban = new TextureActor(Tools.getImage(2));
			mengban.setVisible(true);
			mengban.setPosition(x - mengban.getWidth() / 2, y - mengban.getHeight() / 2, Align.bottomLeft);
			mengban.setTouchable(Touchable.disabled);
			// Invisible catcher sized like the mask; a tap anywhere on it removes all three
			// actors.
			final Group allTouch = new Group();
			allTouch.setSize(mengban.getWidth(), mengban.getHeight());
			allTouch.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if(getTapCount() > 1)return;
					if(group != null){
						group.removeActor(imageGroup);
						group.removeActor(mengban);
						group.removeActor(allTouch);
					}else{
						GameStage.removeActor(mengban);
						GameStage.removeActor(imageGroup);
						GameStage.removeActor(allTouch);
					}
				}
			});
			if(group != null){
				group.addActor(mengban);
				group.addActor(imageGroup);
				group.addActor(allTouch);
			}else{
				GameStage.addActor(mengban, GameLayer.max);
				GameStage.addActor(imageGroup, GameLayer.max);
				GameStage.addActor(allTouch, GameLayer.max);
			}
			// Dismisses the tip after 5 s. If a tap removed it first, the removed image is no
			// longer acted on, so this action never runs.
			imageGroup.addAction(Actions.delay(5.f, Actions.run(new Runnable() {
				
				@Override
				public void run() {
					if(group != null){
						group.removeActor(imageGroup);
						group.removeActor(mengban);
						group.removeActor(allTouch);
					}else{
						GameStage.removeActor(mengban);
						GameStage.removeActor(imageGroup);
						GameStage.removeActor(allTouch);
					}
				}
			})));
		}else{
			System.out.println("ADMessage.tipsDoubleGold() 不进提示");
		}
	}
	/**
	 * isOpenTips is set by a cancelled ad and used up by tipsDoubleGold.
	 */
	static boolean isOpenTips = false, isTrue = false;
	
	/**
	 * Builds a reward dialog centred on screen, with art chosen by payid: 0 uses 597, 1 uses 24, 7
	 * uses 25 or 19 depending on GameScreen.gameBaginLiBao, and other ids keep 597. Watching sends
	 * the ad with the same payid, so on success the reward is whatever successAD(payid) grants.
	 */
	public static Receive initActivityGiftAD(final int payid, final ADNoticeInterface noticeAdapter){
		MyLog.Log_StackTrace("===奖励视频===");
		int activityID = 597;
		switch(payid){
		case 0:
			activityID = 597;
			break;
		case 1:
			activityID = 24;
			break;
		case 7:
			if(!GameScreen.gameBaginLiBao){
				activityID = 25;
			}else{
				activityID = 19;
			}
			break;
		}
		FreeActor actor = FreeActor.createTextureActor(region(activityID));
		final Receive receive = Receive.receive();
		receive.addActor(actor);
		receive.setSize(actor.getWidth(), actor.getHeight());
		actor.setY(actor.getY() - 35);
		final float centerX = actor.getWidth() / 2, centerY = actor.getHeight() / 2;
		ClickListener watchListener = new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount() > 1)return;
				MS.playButton();
				sendAD(payid, new ADNoticeInterface() {
					
					@Override
					public void sendSuccess() {
						receive.sure();
						if(noticeAdapter != null){
							noticeAdapter.sendSuccess();
						}
					}
					
					@Override
					public void sendFail() {
						
					}
					
					@Override
					public void sendCancel() {
						// Only these ids show the tip on cancel, placed at the dialog's centre
						// inside receive.
						switch(payid){
						case 0:
						case 1:
						case 4:
						case 7:
							tipsDoubleGold(centerX, centerY, receive);
							break;
						}
					}
				});
			}
		};
		ClickListener closeListener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				if(getTapCount() > 1)return;
				// When GuangGao.isVidoGuoGuan() is false, closing grants the cancelAD reward,
				// closes the dialog and reports fail. When it is true, closing starts the ad, just
				// as the watch button does.
				if(!GuangGao.isVidoGuoGuan()){
					cancelAD(payid);
					receive.close();
					if(noticeAdapter != null){
						noticeAdapter.sendFail();
					}
				}else{
					sendAD(payid, new ADNoticeInterface() {
						
						@Override
						public void sendSuccess() {
							receive.sure();
							if(noticeAdapter != null){
								noticeAdapter.sendSuccess();
							}
						}
						
						@Override
						public void sendFail() {
							
						}
						
						@Override
						public void sendCancel() {
							switch(payid){
							case 0:
							case 1:
							case 4:
							case 7:
								tipsDoubleGold(centerX, centerY, receive);
								break;
							}
						}
					});	
				}
			}
		};
		
		// Places the watch button on the art's top edge, a sixth of the width to the right of its
		// centre.
		float x = actor.getCenterX() + actor.getWidth() / 6.f, y = actor.getY() + actor.getHeight();
		TouchButton button1 = initADButton(x, y, receive, payid);
		TextureButton button2, close = getCloseButton();//预留一个关闭按钮
		close.setPosition(actor.getX() + actor.getWidth() - close.getWidth(), actor.getY() + close.getHeight(), Align.center);
		close.setScale(1.5f);
		if(payid != 7){
			button2 = new TextureButton(region(44));
		}else{
			button2 = new TextureButton(region(53));
		}
		// The second button appears after 2 s and shares the close handler closeListener.
		button2.setVisible(false);
		button2.addAction(Actions.delay(2, Actions.show()));
		
		// With price type 0, the watch button is replaced (texture 30 for ids other than 7), the
		// second button is placed above it, and close stays hidden for 2 s. With any other price
		// type, a particle marks the watch button instead.
		if(MyTools.getIntance().getPriceType() != 0){
			GameAssist.addParticle(40, receive, x + button1.getWidth() / 2, y + button1.getHeight() / 2);
		}else{
			// For payid 7 the same button is removed and added again, which makes it the last
			// child, drawn on top.
			receive.removeActor(button1);
			if(payid != 7){
				button1 = new TouchButton(region(30), region(30));
				button1.setPosition(x, y);
			}
			receive.addActor(button1);
			button2.setPosition(actor.getX() + actor.getWidth() / 3 * 2 + button1.getWidth() / 2 - button2.getWidth() / 2, actor.getY() + actor.getHeight() + button1.getHeight());
			close.setVisible(false);
			close.addAction(Actions.delay(2, Actions.show()));
		}
		button1.addListener(watchListener);
		close.addListener(closeListener);
		button2.addListener(closeListener);
		receive.addActor(close);
		//payid为7时，出来8秒内不点，直接关闭并下一步
		if(payid == 7){
			receive.setOrigin(Align.center);
			receive.addAction(GameAssist.shineAction());
			receive.removeActor(close);
			// This runs on the render loop, 8 s after the dialog is built, and only while it is
			// still on the stage.
			receive.addAction(Actions.delay(8, Actions.run(new Runnable() {
				
				@Override
				public void run() {
					cancelAD(payid);
					receive.close();
					if(noticeAdapter != null){
						noticeAdapter.sendFail();
					}
					receive.remove();
					receive.clear();
				}
			})));//过8秒后强行褪出
		}
		// Centres the dialog at (424, 240).
		receive.setPosition(848 / 2, 480 / 2, Align.center);
		return receive;
	}
	/**
	 * Returns a close button named "close" whose own listener only plays a sound; callers add what
	 * closing should do.
	 */
	public static TextureButton getCloseButton() {
		TextureButton close = new TextureButton(Tools.getImage(557), true, 1.1f);
		close.setName("close");
		close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playBlack();
			}
		});
		return close;
	}
	/**
	 * 取消广告时的处理
	 * @param payid
	 */
	public static void cancelAD(int payid){
		// Only payid 0 grants anything: consumeX 1000, expBookA 3 and gold 2000, half of what
		// successAD(0) gives. Wealth is saved for every id.
		Goods goods=new Goods();
		switch(payid){
		case 0:
			goods.consumeX = 1000;
			goods.expBookA = 3;
			goods.gold = 2000;
			PayItem.executeGoods(goods);
			initPrintOut(goods);
			Teaching.buyOneActivity();
			break;
		case 7:
			if(GameScreen.gameBaginLiBao){
				
			}
			break;
		}
		GameData.writeWealth();
	}
	/**
	 * Builds the toast in a fixed order (diamond, consumeX, books A to C, then gold) and skips
	 * zero fields. For example, cancelAD(0) gives 获得宇宙水晶X1000,初级经验书X3,金币X2000! and empty goods
	 * give just "!".
	 */
	public static void initPrintOut(Goods goods)
	{
		String text = "";
		if (goods.diamond > 0) {
			text = text + itemText(text, "钻石", goods.diamond);
		}
		if (goods.consumeX > 0) {
			text = text + itemText(text, "宇宙水晶", goods.consumeX);
		}
		if (goods.expBookA > 0)
			text = text + itemText(text, "初级经验书", goods.expBookA);
		if (goods.expBookB > 0)
			text = text + itemText(text, "中级经验书", goods.expBookB);
		if (goods.expBookC > 0)
			text = text + itemText(text, "高级经验书", goods.expBookC);
		
		if (goods.gold > 0) {
			text = text + itemText(text, "金币", goods.gold);
		}
		text = text + "!";
		GMessage.toast(text, 1);
	}

	/**
	 * Returns only the new fragment, which the caller appends: the first item gets the 获得 prefix
	 * and later items get a leading comma.
	 */
	private static String itemText(String text, String name, int num) {
		if (!text.equals("")) {
			return "," + name + "X" + num;
		}
		return "获得" + name + "X" + num;
	}

	/**
	 * Case 3 has no break, so it adds one to the shop count and also grants the case 8 bundle:
	 * consumeX 200, expBookC 1, gold 200 and diamond 10. Case 7 likewise falls into case 11, which
	 * grants 500 gold and adds one to the daily gold-ad count. Case 2 only counts a shop view.
	 * Unlisted ids grant nothing but still save wealth.
	 */
	public static void successAD(int payid){
		Goods goods=new Goods();
		switch(payid){
		case 0:
			goods.consumeX = 2000;
			goods.expBookA = 6;
			goods.gold = 4000;
			PayItem.executeGoods(goods);
			initPrintOut(goods);
			Teaching.buyOneActivity();
			break;
		case 1:
			goods.diamond = 20;
			PayItem.executeGoods(goods);
			initPrintOut(goods);
			GameData.setDailyADGiftShowCount(GameData.getDailyADGiftShowCount() + 1);
			break;
		case 2:
			ADInfo.setShowShopADCount(ADInfo.getShowShopADCount() + 1);
			break;
		case 3:
			ADInfo.setShowShopADCount(ADInfo.getShowShopADCount() + 1);
		case 8:
			goods.consumeX = 200;
			goods.expBookC = 1;
			goods.gold = 200;
			goods.diamond = 10;
			PayItem.executeGoods(goods);
			initPrintOut(goods);
			break;
		case 7:
			if(GameScreen.gameBaginLiBao){
				
			}
		case 11:
			goods.gold = 500;
			PayItem.executeGoods(goods);
			initPrintOut(goods);
			GameData.setDailyGoldADCount(GameData.getDailyGoldADCount() + 1);
			GameData.writeWealth();
			break;
		}
		GameData.writeWealth();
	}
	/**
	 * Entry points for an ad result. Each one only schedules delayToDo, so rewards and callbacks
	 * run 0.6 s later on the render loop.
	 */
	public void sendSuccess(final int payid){
		delayToDo(payid, ADInfo.IS_SUCCESS);
	}
	public void sendFail(final int payid){
		delayToDo(payid, ADInfo.IS_FAILED);
	}
	public void sendCancel(int payid){
		delayToDo(payid, ADInfo.IS_CANCEL);
	}
	
}
