/*
 * Drives the role screen: init() keeps the view and calls create(), transform() shows one alien,
 * and up() and skillUp() open the exp and skill pop-ups after checking the alien is unlocked.
 * oneKeyUp() asks for confirmation, through GMessage.send or, in the PopUp.isA() mode, a TowSure
 * dialog, and on success calls upLevel20() and shows the stat gains on the top layer. The pop-ups
 * come from static getters, and their close Runnables refresh this view.
 */
package com.selrelio.gameLogic.ui.mvp;

import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.ExpUp;
import com.selrelio.gameLogic.ui.GameAlienUp;
import com.selrelio.gameLogic.ui.SkillUpUI;
import com.selrelio.gameLogic.ui.TowSure;
import com.zifeiyu.tools.Tools;

public class RolePresenter implements Contract.IRolePresenter {
	private Contract.IRoleView reloView;
	@Override
	public void init(Contract.IRoleView roleView) {
		reloView=roleView;
		reloView.create();
	}

	@Override
	public void remove() {
		
	}

	@Override
	public void transform(int index) {
		AlienData alienData=GameData.getAlienData(index);
		
		reloView.onShowView(alienData);
	}

	@Override
	public void up(final int index) {
		
		final AlienData alienData=GameData.getAlienData(index);
		// Locked aliens and ones at max level get a tip and no pop-up.
		if(!alienData.isUnlock()) {
			GameAssist.tip(Tools.getImage(510),424,160);
			return;
		}
		if(alienData.isMaxLevel()){ 
			GameAssist.tip(Tools.getImage(505),424,160);
			return;
		}
		ExpUp expUp=ExpUp.getExpUp();
		// The close handler redraws the view with the AlienData object captured here.
		expUp.setClose(new Runnable() {
			
			@Override
			public void run() {
				reloView.onShowView(alienData);
			}
		});
		expUp.initUI(index);
		GameStage.addToLayer(GameLayer.sprite, expUp);
	}

	@Override
	public void skillUp(int alienIndex) {
		if(!GameData.getAlienData(alienIndex).isUnlock()) {
			GameAssist.tip(Tools.getImage(510),424,160);
			return;
		}
		SkillUpUI skillUpUI=SkillUpUI.getSkillUpUI();
		skillUpUI.initUI(alienIndex);
		skillUpUI.setClose(new Runnable() {
			
			@Override
			public void run() {
				// Closing the skill pop-up calls show() rather than onShowView(), so no alien data
				// is passed back.
				reloView.show();
			}
		});
		GameStage.addToLayer(GameLayer.sprite, skillUpUI);
	}

	/***
     * 一键满级
     */
	@Override
	public void oneKeyUp(final int index) {
		final AlienData alienData=GameData.getAlienData(index);
		if(!alienData.isUnlock()) {
			GameAssist.tip(Tools.getImage(510), 424, 160);
		}else if(!alienData.isMaxLevel()) {
			// Cancel does nothing; only success changes the alien.
			NoticeInterface.NoticeAdapter noticeAdapter=new NoticeInterface.NoticeAdapter() {
				@Override
				public void sendCancel() {
				}

				@Override
				public void sendSuccess() {
					// Read before upLevel20() so GameAlienUp can show gains in hp, attack and
					// defence plus old and new fighting.
					int oldLevel=alienData.getLevel();
					int oldHp=alienData.getHp();
					int oldAttack=alienData.getAttack();
					int oldDefence=alienData.getDefence();
					int oldFighting=alienData.getFighting();
					alienData.upLevel20();
					reloView.onShowView(alienData);
					int newLevel=alienData.getLevel();
					int newHp=alienData.getHp();
					int newAttack=alienData.getAttack();
					int newDefence=alienData.getDefence();
					int newFighting=alienData.getFighting();
					GameAlienUp up=GameAlienUp.getGameAlienUp();
					up.setInfo(oldLevel, newLevel, newHp-oldHp, newAttack-oldAttack, newDefence-oldDefence, oldFighting, newFighting);
					up.initUI();
					GameStage.addToLayer(GameLayer.top, up);
					GameAssist.addBuySuccess(GameStage.getLayer(GameLayer.top));
				};
			};
			// Outside the PopUp.isA() mode the request goes straight to GMessage.send with 14;
			// inside it, a TowSure dialog on the top layer asks first. Both get the same adapter.
			if(!PopUp.isA())
				GMessage.send(14, noticeAdapter);
			else {
				TowSure towSure=TowSure.getTowSure();
				towSure.initUI(14, noticeAdapter);
				GameStage.addToLayer(GameLayer.top, towSure);
			}
			
		}else {
			// Already at max level, so only a tip shows.
			GameAssist.tip(Tools.getImage(505), 424, 160);
		}

	}
}
