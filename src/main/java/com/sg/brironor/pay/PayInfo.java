/*
 * Plain holder for one billing point's name, price and channel code, filled in by Unity.
 */
package com.sg.brironor.pay;

/**
 * 一个计费点：名称、价格（分）与渠道计费代码（"0"为无）
 */
public class PayInfo {
	public String name;
	public int price;
	public String code;

	public PayInfo(String name, int price, String code) {
		this.name = name;
		this.price = price;
		this.code = code;
	}
}
