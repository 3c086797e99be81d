/*
 * Static record of payment activity: total paid, purchase count, a bit set of claimed recharge
 * rewards, and a saved date. paySuccess looks up a BuyPayEnum for a payment id, adds its amount,
 * counts the purchase and saves activity. executeGoods credits a Goods bundle from getGoods (gold,
 * diamonds, consumeX and three kinds of experience book), then saves data and wealth. readGiftGet
 * and writeGiftGet must keep the same order of six ints.
 */
package com.selrelio.tools;

import com.selrelio.core.message.BuyPayEnum;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.ui.LockUI;
import com.selrelio.gameLogic.ui.components.WealthGroup;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * 支付相关的物品
 */
public final class PayItem {
	
	/**支付总额*/
	private static int payMoney = 0;
	/**领取数值*/
	private static int rechargeReceive = 0;
	/**购买次数*/
	private static int buyCount;
	/**
	 * Saved date compared by isDayOne against Calendar fields, so the month follows Calendar's
	 * zero-based numbering.
	 */
	private static int year = 2016;
	private static int month = 12;
	private static int monthday = 20;
	
	/** 目标类型 */
	private static final int[] targetReceives;
	 
	static {
        // Bit masks 1, 2, 4 and 8, one per reward target 0 to 3, tested and set in rechargeReceive
        // by isReceive and receive.
        targetReceives = new int[4];
        for (int index = 0; index < targetReceives.length; index++) {
            targetReceives[index] = 1 << index;
        }
    }
	
	/**
	 * Adds to the total only. Unlike paySuccess, it neither counts a purchase nor saves.
	 */
	public static void addPayMoney(int money){
		payMoney += money;
	}

	public static void executeGoods(int money){
		executeGoods(getGoods(money));
	}

	/**
	 * Only positive amounts are credited. A null bundle does nothing and saves nothing.
	 */
	public static void executeGoods(Goods g){
		if(g == null){
			return;
		}
		if(g.gold > 0){
			WealthGroup.getWealthGroup().addGoldNum(g.gold);
		}
		if(g.diamond > 0){
			WealthGroup.getWealthGroup().addDiamondNum(g.diamond);
		}
		if(g.consumeX > 0){
			LockUI.getLockUI().addConsumeX(g.consumeX);
		}
		if(g.expBookA > 0){
			GameData.getExpBook(ExpBook.BookType.primary.getId()).addNumber(g.expBookA);
		}
		if(g.expBookB > 0){
			GameData.getExpBook(ExpBook.BookType.middle.getId()).addNumber(g.expBookB);
		}
		if(g.expBookC > 0){
			GameData.getExpBook(ExpBook.BookType.advanced.getId()).addNumber(g.expBookC);
		}
		GameData.writeData();
		GameData.writeWealth();
	}

	public static int getBuyCount(){
		return buyCount;
	}

	/**
	 * Maps an id to a fixed bundle. Ids with no case, such as 4 or 14, return the empty Goods from
	 * the no-argument constructor.
	 */
	public static Goods getGoods(int money){
		Goods g = new Goods();
		switch (money) {
		case 0:
			g = new Goods(30000, 300, 3000, 3);
			break;
			
		case 1:
			g = new Goods(15000, 150, 2000, 2);
			break;
			
		case 2:
			g = new Goods(6000, 60, 1000, 1);
			break;
			
		case 3:
			g = new Goods(1000, 0, 0);
			break;
			
		case 5:
			g = new Goods(3000, 0, 0);
			break;
			
		case 6:
			g = new Goods(10000, 0, 0);
			break;
			
		case 7:
			g = new Goods(20000, 0, 0);
			break;
			
		case 8:
			g = new Goods(0, 0, 10000);
			break;
			
		case 9:
			g = new Goods(50000, 0, 0);
			break;
			
		case 10:
			g = new Goods(30000, 0, 0);
			break;
			
		case 11:
			g = new Goods(6000, 0, 0);
			break;
			
		case 12:
			g = new Goods(0, 300, 0);
			break;
			
		case 13:
			g = new Goods(0, 80, 0);
			break;
			
		case 15:
			g = new Goods(10000, 100, 1000, 1);
			break;
			
		case 16:
			g = new Goods(20000, 150, 2000, 2);
			break;
			
		case 17:
			g = new Goods(28000, 200, 2800, 3);
			break;
			
        case 100:
        	g = new Goods(3000, 50, 100, 1);
        	break;
			
		default:
			break;
		}
		return g;
	}

	public static int getPayMoney(){
		return payMoney;
	}

	/**
	 * True only when today's year, month and day all equal the saved date, e.g. after setDayOne
	 * was called earlier the same day.
	 */
	public static boolean isDayOne(){
		Calendar calendar = Calendar.getInstance();
		int y = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH);
		int d = calendar.get(Calendar.DAY_OF_MONTH);
		return year == y && month == m && monthday == d;
	}

	public static boolean isReceive(int target){
		// With rechargeReceive 5 (binary 101), targets 0 and 2 count as claimed and target 1 does
		// not.
		return (rechargeReceive & targetReceives[target]) == targetReceives[target];
	}

	/**
	 * Decrements the purchase count, never below 0, and saves.
	 */
	public static void loucDrow(){
		buyCount--;
		if(buyCount<0){
			buyCount = 0;
		}
		GameData.writeActivity();
	}

	public static void paySuccess(int money){
		BuyPayEnum bpe = BuyPayEnum.get(money);
		if(bpe != null){
			payMoney += bpe.getRmb();
			buyCount++;
			GameData.writeActivity();
		}
	}

	/**
	 * Reads the six ints in the same order writeGiftGet writes them.
	 */
	public static void readGiftGet(DataInputStream read)throws IOException{
		payMoney = read.readInt();	
		buyCount = read.readInt();	
		rechargeReceive = read.readInt();
		year = read.readInt();
		month = read.readInt();
		monthday = read.readInt();
	}

	/**
	 * OR-ing the mask means claiming the same target twice leaves the value unchanged.
	 */
	public static void receive(int target){
		rechargeReceive |= targetReceives[target];
		GameData.writeActivity();
	}

	public static void setDayOne(){
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		monthday = calendar.get(Calendar.DAY_OF_MONTH);
		GameData.writeActivity();
	}

	public static void writeGiftGet(DataOutputStream write)throws IOException{
		write.writeInt(payMoney);
		write.writeInt(buyCount);
		write.writeInt(rechargeReceive);
		write.writeInt(year);
		write.writeInt(month);
		write.writeInt(monthday);
	}
}
