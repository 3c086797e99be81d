/*
 * Android helpers for the app's version name, its display name (taken from SGUnity) and whether a
 * network connection is up.
 */
package com.selrelio;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sg.brironor.unity.SGUnity;

public class Utils {

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// Returns an empty string when the package info cannot be read.
			return "";
		}
	}

	public static String getAppName(Context context) {
		return SGUnity.getAppName(context);
	}

	public static boolean isConnectingToInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both a missing ConnectivityManager and a missing active network count as not connected.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
