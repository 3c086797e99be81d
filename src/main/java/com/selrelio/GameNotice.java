/*
 * Shows a one-time consent dialog and keeps the answer in the "game_notice" preferences. readRMS
 * loads the stored flag into agree. advance shows the dialog, which stores 1 on agreement or
 * finishes the activity and ends the process on refusal.
 */
package com.selrelio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首次启动的用户协议与隐私提示（vivo/oppo），同意后不再显示
 */
public class GameNotice {
	/** 0：未同意 */
	public static int agree;
	private final Activity activity;

	public GameNotice(Activity activity) {
		this.activity = activity;
	}

	private static SharedPreferences rms() {
		// Goes through the static xuerem.me, so that activity must exist before readRMS runs or
		// the agree button is pressed.
		return xuerem.me.getSharedPreferences("game_notice", Context.MODE_PRIVATE);
	}

	public static void readRMS() {
		agree = rms().getInt("agree", 0);
	}

	public void advance() {
		// The dialog cannot be cancelled, so the user has to choose one of the two buttons.
		new AlertDialog.Builder(activity).setCancelable(false).setTitle("用户协议与隐私政策")
				.setMessage("欢迎进入游戏！请阅读《用户协议》和《隐私政策》：游戏进度只保存在本机，网络仅用于支付与广告。点击“同意”即表示您已阅读并同意以上条款。")
				.setPositiveButton("同意", (dialog, which) -> {
					agree = 1;
					// commit writes synchronously, so the flag is stored before the dialog handler
					// returns.
					rms().edit().putInt("agree", 1).commit();
				}).setNegativeButton("不同意", (dialog, which) -> {
					activity.finish();
					System.exit(0);
				}).show();
	}
}
