package com.selrelio.gameLogic.act.bullet;

/** Projectile kinds for Role.createRole. */
public enum BulletEnum {
	arrow
}
