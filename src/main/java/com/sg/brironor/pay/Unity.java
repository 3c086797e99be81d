/*
 * Abstract channel adapter; subclasses supply billing, exit, init and lifecycle behaviour. The
 * constructor builds one PayInfo per BuyPayEnum value and takes its code from the comma-separated
 * BuildConfig.opay at that value's id. Ads go through AdNetwork, with position ids read by
 * reflection from the ad package's BuildConfig. The other lifecycle methods are empty defaults.
 */
package com.sg.brironor.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.sg.brironor.m4399ad.AdNetwork;
import com.selrelio.core.message.BuyPayEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 渠道适配的基类：计费点表、默认退出、广告与生命周期的默认实现
 */
public abstract class Unity {
	protected final Activity activity;
	/** 按计费id排列 */
	protected final List<PayInfo> payInfos = new ArrayList<PayInfo>();

	public Unity(Activity activity, UnityInitCallback callback) {
		this.activity = activity;
		// opay needs an entry at every BuyPayEnum id, or the array lookup below throws.
		String[] opay = BuildConfig.opay.split(",");
		for (BuyPayEnum bp : BuyPayEnum.values()) {
			payInfos.add(new PayInfo(bp.getPayName(), bp.getRmb(), opay[bp.getId()]));
		}
	}

	public abstract String getConfig(String key);

	public abstract String getName();

	public abstract void moreGame();

	public abstract void prePay(int type, int[] goodIds);

	public abstract void resetPay();

	public abstract void init();

	public abstract void onResume();

	public abstract void onPause();

	public abstract boolean exitGameShow();

	public abstract void exitGame(UnityExitCallback callback);

	public abstract void pay(int type, int index, UnityPayCallback callback);

	public abstract int getSimID();

	/** 渠道的退出确认 */
	protected void defaultExit(SGPay sgPay, final UnityExitCallback callback) {
		// Confirm calls exit; both the cancel button and cancelling the dialog call cancel.
		new AlertDialog.Builder(activity).setTitle("退出").setMessage("确认退出游戏")
				.setPositiveButton("确认", (dialog, which) -> callback.exit())
				.setNegativeButton("取消", (dialog, which) -> callback.cancel())
				.setOnCancelListener(dialog -> callback.cancel()).show();
	}

	/** 反射读取applicationId.BuildConfig的字段，失败返回"" */
	public String getBuildConfig(String applicationId, String field) {
		try {
			// Reads a static field through get(null); a missing class, a missing field or a value
			// that is not a String all end in the catch.
			return (String) Class.forName(applicationId + ".BuildConfig").getField(field).get(null);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 新手宝箱（id 3）的渠道计费代码，0表示渠道没有该小额计费点 */
	public int getSmall() {
		// Throws NumberFormatException if the code at index 3 is not an integer.
		return Integer.parseInt(payInfos.get(3).code);
	}

	/** 0：横幅 1：插屏 2：激励视频 */
	public void showAd(int adType, Map<String, Object> params, final UnityAdCallback callback) {
		// The activity is taken from params under the key "activity", not from this adapter's
		// field.
		AdNetwork.show((Activity) params.get("activity"), adPos(adType), new AdNetwork.Listener() {
			@Override
			public void onClick() {
				callback.click();
			}

			@Override
			public void onClose() {
				callback.close();
			}

			@Override
			public void onFail(String msg) {
				callback.failed(msg);
			}
		});
	}

	public void dismissAd(int adType) {
		AdNetwork.dismiss(adPos(adType));
	}

	private String adPos(int adType) {
		// Any type other than 0 or 1 counts as rewarded video, so 5 reads RWDVd_POS_ID.
		String field = adType == 0 ? "BANNER_POS_ID" : adType == 1 ? "INTERSTITIAL_POS_ID" : "RWDVd_POS_ID";
		// If the field cannot be read, the position id is an empty string.
		return getBuildConfig("com.sg.brironor.m4399ad", field);
	}

	public void login(Object param) {
	}

	public void pause() {
	}

	public boolean moreGameShow() {
		return false;
	}

	public void onCreate() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onRestart() {
	}

	public void onStart() {
	}

	public void onStop() {
	}
}
