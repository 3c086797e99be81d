package com.zifeiyu.tools;

import com.badlogic.gdx.math.MathUtils;

public class GameRandom {

	/** True with a chance of rate percent. */
	public static boolean isSuccess(int rate) {
		return MathUtils.random(1, 100) <= rate;
	}
}
