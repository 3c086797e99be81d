/*
 * A test screen that plays an alien's skill animations together with an overlay "Skill" spine when
 * A, S, D or F is pressed. init builds a two-layer scrolling background, a ruler, buttons, the
 * alien and skill actors, and a progress bar that counts itself down. The overlay's "effects"
 * animation event spawns a one-shot particle that re-shows the background a second later; gKeyDown
 * hides that background only for the fourth skill. The spines, particle effects, textures and game
 * data that init uses are requested in loadAssets.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.GMain;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.alien.AlienState;
import com.selrelio.gameLogic.button.AttackButton;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.AutoBg;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Rule;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.zifeiyu.Actors.GSimpleAction;
import com.zifeiyu.AssetManger.GAssetManagerImpl;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.Particle.GParticleSystem;
import com.zifeiyu.Particle.GameParticle;
import com.zifeiyu.tools.Tools;

public class TestSkillScreen extends GScreen {
	private Alien              alien;
	private SpineActor         skill;
	GParticleSystem            system;
	Rule                       rule;
	AutoBg                     autoBg;
	GameParticle               gameParticle;

	@Override
	public boolean gKeyDown(int keycode) {
		// The ruler sees every key, including keys that are not mapped to a skill below.
		rule.setKeyDown(keycode);
		AlienState pAlienState=AlienState.skill1;
		// istate stays 0 for any other key, which skips the skill block; 1 to 4 chooses both the
		// alien state and the overlay animation name, e.g. D gives skill3 and "gingaSkill3".
		int istate=0;
		switch (keycode) {
		case Input.Keys.A:
			pAlienState = AlienState.skill1;
			istate=1;
			break;
		case Input.Keys.S:
			pAlienState = AlienState.skill2;
			istate=2;
			break;
		case Input.Keys.D:
			pAlienState = AlienState.skill3;
			istate=3;
			break;
		case Input.Keys.F:
			pAlienState = AlienState.skill4;
			istate=4;
			break;
		default:
			break;
		}
		if (istate>0&&istate<5) {
			// While a skill animation is still running, the key is passed on but no new skill
			// starts, so one skill cannot cut off another.
			if (alien.getCurrentName().contains("skill")&&!alien.isEnd()) {
				return super.gKeyDown(keycode);
			}
			// The background hidden here is made visible again by the delayed action attached to
			// the effect particle in init.
			if (istate==4) {
				autoBg.setVisible(false);
			}
			alien.setAnimation(pAlienState, true);
			skill.setAnimation(0, "gingaSkill"+istate, false);
		}
		return super.gKeyDown(keycode);
	}
	@Override
	public void init() {
		AutoBg.Bg m_bg =new AutoBg.Bg(Tools.getImage(7));
		m_bg.setRate(0.5f);
		
		AutoBg.BgGroup m_bgGroup1 =new AutoBg.BgGroup();
		m_bgGroup1.setRate(0f);
		AutoBg.Bg m_bg2=new AutoBg.Bg(Tools.getImage(6));
		AutoBg.Bg m_bg3=new AutoBg.Bg(Tools.getImage(4));
		m_bg3.setPosition(95f, 380f);
		AutoBg.Bg m_bg4=new AutoBg.Bg(Tools.getImage(5));
		m_bgGroup1.setWidth(m_bg2.getWidth());
		m_bg4.setPosition(745f, 384f);
		m_bgGroup1.add(m_bg2,m_bg3,m_bg4);
		
		autoBg=new AutoBg(900f, m_bg, m_bgGroup1);
		GameStage.addToLayer(GameLayer.bottom, autoBg);
		
		rule=new Rule();
		rule.setShowPostion(440, 400);
		GameStage.addToLayer(GameLayer.max, rule);
		
		AttackButton pAttackButton=new AttackButton(Tools.getImage(520));
		pAttackButton.setPosition(300, 300);
		pAttackButton.setCheckuplistener(new CheckUpListener.CheckUpAdapter(){
			@Override
			public void up(InputEvent event, float x, float y, int pointer,
					int button) {
				
			}
		});
		
		MoveButton moveButton=new MoveButton(Tools.getImage(431), Tools.getImage(432), Tools.getImage(430));
		moveButton.setPosition(10, 360);
		
		system=new GParticleSystem(3, 1, 10);
		
		alien = GameLogic.createAlien(0);
		alien.setAnimation(AlienState.idle, true);
		alien.setPosition(424, 340);
		// When any animation other than idle completes, the alien drops back to idle, which lets
		// the next skill key be accepted.
		alien.addStateListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void complete(AnimationState.TrackEntry entry) {
			if (!alien.isState(AlienState.idle)) {
				alien.setAnimation(AlienState.idle, false);
			}	
			}
		});
		
		// Spine computes bone world coordinates only in updateWorldTransform, so this call makes
		// the values read below match the pose and position set above.
		alien.getSkeleton().updateWorldTransform();
		
		Bone arm=alien.getSkeleton().findBone("X");
		Gdx.app.debug("GDX", "TestSkillScreen.init() "+(arm==null));
		Gdx.app.debug("GDX", "TestSkillScreen.init() "+(arm.getWorldX()+" "+arm.getWorldY()));
		
		skill = new SpineActor("Skill");
		skill.setPosition(424, 340);
		skill.setAnimation(0, "stand", false);
		skill.addStateListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void event(AnimationState.TrackEntry entry, Event event) {
				// Only the "effects" event is handled; the previous particle is taken off the ui
				// layer before a new one is created, so at most one effect particle from this
				// handler is on screen.
				if ("effects".equals(event.getData().getName())) {
					GameStage.removeActor(GameLayer.ui, gameParticle);
					gameParticle=system.create(440, 280);
					// The effect plays once instead of repeating.
					gameParticle.setLoop(false);
					System.out.println("TestSkillScreen.init().new AnimationStateAdapter() {...}.event()"+System.currentTimeMillis());
					
					// show the background again one second after the effect starts
					gameParticle.addAction(Actions.delay(1,GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						
						@Override
						public boolean run(float delta, Actor pActor) {
							// Returning true finishes the action after its first run, so the
							// background is re-shown exactly once per effect.
							autoBg.setVisible(true);
							return true;
						}
					})));
					
					GameStage.addToLayer(GameLayer.ui, gameParticle);
				}
			}
		});
		GameStage.addToLayer(GameLayer.ui, alien, skill);
		
		TextureButton pTextureButton=new TextureButton(Tools.getImage(423));
		pTextureButton.setPosition(760, 10);
		pTextureButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Touching this button leaves for the menu screen with a one-second fade.
				GMain.getGMain().setScreen(new MenuScreen(), GTransitionFade.init(1f));
				return true;
			}
		});
		
		
		GameStage.addToLayer(GameLayer.ui, pTextureButton);
		
		AutoBg.Bg m_bar=new AutoBg.Bg(Tools.getImage(424));
		AutoBg.Bg m_barCycle =new AutoBg.Bg(Tools.getImage(425));
		m_barCycle.setPosition(0, 10);
		// Only the second bar image is set to cycle; the first keeps the default behaviour with
		// its own rate.
		m_barCycle.setCycle(true);
		AutoBg.BgGroup m_barGroup =new AutoBg.BgGroup();
		m_barGroup.setWidth(500);
		m_barGroup.setHeight(30);
		m_barGroup.add(m_bar,m_barCycle);
		
		m_barGroup.setRate(1f);
		m_bar.setRate(0.7f);
		m_barCycle.setRate(1f);
		
		final GProgressActor progressActor=new GProgressActor(Tools.getImage(421), Tools.getImage(434), Tools.getImage(435),
				Tools.getImage(436), Tools.getImage(437), Tools.getImage(438));
		progressActor.setFgXY(8, 20);
		progressActor.setLeft(true);
		// The maximum of 100 matches the starting value of the countdown below.
		progressActor.setMax(100);
		progressActor.setPosition(300, 200);
		progressActor.setChangeListener(new GProgressActor.ProgressChange(){
			@Override
			public void change(int per) {
				Gdx.app.debug("GDX", "TestSkillScreen.init().new ProgressChange() {...}.change() "+per);
			}

			@Override
			public void end() {
				Gdx.app.debug("GDX", "TestSkillScreen.init().new ProgressChange() {...}.end()");
			}
		});
		
		// counts the progress down by one every half second until it passes -5
		progressActor.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			float timer=0;
			int count=100;
			@Override
			public boolean run(float delta, Actor pActor) {
				timer+=delta;
				// Resetting to 0 instead of subtracting 0.5 drops the leftover time, so at about
				// 60 frames per second each step takes 31 frames, a little over half a second.
				if (timer>0.5) {
					timer=0;
					progressActor.setProgress(count);
					count--;
					Gdx.app.debug("GDX", "TestSkillScreen.init().new GActInterface() {...}.run()"+progressActor.getPercentX());
				}
				// Values from 100 down to -5 are set, 106 steps in all, after which count is -6
				// and the action ends, roughly 53 seconds after it starts.
				return count<-5;
			}
		}));
		GameStage.addToLayer(GameLayer.ui, progressActor);
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void loadAssets() {
		GAssetsManager.loadSpine(11);
		GAssetsManager.loadSpine("moster_01");
		GAssetsManager.loadSpine("moster_02");
		GAssetsManager.loadSpine("Skill");
		Tools.loadParticleEffect(3);
		Tools.loadPackTextureRegion(6);
		// The custom loader runs GameData.initGameData and hands back true as the loaded object,
		// so the game data is set up as part of asset loading.
		GAssetsManager.loadCustomData("gameData", new GAssetManagerImpl.GDataAssetLoad() {
			@Override
			public Object load(String fileName, FileHandle fileHandle) {
		GameData.initGameData();
				return true;
			}
		} );
	}

}
