package com.selrelio.gameLogic.act.bullet;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.ObjectSet;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.scene.GameLogic;
import com.zifeiyu.tools.Tools;

/**
 * A flying Spine projectile. It hits each target once with its skill id, hit index and status,
 * passes through `pierce` targets, and is removed after endX px or off screen.
 */
public class SpineBullet extends Role {
	private float speedX = 600, endX = 1000, flown;
	private int skillId, hitIndex, status, pierce;
	private final ObjectSet<Role> hit = new ObjectSet<Role>();
	private final Rectangle rect = new Rectangle();

	public SpineBullet(String spineName) {
		super(spineName);
		boxW = 80;
		boxH = 60;
	}

	public void setSpeedX(float speedX) {
		this.speedX = speedX;
	}

	public void setEndX(float endX) {
		this.endX = endX;
	}

	public void setInof(int ownerId, int skillId, int hitIndex, int status) {
		setInof(ownerId, skillId, hitIndex, status, 0);
	}

	/** ownerId is the hero id; the hero's stats are read by GameLogic. pierce: extra targets passed through. */
	public void setInof(int ownerId, int skillId, int hitIndex, int status, int pierce) {
		this.skillId = skillId;
		this.hitIndex = hitIndex;
		this.status = status;
		this.pierce = pierce;
	}

	public void create(float x, float y, int dir) {
		setPosition(x, y);
		setDir(dir);
		flown = 0;
		hit.clear();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		float d = speedX * delta;
		moveBy(d * dir, 0);
		flown += d;
		rect.set(getX() - boxW / 2, getY() - boxH / 2, boxW, boxH);
		pierce -= GameLogic.hit(this, rect, skillId, hitIndex, status, hit);
		if (pierce < 0 || flown >= endX || getX() < Tools.setOffX - 100 || getX() > Tools.setOffX + 948) {
			remove();
		}
	}
}
