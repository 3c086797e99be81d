/*
 * Builds interface pieces on layers of the shared GameStage, one setup per method, and shows most
 * of them inside RuleGroup wrappers. loadAssets queues a spine, five texture packs, a particle
 * effect and a data entry whose loader runs GameData.initGameData. init then places a background,
 * creates particle systems and builds the wealth bar, slide group, lock, store, receive, exit and
 * revive panels. The group field is shared: addTarget, addTest, button, init and wealth each
 * replace it, and keys H and S in gKeyDown act on whichever RuleGroup was stored last.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.action.CHBezierToAction;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.KillButton;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Revive;
import com.selrelio.gameLogic.group.RuleGroup;
import com.selrelio.gameLogic.group.TeachShape;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.DirButtonListener;
import com.selrelio.gameLogic.listener.TouchListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.ui.ExitPanel;
import com.selrelio.gameLogic.ui.ExpUp;
import com.selrelio.gameLogic.ui.GameAlienUp;
import com.selrelio.gameLogic.ui.GameFailure;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.LockUI;
import com.selrelio.gameLogic.ui.SetUp;
import com.selrelio.gameLogic.ui.SkillUpUI;
import com.selrelio.gameLogic.ui.StoreUI;
import com.selrelio.gameLogic.ui.components.AlienItem;
import com.selrelio.gameLogic.ui.components.SlideGrop;
import com.selrelio.gameLogic.ui.components.SlideRound;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.Rule;
import com.zifeiyu.AssetManger.GAssetManagerImpl;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.Particle.GParticleSystem;
import com.zifeiyu.tools.Tools;

public class UIScreen extends GScreen {
	/**
	 * Starts as a real instance so that keys H and S have a group to call before any helper
	 * replaces it.
	 */
	private RuleGroup group = new RuleGroup();

	@Override
	public void dispose() {

	}

	/**
	 * Each call stores a new RuleGroup aimed at one actor and adds it to the max layer; the
	 * previous RuleGroup stays on the stage because nothing here removes it.
	 */
	protected void addTarget(Actor actor) {
		group = new RuleGroup();
		group.setTarget(actor);
		GameStage.addToLayer(GameLayer.max, group);
	}

	/**
	 * Works like addTarget but targets a whole Group through setTargetGroup; the parameter shadows
	 * the field, so this.group is needed to reach the field.
	 */
	protected void addTest(Group group) {

		this.group = new RuleGroup();
		this.group.setTargetGroup(group);
		GameStage.addToLayer(GameLayer.max, this.group);
	}

	// 测试按钮
	protected void button() {
		// The third image becomes a child at x 117 inside the button, so it moves with the button.
		TouchButton button = new TouchButton(Tools.getImage(496),
				Tools.getImage(497));
		button.setPosition(200, 200);
		TextureActor ac = new TextureActor(Tools.getImage(495));
		ac.setPosition(117, 0);
		button.addActor(ac);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// ClickListener.getTapCount counts clicks that fall within its tap interval, so a
				// first click yields 1 and returns here.
				int tapCount = getTapCount();
				if (tapCount <= 1) {

					return;
				}
			}
		});

		GameStage.addActor(button, GameLayer.top);
		// The button is wrapped in a RuleGroup in the same way addTarget does it.
		group = new RuleGroup();
		group.setTarget(button);
		GameStage.addToLayer(GameLayer.max, group);
	}

	BitmapFont font;

	/**
	 * Sets no RuleGroup, so H and S keep acting on the previous one.
	 */
	protected void killButton() {
		KillButton killButton = new KillButton(Tools.getImage(476),
				Tools.getImage(475));
		killButton.setPosition(200, 200);
		GameStage.addToLayer(GameLayer.top, killButton);
	}

	/**
	 * Builds the SetUp panel and hands it to addTest, which puts it inside a RuleGroup on the max
	 * layer.
	 */
	protected void setUp() {
		SetUp setUp = new SetUp();
		setUp.initUI(false);
		addTest(setUp);
	}

	/**
	 * Fills the panel through setInfo, setNumber and setComplete before calling initUI, then shows
	 * it through addTest.
	 */
	protected void gamesuccess() {
		GameSuccess gameSuccess = new GameSuccess();

		gameSuccess.setInfo(1, 100, 20);
		gameSuccess.setNumber(60, 120);
		gameSuccess.setComplete(true, false);

		gameSuccess.initUI();

		addTest(gameSuccess);
	}

	protected void gamefailure() {
		GameFailure gameFailure = new GameFailure();
		gameFailure.initUI();
		addTest(gameFailure);
	}

	protected void gameAlienUp() {
		// GameAlienUp comes from a static getter instead of a constructor, as WealthGroup, LockUI,
		// StoreUI, ReceiveGroup and ExitPanel do further down.
		GameAlienUp gameAlienUp = GameAlienUp.getGameAlienUp();
		gameAlienUp.initUI();
		addTest(gameAlienUp);
	}

	@Override
	public void init() {
		// Image 3 is the only actor this method puts on the bottom layer.
		Image image = new Image(Tools.getImage(3));

		GameStage.addActor(image, GameLayer.bottom);

		// The particle systems are constructed without keeping a reference; the last two take two
		// extra arguments that the others omit.
		new GParticleSystem(26);
		new GParticleSystem(32);
		new GParticleSystem(33);
		new GParticleSystem(34);
		new GParticleSystem(29);
		new GParticleSystem(30);
		new GParticleSystem(25);
		new GParticleSystem(31, 1, 5);
		new GParticleSystem(40, 1, 5);
		// The new RuleGroup is positioned but not added to the stage, and until another helper
		// replaces it, H and S act on this group.
		group = new RuleGroup();
		group.setPosition(200, 200);

		WealthGroup wealthGroup = WealthGroup.getWealthGroup();
		wealthGroup.intiUI();
		wealthGroup.setPosition(50, 8);
		GameStage.addActor(wealthGroup, GameLayer.ui);

		// Five AlienItem entries, each initialized with its index 0 to 4, go in as one batch;
		// setSelectedIndex(2, true) then picks the middle one.
		SlideGrop<AlienItem> slideGrop = new SlideGrop<AlienItem>();
		slideGrop.initUI();

		slideGrop.setPosition(500, 50);

		Array<AlienItem>actors = new Array<AlienItem>();

		for (int i = 0; i < 5; i++) {

			AlienItem actor = new AlienItem();
			actor.initUI(i);
			actors.add(actor);
		}

		slideGrop.add(actors);

		slideGrop.debug();

		slideGrop.setSelectedIndex(2, true);

		LockUI lockUI = LockUI.getLockUI();
		lockUI.initUI();

		// SelectButton is an inner class of LockUI, so it has to be created through the lockUI
		// instance with the outer.new syntax.
		LockUI.SelectButton button = lockUI.new SelectButton(5, null);
		button.setPosition(200, 200);
		button.setGrid(0);

		button.setColor(Color.RED);

		StoreUI storeUI = StoreUI.getStoreUI();
		storeUI.initUI(StoreUI.S_GIF);

		// activityGift goes in first, then three addAll batches follow, so addReceive gets
		// fourteen Receive entries at once.
		Array<Receive> receives = new Array<Receive>();
		receives.add(PopUp.activityGift(null));
		receives.addAll(PopUp.ChaoRenDaLiBao(), PopUp.ZhanliChongCiLiBao(),
				PopUp.passRank(0, 123),PopUp.XianShiDaBaoXiang(),PopUp.TiYanDiJa(null));
		receives.addAll(PopUp.ZhaoHuanDiJa(null),PopUp.ZhaoHuanMengBiYouSi(null),PopUp.ZhaoHuanX(null),PopUp.battlefieldBox(456),PopUp.ZuanSiDaBaoXiang());

		receives.addAll(PopUp.ShuijingBaoXiang(),PopUp.XinShouBaoXiang(null),PopUp.JinBiDaBaoXiang());

		ReceiveGroup receiveGroup = ReceiveGroup.receiveGroup();
		receiveGroup.initUI();
		receiveGroup.addReceive(receives);

		Image image2 = new Image(Tools.getImage(223));

		TextureActor image3 = new TextureActor(Tools.getImage(222));

		image3.setY(100);
		image3.debug();
		
		image2.debug();

		ExitPanel.getExitPanel().initUI();

		GameLogic.setRank(5);

		new Revive().initUI();

		if (receiveGroup == null) {

			// The three MoveButton callbacks only log, so pressing, double pressing and releasing
			// can be told apart in the output.
			MoveButton dirButton = new MoveButton(Tools.getImage(431),
					Tools.getImage(432), Tools.getImage(430));
			dirButton.setPosition(550, 360);

			dirButton.setButtonListener(new DirButtonListener() {

				@Override
				public void direction(InputEvent event, float x, float y,
						int pointer) {
					Gdx.app.log("GDX_LOG",
							"UIScreen.init().new DirButtonListener() {...}.direction()");
				}

				@Override
				public void doubleDirection(InputEvent event, float x, float y,
						int pointer) {
					Gdx.app.log("GDX_LOG",
							"UIScreen.init().new DirButtonListener() {...}.doubleDirection()");
				}

				@Override
				public void stop(InputEvent event, float x, float y) {

					Gdx.app.log("GDX_LOG",
							"UIScreen.init().new DirButtonListener() {...}.stop()");
				}
			});

			// setHitBounds gives a hit region of 80 by 80 at the origin, which is smaller than the
			// 130 by 130 passed to teachShape.
			final TeachShape shape = TeachShape.teachShape(645, 424, 130, 130);
			shape.setHitBounds(0, 0, 80, 80);
			shape.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Gdx.app.log("GDX",
							"UIScreen.init().new ClickListener() {...}.clicked()");
				}
			});

			shape.setCircleListener(new TouchListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Gdx.app.error("GDX",
							"UIScreen.init().new TouchListener() {...}.clicked()");
				}

				@Override
				public void tap(InputEvent event, float x, float y, int count,
						int button, int pointer) {
					// 点击两次

					if (count == 2) {

						// postRunnable delays the replay until this event has finished. The
						// runnable then sends down, up, down on pointer 0 at GScreen's stored
						// coordinates. In the meantime the shape turns off touch, cancels the
						// event and removes itself, so the replayed touches no longer hit it.
						Gdx.app.postRunnable(new Runnable() {

							@Override
							public void run() {
								GameStage.getStage().touchDown(GScreen.getX(), GScreen.getY(),
										0, 0);
								GameStage.getStage().touchUp(GScreen.getX(), GScreen.getY(), 0,
										0);
								GameStage.getStage().touchDown(GScreen.getX(), GScreen.getY(),
										0, 0);
							}
						});
						shape.setTouchable(Touchable.disabled);
						event.cancel();
						shape.remove();

					}
				}
			});

			// Teaching.tip returns a Group that holds the guide text. It is placed at (50, 60)
			// inside the shape, so it moves with the shape and leaves when the shape is removed.
			Group group = Teaching
					.getTeaching()
					.tip("点击“进入关卡”，开启宇宙卫队的冒险之旅吧!点击左右箭头可以控制角色移动哦~");
			group.setPosition(50, 60);

			shape.addActor(group);

			// The particle is attached to the shape at the shape's getTx and getTy point.
			GameAssist.addParticle(40, shape, shape.getTx(), shape.getTy(),true);

			GameStage.addToLayer(GameLayer.max, dirButton, shape);

			new Rule().setShowPostion(200, 200);
		}

	}

	public void skill() {
		SkillUpUI skillUpUI = SkillUpUI.getSkillUpUI();
		skillUpUI.transform(0);
		// The close callback has an empty body, so closing the panel does nothing more here.
		skillUpUI.setClose(new Runnable() {

			@Override
			public void run() {

			}
		});
		GameStage.addToLayer(GameLayer.sprite, skillUpUI);
	}

	/**
	 * Moves a texture actor, scaled to 0.6, from (40, 320) along two paths in sequence, taking 0.7
	 * s and then 0.5 s, and finishes with CustomActions.FreeActor.
	 */
	protected void gold() {
		FreeActor actor = FreeActor.createTextureActor(Tools.getImage(469));
		actor.setPosition(40, 320);
		actor.setScale(0.6f);
		actor.debug();
		Vector2 p1 = new Vector2(40 + 55, 200);
		Vector2 p2 = new Vector2(40 + 100, 320);
		Vector2 p3 = new Vector2(150, 240);
		Vector2 p4 = new Vector2(175, 320);
		// A libGDX Bezier built from two points is linear, so each step gets a straight segment:
		// p1 to p2, then p3 to p4.
		Bezier<Vector2> bezier = new Bezier<Vector2>(p1, p2);
		Bezier<Vector2> bezier1 = new Bezier<Vector2>(p3, p4);
		actor.addAction(Actions.sequence(

		CHBezierToAction.obtain(bezier, 0.7f),

		CHBezierToAction.obtain(bezier1, 0.5f),

		CustomActions.FreeActor()

		));

		// The four line sprites trace the chain from the start point (40, 320) through p1, p2, p3
		// and p4.
		GShapeSprite sprite2 = new GShapeSprite();
		sprite2.createLine(40, 320, p1.x, p1.y);
		GShapeSprite sprite3 = new GShapeSprite();
		sprite3.createLine(p1.x, p1.y, p2.x, p2.y);

		GShapeSprite sprite4 = new GShapeSprite();
		sprite4.createLine(p2.x, p2.y, p3.x, p3.y);

		GShapeSprite sprite5 = new GShapeSprite();
		sprite5.createLine(p3.x, p3.y, p4.x, p4.y);

		GameStage.addToLayer(GameLayer.map, actor);
	}

	/**
	 * Uses the same layout as button but a stock scene2d Button, whose up and down drawables wrap
	 * images 496 and 497; it gets no RuleGroup.
	 */
	protected void gdxButton() {
		TextureRegionDrawable drawable = new TextureRegionDrawable(
				Tools.getImage(496));
		TextureRegionDrawable drawable2 = new TextureRegionDrawable(
				Tools.getImage(497));
		Button button = new Button(drawable, drawable2);
		button.setPosition(200, 200);

		TextureActor actor = new TextureActor(Tools.getImage(495));
		actor.setPosition(117, 0);
		button.addActor(actor);
		GameStage.addActor(button, GameLayer.top);

		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				int tapCount = getTapCount();

				if (tapCount <= 1) {
					Gdx.app.error("GDX",
							"UIScreen.init().new ClickListener() {...}.clicked()" + tapCount);

					return;
				}

			}
		});

	}

	/**
	 * Every load is queued through GAssetsManager. The gameData loader calls GameData.initGameData
	 * and returns true as the loaded object, so the game data is set up as part of loading.
	 */
	@Override
	public void loadAssets() {

		Gdx.app.error("GDX", "UIScreen.loadAssets()");

		GAssetsManager.loadSpine(11);
		Tools.loadPackTextureRegion(6);
		Tools.loadPackTextureRegion(4);
		Tools.loadPackTextureRegion(5);
		Tools.loadPackTextureRegion(2);
		Tools.loadPackTextureRegion(3);

		GAssetsManager.loadCustomData("gameData", new GAssetManagerImpl.GDataAssetLoad() {

			@Override
			public Object load(String fileName, FileHandle file) {
				GameData.initGameData();
				return true;
			}
		});
		GAssetsManager.loadParticleEffect(26);
	}

	@Override
	public boolean gKeyDown(int keyCode) {
		switch (keyCode) {
		case Keys.H:
			this.group.setDebug(false, true);
			break;
		case Keys.S:

			this.group.debugAll();
			break;
		case Keys.B:
			// B, C and D each call a different GameAssist.tip overload at (400, 160): an image, a
			// text string, and two numbers.
			GameAssist.tip(Tools.getImage(505),400,160);
			break;

		case Keys.C:
			GameAssist.tip("这个是自定义提示，我就看看能用多长",400,160);
			break;
		case Keys.D:
			GameAssist.tip(0,1234,400,160);
			break;
		case Keys.A:

			// Repeats the flight from gold, but builds each step with CHBezierToAction.action and
			// linear interpolation instead of obtain.
			FreeActor actor = FreeActor.createTextureActor(Tools.getImage(469));
			actor.setPosition(40, 320);
			actor.setScale(0.6f);
			actor.debug();
			Vector2 p1 = new Vector2(40 + 55, 200);
			Vector2 p2 = new Vector2(40 + 100, 320);
			Vector2 p3 = new Vector2(150, 240);
			Vector2 p4 = new Vector2(175, 320);
			Bezier<Vector2> bezier = new Bezier<Vector2>(p1, p2);
			Bezier<Vector2> bezier1 = new Bezier<Vector2>(p3, p4);
			actor.addAction(Actions.sequence(

			CHBezierToAction.action(bezier, 0.7f, Interpolation.linear),

			CHBezierToAction.action(bezier1, 0.5f, Interpolation.linear),

			CustomActions.FreeActor()

			));

			GameStage.addToLayer(GameLayer.map, actor);

		break;
		}
		// Every key, handled here or not, still goes on to GScreen.gKeyDown, and its result is
		// returned.
		return super.gKeyDown(keyCode);
	}

	public void expUp() {

		// Adds 2 to each of the ExpBook entries at indices 0 to 2, so GameData must hold at least
		// three books. It also adds 1000 diamonds before ExpUp is built with initUI(4).
		for (int i = 0; i < 3; i++) {
			ExpBook book2 = GameData.getExpBooks().get(i);
			book2.addNumber(2);
		}
		WealthGroup.getWealthGroup().addDiamondNum(1000);
		ExpUp expUp = ExpUp.getExpUp();
		expUp.initUI(4);

		GameStage.addToLayer(GameLayer.sprite, expUp);
	}

	protected void sound() {
		GSound.playSound("win.ogg");
	}

	// 滚动条
	public void slideRound() {
		Array<TextureActor> slides = new Array<TextureActor>(5);
		int count = 5;
		// The five actors use consecutive image ids 335 to 339 and take names that end in their
		// index, such as ::::_id=0.
		for (int i = 0; i < count; i++) {
			TextureActor textureActor = new TextureActor(Tools.getImage(335
					+ i));
			textureActor.setName("::::_id=" + i);
			slides.add(textureActor);
		}
		SlideRound slideRound = new SlideRound<TextureActor>(400, 100);
		slideRound.setSize(240, 80);
		// The clip box matches the 240 by 80 size given to setSize.
		slideRound.setClip(0, 0, 240, 80);
		slideRound.add(slides);
		slideRound.initUI();
		slideRound.debug();
		slideRound.setPosition(200, 100);
		slideRound.addAction(Actions.delay(2, Actions.run(new Runnable() {

			@Override
			public void run() {
			}
		})));

		GameStage.addToLayer(GameLayer.max, slideRound);
	}

	public void slideGroup() {
		SlideGrop<TextureActor> slideGrop = new SlideGrop<TextureActor>();
		slideGrop.initUI();
		slideGrop.setPosition(100, 100);

		Array<TextureActor> actors = new Array<TextureActor>();
		for (int i = 0; i < 5; i++) {
			// Each texture comes from A.getAlienBodyResId(i), and each name reads like 0actor;
			// index 2, the middle of the five, is then selected.
			TextureActor actor = new TextureActor(Tools.getImage(A.getAlienBodyResId(i)));
			actor.setName(i + "actor");
			actors.add(actor);
		}

		slideGrop.add(actors);

		slideGrop.debug();

		slideGrop.setSelectedIndex(2, true);
		GameStage.addToLayer(GameLayer.max, slideGrop);
	}

	public void wealth() {

		// AddWealth is an inner class, so the row is created through the wealthGroup instance,
		// here with a GNumSprite that shows 1234.
		WealthGroup wealthGroup = WealthGroup.getWealthGroup();

		GNumSprite diamondNum = GNumSprite.getNumSprite(
				Tools.getImage(344),
				1234, -2, (byte) 3);
		diamondNum.setName("diamondNum");
		diamondNum.setWidth(diamondNum.getWidth());

		WealthGroup.AddWealth addWealth = wealthGroup.new AddWealth(Tools.getImage(342),
				diamondNum, 33);

		// The RuleGroup takes the row's size so that its frame matches the row at (50, 10).
		group = new RuleGroup();
		group.setSize(addWealth.getWidth(), addWealth.getHeight());
		group.setPosition(50, 10);
		group.setTargetGroup(addWealth);
		GameStage.addToLayer(GameLayer.max, group);

	}
}
