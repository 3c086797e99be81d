/*
 * Holds ad-slot id constants, result codes and flags, along with small accessors for ad state.
 * Subscription checks defer to GMessage. The daily gift flag and shop ad count are re-read from
 * GameData on every get. On every set they are written to GameData with the current day of the
 * year, then saved through writeWealth.
 */
package com.selrelio.gameLogic.ad;

import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.data.GameData;

import java.util.Calendar;

/**
 * 以后添加的广告相关信息可以写到这个类中
 *
 */
public class ADInfo {
	// 视频广告节日的通用广告 
	public static final int AD_HOLIDAY_LB = 0;
	// 视频广告免费金币通用广告 
	public static final int AD_GoldFREE_LB = 11;	
	// 视频广告免费领取商店职业通用广告
	public static final int AD_SHOPFREE_LB = 3;
	// 视频广告(免费领取商店职业)+通用广告
	public static final int AD_SHOPFREE_PLUS = 2;	
	// 视频广告免费领取职业通用广告
	public static final int AD_FREE_LB = 1;
	// 视频广告复活通用广告 
	public static final int AD_REBIRTH_LB = 4;
	// 视频广告4倍随机通用广告
	public static final int AD_RANDOM4AD_LB = 6;	
	// 视频广告解锁通用广告
	public static final int AD_UNLOCK_LB = 5;
	// 视频广告赢一下通用广告
	public static final int AD_WIN_LB = 10;	
	// 视频广告保持触发的通用广告
	public static final int AD_GAME_LB = 7;	
	public static final int AD_GAME_LB1 = 17;	
	public static final int AD_GAMESKILL_LB = 16;
	public static final int AD_Fire_LB = 13;	
	// 视频广告解锁-技能升级
	public static final int AD_SkillUP_LB = 15;	
	// 视频广告角色升级
	public static final int AD_RoleUP_LB = 14;	
	//视频广告排行榜奖励
	public static final int AD_RankReward_LB = 12;
	public static final int AD_Gold = 18;	//显示广告立即得到金币按钮
	public static final int AD_Pause = 19;
	// 视频广告商店免费每次金币
	public static final int AD_SHOPFREE4TIME_LB = 8;	
	public static final int AD_TRY_LB = 9;

			
	
	public static final boolean springDayActive = true;
	
	private static final boolean IS_OPEN_AD = true; 
	private static final boolean IS_CLOSE_AD = false; 

	public static final int IS_SUCCESS = 0;
	public static final int IS_CANCEL = 1;
	public static final int IS_FAILED = 2;
	public static final int OPEN_AD = 1;
	public static final int CLOSE_AD = 0;
	
	public static final int btn_Click = 0;//不使用SHOWNUM更换按钮文字为“点击”
	public static final int btn_Watch = 1;//使用SHOWNUM更换按钮文字为“观看”
	/**
	 * Starts at btn_Click; the class offers only a getter for it.
	 */
	private static int btn_Click_Or_Watch = btn_Click;
	public static int getBtn_Click_Or_Watch() {return btn_Click_Or_Watch;}
	public static boolean isADtest = true;
	
	public static boolean isADSubPayOpen(){
		boolean flag= GMessage.isAD();
		return flag; 
	}
	public static boolean isADSubRandomPayOpen(){
		boolean flag= GMessage.isPopAd();
		return flag; 
	}
	/**
	 * A plain in-memory flag, not saved to GameData like the values below.
	 */
	private static boolean isVideoAD = false;
	public static void setVideoAD(boolean isVideoAD) {
		ADInfo.isVideoAD = isVideoAD;
	}
	public static boolean isVideoAD() {
		return isVideoAD;
	}
	
	
	private static boolean dailyADGiftclose = false;
	public static boolean isDailyADGiftclose() {
		// The cached field is refreshed from GameData on each call, so the GameData value is the
		// one that counts.
		dailyADGiftclose = GameData.isDailyADGiftclose();
		return dailyADGiftclose;
	}
	public static void setDailyADGiftclose(boolean dailyADGiftclose) {
		ADInfo.dailyADGiftclose = dailyADGiftclose;
		GameData.setDailyADGiftclose(dailyADGiftclose);
		// Setting the flag either way also resets the daily show count to 0 and stamps today's day
		// of year, from 1 to 366, before saving.
		GameData.setDailyADGiftShowCount(0);
		GameData.setDailyADGiftShowTime(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
		GameData.writeWealth();
		
	}
	
	/**
	 * LNUM, RNUM and SHOWNUM are parallel arrays of 13 entries each, read at the same index; index
	 * 1, for example, holds -1, 0 and false.
	 */
	public static final int[] LNUM = {0,-1,0,1,2,-1,0,1,2,3,4,-1,-2};
	public static final int[] RNUM = {1,0,3,3,3,0,5,5,5,5,5,0,0};
	public static final boolean[] SHOWNUM = {true,false, true,true,true,false, true,true,true,true,true,false,false};
	
	private static int showShopADCount = 0;
	public static int getShowShopADCount() {
		// Like the daily gift flag, the count is re-read from GameData on each get.
		showShopADCount = GameData.getShowShopADCount();
		return showShopADCount;
	}
	public static void setShowShopADCount(int showShopADCount) {
		ADInfo.showShopADCount = showShopADCount;
		GameData.setShowShopADCount(showShopADCount);
		// Each set also stamps today's day of year and saves through writeWealth.
		GameData.setShowShopADTime(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
		GameData.writeWealth();
	}

}
