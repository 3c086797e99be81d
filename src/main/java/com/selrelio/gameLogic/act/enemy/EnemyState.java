/*
 * The attack and hurt slots mirror AlienState, plus fall at 32. Enemy treats every state except
 * idle and move as busy, and its listener returns those one-shot states to idle when they
 * complete.
 */
package com.selrelio.gameLogic.act.enemy;

import com.selrelio.gameLogic.act.base.RoleState;

/** Monster states and their animations in the moster_NN skeletons. */
public enum EnemyState implements RoleState {
	idle(0, "Stand"), move(20, "Move"), attack1(11, "Attack1"), attack2(12, "Attack2"),
	hurt(30, "Hurt"), fall(32, "Fall2"), die(31, "Die");

	private final int slot;
	private final String animation;

	EnemyState(int slot, String animation) {
		this.slot = slot;
		this.animation = animation;
	}

	@Override
	public String animation() {
		return animation;
	}

	@Override
	public int slot() {
		return slot;
	}
}
