/*
 * Drives one hero's attack and skill animations. Spine FIRE events spawn bullets from the effect
 * bone's world offset, and "move" events steer the hero during skills. PZ self events apply
 * damage. skill(index) raises skilling and sets the skill state, and selfComplete lowers skilling
 * again and restores the background after skill 4.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.bullet.BulletEnum;
import com.selrelio.gameLogic.act.bullet.SpineBullet;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;
import com.zifeiyu.tools.Tools;

public class MebiusAttack extends Attack{

	
	@Override
	public boolean atk(int atkType, int atkCount) {
		// Attack counts of 4 or more get the heavier sound; all lower counts share the first one.
		if (atkCount >=4) {
			GSound.playSound("hero_3_attack_4.ogg");
		} else {
			GSound.playSound("hero_3_attack_1.ogg");
		}
		return super.atk(atkType, atkCount);
	}
	
	@Override
	public void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		EventData eData = event.getData();
		String eventName = eData.getName();
		String skillID = event.getString();
		int index = event.getInt();
		Gdx.app.log("GDX_EVENT", "MebiusAttack.event()" + ":::" + eData.getName() + " skillID:" + skillID + " index:" + index);
		if ("FIRE".equals(eventName)) {
			int index2 = 0;
			try {
				// A skillID that is not an integer leaves index2 at 0, with nothing logged.
				index2 = Integer.parseInt(skillID);
			} catch (Exception e) {
			}
			updateAlienBound();
			float offX = bone.getWorldX();
			float offY = bone.getWorldY();
			Gdx.app.error("GDX", "MebiusAttack.event():"+alien.getX()+offX+" "+getY()+offY);
			SpineBullet bullet = (SpineBullet) Role.createRole(BulletEnum.arrow, "Skill", 1);
			bullet.setName("mebiusSkill1");
			bullet.setAnimation(0, "mebiusSkill1", true);
			bullet.setSpeedX(800);
			bullet.setInof(alien.getId(),index2,index,-1);
			// X comes from the hero, but Y from this attack's own getY(), each plus the bone
			// offset.
			bullet.create(alien.getX() + offX, getY() + offY, alien.getDir());
			GameLogic.addABullet(bullet);
		} else if ("move".equals(eventName)) {
			if ("move".equals(skillID)) {
				Gdx.app.error("GDX", "MebiusAttack.event()"+skillID);
				alien.setSkillMover(true);
				// Skill movement starts at factor 0.4. Since && binds tighter than ||, skill 2 at
				// index 2 or any skill-4 move gets 1.6, and skill 3 gets 0.6.
				alien.setMoveDir(0.4f);
				if (currentState == getSkill2()&&index==2||currentState == getSkill4()) {
					alien.setMoveDir(1.6f);
				} else if (currentState == getSkill3()) {
					alien.setMoveDir(0.6f);
				}
			} else {
				// Any other move string ends skill movement and restores factor 1.
				alien.setSkillMover(false);
				alien.setMoveDir(1);
			}
		}
	}
	
	@Override
	protected void selfEvent(int trackIndex, Event event) {
		EventData eData = event.getData();
		String eventName = eData.getName();
		String skillID = event.getString();
		int index = event.getInt();
		Gdx.app.debug("GDX_LOG", "MebiusAttack.selfEvent()" + ":::" + eData.getName() + " skillID:" + skillID + " index:" + index);
		if("PZ".equals(eventName)){
			int index2 = 0;
			try {
				index2 = Integer.parseInt(skillID);
			} catch (Exception e) {
				Gdx.app.error("GDX", "MebiusAttack.selfEvent()--errorerrorerrorerrorerror--::::"+skillID+"::::::");
			}
			// Only index2 4 together with index 5 hits the whole 848 by 480 area from
			// Tools.setOffX; index2 4 with index 3, for example, still uses the skill bounds.
			if (index2 != 4||index!=5) {
				updateSkillBound();
				GameLogic.attBounds(alien, this.bounds, index2, index,-1);
			} else {
				GameLogic.att(alien, Tools.setOffX, 0, 848.0f, 480.0f, index2, index,-1);
			}
		}
	}

	
	@Override
	public void setAlien(Alien alien) {
		super.setAlien(alien);
		// The FIRE handler reads this bone's world position, so the skeleton needs a bone named
		// effect_3.
		this.bone = alien.getSkeleton().findBone("effect_3");
		alien.addOffsetX(-35);
	}

	@Override
	public void setupState() {
		for (MebiusState s : MebiusState.values()) {
			setupState(s);
		}
		super.setupState();
	}

	@Override
	public boolean skill(int index) {
		skilling = true; 
		switch (index) {
		case 1:
			// Skill 1 changes no state, so skilling drops back at once; indexes outside 1 to 4
			// leave it raised with no state change.
			skilling = false;
			break;
		case 2:
			setState(getSkill2(),true);
			break;
		case 3:
			setState(getSkill3(),true);
			break;
		case 4:
			// Skill 4 makes the hero unhittable and hides the background; selfComplete restores
			// the background when this state is current.
			alien.setCanHit(false);
			GameControl.getControl().hideBg();
			setState(getSkill4(),true);
			break;
		}
		GSound.playSound("hero_3_skill_" + index + ".ogg");
		return true;
	}

	@Override
	protected void selfComplete(int trackIndex, int loopCount) {
		skilling = false;
		if (!alien.isSkilling()) {
			alien.completeChangeState();
		}
		if (currentState == getSkill4()) {
			resetBg();
		} 
	}
}
