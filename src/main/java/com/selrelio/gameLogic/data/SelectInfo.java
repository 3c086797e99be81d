/*
 * Tracks stage-selection progress for two modes, chosen by a boolean where true means the simple
 * set and false the elite set. Stages are numbered by a 1-based rank, with 7 stages in each of 6
 * chapters. The current index and chapter are static, while the star counts and reward flags live
 * on the one instance returned by info(). read and write move these fields as a fixed sequence of
 * ints, so they must stay in the same order.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.math.MathUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SelectInfo implements Record {

	/**
	 * Ranks 1 to 7 fall in chapter 0 and ranks 8 to 14 in chapter 1, up to rank 42, which is the
	 * last stage of chapter 5.
	 */
	public static final int CHAPTER = 6, CHAPTER_CHILD = 7;

	private static SelectInfo selectInfo;

	/**
	 * Example: index 8 gives (8-1)/7 = 1; index 43 gives 6, which the clamp cuts down to 5.
	 */
	public static int getSelectChapter(boolean simple) {
		return MathUtils.clamp((getSelectIndex(simple) - 1) / CHAPTER_CHILD,
				0, CHAPTER - 1);
	}

	/**
	 * Not clamped: index 43 gives 42 % 7 = 0, and an index below 1 gives a negative result.
	 */
	public static int getSelectChapterChild(boolean simple) {
		return (getSelectIndex(simple) - 1) % CHAPTER_CHILD;
	}

	public static int getSelectEliteChapter() {
		return selectEliteChapter;
	}

	public static int getSelectEliteIndex() {
		return selectEliteIndex;
	}

	public static int getSelectIndex(boolean simple) {
		return simple ? selectSimpleIndex : selectEliteIndex;
	}

	public static int getSelectSimpleChapter() {
		return selectSimpleChapter;
	}

	public static int getSelectSimpleIndex() {
		return selectSimpleIndex;
	}

	/**
	 * Moves the selected stage forward by one rank in the chosen mode, with no upper bound.
	 */
	public static void go(boolean simple) {
		if (simple)
			selectSimpleIndex++;
		else
			selectEliteIndex++;
	}

	public static SelectInfo info() {
		if (selectInfo == null) {
			selectInfo = new SelectInfo();
		}
		return selectInfo;
	}

	/**
	 * Example: rank 15 gives chapter 14/7 = 2 and child 14%7 = 0. The rank must be between 1 and
	 * 42 for getStarNum and setStarNum to index the arrays.
	 */
	public static int rankToChapter(int rank) {
		return (rank - 1) / CHAPTER_CHILD;
	}

	public static int rankToChild(int rank) {
		return (rank - 1) % CHAPTER_CHILD;
	}

	public static void setSelectEliteChapter(int selectEliteChapter) {
		SelectInfo.selectEliteChapter = selectEliteChapter;
	}

	public static void setSelectEliteIndex(int selectEliteIndex) {
		SelectInfo.selectEliteIndex = selectEliteIndex;
	}

	public static void setSelectSimpleChapter(int selectSimpleChapter) {
		SelectInfo.selectSimpleChapter = selectSimpleChapter;
	}

	public static void setSelectSimpleIndex(int selectSimpleIndex) {
		SelectInfo.selectSimpleIndex = selectSimpleIndex;
	}

	/**
	 * Static and starting at 1, so they are shared through the class rather than the instance
	 * written by write.
	 */
	public static int selectSimpleIndex = 1, selectEliteIndex = 1;

	public static int selectSimpleChapter = 0, selectEliteChapter = 0;

	public int[][] starsSimple = new int[CHAPTER][CHAPTER_CHILD];

	public int[][] starsElite = new int[CHAPTER][CHAPTER_CHILD];

	/**
	 * Three reward slots per chapter; they start at 0, setRewardState sets a slot to 1, and no
	 * code here resets it.
	 */
	public int[][] rewardSimple = new int[CHAPTER][3];

	public int[][] rewardElite = new int[CHAPTER][3];

	private SelectInfo() {

	}

	public int[] getReward(int chapter, boolean simple) {
		return simple ? rewardSimple[chapter] : rewardElite[chapter];
	}

	public int getRewardState(int chapter, int index, boolean simple) {
		return getReward(chapter, simple)[index];
	}

	public int[] getStar(int chapter, boolean simple) {
		return simple ? starsSimple[chapter] : starsElite[chapter];
	}

	public int getStarNum(int rank, boolean simple) {
		int chapter = rankToChapter(rank), child = rankToChild(rank);
		return getStar(chapter, simple)[child];
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		// Reads 4 ints, then 42 stars for each mode and 18 reward flags for each mode, 124 ints in
		// total, in the same order write uses.
		selectSimpleIndex = in.readInt();
		selectEliteIndex = in.readInt();
		selectSimpleChapter = in.readInt();
		selectEliteChapter = in.readInt();
		for (int[] is : starsSimple) {
			for (int i = 0; i < is.length; i++) {
				is[i] = in.readInt();
			}
		}
		for (int[] is : starsElite) {
			for (int i = 0; i < is.length; i++) {
				is[i] = in.readInt();
			}
		}
		for (int[] is : rewardSimple) {
			for (int i = 0; i < is.length; i++) {
				is[i] = in.readInt();
			}
		}
		for (int[] is : rewardElite) {
			for (int i = 0; i < is.length; i++) {
				is[i] = in.readInt();
			}
		}
	}

	public void setRewardState(int chapter, int index, boolean simple) {
		if (simple)
			rewardSimple[chapter][index] = 1;
		else
			rewardElite[chapter][index] = 1;
	}

	/** 需判断大小 */
	public void setStarNum(int rank, boolean simple, int num) {
		// Keeps only the best result: if 2 stars are stored and num is 1, the stored value stays
		// 2.
		int chapter = rankToChapter(rank), child = rankToChild(rank);
		if (num > getStar(chapter, simple)[child])
			getStar(chapter, simple)[child] = num;
	}

	/**
	 * Sums the 7 stage entries of one chapter in the chosen mode.
	 */
	public int starNum(int chapter, boolean simple) {
		int[] range = getStar(chapter, simple);
		int sum = 0;
		for (int i = 0; i < range.length; i++) {
			sum += range[i];
		}
		return sum;
	}

	@Override
	public void updateData() {

	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(selectSimpleIndex);
		out.writeInt(selectEliteIndex);
		out.writeInt(selectSimpleChapter);
		out.writeInt(selectEliteChapter);
		for (int[] is : starsSimple) {
			for (int i = 0; i < is.length; i++) {
				out.writeInt(is[i]);
			}
		}
		for (int[] is : starsElite) {
			for (int i = 0; i < is.length; i++) {
				out.writeInt(is[i]);
			}
		}
		for (int[] is : rewardSimple) {
			for (int i = 0; i < is.length; i++) {
				out.writeInt(is[i]);
			}
		}
		for (int[] is : rewardElite) {
			for (int i = 0; i < is.length; i++) {
				out.writeInt(is[i]);
			}
		}
	}
}
