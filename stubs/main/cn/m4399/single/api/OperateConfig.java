// Stand-in for the 4399 single-game SDK's OperateConfig: the options given to SingleOperateCenter.init.
// The stand-in needs none of them.
package cn.m4399.single.api;

public class OperateConfig {
	public OperateConfig debuggable(boolean debuggable) {
		return this;
	}

	public OperateConfig orientation(int orientation) {
		return this;
	}

	public OperateConfig supportExcess(boolean supportExcess) {
		return this;
	}

	public OperateConfig gameKey(String gameKey) {
		return this;
	}

	public OperateConfig gameName(String gameName) {
		return this;
	}
}
