// Stand-in for the 4399 single-game SDK's RechargeListener: the only channel of recharge results.
package cn.m4399.single.api;

public interface RechargeListener {
	/** @return true when the game delivered the goods */
	boolean notifyDeliverGoods(boolean success, RechargeOrder order);

	void onRechargeFinished(boolean isSuccess, String orderInfo);
}
