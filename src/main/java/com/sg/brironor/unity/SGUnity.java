/*
 * Adapts the 4399 single-player operate center SDK to the Unity payment interface. Most calls
 * forward to an SGPay instance, while payment goes straight to SingleOperateCenter.recharge. The
 * constructor reads the ISInit flag and, unless it is "1", initializes the SDK with a
 * RechargeListener. pay records the item index and callback in fields so that this listener can
 * report the outcome later, which means only the latest pay is tracked.
 */
package com.sg.brironor.unity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.m4399.single.api.OperateConfig;
import cn.m4399.single.api.RechargeListener;
import cn.m4399.single.api.RechargeOrder;
import cn.m4399.single.api.SingleOperateCenter;

import com.sg.brironor.pay.PayInfo;
import com.sg.brironor.pay.SGPay;
import com.sg.brironor.pay.Unity;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityPayCallback;

public class SGUnity extends Unity {
	protected static final String TAG = "4399";
	private SGPay sgPay;
	OperateConfig config;
	Activity activity;
	int payIndex;
	UnityPayCallback callback;

	public SGUnity(Activity ac, UnityInitCallback callback) {
		super(ac, callback);
		sgPay = new SGPay(this, callback);
		activity =ac;
		
		initDate();
	}

	@Override
	public String getConfig(String key) {
		return sgPay.getConfig(key);
	}

	@Override
	public String getName() {
		return "m4399";
	}

	@Override
	public void moreGame() {
		sgPay.moreGame();
	}

	@Override
	public void prePay(int type, int[] goodIds) {
		sgPay.prePay(type, goodIds);
	}

	@Override
	public void resetPay() {
		sgPay.resetPay();
	}

	@Override
	public void init() {
		sgPay.init();
	}

	@Override
	public void onResume() {
		sgPay.onResume();
	}

	@Override
	public void onPause() {
		sgPay.onPause();
	}

	@Override
	public boolean exitGameShow() {

		// Always returns true, regardless of state.
		return true;
	}

	@Override
	public void exitGame(UnityExitCallback callback) {

		defaultExit(sgPay, callback);
	}

	@Override
	public void pay(int type, int index, UnityPayCallback unityPayCallback) {
		// These fields are kept for the SDK listener, which reports results against them; a later
		// pay overwrites both.
		payIndex=index;
		callback=unityPayCallback;
		pay4399( index, unityPayCallback);
	}

	@Override
	public int getSimID() {
		return sgPay.getSimId();
	}

	/**
	 * Resolves the app's label resource to text, and returns null if the package or label lookup
	 * throws.
	 */
	public static synchronized String getAppName(Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			int labelRes = packageInfo.applicationInfo.labelRes;
			return context.getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@SuppressLint("NewApi")
	public void pay4399(final int i, final UnityPayCallback unityPayCallback) {
		PayInfo info = payInfos.get(i);

		// Price is in fen; the order takes whole yuan, at least 1
		int price = info.price / 100;
		// Integer division drops the remainder: 650 fen gives 6, while 99 or 0 fen would give 0
		// and is raised to 1.
		if (info.price < 100) {
			price = 1;

		}
		String s = price + "";
		RechargeOrder order = new RechargeOrder(Integer.parseInt(s)).supportExcess(true).commodity(info.name);
		 SingleOperateCenter.recharge(activity, order);
		 showTest(i+"     name:"+info.name+"     price:" + price);
	}

	public void initDate() {
		String isinit = null;
		try {
			// Looks up ISInit reflectively by class name. Any failure, such as the field being
			// absent, falls back to an empty string, which still leads to SDK setup.
			isinit = (String) Class.forName(BuildConfig.APPLICATION_ID + ".BuildConfig").getField("ISInit").get(null);
		} catch (Exception e) {
			e.printStackTrace();
			isinit = "";
		}
		showTest("isinit:" + isinit);
		if (!"1".equals(isinit)) {
			initSDK();
		}
	}

	private void initSDK() {
		String GAMEKEY = getBuildConfig(BuildConfig.APPLICATION_ID, "gamekey");
		String name = getAppName(activity);
		
		showTest("gamekey:"+GAMEKEY + "   name:"+name);
		
		String or = null;
		try {
			// A missing class or field falls back to landscape.
			or = (String) Class.forName("com.sg.brironor.unity.BuildConfig").getField("orientation").get(null);
		} catch (Exception e) {
			e.printStackTrace();
			or = "landscape";
		}

		// 0 for landscape, 1 otherwise
		int orient;
		// Any value other than exactly "landscape", such as "portrait" or "Landscape", maps to 1.
		if (!or.equals("landscape")) {
			orient = 1;
		} else {
			orient = 0;
		}

		config = new OperateConfig().debuggable(false).orientation(orient).supportExcess(true)
				.gameKey(GAMEKEY).gameName(name);

		SingleOperateCenter.init(activity, config, new RechargeListener() {

			// The returned boolean mirrors success: it is false after reporting payFail and true
			// after paySuccess. callback stays null until pay has run, and in that case only the
			// log line is written.
			@Override
			public boolean notifyDeliverGoods(boolean success, RechargeOrder sdkOrder) {
				if (!success) {
					showTest("单机充值查询到的订单状态不正常，建议不要发放物品");
					if (callback != null) {
						callback.payFail(payIndex, "error");
					}
					return false;
				} else {
					showTest("单机充值发放物品, [" + sdkOrder + "]");
					if (callback != null) {
						callback.paySuccess(payIndex);
					}
					return true;
				}
			}

			// Only logs, because delivery results reach the game through notifyDeliverGoods.
			@Override
			public void onRechargeFinished(boolean isSuccess, String orderInfo) {
				showTest("onRechargeFinished:" + isSuccess + "  " + orderInfo);

			}

		});
	}

	/**
	 * Logs to standard error with a fixed prefix, whatever the build type.
	 */
	public void showTest(String s) {
		System.err.println("SGUnity_4399:" + s);
	}
}
