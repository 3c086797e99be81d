/*
 * Handles charging on the lock screen. charged() stops when everything is charged, checks the
 * crystal count from GameData against getNeedX(), deducts it through LockUI, advances LockData by
 * one charge, decides whether to report an unlock, refreshes the view, recomputes all aliens to
 * show the fighting change and saves. chargedAD() runs the same steps without the cost check.
 * init() must run first because both use the stored view.
 */
package com.selrelio.gameLogic.ui.mvp;

import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.LockData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.LockUI;

public class LockPresenter implements Contract.ILockPersenter {
	private Contract.ILockView view;

	@Override
	public void charged(int id) {
		LockData lockData=GameData.getLockData();
		if (lockData.isLastGrid() && lockData.isLastIndex()) {
			GameAssist.tip("已经全部充能完成", 424, 160);
			return;
		}
		int needX=lockData.getNeedX();
		int consume=GameData.getConsumeX();
		// Short on crystals: in the PopUp.isA() mode only a tip shows; otherwise a sound plays
		// and, when an SDK is present, a crystal chest offer opens instead of the tip.
		if(consume<needX) {
			if(!PopUp.isA()) {//充值宝箱弹框
				MS.playMoneyBuzhu();
				if(GMessage.isNosdk()) {
					GameAssist.tip("宇宙水晶不足", 424, 160);
				}else {
					ReceiveGroup.showGif(new Receive[]{PopUp.ShuijingBaoXiang()});
				}
			}else {
				GameAssist.tip("宇宙水晶不足", 424, 160);
			}
			return;
		}
		LockUI.getLockUI().addConsumeX(-needX);
		lockData.charged();
		// Read after charged(), so they describe the spot just reached.
		int index=lockData.getIndex();
		int grid=lockData.getGrid();
		boolean isUnLock = false;
		// Finishing the last index of a grid that is not the final one opens the next grid:
		// unLock() and setStart() run and the view gets the new grid. Otherwise the flag is raised
		// only when the grid differs from id, without calling unLock().
		if(lockData.isLastIndex()&&!lockData.isLastGrid()) isUnLock=true;
		if(!isUnLock) {
			if(grid!=id) {
				isUnLock=true;
			}
		}else {
			lockData.unLock();
			lockData.setStart();
			view.unLock(lockData.getGrid(),lockData);
		}
		lockData.updateData();
		// grid is the value read before unLock(), so the view is told about the spot just charged.
		view.onCurrentSpot(grid,index,lockData,isUnLock);
		view.onUpdateView(lockData);
		AlienData alienData=GameData.getCurrentAlien();
		// The same AlienData is read before and after updateAllAlien() so the tip shows the
		// fighting change caused by the charge.
		int oldFighting=alienData.getFighting();
		GameData.updateAllAlien();
		int newFighting=alienData.getFighting();
		GameAssist.tip(oldFighting, newFighting, 424,160);
		GameData.writeWealth();
		GameData.writeData();
	}
	public void chargedAD(int id) {
		LockData lockData=GameData.getLockData();
		if (lockData.isLastGrid() && lockData.isLastIndex()) {
			GameAssist.tip("已经全部充能完成", 424, 160);
			return;
		}
		lockData.charged();
		int index=lockData.getIndex();
		int grid=lockData.getGrid();
		boolean isUnLock = false;
		if(lockData.isLastIndex()&&!lockData.isLastGrid()) isUnLock=true;
		if(!isUnLock) {
			if(grid!=id) {
				isUnLock=true;
			}
		}else {
			lockData.unLock();
			lockData.setStart();
			view.unLock(lockData.getGrid(),lockData);
		}
		lockData.updateData();
		view.onCurrentSpot(grid,index,lockData,isUnLock);
		view.onUpdateView(lockData);
		AlienData alienData=GameData.getCurrentAlien();
		int oldFighting=alienData.getFighting();
		GameData.updateAllAlien();
		int newFighting=alienData.getFighting();
		GameAssist.tip(oldFighting, newFighting, 424,160);
		GameData.writeWealth();
		GameData.writeData();
	}

	@Override
	public void init(Contract.ILockView view) {
		this.view=view;
		this.view.create();
	}

	@Override
	public void remove() {

	}

	@Override
	public void updateView() {
		LockData lockData=GameData.getLockData();
		view.onCreateView(lockData);
		view.onUpdateView(lockData);
	}
}
