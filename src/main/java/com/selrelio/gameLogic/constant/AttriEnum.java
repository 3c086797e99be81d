package com.selrelio.gameLogic.constant;

/** Attribute ids of the lock and hero panels; crit and hurtReduce are percentages. */
public enum AttriEnum {
	hp("生命"), attack("攻击"), defence("防御"), crit("暴击"), speed("速度"), hurtReduce("减伤");

	private final String name;

	AttriEnum(String name) {
		this.name = name;
	}

	public static AttriEnum get(int id) {
		return values()[id];
	}

	public String getAttriName() {
		return name;
	}

	public boolean compare(int id) {
		return ordinal() == id;
	}
}
