/*
 * Hero actor that handles input and its own movement, while its states live in an Attack. The
 * constructor picks the Attack subclass by hero id, attaches it as the animation listener and
 * fills the default states; Alien changes state only through that Attack. Input arrives through
 * move, attack and skill. When a one-shot animation ends, Attack calls completeChangeState, which
 * plays a buffered combo hit or returns to idle, walk or run. act moves the body each frame from
 * the state and the mover flags.
 */
package com.selrelio.gameLogic.act.alien;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.skill.Attack;
import com.selrelio.gameLogic.act.skill.MebiusAttack;
import com.selrelio.gameLogic.act.skill.SailuoAttack;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.pak.PAK_ASSETS;

/** The hero: walks, runs, chains a 4-hit combo and casts skills through its Attack. */
public class Alien extends Role {
	/**
	 * Indexed by skill number 1..4; entry 0 is unused, so SKILLS[index] lines up with the skill
	 * index.
	 */
	private static final AlienState[] SKILLS = { null, AlienState.skill1, AlienState.skill2, AlienState.skill3, AlienState.skill4 };
	private final int id;
	private final Attack attack;
	private int hp, maxHp, atkCount, moveInput;
	/**
	 * queued buffers a single attack press made during a combo hit; canHit is false during revive
	 * invincibility and during skill 4.
	 */
	private boolean fast, skillMover, atkMover, canHit = true, queued, dead;
	/**
	 * comboTime counts down every frame; an attack pressed while it is still positive continues
	 * the combo instead of restarting at hit 1.
	 */
	private float moveDir = 1, comboTime;

	public Alien(int id) {
		super(PAK_ASSETS.SPINE_NAME[A.alienAnimationName(id)]);
		this.id = id;
		camp = 1;
		hp = maxHp = GameData.getAlienData(id).getHp();
		// Heroes A_SL and A_MBYS get their own Attack subclasses; every other hero uses the base
		// Attack.
		attack = id == GameData.A_SL ? new SailuoAttack() : id == GameData.A_MBYS ? new MebiusAttack() : new Attack();
		// setAlien attaches the listener before the first state is set, so the idle animation
		// below already reports to the Attack.
		attack.setAlien(this);
		attack.setupState();
		attack.setState(AlienState.idle, true);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Keeps decreasing even while dead and goes negative; only its sign is checked.
		comboTime -= delta;
		if (dead) {
			return;
		}
		float speed = 0;
		// Mover flags take priority over state speeds. The chosen speed is multiplied by dir, so
		// moveDir is relative to facing: facing left (dir -1) with moveDir -1 moves +300 px/s,
		// which is a step backwards.
		if (skillMover || atkMover) {
			speed = 300 * moveDir;
		} else if (state == AlienState.walk) {
			speed = 200;
		} else if (state == AlienState.run) {
			speed = 420;
		}
		moveBy(dir * speed * delta, 0);
	}

	private boolean isFree() {
		return state == AlienState.idle || state == AlienState.walk || state == AlienState.run;
	}

	private boolean isAttacking() {
		// Slots 11..14 are the four combo hits.
		return state != null && state.slot() > 10 && state.slot() < 15;
	}

	/** dir -1/1 walks or runs that way, 0 stops. */
	public void move(int dir, boolean fast) {
		moveInput = dir;
		this.fast = fast;
		// While the hero is in an attack, skill or hurt, the input is only stored;
		// completeChangeState applies it when that state ends.
		if (!dead && isFree()) {
			completeChangeState();
		}
	}

	public void attack() {
		if (dead) {
			return;
		}
		if (isAttacking()) {
			// A press made mid-attack is remembered once; further presses do not stack.
			queued = true;
		} else if (isFree()) {
			// Inside the combo window the count runs 1→2→3→4→1, for example atkCount 4 gives 4 % 4
			// + 1 = 1; outside the window the combo restarts at 1.
			atkCount = comboTime > 0 ? atkCount % 4 + 1 : 1;
			attack.atk(atkCount, atkCount);
		}
	}

	public boolean canSkill() {
		return !dead && (isFree() || isAttacking());
	}

	public boolean skill(int index) {
		// Casting a skill drops any buffered combo hit.
		queued = false;
		if (!attack.skill(index)) {
			return false;
		}
		// A skill the Attack does not animate itself is played with the default state.
		if (state == null || state.slot() != index) {
			attack.setState(SKILLS[index], true);
		}
		return true;
	}

	/** Ends the current one-shot state: the next queued combo hit, or idle/walk/run by the input. */
	public void completeChangeState() {
		if (dead) {
			return;
		}
		// A buffered press chains the next hit directly, without passing through idle.
		if (queued && isAttacking()) {
			queued = false;
			atkCount = atkCount % 4 + 1;
			attack.atk(atkCount, atkCount);
			return;
		}
		if (isAttacking()) {
			// Opens a 0.6 s window in which the next attack press continues the combo.
			comboTime = 0.6f;
		}
		queued = false;
		if (moveInput != 0) {
			setDir(moveInput);
		}
		attack.setState(moveInput == 0 ? AlienState.idle : fast ? AlienState.run : AlienState.walk, true);
	}

	/** Takes damage; a free hero flinches. Returns true when this hit killed him. */
	public boolean hurt(int value) {
		// HP is clamped at 0.
		hp = Math.max(0, hp - value);
		if (hp == 0) {
			dead = true;
			// act skips movement while dead, so clearing the flags matters after revive: a drift
			// left over from the fatal hit does not resume.
			skillMover = atkMover = false;
			attack.setState(AlienState.die, false);
			return true;
		}
		// A hero in the middle of an attack or skill takes the damage without playing the hurt
		// animation.
		if (isFree()) {
			attack.setState(AlienState.hurt, false);
		}
		return false;
	}

	/** Back on his feet with full HP and 2 s of invincibility. */
	public void revive() {
		hp = maxHp;
		dead = false;
		canHit = false;
		// Clears held input so he stands still until the next move call.
		moveInput = 0;
		attack.setState(AlienState.idle, true);
		// A scene2d delay action restores canHit after 2 s.
		addAction(Actions.delay(2, Actions.run(new Runnable() {
			@Override
			public void run() {
				canHit = true;
			}
		})));
	}

	public int getId() {
		return id;
	}

	public int getHp() {
		return hp;
	}

	public int getMaxHp() {
		return maxHp;
	}

	public boolean isDead() {
		return dead;
	}

	public boolean isHurt() {
		return state == AlienState.hurt;
	}

	public boolean isCanHit() {
		return canHit && !dead;
	}

	public boolean isSkilling() {
		// Only the default AlienState skills count; a SailuoState or MebiusState in slots 1..4
		// returns false here.
		return state instanceof AlienState && state.slot() >= 1 && state.slot() <= 4;
	}

	public int getAtkCount() {
		return atkCount;
	}

	public void setSkillMover(boolean skillMover) {
		this.skillMover = skillMover;
	}

	public void setAtkMover(boolean atkMover) {
		this.atkMover = atkMover;
	}

	public void setMoveDir(float moveDir) {
		this.moveDir = moveDir;
	}

	public void setCanHit(boolean canHit) {
		this.canHit = canHit;
	}

	/** Shifts the drawn skeleton along x through its root bone (mirrored with the facing). */
	public void addOffsetX(float offsetX) {
		Bone root = getSkeleton().getRootBone();
		root.setX(root.getX() + offsetX);
	}

	public String getCurrentName() {
		AnimationState.TrackEntry entry = getAnimationState().getCurrent(0);
		// Returns an empty string when track 0 has nothing playing.
		return entry == null ? "" : entry.getAnimation().getName();
	}

	public boolean isEnd() {
		AnimationState.TrackEntry entry = getAnimationState().getCurrent(0);
		// An empty track counts as ended; otherwise this is true once the track time has reached
		// the animation's end.
		return entry == null || entry.isComplete();
	}
}
