/*
 * Shows a dimmed full-screen overlay with eight face-down cards and lets the player flip exactly
 * one. The chosen card turns to one fixed face, and 0.6 s later the other seven are flipped to
 * faces taken from a shuffled order. Two seconds after the click a ReceiveGroup animation plays
 * the chosen gift, and its end callback runs `runnable`. Depending on GameSuccess.isLuck,
 * `runnable` either leaves at once or shows a purchase offer whose buttons all end by removing the
 * overlay and calling GameSuccess.gotoGame.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.LockUI;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.MyTools;
import com.zifeiyu.tools.Tools;

import java.util.Random;

/*
 * 通关排行
 */
public class PassRankGroup extends Group {
	private GShapeSprite shadow;
	
	private Group tempGroup;
	
	private boolean isPressed=false;//点卡只能点一次
	
	/**
	 * Replaced in init by a permutation of 0..6. otherCardShow adds 125 to each entry to pick the
	 * faces of the seven cards that were not chosen.
	 */
	private int[] card=new int[7];
	
	/**
	 * Eight card images laid out as two rows of four. Each one's click listener captures its own
	 * array index.
	 */
	Image [] guoguan;
	Image guoguan001;
	
	private int choiceID;//选择的id;
	
	TextureActor guoguan002;
	
	public PassRankGroup() {
		isPressed=false;
		init();
	}
	/**
	 * Builds the identity array 0..size-1, then swaps each position with a randomly picked one, so
	 * the result is always a permutation with no repeats. A size of 0 returns an empty array.
	 */
	public static int[] getSequence(int size){   
        int[] seq = new int[size];   
        for(int i = 0;i < size ;i++)   
            seq[i] = i;   
        Random r = new Random();   
        for(int i = 0;i < size;i++)   
        {   
            int dest = r.nextInt(size);   
            int temp = seq[i];   
            seq[i] = seq[dest];   
            seq[dest] = temp;   
        }   
          
        return seq;       
    }  
	
	
	/**
	 * Grants one exp book of kind 3, 250 for the lock UI, 500+800+1000 = 2300 gold and 10+15 = 25
	 * diamonds through separate calls. It then saves game data and wealth.
	 */
	public void allGive (){
		  GameData.getExpBook(3).addNumber(1);
		  LockUI.getLockUI().addConsumeX(250);
		  WealthGroup.getWealthGroup().addGoldNum(500);
		  WealthGroup.getWealthGroup().addGoldNum(800);
		  WealthGroup.getWealthGroup().addGoldNum(1000);
		  WealthGroup.getWealthGroup().addDiamondNum(10);
		  WealthGroup.getWealthGroup().addDiamondNum(15);
		  
		  GameData.writeData();
		  GameData.writeWealth();
		}
	

	
	
	public void init() {
		// Keeps a reference to this group so the anonymous listener below can pass it to
		// ReceiveGroup.showGif, because inside the listener `this` is the listener itself.
		tempGroup=this;
		
		shadow = new GShapeSprite();
		// Covers the whole 848x480 screen so the cards sit above a half-transparent black layer.
		shadow.createRectangle(true, 0, 0, 848, 480);
		shadow.setColor(0, 0, 0, 0.5f);
		addActor(shadow);
		shadow.setWidth(848);
		shadow.setHeight(480);
		
		guoguan001 = new Image(Tools.getImage(122));
		guoguan001.setPosition(
				848 / 2 - guoguan001.getWidth() / 2, 240 - guoguan001.getHeight() / 2-30);
		addActor(guoguan001); 
		
		guoguan=new Image[8];
	for (int i = 0; i < guoguan.length; i++) {
			guoguan[i] =new Image(Tools.getImage(123));
			// Columns are 142 px apart and rows 152 px apart. For example, i = 5 is column 1, row
			// 1, giving x = 142+184+27-w/2 = 353-w/2 and y = 152+184-30-h/2 = 306-h/2.
			guoguan[i].setPosition(i%4*(182-40)+184-guoguan[i].getWidth()/2+22+5,i/4*(182-30)+184-guoguan[i].getHeight()/2-30);
			addActor(guoguan[i]); 
			
			final int index=i;
			guoguan[i].addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					   // Only the first click on any card does anything. Later clicks return
					   // without effect.
					   if (!isPressed) {
					    isPressed=true;
					    choiceID=index;
					    
					    // Flip, first half: the x scale drops to 0.1 while the card moves right by
					    // 0.45 of its width. Scaling shrinks toward the left edge, so this keeps
					    // the card visually centred.
					    guoguan[index].addAction(Actions.scaleTo(0.1f, 1, 0.3f)); 
						float startX= guoguan[index].getX();
						guoguan[index].addAction(Actions.moveTo(startX+(guoguan[index].getWidth()*0.45f),guoguan[index].getY(),0.3f));
					    // Once the half flip ends, the face is swapped to a fixed texture. The
					    // card then scales back to 1 while moving left by the same 0.45 width.
					    guoguan[index].addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
							@Override
							public void run() {	
								float startX=guoguan[index].getX();
								TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Tools.getImage(132)));
								guoguan[index].setDrawable(drawable);
								guoguan[index].addAction(Actions.scaleTo(1, 1, 0.3f)); 
								guoguan[index].addAction(Actions.moveTo(startX-(guoguan[index].getWidth()*0.45f),guoguan[index].getY(),0.3f));
								// The other cards start flipping only after the chosen one has
								// fully turned, 0.6 s after the click.
								guoguan[index].addAction(Actions.delay(0.3f,Actions.run(new Runnable() {
									@Override
									public void run() {
										otherCardShow();
									}
								})));
								}
							
						})));		
					    // At 2 s, by which point all flips are done, the gift animation plays on
					    // this group. Its end callback hands control to `runnable`.
					    guoguan[index].addAction(Actions.delay(2f, Actions.run(new Runnable() {
					    	@Override
							public void run() {
								  ReceiveGroup.showGif(new Runnable() {
									  public void run() {
										  runnable.run();
									 }
								 }, tempGroup, PopUp.ChoiceGift());
								}
					    })));
					   }else{
					    return;
					   }
					}			
			});	
		 }	
		// Filled once per group, before any click can reach otherCardShow.
		card=getSequence(7);
	}
	
	int tempcardId=0;
	public void otherCardShow() {
		// Reset so the seven reveal callbacks each take the next entry of card. Together they show
		// every entry exactly once.
		tempcardId=0;
		for (int i = 0; i < guoguan.length; i++) {
		if (i!=choiceID) {   
			final int index=i;
						guoguan[index].addAction(Actions.scaleTo(0.1f, 1, 0.3f)); 
						float startX=guoguan[index].getX();
						guoguan[index].addAction(Actions.moveTo(startX+(guoguan[index].getWidth()*0.45f),guoguan[index].getY(),0.3f));
					    guoguan[index].addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
							@Override
							public void run() {	
								float startX=guoguan[index].getX();
								// Entry values 0..6 map to texture ids 125..131.
								TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Tools.getImage(card[tempcardId]+125)));
								guoguan[index].setDrawable(drawable);
								guoguan[index].addAction(Actions.scaleTo(1, 1, 0.3f)); 
								guoguan[index].addAction(Actions.moveTo(startX-(guoguan[index].getWidth()*0.45f),guoguan[index].getY(),0.3f));
								tempcardId++;
								}
							
						})));	
						}
		
				}
		
		}
	
	
	Image qblq;
	Image cha;
	Image gou;
	/**
	 * Runs after the gift animation ends. isLuck 2 closes the overlay and isLuck 0 shows the
	 * purchase offer; any other value leaves the overlay as it is.
	 */
	Runnable runnable=new Runnable() {
		@Override
		public void run() {
			System.err.println("runnable  GameSuccess.isLuck=="+GameSuccess.isLuck);
			
			if (GameSuccess.isLuck==2) {
				if (getParent()!=null) {
					getParent().remove();
				}
				remove();
				GameSuccess.gotoGame();
			}
			
			if (GameSuccess.isLuck==0) {
				
				qblq=new Image(Tools.getImage(124));
				// (480-h+h)/2 is always 240, so this button sits at y = 420, 259 px right of the
				// centred x.
				qblq.setPosition(848/2-qblq.getWidth()/2+200+59, (480-qblq.getHeight()+qblq.getHeight())/2+150+30);
				addActor(qblq);
				qblq.addListener(new ClickListener() {
					public void clicked(InputEvent event, float x, float y) {
						
						super.clicked(event, x, y);
						// Hides the overlay and sets isLuck to 1 before sending, so a later run of
						// `runnable` takes neither branch.
						setVisible(false);
						GameSuccess.isLuck=1;
						// changeGiftID1 is set by the switch below before any click can happen.
						// Every outcome removes the overlay and its parent and then goes to the
						// game.
						GMessage.send(PopUp.changeGiftID1, new NoticeInterface.NoticeAdapter() {
							@Override
							public void sendCancel() {

								PopUp.fail(PopUp.changeGiftID1); 
								if (getParent()!=null) {
									getParent().remove();
								}
								remove();
								GameSuccess.gotoGame();
							}
							
							@Override
							public void sendFail() {
								PopUp.fail(PopUp.changeGiftID1); 
								if (getParent()!=null) {
									getParent().remove();
								}
								remove();
								GameSuccess.gotoGame();
							}

							@Override
							public void sendSuccess() {
								PopUp.success(PopUp.changeGiftID1); 		
								GameAssist.addBuySuccess(GameStage.getLayer(GameLayer.top));
								// Rewards are granted and saved only on a successful send.
								allGive();
								if (getParent()!=null) {
									getParent().remove();
								}
								remove();
								GameSuccess.gotoGame();					
							}
						});
					}
				});
				 				
				cha=new Image(Tools.getImage(557));
				// Closes the offer without sending anything; y works out to 240-150-82 = 8.
				cha.setPosition(848/2-cha.getWidth()/2-200-94, (480-cha.getHeight()+cha.getHeight())/2-150-82);
				addActor(cha);
				cha.addListener(new ClickListener() {
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						if (getParent()!=null) {
							getParent().remove();
						}
						remove();
						GameSuccess.gotoGame();
					}
				});
				
				gou=new Image(Tools.getImage(559));
				gou.setPosition(848/2-gou.getWidth()/2+200+98, (480-gou.getHeight()+gou.getHeight())/2-150-65);
				addActor(gou);
				// Reuses the listener qblq got above, so this button starts the same send flow.
				gou.addListener(qblq.getListeners().get(0));
				
				//获取礼品物品id
				int giftImageId=0;
				// Picks the gift picture and the id sent on purchase. A Gift_Type outside 0..3
				// leaves the picture id 0 and changeGiftID1 unchanged.
				switch (PopUp.Gift_Type) {
				case 0:	 giftImageId=118; PopUp.changeGiftID1=15;	 break; 
				case 1:  giftImageId=119; PopUp.changeGiftID1=16;  break;
				case 2:  giftImageId=120; PopUp.changeGiftID1=17;  break;
				case 3:  giftImageId=121; PopUp.changeGiftID1=0;   break;
				}	
				TextureActor	 giftImage=new TextureActor(Tools.getImage(giftImageId));
				giftImage.setPosition(224, 450);
				// Price type 0 and 2 fade the gift to 0.5 and 0.2 alpha, and type 1 tints it
				// yellow.
				switch (MyTools.getIntance().getPriceType()) {
				case 0: giftImage.addAction(Actions.alpha(0.5f));break;
				case 1:	giftImage.setColor(Color.YELLOW); break;
				case 2: giftImage.addAction(Actions.alpha(0.2f)); break;
				}	
				addActor(giftImage);	
			}
		}
	};
}
