/*
 * Drives the exp-book screen: init() keeps the view and calls its create(), and initBook() shows
 * three books and the chosen alien's level and exp. use() feeds one book to the alien, paid from
 * the book count or, when none are left, from diamonds; useAD() grants the same exp with no cost.
 * Both read the stats before adding exp, report the gains to the view on level-up and then save
 * wealth and game data.
 */
package com.selrelio.gameLogic.ui.mvp;

import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.zifeiyu.tools.Tools;

public class BookPersenter implements Contract.IBookPersenter {
	private Contract.IBookView bookView;
	@Override
	public void init(Contract.IBookView bookView) {
		this.bookView=bookView;
		this.bookView.create();
	}

	@Override
	public void remove() {
		
	}

	/***
	 * 初始化经验书
	 */
	@Override
	public void initBook(int index) {
		// Only the first three books are shown; the list must hold at least three.
		for(int i=0;i<3;i++){
			bookView.onShowBook(i,GameData.getExpBooks().get(i));
		}
		AlienData alienData=GameData.getAlienData(index);
		int exp=alienData.getExp();
		int nextExp=alienData.getNextExp();
		int level=alienData.getLevel();
		bookView.upLevel(level);
		bookView.upExp(exp, nextExp);
	}

	@Override
	public void use(int index,int bookIndex) {
		
		AlienData alienData=GameData.getAlienData(index);
		boolean isMaxLevel=alienData.isMaxLevel();
		if(isMaxLevel) {//等级已达最大
			GameAssist.tip(Tools.getImage(505), 424, 160);
			return;
		}
		ExpBook book=GameData.getExpBooks().get(bookIndex);
		int number=book.getNumber();
		int buyDiamond=book.getBuyDiamond();
		int needExp=book.getExp();
		int diamond=GameData.getDiamond();
		// Buying is offered only when no book is left and diamonds fall short: 0 books, price 20
		// and 15 diamonds lands here, while 30 diamonds falls through and pays 20.
		if(number<=0&&buyDiamond>diamond) {
			//弹出购买
			if(GMessage.isNosdk()) {
				GameAssist.tip("钻石不足", 424, 160);
			}else {
				bookView.buyDiamond(bookIndex);
			}
			return;
		}

		// Read before addExp so a level-up can report gains.
		int oldLevel=alienData.getLevel();
		int oldHp=alienData.getHp();
		int oldAttack=alienData.getAttack();
		int oldDefence=alienData.getDefence();
		int oldFighting=alienData.getFighting();
		if(number<=0) {
			alienData.addExp(needExp);
			// Going through WealthGroup lowers the stored diamonds and the on-screen counter
			// together.
			WealthGroup.getWealthGroup().addDiamondNum(-buyDiamond);
		}else {
			alienData.addExp(needExp);
			number-=1;
			book.setNumber(number);
			bookView.onShowBook(bookIndex, book);
		}

		boolean isUp= alienData.isUp();
		int newLevel=alienData.getLevel();
		int exp=alienData.getExp();
		int nextExp=alienData.getNextExp();
		bookView.upExp(exp, nextExp);
		GSound.playSound(64);
		if(isUp) {
			
			int newHp=alienData.getHp();
			int newAttack=alienData.getAttack();
			int newDefence=alienData.getDefence();
			int newFighting=alienData.getFighting();
			// Hp, attack and defence go to the view as gains, while fighting goes as old and new
			// values.
			bookView.up(oldLevel, newLevel, newHp-oldHp, newAttack-oldAttack, newDefence-oldDefence, oldFighting, newFighting);
			
			bookView.upLevel(newLevel);
		}
		GameData.writeWealth();
		GameData.writeData();
	}
	
	/**
	 * Same exp grant as use() but with no book or diamond check, so the book count is unchanged.
	 */
	public void useAD(int index,int bookIndex) {
		
		AlienData alienData=GameData.getAlienData(index);
		boolean isMaxLevel=alienData.isMaxLevel();
		if(isMaxLevel) {//等级已达最大
			GameAssist.tip(Tools.getImage(505), 424, 160);
			return;
		}
		ExpBook book=GameData.getExpBooks().get(bookIndex);
		int needExp=book.getExp();

		int oldLevel=alienData.getLevel();
		int oldHp=alienData.getHp();
		int oldAttack=alienData.getAttack();
		int oldDefence=alienData.getDefence();
		int oldFighting=alienData.getFighting();

		alienData.addExp(needExp);

		boolean isUp= alienData.isUp();
		int newLevel=alienData.getLevel();
		int exp=alienData.getExp();
		int nextExp=alienData.getNextExp();
		bookView.upExp(exp, nextExp);
		GSound.playSound(64);
		if(isUp) {
			 
			int newHp=alienData.getHp();
			int newAttack=alienData.getAttack();
			int newDefence=alienData.getDefence();
			int newFighting=alienData.getFighting();
			bookView.up(oldLevel, newLevel, newHp-oldHp, newAttack-oldAttack, newDefence-oldDefence, oldFighting, newFighting);
			
			bookView.upLevel(newLevel); 
		}
		GameData.writeWealth();
		GameData.writeData();
	}
	
}
