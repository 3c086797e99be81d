/*
 * Tests movement and display. It loads a Spine monster, textures and game data, then builds a
 * layered background, a rule overlay, attack and move buttons, the monster, an alien, an enemy and
 * a back button. Pressing D or the attack button calls fly, which plays the Fall2 animation and
 * slides the monster 300 pixels right over that animation's length. Pressing R, or a double press
 * on the move button, puts the monster back at (100, 340) in a looping stand. A custom event is
 * also sent once, and its handler logs the data.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.GMain;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.xml.EnemyData;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.act.enemy.EnemyState;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.button.AttackButton;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.AutoBg;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.listener.DirButtonListener;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Rule;
import com.zifeiyu.AssetManger.GAssetManagerImpl;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.tools.Tools;

/**游戏 测试屏幕 */
public class FlyScreen extends GScreen  {

	SpineActor actor ;
	AutoBg auto;
	Rule rule;
	
	private final int RX=440;
	private final int RY=300;
	
	public void fly() {
		actor.setAnimation(0, "Fall2", false);
		
		// The real play time is the animation end divided by the time scale; for example, an end
		// of 1.2 s at scale 2 gives 0.6 s.
		float animationDuration = actor.getAnimationState()
				.getCurrent(0).getAnimationEnd()
				/ actor.getTimeScale();
		
		
		float x=actor.getX();
		float y=actor.getY();
		Vector2 vp1=new Vector2(x+100,y-100);
		Vector2 vp2=new Vector2(x+250,y-100);
		Vector2 vp3=new Vector2(x+300,y);
		Bezier<Vector2> bezier = new Bezier<Vector2>(vp1, vp2, vp3);
		Actions.moveBy(25, 0, 0.3f);
		// The move lasts as long as the fall animation, so the slide and the animation finish
		// together.
		actor.addAction(
				Actions.moveBy(300, 0, animationDuration,
						Interpolation.fade));
	}
	@Override
	public boolean gKeyDown(int keyCode) {
		// The rule sees every key before the switch, including keys the switch ignores.
		rule.setKeyDown(keyCode);
		switch (keyCode) {
		case Keys.LEFT:
			// Left and right arrows pan the stage 15 pixels per press.
			GameStage.translate(-15, 0);
			break;
		case Keys.RIGHT:
			GameStage.translate(15, 0);

			break;
		case Keys.D:
			fly();
			break;
		case Keys.R:
			actor.setPosition(100, 340);
			actor.setAnimation(0, "Stand", true);
			break;
		default: 
			break;
		}
		return super.gKeyDown(keyCode);
	}

	@Override
	public void loadAssets() {
		GAssetsManager.loadSpine(11);
		GAssetsManager.loadSpine("moster_01");
		Tools.loadPackTextureRegion(6);
		// Game data is built inside the loader, so GameData is ready before init creates the alien
		// and the enemy.
		GAssetsManager.loadCustomData("gameData",
				new GAssetManagerImpl.GDataAssetLoad() {
					@Override
					public Object load(String fileName, FileHandle file) {
						GameData.initGameData();
						return true;
					}
				});
	}

	@Override
	public void init() {
		// Each background layer has its own rate; the far picture gets 0.5 and the group of planet
		// images gets 0.
		AutoBg.Bg bg_picture = new AutoBg.Bg(Tools.getImage(7));
		bg_picture.setRate(0.5f);
		
		AutoBg.BgGroup g = new AutoBg.BgGroup();
		g.setRate(0f);
		AutoBg.Bg qiu = new AutoBg.Bg(Tools.getImage(6));
		
		AutoBg.Bg qiu1 = new AutoBg.Bg(Tools.getImage(4));
		qiu1.setPosition(95, 380);
		
		AutoBg.Bg qiu2 = new AutoBg.Bg(Tools.getImage(5));
		// The group takes its width from the first planet image, which the other two are laid
		// over.
		g.setWidth(qiu.getWidth());
		
		qiu2.setPosition(745, 384);
		
		g.add(qiu, qiu1,qiu2);
		
		// The background combines the far picture and the planet group over a span of 900.
		AutoBg auto1 = new AutoBg(900, bg_picture,g);
		GameStage.addToLayer(GameLayer.bottom, auto1);

		rule = new Rule();
		// Sets the fixed point where the rule draws its readout.
		rule.setShowPostion(RX, RY);
		GameStage.addToLayer(GameLayer.max, rule);
		AttackButton attackButton = new AttackButton(Tools.getImage(520));
		attackButton.setPosition(750, 400);
		attackButton.setCheckuplistener(new CheckUpListener.CheckUpAdapter() {
			@Override
			public void up(InputEvent event, float x, float y, int pointer,
					int button) {
				fly();
			}
		});
		MoveButton moveButton = new MoveButton(Tools.getImage(431),
				Tools.getImage(432), Tools.getImage(430));
		moveButton.setPosition(10, 360);
		moveButton.setButtonListener(new DirButtonListener() {

			@Override
			public void stop(InputEvent event, float x, float y) {
			}

			@Override
			public void direction(InputEvent event, float x, float y,
					int direction) {

			}


			@Override
			public void doubleDirection(InputEvent event, float x, float y,
					int direction) {
				 // A double press on the move button resets the monster the same way the R key
				 // does.
				 actor.setPosition(100, 340);
				actor.setAnimation(0, "Stand", true);
			}

		});
		GameStage.addToLayer(GameLayer.ui, attackButton,moveButton);

		actor = new SpineActor("moster_01");
		actor.setName("actor");
		actor.setFlipX(true);
		actor.setScale(0.7f);
		actor.setPosition(100, 340);
		TextureButton textureButton = new TextureButton(Tools.getImage(423));

		// The alien is registered with GameLogic as well as being put on the stage by hand.
		Alien alien = GameLogic.createAlien(0);
		alien.setPosition(250, 400);
		GameLogic.addlien(alien);
		// GameLogic's roles group is on the stage only in a battle.
		GameStage.addToLayer(GameLayer.ui, alien);
		EnemyData eD=new EnemyData(0, 1, 2, 1);
		Enemy enemy = GameLogic.creatEnemy(eD);
		// The enemy loops its first attack animation so it can be watched in place.
		enemy.setAnimation(EnemyState.attack1,true);
		enemy.setPosition(400, 400);
		GameStage.addToLayer(GameLayer.ui,enemy);
		
		
		textureButton.setPosition(760, 10);
		textureButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				// The back button leaves for the menu with a one-second fade.
				GMain.getGMain().setScreen(new MenuScreen(),
						GTransitionFade.init(1f));
				return true;
			}
		});

		GameStage.addToLayer(GameLayer.ui, actor, textureButton);
		AutoBg.Bg qiq = new AutoBg.Bg(Tools.getImage(424));
		AutoBg.Bg qiq1 = new AutoBg.Bg(Tools.getImage(425));
		qiq1.setPosition(0, 10);
		// Only the second strip of this pair is set to cycle.
		qiq1.setCycle(true);
		AutoBg.BgGroup g1 = new AutoBg.BgGroup();
		g1.setWidth(500);
		g1.setHeight(30);
		g1.add(qiq, qiq1);

		g1.setRate(1);
		qiq.setRate(0.7f);
		qiq1.setRate(1f);
		auto = new AutoBg(900, qiq, qiq1);
		auto.setPosition(150, 200);
		// The execute handler for event 1 just logs the data it receives. notice then sends data
		// whose toString gives the logged label.
		GEvent event = GEvent.event(1);
		event.setExecute(new GEvent.Execute<GEventData>() {
			@Override
			public void execute(GEventData data) {
				Gdx.app.debug("GDX",
						"FlyScreen.init().new Execute() {...}.execute() "
								+ data.toString());
			}
		});
		event.notice(1, new GEventData() {
			@Override
			public void reset() {

			}

			@Override
			public String toString() {
				return "自定义事件";
			}

		});

	}

	@Override
	public void dispose() {

	}

}
