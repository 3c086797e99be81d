/*
 * Implements GMessageInterface on Android. Requests that act on the UI (send, both dialogs, exit,
 * more games, toast, pause, error, call) are each wrapped in a pooled android.os.Message, tagged
 * with one of the M_ constants in its what field, and handed to xuerem.putMessage. Queries and ad
 * or pay actions go straight to xuerem.getPayManage(), or are read from fields of xuerem.getMe().
 * The class's own state is the static helio tag, which the constructor sets and extend returns.
 * Stored order entries live in the private preferences file lost_order; getSharedPreferences reads
 * it and deletePreferences edits it.
 */
package com.selrelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Message;

import com.selrelio.core.message.GDialog;
import com.selrelio.core.message.GMessageInterface;

import java.util.Map;

public class AndroidMessage implements GMessageInterface {
	/**
	 * Codes for Message.what, by which the receiver of xuerem.putMessage tells requests apart, so
	 * each value must stay distinct. M_SEND and M_TOAST use arg1; the dialog, string dialog, toast
	 * and call codes carry their payload in obj.
	 */
	public static final int M_SEND = 1;

	public static final int M_DIALOG = 2;

	public static final int M_DIALOG_STRING = 3;

	public static final int M_EXIT = 4;

	public static final int M_MORE_GAME = 5;

	public static final int M_TOAST = 6;

	public static final int M_PAUSE_GAME = 7;

	public static final int M_ERROR = 8;

	public static final int M_CALL = 9;

	private static final String HELIO = "MT6755";

	/**
	 * Static, so a tag set by any instance is seen by all of them. It stays empty until an
	 * instance is built on matching hardware.
	 */
	private static String helio = "";

	/**
	 * Sets helio to "Helio" when the uppercased Build.HARDWARE contains HELIO. The null check
	 * skips the test on devices that report no hardware name, and the tag is never reset to empty.
	 */
	public AndroidMessage() {
		if (Build.HARDWARE != null) {
			if (Build.HARDWARE.toUpperCase().contains(HELIO)) {
				helio = "Helio";
			}
		}
	}

	@Override
	public void call(String telePhoneNumber) {
		// Message.obtain reuses a pooled message instead of allocating one; the number travels in
		// obj for the M_CALL handler.
		Message msgMain = Message.obtain();
		msgMain.what = M_CALL;
		msgMain.obj = telePhoneNumber;
		xuerem.putMessage(msgMain);
	}

	@Override
	public int canalId() {
		return xuerem.getPayManage().getValue();
	}

	// ============清除广告
	@Override
	public void clearBanner() {
		xuerem.getPayManage().clearBanner();
	}

	@Override
	public void deletePreferences(String key) {
		// commit writes synchronously and returns only after the removal is saved; removing a key
		// that is not there changes nothing.
		xuerem.getMe().getSharedPreferences("lost_order", Context.MODE_PRIVATE).edit().remove(key).commit();
	}

	@Override
	public int error() {
		Message msgMain = Message.obtain();
		msgMain.what = M_ERROR;
		xuerem.putMessage(msgMain);
		// Always returns 0; the error is reported only through the posted M_ERROR message.
		return 0;
	}

	@Override
	public void exit() {
		Message msgMain = Message.obtain();
		msgMain.what = M_EXIT;
		xuerem.putMessage(msgMain);
	}

	// 是否有退出游戏
	@Override
	public boolean exitGameShow() {
		return xuerem.getPayManage().exitGameShow();
	}

	@Override
	public String extend() {
		return helio;
	}

	@Override
	public void gamePause() {
		Message msgMain = Message.obtain();
		msgMain.what = M_PAUSE_GAME;
		xuerem.putMessage(msgMain);
	}

	@Override
	public String getAppName() {
		return xuerem.getMe().appName;
	}

	@Override
	public String getAppVersionName() {
		return xuerem.getMe().versionName;
	}

	@Override
	public int getMultiPag() {
		return xuerem.getPayManage().getMultiPag();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, String> getSharedPreferences() {
		SharedPreferences pre = xuerem.getMe().getSharedPreferences("pay_request_ids", Context.MODE_PRIVATE);
		System.out.println("============pay_request_ids=============" + pre.getAll());
		// Unchecked cast: getAll returns whatever value types were stored, so every value is a
		// String only if every writer to lost_order stored strings.
		return (Map<String, String>) xuerem.getMe().getSharedPreferences("lost_order", Context.MODE_PRIVATE).getAll();
	}

	@Override
	public boolean isAD() {
		return xuerem.getPayManage().isAD();
	}

	@Override
	public boolean isBestirAd() {
		return xuerem.getPayManage().isBestirAd();
	}

	// 是否ingame
	@Override
	public boolean isInGame() {
		return xuerem.getPayManage().isInGame();
	}

	@Override
	public boolean isMainBanner() {
		return xuerem.getPayManage().isMainBanner();
	}

	@Override
	public boolean isMusicEnable() {
		// Fixed to false, whatever any setting says.
		return false;
	}

	@Override
	public boolean isNet() {
		return Utils.isConnectingToInternet(xuerem.getMe());
	}

	@Override
	public boolean isNosdk() {
		return xuerem.getPayManage().isNosdk();
	}

	@Override
	public boolean isPopAd() {
		return xuerem.getPayManage().isPopAd();
	}

	@Override
	public void loginbaidu() {
		xuerem.getPayManage().baidulogin();
	}

	@Override
	public void moreGame() {
		Message msgMain = Message.obtain();
		msgMain.what = M_MORE_GAME;
		xuerem.putMessage(msgMain);
	}

	// 是否显示更多游戏
	@Override
	public boolean moreGameShow() {
		return xuerem.getPayManage().moreGameShow();
	}

	@Override
	public String payName() {
		return xuerem.getPayManage().payName();
	}

	@Override
	public void resetPay() {
		xuerem.getPayManage().resetPay();
	}

	@Override
	public void sendGuangGao(int msgType) {
		xuerem.getPayManage().sendGuangGao(msgType);
	}

	@Override
	public void sendMessage(int msgType) {
		Message msgMain = Message.obtain();
		msgMain.what = M_SEND;
		// arg1 carries the caller's msgType, so the single M_SEND code covers every message type.
		msgMain.arg1 = msgType;
		xuerem.putMessage(msgMain);
	}

	@Override
	public void setGDT(int gdt) {
		xuerem.getPayManage().setGDT(gdt);
	}

	@Override
	public void showBanner(int gdt) {
		xuerem.getPayManage().showBanner(gdt);
	}

	@Override
	public void showDialog(GDialog dialog) {
		Message msgMain = Message.obtain();
		msgMain.what = M_DIALOG;
		msgMain.obj = dialog;
		xuerem.putMessage(msgMain);
	}

	@Override
	public void showDialog(String dialog) {
		Message msgMain = Message.obtain();
		msgMain.what = M_DIALOG_STRING;
		msgMain.obj = dialog;
		xuerem.putMessage(msgMain);
	}

	@Override
	public void showToast(String str, int type) {
		Message msgMain = Message.obtain();
		msgMain.what = M_TOAST;
		// The toast style goes in arg1 and the text in obj, so the handler reads both from one
		// message.
		msgMain.arg1 = type;
		msgMain.obj = str;
		xuerem.putMessage(msgMain);
	}

	@Override
	public int simId() {
		return xuerem.getMe().simId;
	}

	@Override
	public void vibrator(long[] time, int count) {
	}
}
