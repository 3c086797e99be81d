package com.selrelio.gameLogic.constant;

/** Maps alien (0..4), boss and chapter ids to asset indices (PAK_ASSETS SPINE_* and IMG_*). */
public final class A {
	private static final String[] reloNames = { "ACTyh", "ACTsl", "ACTmbys", "ACTdj", "ACTaks" };
	/** battle skeletons: ginga, sailuo, mebius, dijia, aikesi */
	private static final int[] alienSpines = { 11, 26, 12, 9, 6 };
	/** boss (monster) id -> name banner, as ComeBoss shows it */
	private static final int[] bossNames = { 386, 386, 386, 391, 386, 389, 386, 386, 390, 387, 388, 392, 393, 394 };
	private static final int[] activity = { 40, 30, 20, 10 };

	public static String reloAnimationName(int id) {
		return reloNames[id];
	}

	public static int alienAnimationName(int id) {
		return alienSpines[id];
	}

	public static int getAlienNameResId(int id) {
		return 288 + id;
	}

	public static int getAlienBodyResId(int id) {
		return 470 + id;
	}

	public static int getBossNameResId(int image) {
		return bossNames[image];
	}

	public static int getBossBodyResId(int image) {
		return 439 + image;
	}

	public static int getSkillResId(int id, int skillIndex) {
		return 521 + id * 4 + skillIndex;
	}

	/** Drop weights of the 4 activity items; the same for every chapter. */
	public static int[] getActivity(int chapter) {
		return activity;
	}
}
