/*
 * Builds the level-clear result panel and records the win. The panel has a dimmed background, one
 * to three stars shown one after another, gold, activity, cx and exp readouts, hp and time
 * readouts with pass or fail tags, a confirm button, and a double-reward button that appears only
 * when ads are on. initUI reads the fields set by setInfo, setNumber and setComplete, so those
 * setters are called first. Both buttons pay out gold and cx and can show first-clear rewards in a
 * ReceiveGroup that ends by running the same Runnable; gotoGame then opens the main screen. The
 * static isLuck and sureid carry state into the ad callbacks.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.config.TaskConfig;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.my.MyLog;
import com.zifeiyu.Particle.GParticleSystem;
import com.zifeiyu.tools.Tools;

public class GameSuccess extends Group {
	/**
	 * Set by setInfo; the buttons and ad callbacks pay gold (plus GameLogic.getExtraGold) and cx
	 * into wealth, doubled when a double-reward ad succeeds.
	 */
	private int exp, gold, cx;
	
	/**
	 * Each flag true adds one star and picks the done tag image for its row.
	 */
	private boolean cHp, cTime;
	/**
	 * Shown when setNumber is never called.
	 */
	private int hp = 60, endtime = 120;
	
	/**
	 * Set to 1 by the end Runnable in its PopUp.isD branch; once it is 1, that branch and the
	 * keep-the-panel condition in both button listeners no longer apply.
	 */
	public static int isLuck = 0;
	/**
	 * 0 after the confirm button, 1 after the double button; the end Runnable asks for a
	 * double-reward ad only when it is 1.
	 */
	public static int sureid = 0;
	
	private boolean isADOpen() {
		return ADInfo.isADSubPayOpen();
	}
	
	public void initUI() {
		// Removes earlier children so that a second initUI rebuilds the panel instead of stacking
		// actors.
		clear();

		setSize(848, 480);
		TextureActor bg = new TextureActor(Tools.getImage(2));
		bg.getColor().a = 0.7f;
		addActor(bg);

		GSound.playSound(65);
		
		AlienData data = GameData.getCurrentAlien();
		int oldLevel = data.getLevel();
		int oldHp = data.getHp();
		int oldAttack = data.getAttack();
		int oldDefence = data.getDefence();
		int oldFighting = data.getFighting();
		boolean isUp = data.isUp();
		
		// The old values are read before data.isUp() and the new ones after it; the level-up panel
		// gets the differences between them.
		int newLevel = data.getLevel();
		int currentExp = data.getExp();
		int nextExp = data.getNextExp();
		
		// With no level-up, the banner is reshown when PopUp.isD and ads are open; otherwise a
		// GameAlienUp panel goes on the max layer above this group.
		if (!isUp){
			if (PopUp.isD() && ADInfo.isADSubPayOpen()){	
				GMessage.clearBanner();
				GMessage.showBanner(1);
			}
		}else {
			int newHp = data.getHp();
			int newAttack = data.getAttack();
			int newDefence = data.getDefence();
			int newFighting = data.getFighting();
			
			GameAlienUp alienUp = GameAlienUp.getGameAlienUp();
			alienUp.setInfo(oldLevel, newLevel, newHp - oldHp, newAttack - oldAttack, newDefence - oldDefence, oldFighting, newFighting);
			alienUp.setPlay(false);
			alienUp.initUI();
			GameStage.addToLayer(GameLayer.max, alienUp);
		}

		TextureActor girl = new TextureActor(Tools.getImage(402));
		girl.setName("girl");
		girl.setPosition(147, 21);
		addActor(girl);

		// star positions and their effect positions
		float[][] ps = { { 395, 48 }, { 470, 30 }, { 569, 48 } };
		float[][] effectPs = { { 436, 92 }, { 523, 83 }, { 610, 92 } };
		// One base star plus one each for cHp and cTime, so the range is 1 to 3, matching the
		// three rows of ps and effectPs. For example, cHp true and cTime false gives 2, which
		// reveals images 403 and 404 at ps[0] and ps[1].
		int starNum = 1;
		if (cHp) {
			starNum++;
		}
		if (cTime) {
			starNum++;
		}

		addActor(GParticleSystem.getGParticleSystem(34).create(520, 83));
		

		TextureActor firstStar = new TextureActor(Tools.getImage(419));
		firstStar.setPosition(399, 30);
		addActor(firstStar);

		TextureActor successImage = new TextureActor(Tools.getImage(406));
		successImage.setName("success");
		successImage.setPosition(420, 141);
		addActor(successImage);

		// stars appear one after another with a sound and an effect
		for (int i = 0; i < starNum; i++) {
			TextureActor star = new TextureActor(Tools.getImage(403 + i));
			star.setName("star-" + i);
			star.setPosition(ps[i][0], ps[i][1]);
			star.setVisible(false);
			addActor(star);
			final int starNo = i;
			star.addAction(Actions.sequence(Actions.delay(0.5f * i), Actions.run(new Runnable() {
				@Override
				public void run() {
					GSound.playSound(70 + starNo);
					GameAssist.getParticleSystem(35).create(GameSuccess.this, effectPs[starNo][0], effectPs[starNo][1]);
				}
			}), Actions.delay(0.3f), Actions.show()));
		}

		TextureActor bgActor = new TextureActor(Tools.getImage(407));
		bgActor.setName("bgActor");
		bgActor.setPosition(403, 206);
		addActor(bgActor);

		// gold
		GNumSprite goldNumSprite = GNumSprite.getNumSprite(Tools.getImage(512), gold, "+", -4, (byte) 0);
		goldNumSprite.setName("goldNum");
		goldNumSprite.setPosition(500, 210);
		addActor(goldNumSprite);
		
		int activeIndex = GameLogic.getActivty();
		// Only activity indexes 0 to 3 have images (382 to 385); each clear adds 1 to that
		// activity and sends event 5.
		if (activeIndex >= 0 && activeIndex <= 3) {
			TextureActor activeImage = new TextureActor(Tools.getImage(activeIndex + 382));
			activeImage.setScale(0.5f);
			activeImage.setPosition(560, 209);
			addActor(activeImage);
			
			GNumSprite acticeNum = GNumSprite.getNumSprite(Tools.getImage(512), 1, "+", -4, (byte) 0);
			acticeNum.setPosition(588, 210);
			addActor(acticeNum);
			
			GameData.getActivityData().addActivity(activeIndex, 1);
			GEvents.notice(5, GEventData.eventData(DefaultData.class ));
		}

		GNumSprite xNum = GNumSprite.getNumSprite(Tools.getImage(512), cx, "+", -4, (byte) 0);
		xNum.setName("XNun");
		xNum.setPosition(657, 208);
		addActor(xNum);

		// level
		GNumSprite levelNumSprite = GNumSprite.getNumSprite(Tools.getImage(411), newLevel, -4, (byte) 0);
		levelNumSprite.setName("levlNum");
		levelNumSprite.setPosition(451, 237);
		addActor(levelNumSprite);

		// exp
		GProgressActor expProgressActor = new GProgressActor(Tools.getImage(417), Tools.getImage(408));
		expProgressActor.setMax(nextExp);
		expProgressActor.setProgress(currentExp);
		expProgressActor.setName("expProgress");
		expProgressActor.setPosition(485, 245);
		addActor(expProgressActor);

		GNumSprite expNumSprite = GNumSprite.getNumSprite(Tools.getImage(512), "+" + exp, "+", -4, (byte) 0);
		expNumSprite.setName("expNum");
		expNumSprite.setPosition(670, 241);
		addActor(expNumSprite);

		// remaining hp
		GNumSprite hpNumActor = GNumSprite.getNumSprite(Tools.getImage(418), hp, -1, (byte) 0);
		hpNumActor.setName("hpNum");
		hpNumActor.setPosition(491, 331);
		addActor(hpNumActor);

		// remaining time
		GNumSprite timerNumActor = GNumSprite.getNumSprite(Tools.getImage(418), endtime, -1, (byte) 0);
		timerNumActor.setName("timerNum");
		timerNumActor.setPosition(506, 358);
		addActor(timerNumActor);
		
		TextureActor tag = createTag(true);
		tag.setPosition(586, 297);
		tag.setName("successTag");
		addActor(tag);

		tag = createTag(cHp);
		tag.setPosition(586, 325);
		tag.setName("hpTag");
		addActor(tag);

		tag = createTag(cTime);
		tag.setPosition(586, 353);
		tag.setName("timeTag");
		addActor(tag);

		// video ads enabled
		final boolean isAD = ADInfo.isADSubPayOpen() && GMessage.isBestirAd();
		
		Image sure = new Image(Tools.getImage(!isAD ? 513 : 515));
		sure.setName("sure");
		sure.setPosition(365, 387);
		if (isAD){
			sure.setPosition(365, 387);
			sure.setScale(0.7f);
		}
		addActor(sure);
		
		if (isAD){
			Teaching.getChildId();
		}
		
		// double reward button, only shown with video ads
		Image suredouble = new Image(Tools.getImage(31));
		suredouble.setOrigin(Align.center);
		suredouble.setName("suredouble");
		suredouble.setPosition(580, 387);
		suredouble.addAction(GameAssist.shineAction());
		if (isAD)
		{
			addActor(suredouble);
		}

		// First-clear rewards; a passRank reward is appended when sub-pay ads are off, PopUp.isA()
		// is false and PopUp.isPopFee() holds.
		final Array<Receive> rs = checkOnePass();
		
		if (!ADInfo.isADSubPayOpen() && PopUp.isA() == false && PopUp.isPopFee()){
			rs.add(PopUp.passRank());
		}

		// Ends the panel. With no rewards and isBestirAd true, if isAD holds and the double button
		// was used (sureid 1), it asks for ad 10, pays double gold and cx on success, and goes to
		// the main screen whatever the outcome. Every other path goes straight to the main screen;
		// the PopUp.isD path first sets isLuck to 1.
		final Runnable sureRunnable = new Runnable() {
			@Override
			public void run() {
				System.err.println("1111111111111111");
				if (rs.size ==0 && GMessage.isBestirAd()){
					if (isAD && GameSuccess.sureid == 1){
						System.err.println("222222222222222222");
						ADMessage.sendAD(10, new ADNoticeInterface() {
							@Override
							public void sendSuccess() {
								GameData.getWealth().addGold(gold  * 2 + GameLogic.getExtraGold());
				            	GameData.getWealth().addConsumeX(cx * 2);
								gotoGame();

								System.out.println("===\u89c6\u9891\u6210\u529f===");
							}

							@Override
							public void sendFail() {
								gotoGame();
							}

							@Override
							public void sendCancel() {
								gotoGame();
							}
						});
					}else {
						System.err.println("333333333333333333");
						if (isAD && GameSuccess.sureid == 1){
							GameData.getWealth().addGold(gold  + GameLogic.getExtraGold());
			            	GameData.getWealth().addConsumeX(cx);
						}
						gotoGame();
					}
				}else {
					if (PopUp.isD() && isLuck == 0 && !(GameData.delayTime > 0) && !isADOpen()){
						isLuck = 1;
						System.err.println("5555555555555555555555");
						gotoGame();
					}else {
						System.err.println("444444444444");
						gotoGame();
					}
				}
			}
		};

		// Rank type 1 counts as the simple mode for unlock and star storage.
		boolean simple = GameLogic.getRankType() == 1;

		// unlock the next rank
		if (firstPass()) {
			SelectInfo.go(simple);
		}

		GameData.getSelectInfo().setStarNum(GameLogic.getRank(), simple, starNum);

		// Pays single gold and cx and saves wealth at once. Below guide group 3 it zeroes the
		// advanced exp books. With rewards it hands over to a ReceiveGroup that runs sureRunnable
		// at the end; otherwise it adds one primary book (below group 3) and runs sureRunnable
		// directly.
		sure.addListener(new InputListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				MS.playButton();
				GameData.getWealth().addGold(gold + GameLogic.getExtraGold());
            	GameData.getWealth().addConsumeX(cx);
            	GameData.writeWealth();
				
				if (Teaching.groudId < 3) {
					GameData.getExpBook(ExpBook.BookType.advanced.getId()).setNumber(0);
				}
				
            	GameSuccess.sureid = 0;
				if(rs.size > 0){
					ReceiveGroup g = ReceiveGroup.receiveGroup();
					g.setEndRunnable(sureRunnable);
					g.initUI();
					g.setPosition(0, 0);
					g.addReceive(rs);
					// The ReceiveGroup is added before remove(), because getParent() returns null
					// once this group has been removed.
					getParent().addActor(g);
					g.start();
					if (!(PopUp.isD() && isLuck == 0 && !(GameData.delayTime > 0) && !ADInfo.isADSubPayOpen())){
						remove();
					}
					return super.touchDown(event, x, y, pointer, button);
				}else {
					if (sureRunnable != null) {

						MyLog.Log2("Teaching.groudId  ===" + Teaching.groudId);
						
						
						if (Teaching.groudId < 3) {
							GameData.getExpBook(ExpBook.BookType.primary.getId()).addNumber(1);
						}
						sureRunnable.run();
					}
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		
		// Pays nothing directly; it sets sureid to 1. With rewards it shows the ReceiveGroup and
		// immediately asks for ad 10, whose success pays double gold and cx and whose failure
		// opens the main screen. Without rewards, sureRunnable makes the ad request because sureid
		// is 1.
		suredouble.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				System.err.println("suredoubleADsuredoubleAD1111111");

				if (Teaching.groudId < 3) {
					GameData.getExpBook(ExpBook.BookType.advanced.getId()).setNumber(0);
				}

				GameSuccess.sureid = 1;

				if(rs.size > 0){
					ReceiveGroup g = ReceiveGroup.receiveGroup();
					g.setEndRunnable(sureRunnable);
					g.initUI();
					g.setPosition(0, 0);
					g.addReceive(rs);
					getParent().addActor(g);
					g.start();
					if (!(PopUp.isD() && isLuck == 0 && !(GameData.delayTime > 0) && !ADInfo.isADSubPayOpen())){
						remove();
					}

					ADMessage.sendAD(10, new ADNoticeInterface() {
						@Override
						public void sendSuccess() {
							GameData.getWealth().addGold(gold * 2 + GameLogic.getExtraGold());
			            	GameData.getWealth().addConsumeX(cx * 2);
							
							System.out.println("===\u89c6\u9891\u6210\u529f===");
						}

						@Override
						public void sendFail() {
							gotoGame();
						}

						@Override
						public void sendCancel() {
							
						}
					});
				}else {
					if (sureRunnable != null) {

						MyLog.Log2("Teaching.groudId  ===" + Teaching.groudId);
						if (Teaching.groudId < 3) {
							GameData.getExpBook(ExpBook.BookType.primary.getId()).addNumber(1);
						}
						sureRunnable.run();
					}
				}
				
			}
		});

		int selectSimpleIndex = SelectInfo.getSelectSimpleIndex();
		int selectEliteIndex = SelectInfo.getSelectEliteIndex();

		// try-out guide progress
		switch (Teaching.getTryOut()) {
		case 0:
			if (selectSimpleIndex == 2 || selectEliteIndex == 2) {
				Teaching.nextTryOut();
			}
			break;
		case 2:
			if (selectSimpleIndex == 4 || selectEliteIndex == 4) {
				GameData.getAlienData(3).lock();
				GameData.setCurrentAlien(0);
				Teaching.nextTryOut();
			}
			break;
		case 3:
			if (selectSimpleIndex == 5 || selectEliteIndex == 5) {
				Teaching.nextTryOut();
			}
			break;
		}
		
		// Guide child 28 triggers ad 6 with empty callbacks.
		if (!PopUp.isA() && ADInfo.isADSubPayOpen()){
			int childId = Teaching.getChildId();
			if (childId == 28) {
		        	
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
			}
		}
		// check for new guides
        Teaching.getTeaching().checkTeach(1, 8);
        Teaching.getTeaching().checkTeach(4, 19);
        Teaching.getTeaching().checkTeach(2, 9);
        Teaching.getTeaching().checkTeach(5, 20);
		
		// Saves what initUI changed (activity, stars, unlocked rank, try-out). The gold paid on a
		// button press is saved where it is paid.
		GameData.writeFreeData();
        GameData.writeWealth();
        GameData.writeData();
	}
	
	/**
	 * Static so the ad callbacks can call it. It saves wealth and activity and opens the main
	 * screen in mode 1, or in mode 0 at guide groups 3 and 6.
	 */
	public static void gotoGame(){
		if (ADInfo.isADSubPayOpen()){
			PopUp.isA();
		}
		
		// Progress is saved before the screen switch.
		GameData.writeWealth();
		GameData.writeActivity();
		
		MainScreen.setMain(1);
		if (Teaching.getGroudId() == 3 || Teaching.getGroudId() == 6) {
			MainScreen.setMain(0);
		}
		// A new MainScreen is built on each call, with a fade transition.
		GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
	}
	
	private TextureActor createTag(boolean isDone) {
		// Image 409 for a done row, 410 for a failed one.
		int cutNo = 0;
		if (!isDone) {
			cutNo ++;
		}
		cutNo += 409;
		return new TextureActor(Tools.getImage(cutNo));
	}
	
	public void setInfo(int exp, int gold, int cx) {
		this.exp = exp;
		this.gold = gold;
		this.cx = cx;
	}
	
	public void setNumber(int hp, int endtime) {
		this.hp = hp;
		this.endtime = endtime;
	}
	
	public void setComplete(boolean cHp, boolean cTime) {
		this.cHp = cHp;
		this.cTime = cTime;
	}
	
	/**
	 * Whether the current rank is the furthest unlocked one.
	 * @return
	 */
	private boolean firstPass() {
		boolean simple = GameLogic.getRankType() == 1;
		return GameLogic.getRank() == SelectInfo.getSelectIndex(simple);
	}
	
	/**
	 * Returns an empty array when this is not a first pass, the guide group is 8 or more, the rank
	 * has no task, or the task has no data. Otherwise it returns one Receive per entry.
	 */
	private Array<Receive> checkOnePass() {
		Array<Receive> rs = new Array<Receive>();
		if (firstPass() == false) {
			return rs;
		}
		if (Teaching.groudId >= 8) {
			return rs;
		}
		
		TaskConfig tc = EntityData.getTaskconfig(0);
		TaskConfig.Task t = tc.getTask(GameLogic.getRank());
		if (t == null) {
			return rs;
		}
		
		Array<DefaultData> dataList = t.getData();
		if (dataList.size == 0) {
			return rs;
		}
		
		for (DefaultData data : dataList) {
			rs.add(PopUp.passRank(data.what, data.intValue));
			// Each DefaultData is freed and the task's list is cleared after use, so the list is
			// left empty.
			data.free();
		}
		dataList.clear();
		
		return rs;
	}
}
