/*
 * Channel adapter parts backed by a properties file in the app assets. init reads sgpay.properties
 * once and reports the result through the callback, and getConfig then looks up keys in it. The
 * other hooks do nothing or return fixed values.
 */
package com.sg.brironor.pay;

import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 渠道配置：读取assets中的sgpay.properties，没有的键返回null
 */
public class SGPay {
	private static final String FILE = "sgpay.properties";
	private final Unity owner;
	private final UnityInitCallback callback;
	private final Properties config = new Properties();

	public SGPay(Unity owner, UnityInitCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void init() {
		// The file is read as UTF-8; any failure, a missing file included, goes to fail, and
		// success is then not called.
		try (InputStreamReader in = new InputStreamReader(owner.activity.getAssets().open(FILE), "UTF-8")) {
			config.load(in);
		} catch (Exception e) {
			callback.fail(FILE + ": " + e);
			return;
		}
		callback.success();
	}

	public String getConfig(String key) {
		return config.getProperty(key);
	}

	/** 本渠道没有更多游戏页面 */
	public void moreGame() {
	}

	/** 本渠道无需预下单 */
	public void prePay(int type, int[] goodIds) {
	}

	/** 待付订单由SGUnity保存，这里没有要重置的 */
	public void resetPay() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/** 不走运营商计费，不识别SIM卡 */
	public int getSimId() {
		return -1;
	}
}
