package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.AttackButton;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.ProgressCircle;
import com.selrelio.gameLogic.button.SkillButton;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.AutoBg;
import com.selrelio.gameLogic.group.RuleGroup;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.pak.PAK_ASSETS;
import com.selrelio.tools.Rule;
import com.zifeiyu.Actors.GSimpleAction;
import com.zifeiyu.AssetManger.GAssetManagerImpl;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.tools.Tools;

public class TestScreen extends GScreen {

	/**
	 * Both fields are created in init and used in gKeyDown, so keys must not reach this screen
	 * before init has run.
	 */
	AutoBg auto;
	Rule rule;

	@Override
	public void dispose() {
	}

	private final int RX = 200;
	private final int RY = 200;

	@Override
	public boolean gKeyDown(int keycode) {
		// The ruler gets every key code before the switch, whether or not the switch handles it.
		rule.setKeyDown(keycode);
		switch (keycode) {
		case Keys.LEFT:
			// LEFT and RIGHT shift the whole stage 15 px per press.
			GameStage.translate(-15, 0);
			break;
		case Keys.RIGHT:
			GameStage.translate(15, 0);
			break;
		case Keys.D:
			// Prints the asset list before and after the unload, so comparing the two lists shows
			// which entries the unload removed.
			System.out.println("------------------------list size " + GAssetsManager.getAssetNameList().size);
			for (String p : GAssetsManager.getAssetNameList()) {
				System.out.println(p);
			}

			// The same "spine/" + name + ".json" key is built for both isLoaded and unload, so
			// they refer to the same asset entry.
			System.out.println("TestScreen.gKeyDown()" + GAssetsManager.isLoaded("spine/" + PAK_ASSETS.SPINE_NAME[11] + ".json"));
			GAssetsManager.unload("spine/" + PAK_ASSETS.SPINE_NAME[11] + ".json");

			System.out.println("------------------------list size " + GAssetsManager.getAssetNameList().size);
			for (String p : GAssetsManager.getAssetNameList()) {
				System.out.println(p);
			}
			
			break;
		case Keys.I:
			// The dialog shows "0,1.0" as the default text, and the listener runs later, when the
			// user confirms or cancels.
			Gdx.app.getInput().getTextInput(new Input.TextInputListener() {

				@Override
				public void input(String text) {
					// 1.检查输入内容是否合法. 2.将值取出
					String[] split = text.trim().split(",");
					// split never returns null; the length check rejects input such as "1" or
					// "1,2,3". For "2,0.5", index is 2 and scale 0.5, so actor2 is scaled to 0.5.
					if (split==null||split.length!=2) {
						Gdx.app.debug("GDX", "输入的格式不正确");
						return;
					}
					// The catch handles non-numeric parts, such as "2 ,0.5" where parseInt rejects
					// the trailing space, and also an index outside 0-3, which spines.get throws
					// on.
					try {
						int index = Integer.parseInt(split[0]);
						float scale = Float.parseFloat(split[1]);

						spines.get(index).setScale(scale);
					} catch (Exception e) {
						Gdx.app.debug("GDX", "输入的内容只能是数字,并且第一个数字必须是[0-3],你输入的是：" + text);
					}

				}

				@Override
				public void canceled() {
					Gdx.app.debug("GDX", "取消了输入");
				}
			}, "请输入序号和缩放比例", "0,1.0", null);
			break;
		default:
			break;
		}
		
		// Runs after every key, not only handled ones, pushing the current Tools.setOffX into the
		// second background.
		auto.setOffx(Tools.setOffX);

		return super.gKeyDown(keycode);
	}

	@Override
	public void init() {

		AutoBg.Bg bg = new AutoBg.Bg(Tools.getImage(7));

		bg.setRate(0.5f);

		AutoBg.BgGroup group = new AutoBg.BgGroup();
		group.setRate(0);
		AutoBg.Bg bg1 = new AutoBg.Bg(Tools.getImage(6));
		AutoBg.Bg bg2 = new AutoBg.Bg(Tools.getImage(4));
		bg2.setPosition(95, 380);
		AutoBg.Bg bg3 = new AutoBg.Bg(Tools.getImage(5));

		// The group takes bg1's width before the children are added; bg2 and bg3 sit at fixed
		// offsets inside it.
		group.setWidth(bg1.getWidth());
		bg3.setPosition(745, 384);
		group.add(bg1, bg2, bg3);

		AutoBg bg4 = new AutoBg(900, bg, group);

		GameStage.addToLayer(GameLayer.bottom, bg4);

		rule = new Rule();
		rule.setShowPostion(RX, RY);
		GameStage.addToLayer(GameLayer.max, rule);

		AttackButton attackB = new AttackButton(Tools.getImage(520));
		attackB.setPosition(300, 300);
		attackB.setCheckuplistener(new CheckUpListener.CheckUpAdapter() {
			@Override
			public void up(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.debug("GDX", "TestScreen.init().new CheckUpAdapter() {...}.up()");
			}
		});

		final MoveButton moveB = new MoveButton(Tools.getImage(431), Tools.getImage(432), Tools.getImage(430));
		moveB.setPosition(10, 360);
		// Two seconds after init, moveB.cancel() is called once.
		moveB.addAction(Actions.delay(2, Actions.run(new Runnable() {

			@Override
			public void run() {
				moveB.cancel();
			}
		})));

		GameStage.addToLayer(GameLayer.ui, attackB, moveB);

		SpineActor actor = new SpineActor("moster_01");
		actor.setPosition(100, 400);
		actor.setName("actor");
		actor.setAnimation(0, "Stand", true);

		SpineActor actor1 = new SpineActor("moster_01");
		actor1.setName("actor1");
		actor1.setPosition(300, 400);
		actor1.setScale(0.75f);
		actor1.setAnimation(0, "Stand", true);

		SpineActor actor2 = new SpineActor("moster_01");
		actor2.setPosition(500, 400);
		actor2.setName("actor2");
		actor2.setScale(0.5f);
		actor2.setAnimation(0, "Stand", true);

		SpineActor actor3 = new SpineActor("ginga");
		actor3.setPosition(650, 400);
		actor3.setScale(1f);
		actor3.setAnimation(0, "Stand", true);

		TextureButton backB = new TextureButton(Tools.getImage(423));
		backB.setPosition(760, 10);
		backB.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Claims the touch by returning true and replaces this screen with a new
				// MenuScreen using a 1 s fade.
				GMain.getGMain().setScreen(new MenuScreen(), GTransitionFade.init(1));
				return true;
			}
		});

		spines.addAll(actor, actor1, actor2, actor3);
		GameStage.addToLayer(GameLayer.ui, actor, actor1, actor2, actor3, backB);

		AutoBg.Bg bg5 = new AutoBg.Bg(Tools.getImage(424));

		AutoBg.Bg bg6 = new AutoBg.Bg(Tools.getImage(430));
		bg6.setPosition(0, 10);
		bg6.setCycle(true);

		AutoBg.BgGroup group1 = new AutoBg.BgGroup();
		group1.setWidth(500);
		group1.setHeight(30);
		group1.add(bg5,bg6);
		group1.setRate(1);
		bg5.setRate(0.7f);
		bg6.setRate(1f);
		
		auto = new AutoBg(900, bg5, bg6);
		auto.setPosition(150, 200);
		
		ProgressCircle coldDownIcon = new ProgressCircle(433);
		coldDownIcon.debug();
		coldDownIcon.setPosition(200, 200);
		coldDownIcon.setOrigin(Align.center);
		coldDownIcon.setPercentage(99);
		
		System.out.println("TestScreen.init()"+coldDownIcon.getWidth()+" "+coldDownIcon.getOriginX());
		
		// The action returns false, so it never ends. Each second index drops by one and is shown:
		// 99, 98, ... 0. On the next frame, index 0 is reset to 100, and one second later 99 is
		// shown, so the loop repeats about every 100 s.
		coldDownIcon.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			float elapsed=0;
			int index = 100;
			
			@Override
			public boolean run(float delta, Actor owner) {
				
				if(index<=0){
					index=100;
				}
				
				elapsed+=delta;
				if(elapsed>=1){
					elapsed=0;
					index--;
					coldDownIcon.setPercentage(index);
				}
				return false;
			}
		}));
		GameStage.addToLayer(GameLayer.max, coldDownIcon);
		
		SkillButton button = new SkillButton(Tools.getImage(516), Tools.getImage(433), Tools.getImage(433));
		button.setPosition(400, 200);
		button.setEndTimer(10);
		// check always returns true and up does nothing, so this listener never blocks the button.
		button.setCheckuplistener(new CheckUpListener() {
			
			@Override
			public void up(InputEvent event, float x, float y, int pointer, int button) {
				
			}
			
			@Override
			public boolean check(InputEvent event, float x, float y, int pointer, int button) {
				
				return true;
			}
		});
		GameStage.addToLayer(GameLayer.top, button);
		
		
		// Each border of the nine-patch is 60 px, and the logged totals show the size those
		// borders imply.
		NinePatch ninePatch = NinePatchActor.creatNinePatch(new TextureRegion(Tools.getImage(487)), 60, 60, 60, 60);
		
		Gdx.app.debug("GDX", "TestScreen.init() "+ninePatch.getTotalWidth()+"　"+ninePatch.getTotalHeight());
		
		NinePatchActor patchActor = new NinePatchActor(ninePatch, 200, 100,400 ,200);
		GameStage.addToLayer(GameLayer.top,patchActor);
		
		// moveB and backB are moved after being added to the ui layer, then handed to the
		// RuleGroup as its targets.
		RuleGroup group2 = new RuleGroup();
		group2.setPosition(100, 100);
		moveB.setPosition(100,100);
		backB.setPosition(400,300);
		group2.setTarget(moveB,backB);
		GameStage.addToLayer(GameLayer.max, group2);
	}

	@Override
	public void loadAssets() {

		GAssetsManager.loadSpine(11);

		GAssetsManager.loadSpine("moster_01");
		GAssetsManager.loadSpine("moster_02");

		Tools.loadPackTextureRegion(6);
		
		// The loader ignores the file, runs GameData.initGameData when the asset manager processes
		// this entry, and stores true as the loaded object.
		GAssetsManager.loadCustomData("gameData", new GAssetManagerImpl.GDataAssetLoad() {

			@Override
			public Object load(String fileName, FileHandle file) {

				GameData.initGameData();
				return true;
			}
		});

	}

	/**
	 * Field initializers run before init, so the array exists when init fills it; 4 is only its
	 * starting capacity.
	 */
	private Array<SpineActor> spines = new Array<SpineActor>(4);

}
