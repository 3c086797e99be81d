/*
 * Forwards each IPay call to one held IPay. That IPay starts as the empty PayDefault and can be
 * replaced through setPay, so callers keep one object while the channel behind it changes.
 */
package com.selrelio;

import android.content.Intent;

/**
 * 把所有计费调用转给当前的IPay
 */
public class PayManage implements IPay {
	/**
	 * Because this starts as PayDefault, calls made before setPay do nothing and return the
	 * default values.
	 */
	private IPay pay = new IPay.PayDefault();

	/**
	 * Every forwarding method calls the held value directly, so it must not be null.
	 */
	public void setPay(IPay pay) {
		this.pay = pay;
	}

	@Override
	public void init() {
		// Initialises only the pay held now. A pay set later is not initialised by an earlier
		// call.
		pay.init();
	}

	@Override
	public void pay(int payId) {
		pay.pay(payId);
	}

	@Override
	public String getConfig(String key) {
		return pay.getConfig(key);
	}

	@Override
	public int getValue() {
		return pay.getValue();
	}

	@Override
	public int getMultiPag() {
		return pay.getMultiPag();
	}

	@Override
	public String payName() {
		return pay.payName();
	}

	@Override
	public void resetPay() {
		pay.resetPay();
	}

	@Override
	public void baidulogin() {
		pay.baidulogin();
	}

	@Override
	public void clearBanner() {
		pay.clearBanner();
	}

	@Override
	public void showBanner(int gdt) {
		pay.showBanner(gdt);
	}

	@Override
	public void setGDT(int gdt) {
		pay.setGDT(gdt);
	}

	@Override
	public void sendGuangGao(int msgType) {
		pay.sendGuangGao(msgType);
	}

	@Override
	public void exitGame() {
		pay.exitGame();
	}

	@Override
	public boolean exitGameShow() {
		return pay.exitGameShow();
	}

	@Override
	public void moreGame() {
		pay.moreGame();
	}

	@Override
	public boolean moreGameShow() {
		return pay.moreGameShow();
	}

	@Override
	public void pauseGame() {
		pay.pauseGame();
	}

	@Override
	public boolean isAD() {
		return pay.isAD();
	}

	@Override
	public boolean isBestirAd() {
		return pay.isBestirAd();
	}

	@Override
	public boolean isInGame() {
		return pay.isInGame();
	}

	@Override
	public boolean isMainBanner() {
		return pay.isMainBanner();
	}

	@Override
	public boolean isNosdk() {
		return pay.isNosdk();
	}

	@Override
	public boolean isPopAd() {
		return pay.isPopAd();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity results and lifecycle events reach only the pay held at the time of the call.
		pay.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		pay.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		pay.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		pay.onPause();
	}

	@Override
	public void onRestart() {
		pay.onRestart();
	}

	@Override
	public void onResume() {
		pay.onResume();
	}

	@Override
	public void onStart() {
		pay.onStart();
	}

	@Override
	public void onStop() {
		pay.onStop();
	}
}
