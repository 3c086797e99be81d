/*
 * Builds the in-battle HUD as an 848x480 group: an HP bar, a pause button, a move pad, an attack
 * button, four skill buttons and a kill button. Each control forwards its touch to the shared
 * GameControl. The constructor ends by adding the hero's entrance show, whose runnable plays the
 * hero's sound, then the "start" story, and only then GameLogic.start. Each frame act re-applies
 * the screen offset and copies the hero's HP into the bar. story and killMove put their groups on
 * the stage's top layer, not inside this group.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.AttackButton;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.button.KillButton;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.SkillButton;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.GRunnable;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.ActivityFrame;
import com.selrelio.gameLogic.group.ComeBoss;
import com.selrelio.gameLogic.group.OutShow;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.SlidingGroup;
import com.selrelio.gameLogic.group.StoryGroup;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.listener.DirButtonListener;
import com.selrelio.gameLogic.ui.SetUp;
import com.zifeiyu.tools.Tools;

/** The battle HUD, pinned to the screen; it also hosts the pop-ups that do not pin themselves. */
public class GameUI extends Group {
	/**
	 * Positions of skill buttons 1 to 4, indexed by skill number; row 0 is empty because the loop
	 * below starts at 1 and never reads it.
	 */
	private static final float[][] SKILL_XY = { {}, { 640, 400 }, { 648, 315 }, { 700, 250 }, { 768, 228 } };
	/**
	 * Slot 0 stays null: buttons sit at indexes 1 to 4 so the index matches the number passed to
	 * control.skill.
	 */
	final SkillButton[] skills = new SkillButton[5];
	final KillButton killButton;
	ComeBoss comeBoss;
	private final GameControl control;
	private final GProgressActor hpBar;

	public GameUI(final GameControl control) {
		this.control = control;
		setSize(848, 480);
		// Current hero id, read once; it picks the skill cooldowns and the entrance show and
		// sound.
		final int id = GameData.getCurrentAlienId();

		hpBar = new GProgressActor(Tools.getImage(421), Tools.getImage(434), Tools.getImage(435), Tools.getImage(436),
				Tools.getImage(437), Tools.getImage(438));
		hpBar.setFgXY(8, 20);
		hpBar.setLeft(true);
		// The maximum is set only here; act refreshes only the progress, from the same hero.
		hpBar.setMax(control.alien.getMaxHp());
		hpBar.setProgress(control.alien.getHp());
		hpBar.setPosition(10, 10);
		addActor(hpBar);

		TextureButton pause = new TextureButton(Tools.getImage(423));
		pause.setPosition(760, 10);
		pause.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ignores the tap while already paused, before the fight starts, or after it ends,
				// so a second settings panel cannot stack over the first.
				if (GameLogic.pause || !GameLogic.started || GameLogic.over) {
					return;
				}
				MS.playButton();
				// Pauses before the panel appears; SetUp is added to this group, so it follows the
				// HUD's offset.
				GameLogic.setPause(true);
				SetUp setUp = new SetUp();
				setUp.initUI(true);
				addActor(setUp);
			}
		});
		addActor(pause);

		MoveButton move = new MoveButton(Tools.getImage(431), Tools.getImage(432), Tools.getImage(430));
		move.setPosition(10, 360);
		// A single direction gives a slow move, a double direction gives a fast one, and stop
		// halts movement.
		move.setButtonListener(new DirButtonListener() {
			@Override
			public void stop(InputEvent e, float x, float y) {
				control.stopMove();
			}

			@Override
			public void direction(InputEvent e, float x, float y, int direction) {
				control.moveSlow(direction);
			}

			@Override
			public void doubleDirection(InputEvent e, float x, float y, int direction) {
				control.moveFast(direction);
			}
		});
		addActor(move);

		AttackButton attack = new AttackButton(Tools.getImage(520));
		attack.setPosition(750, 400);
		// The attack fires on release (up), not on press.
		attack.setCheckuplistener(new CheckUpListener.CheckUpAdapter() {
			@Override
			public void up(InputEvent e, float x, float y, int pointer, int button) {
				control.attack();
			}
		});
		addActor(attack);

		for (int i = 1; i <= 4; i++) {
			// i is copied into a final local so each listener keeps its own skill number.
			final int index = i;
			// Icons 516 to 519 for skills 1 to 4; image 433 serves for both other states.
			SkillButton skill = new SkillButton(Tools.getImage(515 + i), Tools.getImage(433), Tools.getImage(433));
			// The cooldown comes from the current hero's data for skill i.
			skill.setEndTimer(GameData.getAlienData(id).getSkill(i).getCd());
			skill.setPosition(SKILL_XY[i][0], SKILL_XY[i][1]);
			// check returns control.canSkill(); up then asks for skill number index.
			skill.setCheckuplistener(new CheckUpListener() {
				@Override
				public boolean check(InputEvent e, float x, float y, int pointer, int button) {
					return control.canSkill();
				}

				@Override
				public void up(InputEvent e, float x, float y, int pointer, int button) {
					control.skill(index);
				}
			});
			skills[i] = skill;
			addActor(skill);
		}

		killButton = new KillButton(Tools.getImage(476), Tools.getImage(475));
		killButton.setPosition(543, 357);
		killButton.setUplistener(new CheckUpListener.CheckUpAdapter() {
			@Override
			public boolean check(InputEvent e, float x, float y, int pointer, int button) {
				// check is true only while control.isControl() is false.
				return !control.isControl();
			}

			@Override
			public void up(InputEvent e, float x, float y, int pointer, int button) {
				killMove();
			}
		});
		addActor(killButton);

		// The activity frame is added only when PopUp.isActivity() holds.
		if (PopUp.isActivity()) {
			ActivityFrame frame = ActivityFrame.getActivityFrame();
			frame.init();
			frame.setPosition(284, 10);
			addActor(frame);
		}

		OutShow show = new OutShow();
		// GameLogic.start is passed as the story's end, so it runs after the "start" story, or at
		// once when the rank has none.
		show.setRunnable(() -> {
			GSound.playSound(MS.getChuSound(id));
			story("start", GameLogic::start);
		});
		show.initUI(id);
		addActor(show);
	}

	/** Shows the rank's story of this name (StoryConfig.xml), if any, then runs end. */
	void story(String name, Runnable end) {
		StoryGroup story = StoryGroup.getStoryGroup();
		// Looks up the story by the current rank and this name; the third argument is true only
		// when the rank type is 1.
		if (story.have(GameLogic.getRank(), name, GameLogic.getRankType() == 1)) {
			story.setEndRunnable(end);
			story.initUI();
			// The top layer puts the story above the HUD and the fight.
			GameStage.addToLayer(GameLayer.max, story);
		} else {
			// With no story, end runs immediately and on this call.
			end.run();
		}
	}

	/** The swipe kill: the fight runs at half speed while it lasts, then the button empties. */
	void killMove() {
		SlidingGroup sliding = new SlidingGroup();
		sliding.initUI();
		sliding.setRun(new GRunnable<Boolean>() {
			@Override
			public void start(Boolean t) {
				// The slowdown flag is set while the swipe is active and cleared in end.
				GameScreen.decelerate = true;
			}

			@Override
			public void end(Boolean hit) {
				GameScreen.decelerate = false;
				// The kill button is reset on every end, whatever the hit result.
				killButton.reset();
			}
		});
		GameStage.addToLayer(GameLayer.max, sliding);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Setting x each frame to Tools.setOffX keeps the HUD pinned as the screen offset changes.
		setX(Tools.setOffX);
		hpBar.setProgress(control.alien.getHp());
	}
}
