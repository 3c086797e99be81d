/*
 * Routes the hero's Spine events and completions: a PZ event becomes a hit rectangle passed to
 * GameLogic, and finishing a one-shot state hands control back to Alien.completeChangeState.
 * States sit in an IntMap keyed by slot, and the first state put in a slot wins. Subclass states
 * registered before the public setupState therefore replace the AlienState defaults it fills in.
 * Skill 4 hides the background and makes the hero unhittable until its completion calls resetBg.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.IntMap;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.alien.AlienState;
import com.selrelio.gameLogic.act.base.RoleState;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.zifeiyu.tools.Tools;

/**
 * The hero's attack and skill state machine; it plays heroes 0, 3 and 4 itself. States registered
 * by a subclass are its own: their events and completions go to selfEvent/selfComplete.
 */
public class Attack {
	protected Alien alien;
	protected Bone bone;
	protected Rectangle bounds = new Rectangle();
	/**
	 * Set by skill() and cleared on each handled completion; it widens the hit box.
	 */
	protected boolean skilling;
	protected int type;
	protected RoleState currentState;
	private final IntMap<RoleState> states = new IntMap<RoleState>();

	private final AnimationState.AnimationStateAdapter listener = new AnimationState.AnimationStateAdapter() {
		@Override
		public void event(AnimationState.TrackEntry entry, Event event) {
			// Read from the hero at callback time, so isSelf judges the state whose animation
			// fired.
			currentState = alien.getState();
			Attack.this.event(entry.getTrackIndex(), event);
		}

		@Override
		public void complete(AnimationState.TrackEntry entry) {
			currentState = alien.getState();
			// The loop count is track time divided by clip length; for example, 2.5 s on a 1.0 s
			// clip gives 2. The 0.001 floor avoids dividing by zero on an empty clip.
			Attack.this.complete(entry.getTrackIndex(), (int) (entry.getTrackTime() / Math.max(entry.getAnimationEnd(), 0.001f)));
		}
	};

	private boolean isSelf() {
		// Any state that is not an AlienState belongs to a subclass.
		return currentState != null && !(currentState instanceof AlienState);
	}

	public boolean atk(int atkType, int atkCount) {
		type = atkType;
		// Subclass instances skip this sound.
		if (getClass() == Attack.class) {
			// Hit 4 and above always uses file 4. Hero 0 has one file per hit, and other heroes
			// use file 1 for hits 1..3; for example, hero 2 on hit 3 plays hero_3_attack_1.ogg.
			int n = atkCount >= 4 ? 4 : alien.getId() == 0 ? atkCount : 1;
			GSound.playSound("hero_" + (alien.getId() + 1) + "_attack_" + n + ".ogg");
		}
		// Combo states sit at slots 11..14, so hit 1 maps to slot 11.
		setState(states.get(10 + atkType), false);
		return true;
	}

	public void event(int trackIndex, Event event) {
		if (isSelf()) {
			selfEvent(trackIndex, event);
			return;
		}
		if (!"PZ".equals(event.getData().getName())) {
			return;
		}
		int skillId = 0;
		try {
			// The event string gives the skill id; a missing or non-numeric string leaves it at 0.
			skillId = Integer.parseInt(event.getString());
		} catch (Exception e) {
		}
		if (skillId == 4 && event.getInt() == 5) {
			// Skill 4 with value 5 strikes a fixed 848×480 area starting at Tools.setOffX, instead
			// of the box in front of the hero.
			GameLogic.att(alien, Tools.setOffX, 0, 848.0f, 480.0f, 4, 5, -1);
		} else {
			updateSkillBound();
			GameLogic.attBounds(alien, bounds, skillId, event.getInt(), -1);
		}
	}

	public void complete(int trackIndex, int loopCount) {
		if (isSelf()) {
			selfComplete(trackIndex, loopCount);
			return;
		}
		// Looping idle/walk/run and the death pose have nothing to end.
		int slot = currentState == null ? 0 : currentState.slot();
		// Hurt (30) is let through, so a flinch also ends by returning to idle, walk or run.
		if (slot == 0 || slot > 14 && slot != 30) {
			return;
		}
		// Checked before completeChangeState, which replaces currentState through setState.
		boolean s4 = currentState == getSkill4();
		skilling = false;
		alien.completeChangeState();
		if (s4) {
			resetBg();
		}
	}

	protected void selfEvent(int trackIndex, Event event) {
	}

	protected void selfComplete(int trackIndex, int loopCount) {
	}

	public void setAlien(Alien alien) {
		this.alien = alien;
		alien.addStateListener(listener);
	}

	/** Fills every slot no subclass registered with the default AlienState. */
	public void setupState() {
		for (AlienState s : AlienState.values()) {
			// A slot that is already registered is left unchanged.
			if (!states.containsKey(s.slot())) {
				states.put(s.slot(), s);
			}
		}
	}

	protected void setupState(RoleState s) {
		if (!states.containsKey(s.slot())) {
			states.put(s.slot(), s);
		}
	}

	public boolean skill(int index) {
		// Indexes outside 1..4 are refused before any state change.
		if (index < 1 || index > 4) {
			return false;
		}
		skilling = true;
		if (getClass() == Attack.class) {
			GSound.playSound("hero_" + (alien.getId() + 1) + "_skill_" + index + ".ogg");
			if (alien.getId() == 0) {
				GameLogic.skillEffect("gingaSkill" + index, alien.getX(), alien.getY(), alien.getDir());
			}
		}
		// complete later restores both the background and canHit through resetBg.
		if (index == 4) {
			alien.setCanHit(false);
			GameControl.getControl().hideBg();
		}
		setState(getSkill(index), true);
		return true;
	}

	public void setState(RoleState s, boolean loop) {
		currentState = s;
		alien.setAnimation(s, loop);
	}

	private RoleState getSkill(int index) {
		return states.get(index);
	}

	protected RoleState getSkill2() {
		return states.get(2);
	}

	protected RoleState getSkill3() {
		return states.get(3);
	}

	protected RoleState getSkill4() {
		return states.get(4);
	}

	/** Poses the skeleton at the origin, so that bone world coordinates are offsets from the hero. */
	protected void updateAlienBound() {
		alien.getSkeleton().setPosition(0, 0);
		alien.getSkeleton().updateWorldTransform();
	}

	/** The hit area in front of the hero: wider for skills than for the normal attack. */
	protected void updateSkillBound() {
		float w = skilling || alien.isSkilling() ? 280 : 160;
		float x = alien.getX();
		// For example, facing right at x 400, a normal hit covers x 370..530 and a skill x
		// 370..650; facing left the box mirrors to x 270..430 or 150..430.
		bounds.set(alien.getDir() > 0 ? x - 30 : x + 30 - w, alien.getY() - 200, w, 300);
	}

	public float getY() {
		return alien.getY();
	}

	protected void resetBg() {
		GameControl control = GameControl.getControl();
		// Tolerates a missing GameControl; the hero's canHit is restored either way.
		if (control != null) {
			control.showBg();
		}
		alien.setCanHit(true);
	}
}
