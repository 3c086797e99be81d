package com.selrelio.gameLogic.act.base;

/** A role state: its Spine animation and its slot (0 idle, 1-4 skills, 11-14 attacks, 20 walk, 21 run, 30 hurt, 31 die). */
public interface RoleState {
	String animation();

	int slot();
}
