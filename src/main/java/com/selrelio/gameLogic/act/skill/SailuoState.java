/*
 * Covers all four skill slots 1..4 but no combo slots. Because they are not AlienState values,
 * their events and completions go to the Attack subclass's selfEvent and selfComplete.
 */
package com.selrelio.gameLogic.act.skill;

import com.selrelio.gameLogic.act.base.RoleState;

/** The Sailuo skills that SailuoAttack drives itself (skeleton "sailuo"). */
public enum SailuoState implements RoleState {
	skill1(1, "skill1"), skill2(2, "skill2"), skill3(3, "skill3"), skill4(4, "skill4");

	private final int slot;
	private final String animation;

	SailuoState(int slot, String animation) {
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
