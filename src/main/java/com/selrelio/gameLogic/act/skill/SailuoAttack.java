/*
 * Drives an archer hero's attacks. Spine FIRE events spawn arrows, PZ events apply damage, and
 * completed animations clear skill state. Each arrow is a skill arrow while this attack or the
 * hero is skilling, otherwise a short-range normal arrow. Skill shots and the fourth normal shot
 * also push the hero backward briefly, through a delayed action timed by timerAtk.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.bullet.BulletEnum;
import com.selrelio.gameLogic.act.bullet.SpineBullet;
import com.selrelio.gameLogic.scene.GameLogic;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;
import com.zifeiyu.tools.Tools;

public class SailuoAttack extends Attack{

	/**
	 * Seconds the backward push lasts. getAtkMoveAction reads it when it builds the delay, so it
	 * must be set before that call.
	 */
	private float timerAtk = 0.1f;
	
	@Override
	public void complete(int trackIndex, int loopCount) {
		super.complete(trackIndex, loopCount);
		Gdx.app.log("GDX_LOG", "SailuoAttack.complete()");
	}
	
	@Override
	public void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		EventData eData = event.getData();
		String eventName = eData.getName();
		String skillID = event.getString();
		int index = event.getInt();
		if ("FIRE".equals(eventName)) {
			int index2 = 0;
			try {
				// A non-numeric skillID is logged, and index2 stays 0.
				index2 = Integer.parseInt(skillID);
			} catch (Exception e) {
				Gdx.app.error("GDX", "SailuoAttack.event()--errorerrorerrorerrorerror--::::"+skillID+"::::::");
			}
			updateAlienBound();
			float offX = bone.getWorldX();
			float offY = bone.getWorldY();
			SpineBullet bullet = (SpineBullet) Role.createRole(BulletEnum.arrow, "Skill", 1);
			// Skill arrows fly at speed 800 and carry index2, index and 5 as info. Each one pushes
			// the hero back for 0.25 s.
			if (skilling||alien.isSkilling()) {
				bullet.setSpeedX(800);
				bullet.setAnimation(0,"sailuoArrow2",true);
				bullet.setInof(alien.getId(), index2, index, 5);
				timerAtk = 0.25f;
				alien.addAction(getAtkMoveAction());
			} else {
				// Normal arrows end at X 400 and pass index2 as the third info value; attack type
				// 4 adds an extra argument 3.
				bullet.setEndX(400);
				bullet.setAnimation(0,"sailuoArrow", true);
				if (type != 4) {
					bullet.setInof(alien.getId(), 0, index2, -1);
				} else {
					bullet.setInof(alien.getId(), 0, index2, -1,3);
				}
				// Among normal shots, only the fourth attack pushes the hero, for 0.1 s.
				if (alien.getAtkCount()==4) {
					timerAtk = 0.1f;
					alien.addAction(getAtkMoveAction());
				}
			}
			bullet.create(alien.getX() + offX, getY() + offY, alien.getDir());
			GameLogic.addABullet(bullet);
			GSound.playSound("hero_2_attack_1.ogg");
			Gdx.app.log("GDX", "SailuoAttack.event():: is skilling:"+(skilling||alien.isSkilling())+" skillid:"+skillID+" "+index2+" index:"+index+" : "+bullet.hashCode());
		}
	}
			
	@Override
	protected void selfEvent(int trackIndex, Event event) {
		EventData eData = event.getData();
		String eventName = eData.getName();
		String skillID = event.getString();
		int index = event.getInt();
		Gdx.app.log("GDX", "SailuoAttack.selfEvent():"+ eventName+ " skillId:"+ skillID +" index:"+ index);
		if("PZ".equals(eventName)){
			int index2 = 0;
			try {
				index2 = Integer.parseInt(skillID);
			} catch (Exception e) {
				Gdx.app.error("GDX", "SailuoAttack.selfEvent()--errorerrorerrorerrorerror--::::"+skillID+"::::::");
			}
			
			// Index2 4 with index 5 hits the whole 848 by 480 area; any other pair uses the skill
			// bounds.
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
		// The FIRE handler reads this bone, so the skeleton needs a bone named 210.
		this.bone = alien.getSkeleton().findBone("210");
	}

	@Override
	public void setupState() {
		for (SailuoState s : SailuoState.values()) {
			setupState(s);
		}
		super.setupState();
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

	
	private Action getAtkMoveAction(){
		// Movement switches to factor -0.9 at once. The returned action restores factor 1 after
		// timerAtk seconds, but only after it has been added to an actor.
		alien.setAtkMover(true);
		alien.setMoveDir(-0.9f);
		RunnableAction setMoveAction = Actions.run(new Runnable() {
			
			@Override
			public void run() {
				alien.setAtkMover(false);
				alien.setMoveDir(1);				
			}
		});
		return Actions.delay(timerAtk, setMoveAction);
	}

	@Override
	public boolean skill(int index) {
		// The sound is chosen by index before the base class handles the skill.
		GSound.playSound("hero_2_skill_" + index + ".ogg");
		return super.skill(index);
	}
	
}
