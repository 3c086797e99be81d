// Stand-in for the 4399 single-game SDK's SingleOperateCenter. There is no payment UI: every recharge
// is answered unpaid (notifyDeliverGoods(false, order)) on the main thread, to the listener given to
// init. Only a test's own setPaid(true) makes later recharges report paid.
package cn.m4399.single.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class SingleOperateCenter {
	private static RechargeListener listener;
	private static boolean paid;

	/** Test hook only. */
	public static void setPaid(boolean paid) {
		SingleOperateCenter.paid = paid;
	}

	public static void init(Activity activity, OperateConfig config, RechargeListener listener) {
		SingleOperateCenter.listener = listener;
	}

	public static void recharge(Activity activity, final RechargeOrder order) {
		final RechargeListener l = listener;
		final boolean success = paid;
		if (l == null) return;
		new Handler(Looper.getMainLooper()).post(() -> {
			l.notifyDeliverGoods(success, order);
			l.onRechargeFinished(success, order.toString());
		});
	}
}
