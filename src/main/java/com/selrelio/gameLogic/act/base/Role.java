package com.selrelio.gameLogic.act.base;

import com.badlogic.gdx.math.Rectangle;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.gameLogic.act.bullet.BulletEnum;
import com.selrelio.gameLogic.act.bullet.SpineBullet;

/** A battle actor on a Spine skeleton: the hero, a monster or a projectile. x,y is its feet. */
public class Role extends SpineActor {
	protected RoleState state;
	protected int dir = 1;
	/** 1 = the hero's side, 2 = the monsters' side. */
	protected int camp;
	protected float boxW = 80, boxH = 160;

	public Role(String spineName) {
		super(spineName);
	}

	/** Builds a projectile of the given kind on spine spineName for side camp; GameLogic.addABullet puts it on stage. */
	public static Role createRole(BulletEnum type, String spineName, int camp) {
		Role role = new SpineBullet(spineName);
		role.camp = camp;
		return role;
	}

	public void setAnimation(RoleState s, boolean loop) {
		state = s;
		setAnimation(0, s.animation(), loop);
	}

	public RoleState getState() {
		return state;
	}

	public boolean isState(RoleState s) {
		return state == s;
	}

	public int getDir() {
		return dir;
	}

	public void setDir(int dir) {
		this.dir = dir;
		setFlipX(dir < 0);
	}

	public int getCamp() {
		return camp;
	}

	/** The body box in world coordinates (y down, feet at the bottom). */
	public Rectangle getBox(Rectangle r) {
		return r.set(getX() - boxW / 2, getY() - boxH, boxW, boxH);
	}
}
