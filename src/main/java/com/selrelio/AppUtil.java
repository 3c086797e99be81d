/*
 * Process helpers built on ActivityManager.getRunningAppProcesses. getAppProcessInfo yields an
 * iterator, or null, and the exit and lookup methods scan it by process name or by pid. checkInfo
 * keeps a static tap counter and time window, and shows a debug dialog after rapid repeated calls.
 */
package com.selrelio;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppUtil {
	private static final int TOUCH_COUNT = 10;

	private static final int TOUCH_TIME = 1500;

	private static long lastTime = 0; // 记录点击时间

	private static int count = 0; // 记录点击次数

	/**
	 * A call more than TOUCH_TIME ms after lastTime opens a new window by resetting count and
	 * lastTime. The post-increment compares the old count, so the dialog shows on the eleventh
	 * call inside one 1500 ms window (counts 0 through 10), after which both reset. The dialog
	 * shows the sgdebug system property and has only a confirm button.
	 */
	public static void checkInfo(Context context) {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastTime > TOUCH_TIME) {
			count = 0;
			lastTime = System.currentTimeMillis();
		}
		if (count++ >= TOUCH_COUNT) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setCancelable(false).setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					return;
				};
			}).setMessage(System.getProperty("sgdebug")).create().show();
			count = 0;
			lastTime = currentTime;
		}
	}

	/**
	 * Collects the pids of processes whose name equals the package name exactly, so suffixed
	 * processes such as ":gcsdk" are not included. It then finishes the activity unless it is
	 * already finishing, kills each nonzero collected pid and calls System.exit. Any exception
	 * ends the method silently.
	 */
	public static void exitGameProcess(Activity activity) {
		try {
			ArrayList<Integer> list = new ArrayList<Integer>();
			Iterator<RunningAppProcessInfo> itr = AppUtil.getAppProcessInfo(activity);
			if (itr != null) {
				String packageName = activity.getPackageName();
				while (itr.hasNext()) {
					RunningAppProcessInfo info = itr.next();
					if (info.processName.equals(packageName)) {
						list.add(info.pid);
					}
				}
			}
			if (!activity.isFinishing()) {
				activity.finish();
			}
			for (int pid : list) {
				if (pid != 0) {
					Process.killProcess(pid);
				}
			}
			System.exit(0);
		} catch (Exception e) {
		}
	}

	/**
	 * Kills only the first process named after the package plus ":gcsdk". A pid of 0 means none
	 * was found, so nothing is killed, and exceptions are swallowed.
	 */
	public static void exitSdkPluginProcess(Context context) {
		try {
			Iterator<RunningAppProcessInfo> itr = AppUtil.getAppProcessInfo(context);
			int pid = 0;
			if (itr != null) {
				String keyProcess = context.getPackageName() + ":gcsdk";
				while (itr.hasNext()) {
					RunningAppProcessInfo info = itr.next();
					if (info.processName.equals(keyProcess)) {
						pid = info.pid;
						break;
					}
				}
			}
			if (pid != 0) {
				Process.killProcess(pid);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 遍历进程
	 */
	public static Iterator<RunningAppProcessInfo> getAppProcessInfo(Context context) {
		// A null or empty process list both give null here, so every caller checks for null before
		// iterating.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appList = am.getRunningAppProcesses();
		if (appList != null) {
			if (!appList.isEmpty()) {
				return appList.iterator();
			}
		}
		return null;
	}

	/**
	 * 获取当前进程名
	 */
	public static String getCurrentProcessName(Context context) {
		// Matches entries on this process's own pid. Returns null when the list is unavailable or
		// no entry matches.
		Iterator<RunningAppProcessInfo> itr = getAppProcessInfo(context);
		if (itr != null) {
			while (itr.hasNext()) {
				RunningAppProcessInfo info = itr.next();
				if (info.pid == Process.myPid()) {
					return info.processName;
				}
			}
		}
		return null;
	}

	/**
	 * Calls the hidden Process.getParentPid by reflection. If the method is missing or the call
	 * fails, the stack trace is printed and -1 is returned.
	 */
	public static int getPPid(int pid) {
		try {
			Method mtd = Process.class.getDeclaredMethod("getParentPid", int.class);
			return (Integer) mtd.invoke(null, pid);
		} catch (Throwable e) {
			e.printStackTrace();
			return -1;
		}
	}

}
