/*
 * Defines a statistics hook with no methods. defStatistic is an empty instance.
 */
package com.selrelio.core.message;

/**
 * 统计接口，平台用GMessage.setStatistic安装；默认不统计
 */
public interface IStatistic {
	IStatistic defStatistic = new IStatistic() {
	};
}
