/*
 * Lazy singleton over one libGDX Preferences store named by GluckPreferences.preferencesName,
 * holding boolean flags under fixed string keys. getIntance builds the instance and calls loadDate
 * once. After that, every getter and setter goes through the private get and put helpers, which
 * read and write that single store.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Reward flags that must survive restarts: the six XiaoMi activity rewards and the bulletin
 * reward. Every setter flushes at once.
 */
public class GamePreferences {

	private static GamePreferences intance;
	private Preferences preferences;

	public static GamePreferences getIntance() {
		if (intance == null) {
			intance = new GamePreferences();
			intance.loadDate();
		}
		return intance;
	}

	/**
	 * Must run before get or put, which use preferences without a null check; getIntance calls it
	 * on creation.
	 */
	public void loadDate() {
		preferences = Gdx.app.getPreferences(GluckPreferences.preferencesName);
	}

	private boolean get(String key) {
		// A key that was never written reads as false, the libGDX default for getBoolean without a
		// default argument.
		return preferences.getBoolean(key);
	}

	private void put(String key, boolean value) {
		preferences.putBoolean(key, value);
		// Flushing on every write keeps the flag even if the app dies right after the call, at the
		// cost of one storage write per setter.
		preferences.flush();
	}

	public boolean isIsxiaomihuodong0() {
		return get("isxiaomihuodong0");
	}

	public boolean isIsxiaomihuodong1() {
		return get("isxiaomihuodong1");
	}

	public boolean isIsxiaomihuodong2() {
		return get("isxiaomihuodong2");
	}

	public boolean isIsxiaomihuodong3() {
		return get("isxiaomihuodong3");
	}

	public boolean isIsxiaomihuodong4() {
		return get("isxiaomihuodong4");
	}

	public boolean isIsxiaomihuodong5() {
		return get("isxiaomihuodong5");
	}

	public void setIsxiaomihuodong0(boolean value) {
		put("isxiaomihuodong0", value);
	}

	public void setIsxiaomihuodong1(boolean value) {
		put("isxiaomihuodong1", value);
	}

	public void setIsxiaomihuodong2(boolean value) {
		put("isxiaomihuodong2", value);
	}

	public void setIsxiaomihuodong3(boolean value) {
		put("isxiaomihuodong3", value);
	}

	public void setIsxiaomihuodong4(boolean value) {
		put("isxiaomihuodong4", value);
	}

	public void setIsxiaomihuodong5(boolean value) {
		put("isxiaomihuodong5", value);
	}

	public boolean isIsgonggaolingqu() {
		return get("isgonggaolingqu");
	}

	public void setIsgonggaolingqu(boolean value) {
		put("isgonggaolingqu", value);
	}
}
