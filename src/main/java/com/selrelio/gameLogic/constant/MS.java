package com.selrelio.gameLogic.constant;

import com.selrelio.core.util.GSound;

/** Sound ids (PAK_ASSETS SOUND_*): UI clicks and the sounds a battle preloads. */
public final class MS {
	/** battle effects, hits, monster and result sounds */
	public static final int[] soundGames = { 3, 5, 6, 7, 8, 9, 10, 11, 13, 15, 49, 50, 51, 52, 53, 54, 55, 56, 57,
			58, 59, 62, 65, 66, 67, 68, 69, 70, 71, 72, 73, 75, 76, 77, 78 };
	public static final int[] soundGameEnemys = { 7, 8, 9, 15, 54, 56, 66, 67, 68, 75, 76, 77 };
	/** hero_(id+1) attack and skill sounds, by alien id */
	private static final int[][] roleSounds = { { 16, 17, 18, 19, 20, 21, 22, 23 }, { 24, 25, 26, 27, 28 },
			{ 29, 30, 31, 32, 33, 34, 35, 36 }, { 37, 38, 39, 40, 41, 42 }, { 43, 44, 45, 46, 47, 48 } };
	private static final int[] chuSounds = { 74, 63, 61, 12, 0 };

	public static void playButton() {
		GSound.playSound(1);
	}

	public static void playBlack() {
		GSound.playSound(2);
	}

	public static void playBuyButton() {
		GSound.playSound(14);
	}

	public static void playMoneyBuzhu() {
		GSound.playSound(4);
	}

	public static int[] getRoleSound(int id) {
		return roleSounds[id];
	}

	public static int getChuSound(int id) {
		return chuSounds[id];
	}
}
