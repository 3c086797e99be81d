// Stand-in for the 4399 ad network SDK that the m4399ad module wraps (banner, interstitial, rewarded
// video). It never has an ad to show: every request fails with "no fill". Only a test's own
// setFill(true) makes it report a watched ad: click, the game's one reward outcome (close is a user
// closing the ad without it).
package com.sg.brironor.m4399ad;

import android.app.Activity;

public final class AdNetwork {
	public interface Listener {
		void onClick();

		void onClose();

		void onFail(String msg);
	}

	private static boolean fill;

	/** Test hook only. */
	public static void setFill(boolean fill) {
		AdNetwork.fill = fill;
	}

	public static void show(Activity activity, String posId, Listener listener) {
		if (!fill) {
			listener.onFail("no fill: " + posId);
			return;
		}
		listener.onClick();
	}

	public static void dismiss(String posId) {
	}
}
