/*
 * Monster actor. The constructor copies stats from the MonsterValue found by EnemyData.id and
 * behaviour from the AIConfig named by that value's ai field. ai is the per-frame step and takes
 * the hero: it applies the status effect, then idles, walks or starts an attack. Damage arrives
 * through hurt or burn. The Spine listener turns a PZ event into an attack rectangle, returns
 * one-shot states to idle, and after Die fades and removes the actor.
 */
package com.selrelio.gameLogic.act.enemy;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.selrelio.core.xml.EnemyData;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.config.AIConfig;
import com.selrelio.gameLogic.config.StatusXmlReader;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.pak.PAK_ASSETS;
import com.sg.client.entity.MonsterValue;

/** A monster: stats from monster_value.data, behaviour (speed, range, cooldown) from its AIConfig. */
public class Enemy extends Role {
	private final int monsterId, attack, defence, exp, gold, skill;
	private int hp;
	private final boolean boss;
	private final float speed, view, range, atkCd;
	/**
	 * cd starts at 1, so a monster that reaches range waits up to 1 s before its first swing; stun
	 * and statusTime count down, while tick counts up to the burn interval.
	 */
	private float cd = 1, stun, statusTime, tick;
	private StatusXmlReader.StatusConfig status;

	public Enemy(EnemyData ed) {
		this(EntityData.getEnemyToId(ed.id), ed);
	}

	private Enemy(MonsterValue mv, EnemyData ed) {
		// The skeleton index is monsterId offset by 12 in SPINE_NAME; for example, monsterId 3
		// uses entry 15.
		super(PAK_ASSETS.SPINE_NAME[mv.monsterId + 12]);
		AIConfig ai = EntityData.getAIConfig(mv.ai);
		monsterId = mv.monsterId;
		camp = 2;
		hp = mv.hp;
		attack = mv.attack;
		defence = mv.defence;
		exp = mv.exp;
		gold = mv.gold;
		boss = mv.boss;
		speed = mv.speed;
		view = ai.view;
		range = ai.range;
		atkCd = ai.cd;
		skill = ai.skill;
		setPosition(ed.x, ed.y);
		setDir(ed.dir);
		setAnimation(EnemyState.idle, true);
		addStateListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void event(AnimationState.TrackEntry entry, Event event) {
				// Ignored once hp has reached 0, so a dying monster's animation deals no damage.
				if ("PZ".equals(event.getData().getName()) && hp > 0) {
					// The box is range px wide on the facing side, from 200 px above the feet to
					// 100 below; for example, facing left at x 500 with range 120 it spans x
					// 380..500.
					GameLogic.att(Enemy.this, dir > 0 ? getX() : getX() - range, getY() - 200, range, 300, 0, event.getInt(), -1);
				}
			}

			@Override
			public void complete(AnimationState.TrackEntry entry) {
				// Attack, hurt and fall go back to idle here, which lets ai take over again,
				// because ai acts only in idle or move.
				if (state == EnemyState.die) {
					addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.removeActor()));
				} else if (state != EnemyState.idle && state != EnemyState.move) {
					setAnimation(EnemyState.idle, true);
				}
			}
		});
	}

	/** A status from StatusConfig.xml: interval > 0 burns value HP per interval, else value > 0 slows by value %, else stuns. */
	public void setStatus(StatusXmlReader.StatusConfig status) {
		this.status = status;
		statusTime = status.time;
		tick = 0;
		// Only a status with no interval and zero value stuns; a longer stun already running is
		// kept.
		if (status.interval <= 0 && status.value == 0) {
			stun = Math.max(stun, status.time);
		}
		GameAssist.addParticle(status.particle, GameLogic.getEffectFS(), getX(), getY() - boxH);
	}

	/** One AI step: approach the hero, then attack in range on a cooldown. */
	public void ai(float delta, Alien alien) {
		cd -= delta;
		float slow = 1;
		// statusTime only runs down while a status is set; once it is spent, the status stays
		// assigned but has no further effect.
		if (status != null && (statusTime -= delta) > 0) {
			if (status.interval > 0 && (tick += delta) >= status.interval) {
				tick = 0;
				// A burn tick that kills ends the step.
				if (GameLogic.burn(this, status.value)) {
					return;
				}
			} else if (status.interval <= 0) {
				// For example, value 30 gives slow 0.7, so the monster walks at 70 % of its speed.
				slow -= status.value / 100f;
			}
		}
		// stun keeps decreasing below zero; a busy monster (attack, hurt, fall or die) skips the
		// rest of the step.
		if ((stun -= delta) > 0 || state != EnemyState.idle && state != EnemyState.move) {
			return;
		}
		float dx = alien.getX() - getX();
		if (alien.isDead()) {
			if (state != EnemyState.idle) {
				setAnimation(EnemyState.idle, true);
			}
			return;
		}
		setDir(dx < 0 ? -1 : 1);
		// Beyond view it idles, between 0.8 × range and view it walks toward the hero, and inside
		// 0.8 × range it swings when the cooldown allows. For example, with range 100 and view
		// 400, dx 250 walks and dx 70 attacks.
		if (Math.abs(dx) > view) {
			if (state != EnemyState.idle) {
				setAnimation(EnemyState.idle, true);
			}
		} else if (Math.abs(dx) > range * 0.8f) {
			if (state != EnemyState.move) {
				setAnimation(EnemyState.move, true);
			}
			moveBy(dir * speed * slow * delta, 0);
		} else if (cd <= 0) {
			cd = atkCd;
			// skill is a percentage: random(99) yields 0..99, so skill 30 picks attack2 30 % of
			// the time.
			boolean second = MathUtils.random(99) < skill;
			setAnimation(second ? EnemyState.attack2 : EnemyState.attack1, false);
			if (second) {
				// The particle id cycles through 7..11 by monsterId.
				GameAssist.addParticle(7 + monsterId % 5, GameLogic.getEffectFS(), getX() + dir * 60, getY() - 80);
			}
		} else if (state != EnemyState.idle) {
			setAnimation(EnemyState.idle, true);
		}
	}

	/** Takes a hit from the side fromDir; fall knocks it flying. Returns true when it died. */
	public boolean hurt(int value, boolean fall, int fromDir) {
		// hp is lowered first; a killing hit, or any hit after death, goes through burn(0), which
		// reports true only on the change to die.
		if ((hp -= value) <= 0 || state == EnemyState.die) {
			return burn(0);
		}
		// Bosses take the damage without any flinch or knockback.
		if (fall && !boss) {
			setAnimation(EnemyState.fall, false);
			// Pushes the monster 120 px in the direction of fromDir over 0.5 s.
			addAction(Actions.moveBy(fromDir * 120, 0, 0.5f, Interpolation.fade));
		} else if (!boss) {
			setAnimation(EnemyState.hurt, false);
		}
		return false;
	}

	/** Loses HP without flinching; returns true when this made it die. */
	public boolean burn(int value) {
		if (state == EnemyState.die || (hp -= value) > 0) {
			return false;
		}
		// Drops any knockback still running before the death animation starts.
		clearActions();
		setAnimation(EnemyState.die, false);
		return true;
	}

	public int getAttack() {
		return attack;
	}

	public int getDefence() {
		return defence;
	}

	public int getExp() {
		return exp;
	}

	public int getGold() {
		return gold;
	}
}
