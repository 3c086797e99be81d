// Stand-in for the 4399 single-game SDK's RechargeOrder: one order of whole yuan for one commodity.
package cn.m4399.single.api;

public class RechargeOrder {
	private final int yuan;
	private boolean excess;
	private String commodity;

	public RechargeOrder(int yuan) {
		this.yuan = yuan;
	}

	public RechargeOrder supportExcess(boolean excess) {
		this.excess = excess;
		return this;
	}

	public RechargeOrder commodity(String commodity) {
		this.commodity = commodity;
		return this;
	}

	@Override
	public String toString() {
		return "RechargeOrder[" + commodity + ", " + yuan + " yuan, excess=" + excess + "]";
	}
}
