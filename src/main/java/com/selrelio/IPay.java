/*
 * Declares channel pay, ad and activity-lifecycle hooks. Each hook has a default that does nothing
 * or returns a neutral value, so an implementation overrides only what its channel supports.
 * PayDefault keeps all of the defaults.
 */
package com.selrelio;

import android.content.Intent;

/**
 * 渠道计费、广告与生命周期接口；默认实现什么也不做
 */
public interface IPay {

	default void init() {}

	default void pay(int payId) {}

	/**
	 * Returns null when no channel supplies a value for the key.
	 */
	default String getConfig(String key) { return null; }

	/**
	 * Returns -1 when no channel overrides it.
	 */
	default int getValue() { return -1; }

	/**
	 * Returns 0 when no channel overrides it.
	 */
	default int getMultiPag() { return 0; }

	default String payName() { return null; }

	default void resetPay() {}

	default void baidulogin() {}

	default void clearBanner() {}

	default void showBanner(int gdt) {}

	default void setGDT(int gdt) {}

	default void sendGuangGao(int msgType) {}

	default void exitGame() {}

	default boolean exitGameShow() { return false; }

	default void moreGame() {}

	default boolean moreGameShow() { return false; }

	default void pauseGame() {}

	default boolean isAD() { return false; }

	default boolean isBestirAd() { return false; }

	default boolean isInGame() { return false; }

	default boolean isMainBanner() { return false; }

	default boolean isNosdk() { return false; }

	default boolean isPopAd() { return false; }

	default void onActivityResult(int requestCode, int resultCode, Intent data) {}

	default void onDestroy() {}

	default void onNewIntent(Intent intent) {}

	default void onPause() {}

	default void onRestart() {}

	default void onResume() {}

	default void onStart() {}

	default void onStop() {}

	/** 无渠道时的空实现 */
	class PayDefault implements IPay {
	}
}
