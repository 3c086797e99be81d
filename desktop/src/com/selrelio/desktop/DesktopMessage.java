/*
 * Answers platform requests on desktop with fixed values. Ad requests report failure to ADMessage
 * at once, and purchases report failure through GMessage. Toasts, dialogs and calls are only
 * written to the log. Banner, vibration, pause and preference hooks do nothing.
 */
package com.selrelio.desktop;

import com.badlogic.gdx.Gdx;
import com.selrelio.core.message.GDialog;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.GMessageInterface;
import com.selrelio.gameLogic.ad.ADMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The desktop counterpart of AndroidMessage: no pay channel and no ad network, so a purchase
 * and an ad both report failure; toasts and dialogs go to the log.
 */
public class DesktopMessage implements GMessageInterface {
	@Override
	public void sendGuangGao(int id) {
		// The failure is reported during the call itself, so the ad caller gets its result at
		// once.
		ADMessage.getADMessage().sendFail(id);
	}

	@Override
	public String getAppName() {
		return "Star Guard";
	}

	@Override
	public void showToast(String text, int duration) {
		Gdx.app.log("toast", text);
	}

	@Override
	public int getMultiPag() {
		return B;
	}

	@Override
	public int canalId() {
		return 0;
	}

	@Override
	public int simId() {
		return NOCARD;
	}

	@Override
	public void showDialog(String message) {
		Gdx.app.log("dialog", message);
	}

	@Override
	public void showDialog(GDialog dialog) {
		// String.valueOf logs "null" for a null dialog instead of throwing.
		Gdx.app.log("dialog", String.valueOf(dialog));
	}

	@Override
	public void sendMessage(int payId) {
		// Reports failure through GMessage whatever the pay id is.
		GMessage.sendFail();
	}

	@Override
	public void clearBanner() {
	}

	@Override
	public void showBanner(int pos) {
	}

	@Override
	public boolean isAD() {
		return false;
	}

	@Override
	public boolean isMainBanner() {
		return false;
	}

	@Override
	public boolean isPopAd() {
		return false;
	}

	@Override
	public void exit() {
		Gdx.app.exit();
	}

	@Override
	public void gamePause() {
	}

	@Override
	public void call(String phone) {
		Gdx.app.log("call", phone);
	}

	@Override
	public String getAppVersionName() {
		// GMain.create reads this through GMessage and stores it as GMain.version.
		return "8.4.0";
	}

	@Override
	public boolean isMusicEnable() {
		return true;
	}

	@Override
	public String payName() {
		return "desktop";
	}

	@Override
	public String extend() {
		return "";
	}

	@Override
	public void moreGame() {
	}

	@Override
	public boolean isBestirAd() {
		return false;
	}

	@Override
	public boolean isInGame() {
		return false;
	}

	@Override
	public boolean isNosdk() {
		return false;
	}

	@Override
	public Map<String, String> getSharedPreferences() {
		// Returns a new empty map on each call, so no stored preferences are reported and changes
		// made to the map are not kept.
		return new HashMap<String, String>();
	}

	@Override
	public void deletePreferences(String key) {
	}

	@Override
	public boolean exitGameShow() {
		return false;
	}

	@Override
	public boolean moreGameShow() {
		return false;
	}

	@Override
	public void loginbaidu() {
	}

	@Override
	public void setGDT(int id) {
	}

	@Override
	public int error() {
		Gdx.app.error("error", "fatal error");
		// Gdx.app.exit only asks the application to stop, so execution continues and 0 is still
		// returned to the caller.
		Gdx.app.exit();
		return 0;
	}

	@Override
	public void resetPay() {
	}

	@Override
	public boolean isNet() {
		return false;
	}

	@Override
	public void vibrator(long[] pattern, int repeat) {
	}
}
