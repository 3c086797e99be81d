/*
 * Outcome of a pay request; each callback carries the pay type.
 */
package com.sg.brironor.pay;

public interface UnityPayCallback {
	void payCancel(int payType);

	void payFail(int payType, String msg);

	void paySuccess(int payType);
}
