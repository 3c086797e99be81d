/*
 * Attack keys its state table by slot, so each slot must be unique and match the slots used by
 * subclass enums. Alien tests slot ranges such as 11..14 for attacks, and Attack.atk looks up slot
 * 10 plus the hit number.
 */
package com.selrelio.gameLogic.act.alien;

import com.selrelio.gameLogic.act.base.RoleState;

/** Default hero states and their animations in the hero skeletons. */
public enum AlienState implements RoleState {
	idle(0, "Stand"), walk(20, "Walk"), run(21, "Run"),
	attack1(11, "attack1"), attack2(12, "attack2"), attack3(13, "attack3"), attack4(14, "attack4"),
	skill1(1, "skill1"), skill2(2, "skill2"), skill3(3, "skill3"), skill4(4, "skill4"),
	hurt(30, "Hurt"), die(31, "Die");

	private final int slot;
	private final String animation;

	AlienState(int slot, String animation) {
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
