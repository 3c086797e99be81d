/*
 * Static wrapper over the libGDX Preferences file named by preferencesName, holding flags,
 * counters and the last login date. Each save writes one key and flushes at once, so the value
 * persists immediately. Most getters and every saver use the shared preferences field as it is, so
 * initPreferences, or one of getFirstLogin, getHuangJing and getLoginTime, which reload it, must
 * have run first.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.text.DateFormat;
import java.util.Date;

/**
 * 本地存储
 */
public class GluckPreferences {

	public static String preferencesName = "setting";

	/**
	 * Null until initPreferences or a reloading getter assigns it.
	 */
	public static Preferences preferences;

	public static boolean getBaoYue() {
		return preferences.getBoolean("baoyue");
	}

	public static int getBaoYueNum() {
		// Preferences.getInteger without a default returns 0 for a missing key, matching
		// getBuyCount's explicit 0.
		return preferences.getInteger("baoyuenum");
	}

	public static int getBuyCount() {
		return preferences.getInteger("buycount", 0);
	}

	public static boolean getFirstChoujiang() {
		return preferences.getBoolean("choujiang");
	}

	public static boolean getFirstLogin() {
		preferences = getPreferences(preferencesName);
		return preferences.getBoolean("firstLogin");
	}

	public static boolean getHuangJing() {
		preferences = getPreferences(preferencesName);
		return preferences.getBoolean("huangjing");
	}

	/**
	 * 获取firstcanclegif标记
	 */
	public static Integer getIsFirstCancleGif() {
		// The int read is autoboxed to Integer; a missing key gives 0.
		return preferences.getInteger("firstcanclegif");
	}

	public static boolean getLingQuHuangJin() {
		return preferences.getBoolean("lingquhuangjin");
	}

	public static boolean getLingQuZuanShi() {
		return preferences.getBoolean("lingquzuanshi");
	}

	public static String getLoginTime() {
		preferences = getPreferences(preferencesName);
		return preferences.getString("loginTime");
	}

	public static Preferences getPreferences(String ss) {
		return Gdx.app.getPreferences(ss);
	}

	public static boolean getZuanShi() {
		return preferences.getBoolean("zuanshi");
	}

	public static void initBuyCount() {
		// Resets the counter that saveBuyCount adds to.
		preferences.putInteger("buycount", 0);
		preferences.flush();
	}

	/**
	 * 存储抽奖状态
	 */
	public static void initFirstChoujiang() {
		preferences.putBoolean("choujiang", true);
		preferences.flush();
	}

	/**
	 * 获取系统存储对象
	 */
	public static void initPreferences() {
		preferences = Gdx.app.getPreferences(preferencesName);
	}

	public static void saveBaoYue(boolean min) {
		preferences.putBoolean("baoyue", min);
		preferences.flush();
	}

	public static void saveBaoYueNum(int num) {
		// Adds to the stored total instead of replacing it: stored 3 and num 2 give 5, and a
		// negative num lowers it.
		preferences.putInteger("baoyuenum", getBaoYueNum() + num);
		preferences.flush();
	}

	public static void saveBuyCount(int num) {
		preferences.putInteger("buycount", getBuyCount() + num);
		preferences.flush();
	}

	public static void saveFirstChoujiang(boolean b1) {
		preferences.putBoolean("choujiang", b1);
		preferences.flush();
	}

	public static void saveFirstLogin(boolean firstLogin) {
		preferences.putBoolean("firstLogin", firstLogin);
		preferences.flush();
	}

	/**
	 * 存储黄晶状态
	 * 
	 * @param huangjing
	 */
	public static void saveHuangJing(boolean huangjing) {
		preferences.putBoolean("huangjing", huangjing);
		preferences.flush();
	}

	public static void saveIsFirstCancleGif(int i) {
		preferences.putInteger("firstcanclegif", i);
		preferences.flush();
	}

	/**
	 * 将IsNew标记存为false
	 */
	public static void saveIsNew() {
		preferences.putBoolean("IsNew", false);
		preferences.flush();
	}

	public static void saveLingQuHuangJin(boolean huangjing) {
		preferences.putBoolean("lingquhuangjin", huangjing);
		preferences.flush();
	}

	public static void saveLingQuZuanShi(boolean lingquzuanshi) {
		preferences.putBoolean("lingquzuanshi", lingquzuanshi);
		preferences.flush();
	}

	/**
	 * 存储钻石状态
	 */
	public static void saveZuanShi(boolean huangjing) {
		preferences.putBoolean("zuanshi", huangjing);
		preferences.flush();
	}

	public static void saveloginTime() {
		Date date = new Date();
		// The text uses the default locale's date style, so its format depends on the device
		// locale and it carries no time of day.
		DateFormat dateFormat = DateFormat.getDateInstance();
		String eTime = dateFormat.format(date);
		preferences.putString("loginTime", eTime);
		preferences.flush();
	}

}
