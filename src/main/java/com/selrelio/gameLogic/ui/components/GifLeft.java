/*
 * Builds and toggles the home screen's left column of gift-pack buttons as one shared Group.
 * getGifLeft creates the single instance on first use. initUI must run before setMain, because
 * setMain uses the buttons and the activitys panel that initUI creates. initUI clears the group,
 * rebuilds each button and gives it a click listener that opens its pack through
 * ReceiveGroup.showGif, or shows XiaoMiActivity for xiaomiButton. setMain then switches between
 * the two layouts and may set PopUp.Gift_Type.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.XiaoMiActivity;
import com.selrelio.tools.MyTools;
import com.zifeiyu.tools.Tools;

/**
 * 首页 左边礼包
 */
public class GifLeft extends Group{

	/**
	 * Single shared instance; it stays null until the first getGifLeft call.
	 */
	private static GifLeft gifLeft;
	
	private Activitys activitys;

	private GroupButton yzsjbxButton;		//永志水晶宝箱
	private GroupButton crdlbButton;		//超人大礼包
	private GroupButton zhanshenButton;		//战神礼包
	private GroupButton jingyingButton;		//精英礼包
	private GroupButton rumenButton;		//入门礼包
	private GroupButton xiaomiButton;		//小米礼包
	
	private GifLeft() {
		
	}

	public static GifLeft getGifLeft() {
		if(gifLeft == null) {
			gifLeft = new GifLeft();
		}
		return gifLeft;
	}

	public void initUI() {
		// Removes every earlier child, so calling initUI again rebuilds the column instead of
		// stacking a second set of buttons.
		clear();
		//--有活动
		activitys = Activitys.getActivitys();
		// Activitys is also a shared instance; it is initialised, then parented to this group at
		// offset (0, 0) and added as a child.
		activitys.init();
		activitys.setButtonParent(this, 0, 0);
		addActor(activitys);
		//--永志水晶宝箱
		yzsjbxButton = new GroupButton(Tools.getImage(353),1.1f,1f);						
		yzsjbxButton.setY(90);
		// When isNosdk is true the button is still built, given a listener and toggled by setMain,
		// but it is never added to the group, so it neither draws nor takes input.
		if(!GMessage.isNosdk()){
			addActor(yzsjbxButton);
		}
		GameAssist.addButtonParticle(20, yzsjbxButton);
		//--超人大礼包
		crdlbButton = new GroupButton(Tools.getImage(351),1.1f,1f);						
		crdlbButton.setY(180);
		if(!GMessage.isNosdk()){
			addActor(crdlbButton);
		}
		GameAssist.addButtonParticle(20, crdlbButton);
		// Only this button gets the shake action on top of its particle.
		crdlbButton.addAction(GameAssist.shakeAction());
		
		//--入门礼包
		rumenButton = new GroupButton(Tools.getImage(76),1.1f,1f);					
		rumenButton.setPosition(90, 186);
		// The three pack buttons start hidden; only setMain(false) shows them.
		rumenButton.setVisible(false);
		if(!GMessage.isNosdk()){
			addActor(rumenButton);
		}
		//--精英礼包
		jingyingButton = new GroupButton(Tools.getImage(61),1.1f,1f);						
		jingyingButton.setPosition(180, 187);
		jingyingButton.setVisible(false);
		if(!GMessage.isNosdk()){
			addActor(jingyingButton);
		}
		//--战神礼包
		zhanshenButton = new GroupButton(Tools.getImage(91),1.1f,1f);					
		zhanshenButton.setPosition(270, 192);
		zhanshenButton.setVisible(false);
		if(!GMessage.isNosdk()){
			addActor(zhanshenButton);
		}
		//--小米礼包
		xiaomiButton = new GroupButton(Tools.getImage(83),1.1f,1f);					
		xiaomiButton.setPosition(495, 176);
		xiaomiButton.setVisible(false);
		if(!GMessage.isNosdk()){
			addActor(xiaomiButton);
		}
		
		//--入门礼包 监听
		rumenButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {		
				// A tap count above 1 is a quick repeat tap; ignoring it keeps a double tap from
				// opening the pack twice.
				if(getTapCount()>1){
					return;
				}
				MS.playButton();
				//--入门礼包
				ReceiveGroup.showGif(new Receive[]{PopUp.RuMenLiBao()});
			}
		});
		//--精英礼包 监听
		jingyingButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {	
				if(getTapCount()>1){
					return;
				}	
				MS.playButton();
				//--精英礼包
				ReceiveGroup.showGif(new Receive[]{PopUp.JingYingLiBao()});
			}
		});
		//--战神礼包 监听
		zhanshenButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {		
				if(getTapCount()>1){
					return;
				}
				MS.playButton();
				//--战神礼包
				ReceiveGroup.showGif(new Receive[]{PopUp.ZhanShenLiBao()});
			}
		});
		//--小米礼包 监听
		xiaomiButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {		
				if(getTapCount()>1){
					return;
				}
				MS.playButton();
				// Unlike the other buttons, this one re-inits the shared XiaoMiActivity on every
				// click and puts it on the ui layer instead of going through ReceiveGroup.
				XiaoMiActivity intance = XiaoMiActivity.getIntance();
				
				intance.initUI();
				GameStage.addActor(intance, GameLayer.ui);
			}
		});
		//--超人大礼包 监听
		crdlbButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {		
				if(getTapCount()>1){
					return;
				}
				MS.playButton();
				//--超人大礼包
				ReceiveGroup.showGif(new Receive[]{PopUp.ChaoRenDaLiBao()});
			}
		});
		//--永志水晶宝箱 监听
		yzsjbxButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {		
				if(getTapCount()>1){
					return;
				}
				MS.playButton();
				//--永志水晶宝箱
				ReceiveGroup.showGif(new Receive[]{PopUp.ShuijingBaoXiang()});
			}
		});		
	}
	
	/**
	 * 切换首页左侧礼包的显示与位置
	 */
	public void setMain(boolean simple) {
		// simple true puts the column at (0, 65) with yzsjbxButton, plus activitys when
		// PopUp.isActivity() is true; simple false puts it at (10, 110) and shows the pack buttons
		// instead.
		yzsjbxButton.setVisible(simple);
		activitys.setVisible(simple&&PopUp.isActivity());
		if(!simple) {
			setPosition(10, 110);
			rumenButton.setVisible(true);
			jingyingButton.setVisible(true);
			zhanshenButton.setVisible(true);
			// xiaomiButton needs both a nonzero getMultiPag and isXiaoMi, and the simId/canalId
			// rule below does not hide it.
			if(GMessage.getMultiPag() != 0 && MyTools.getIntance().isXiaoMi()){
				xiaomiButton.setVisible(true);
			}
			// A nonzero simId or a canalId of 2 overrides the visibility just set, hiding the
			// three pack buttons again, and sets Gift_Type to 3.
			if(GMessage.getMessage().simId() != 0||GMessage.getMessage().canalId()==2){
				rumenButton.setVisible(false);
				jingyingButton.setVisible(false);
				zhanshenButton.setVisible(false);
				PopUp.Gift_Type=3;
			}
		}else {
			setPosition(0, 65);
			rumenButton.setVisible(false);
			jingyingButton.setVisible(false);
			zhanshenButton.setVisible(false);
			xiaomiButton.setVisible(false);
		}
		
		// The same condition also runs in simple mode, so Gift_Type becomes 3 even when no pack
		// buttons were changed.
		if(GMessage.getMessage().simId() != 0||GMessage.getMessage().canalId()==2){
			PopUp.Gift_Type=3;
		}
		System.err.println("PopUp.Gift_Type==22222="+PopUp.Gift_Type);
	}

}
