/*
 * Static gateway from game code to the platform layer: most methods forward to the
 * GMessageInterface installed by setMessage, so setMessage must run first or those calls throw
 * NullPointerException. A purchase starts with send, which keeps one pending NoticeInterface and
 * the pay id before asking the platform to charge. The outcome is reported by calling sendSuccess,
 * sendFail or sendCancel, which adjust GameSuccess.isLuck and hand the notice callback to the
 * libGDX render thread through postRunnable. On success the item is granted through
 * PayItem.paySuccess, and game data and wealth are saved.
 */
package com.selrelio.core.message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.tools.PayItem;

import java.util.Map;

/**
 * 平台接口的静态入口：发送短信、广告、退出游戏等
 */
public class GMessage {
	private static GMessageInterface message;
	/**
	 * Holds at most the one notice from the latest send, which fits its initial capacity of 1.
	 */
	private static Array<NoticeInterface> noticeArrays = new Array<NoticeInterface>(1);
	/**
	 * Starts as IStatistic.defStatistic and keeps it until setStatistic replaces it.
	 */
	private static IStatistic statistic = IStatistic.defStatistic;
	
	/**
	 * Kept so that sendSuccess can pass the purchased point to PayItem.paySuccess once the outcome
	 * arrives.
	 */
	private static int payId;
	
	public static void send(int type, NoticeInterface notice) {
		// Clearing first drops any earlier unanswered notice, so a later outcome reaches only the
		// newest requester.
		noticeArrays.clear();
		payId=type;
		noticeArrays.add(notice);
		message.sendMessage(type);
	}
	
	public static void loginbaidu(){
		message.loginbaidu();
	}
	
	public static void resetPay(){//重置
		message.resetPay();
	}
	
	public static void vibrator(long[] pattern,int repeat) {
		message.vibrator(pattern,repeat);
	}
	
	public static IStatistic getStatistic() {
		return statistic;
	}
	
	public static int getMultiPag(){
		return  message.getMultiPag();
	}
	
	public static int simId(){
		
		return message.simId();
		
	}

	public static int canalId(){
		
		return message.canalId();
		
	}
	
	public static void toast(String text, int duration) {
		message.showToast(text, duration);
	}

	/** 填写支付名 */
	public static String payName() {
		return message.payName();
	}

	public static String extend() {
		return message.extend();
	}
	
	public static void sendGuangGao(int id){
		message.sendGuangGao(id);
	}

	public static void setMessage(GMessageInterface msg) {
		message = msg;
	}

	public static void setStatistic(IStatistic stat) {
		statistic = stat;
	}

	/**
	 * 显示广告
	 * @param position
	 */
	public static void showBanner(int position) {
		System.out.println("GMessage.showBanner()");
		message.showBanner(position);
	}

	public static void clearBanner() {
		System.out.println("GMessage.clearBanner()");
		message.clearBanner();
	}

	public static void pauseGame() {
		message.gamePause();
	}
	
	public static void exit() {
		message.exit();
	}

	public static void call() {
		// Passes a fixed phone number string to the platform's call method.
		message.call("4001234567");
	}
	
	/**
	 * 
	 * 是否有广告
	 */
	public static boolean isAD() {
		// The platform is asked twice, once for the log line and once for the returned value.
		System.err.println("isAD:"+message.isAD());
		return message.isAD();
	}
	
	public static boolean isPopAd(){
		return message.isPopAd();
	}
	
	/**
	 * 是否有主页banner广告
	 * @return
	 */
	public static boolean isMainBanner(){
		return message.isMainBanner();
	}

	/**
	 * 这里是判断游戏内是否关闭音乐
	 * 
	 * @return false-不播放 true播放
	 */
	public static boolean isMusicEnable() {
		return message.isMusicEnable();
	}
	
	public static String getAppName(){
		return message.getAppName();
	}
	
	public static String getAppVersionName(){
		return message.getAppVersionName();
	}

	public static void moreGame() {
		message.moreGame();
	}

	public static boolean isBestirAd() {
		return message.isBestirAd();
	}

	public static boolean isNosdk() {
		return message.isNosdk();
	}

	public static Map<String, String> getSharedPreferences(){
		return message.getSharedPreferences();
	}
	
	public static void deletePreferences(String key) {
		message.deletePreferences(key);
	}
	
	public static boolean exitGameShow(){
		return message.exitGameShow();
	}
	
	public static boolean moreGameShow(){
		return message.moreGameShow();
	}

	public static GMessageInterface getMessage() {
		return message;
	}

	public static void setGDT(int id) {
		message.setGDT(id);
	}

	public static boolean isInGame() {
		return message.isInGame();
	}

	public static void sendSuccess(){
		// Success moves isLuck from 1 to 2 unless PopUp.isA() is true; fail and cancel move it
		// from 1 to 0 under the same test.
		if(!PopUp.isA()&&GameSuccess.isLuck==1){
			GameSuccess.isLuck=2;
		}
		System.err.println("发送成功 222== "+GameSuccess.isLuck);
		GameData.initDelayTime();//初始化延迟时间
		if (noticeArrays.size > 0) {
			 // The callback, the item grant and both saves run later on the render thread instead
			 // of the caller's thread, and peek returns the single stored notice. With no pending
			 // send, nothing is granted or saved.
			 Gdx.app.postRunnable(new Runnable() {
				 public void run() { 
					  noticeArrays.peek().sendSuccess();
					  PayItem.paySuccess(payId);
					  GameData.writeData();
					  GameData.writeWealth();
				 } 
			 }); 
		}
	}

	public static void sendFail(){
		if(!PopUp.isA()&&GameSuccess.isLuck==1){
			GameSuccess.isLuck=0;
		}
		if (noticeArrays.size > 0) {
			 Gdx.app.postRunnable(new Runnable() {
				 public void run() { 
					  noticeArrays.peek().sendFail();
				 } 
			 });
		}
	}
	public static void sendCancel(){
		System.err.println("!PopUp.isA()&&GameSuccess.isLuck == 1=="+(!PopUp.isA()&&GameSuccess.isLuck==1));
		if(!PopUp.isA()&&GameSuccess.isLuck==1){
			GameSuccess.isLuck=0;
		}
		System.err.println("sendCancel=="+GameSuccess.isLuck);
		if (noticeArrays.size > 0) {
			 Gdx.app.postRunnable(new Runnable() {
				 public void run() { 
					  noticeArrays.peek().sendCancel();
				 } 
			 });
		}
	}
}
