/*
 * Declares the platform-specific operations that GMessage forwards to: charging a pay point,
 * banner and pop-up ads, toasts and dialogs, exit and pause, stored preferences, vibration, and
 * device and channel queries. An implementation is installed through GMessage.setMessage.
 * GMessage.send passes its type argument straight to sendMessage as the pay id, and the outcome
 * reaches the pending notice through GMessage's sendSuccess, sendFail or sendCancel.
 */
package com.selrelio.core.message;

import java.util.Map;

/**
 * 操作类接口，实现所有平台不同时的差异化处理
 */
public interface GMessageInterface {
	
	/**
	 * These six constants hold the values 0 to 5.
	 */
	public final static int E = 4;	
	public final static int D = 3;
	public final static int C = 2;
	public final static int B = 1;
	public final static int A = 0;
	public final static int F = 5;
	
	/**
	 * NOCARD (-1) lies outside the 0 to 2 carrier codes that simId is described as returning.
	 */
	public final static int NOCARD = -1;
	public final static int MOBILE = 0;
	public final static int TELECOM = 1;
	public final static int UNICOM = 2;
	/**
	 * 中国移动
	 */
	public final static String CMCC = "cmcc";
	/**
	 * 中国电信
	 */
	public final static String CTCC = "ctcc";
	/**
	 * 中国联通
	 */
	public final static String CUCC = "cucc";
	
	public void sendGuangGao(int id);
	
	public String getAppName();
	
	//显示土司
	public void showToast(String text, int duration);
	
	public int getMultiPag();
	//渠道
	public int canalId();
	//手机sim卡类型MOBILE,TELECOM,UNICOM
	public int simId();
	
	/**
	 * 接口 显示内容 提示内容 是 否 确定 取消
	 */
	public void showDialog(String message);

	public void showDialog(GDialog dialog);

	/**
	 * 发送短信
	 * 
	 * @param payId 计费点
	 */
	public void sendMessage(int payId);
	/**
	 * 移除广告
	 */
	public void clearBanner();
	/**
	 * 显示广告
	 */
	public void showBanner(int pos);
	/**
	 * 是否有banner广告
	 * @return
	 */
	public boolean isAD();
	
	/**
	 * 是否有主页banner广告
	 * @return
	 */
	public boolean isMainBanner();

	/**
	 * 弹窗
	 * @return
	 */
	public boolean isPopAd();
	
	/**
	 * 游戏退出
	 */
	public void exit();

	/**
	 * 游戏暂停
	 */
	public void gamePause();

	/**
	 * 打电话
	 * @param phone
	 */
	public void call(String phone);

	/**
	 * 获取版本名称
	 * @return
	 */
	public String getAppVersionName();
	/**
	 * 是否播放音乐
	 */
	public boolean isMusicEnable();

	/**
	 * 填写支付名
	 */
	public String payName();

	public String extend();
	/**
	 * 更多游戏
	 */
	public void moreGame();

	public boolean isBestirAd();

	public boolean isInGame();

	public boolean isNosdk();
	
	/**
	 * GMessage.getSharedPreferences hands this map straight back to its callers.
	 */
	public Map<String,String> getSharedPreferences();
	public void deletePreferences(String key);

	public boolean exitGameShow();

	public boolean moreGameShow();

	public void loginbaidu();
	public void setGDT(int id);
	
	public int error();
	public void resetPay();
	public boolean isNet();

	public void vibrator(long[] pattern, int repeat);

}
