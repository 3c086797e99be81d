/*
 * Static helpers for battle and menu feedback: floating hit, crit, exp and combo numbers, dropped
 * gold and activity items sent along Bezier paths, particle effects, standard buttons with click
 * sounds, nine-patch windows, fonts, colors and looping actor actions. Most effects are built as
 * actors, given an action sequence that ends in CustomActions.FreeActor(), and added either to
 * GameLogic.numberUi or to a GameStage layer, so callers only trigger them once. Particle helpers
 * reuse the GParticleSystem registered for an id and construct one only when the lookup returns
 * null. The combo counter continuous is shared static state read by the event registered in
 * iniContinuous and reset there or by clearObject. Both fonts are loaded on first request and
 * cached in static fields.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.action.CHBezierToAction;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.GTools;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.FreeGroup;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Util;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.Particle.GParticleSystem;
import com.zifeiyu.Particle.GameParticle;
import com.zifeiyu.tools.Tools;

public class GameAssist {
	/**
	 * Read by the event handler built in iniContinuous, where values of 3 or more are displayed;
	 * set back to 0 by that event's what==1 case and by clearObject. Nothing in this class
	 * increments it.
	 */
	public static int continuous = 0;// 连击

	/**
	 * Null until getBitmapFont1 first runs, then reused for every later call.
	 */
	private static BitmapFont bitmapFont;
	private static BitmapFont bitmapFontSkill;

	/**
	 * 掉落活动物品
	 * 
	 * @param x
	 * @param y
	 *            坐标
	 * @param dir
	 *            方向
	 */
	public static void addActivitys(float x, float y, int dir) {
		// Nothing is dropped unless PopUp.isActivity() is true.
		if (PopUp.isActivity()) {
			int index = getActivtiy();
			// getActivtiy returns -1 when all weights are zero, and anything outside 0..3 is
			// rejected, so only four activity slots can produce an item.
			if (index < 0 || index > 3) {
				return;
			}
			GameLogic.setActivity(index);
			// The slot becomes an image key, e.g. slot 2 shows image 384.
			index += 382;

			// MathUtils.random(int, int) includes both ends, so the start point is offset by -30
			// to 40 on each axis.
			float x1 = MathUtils.random(-30, 40) + x;
			float y1 = MathUtils.random(-30, 40) + y;

			FreeGroup group = FreeGroup.group();

			FreeActor a = FreeActor.createTextureActor(Tools.getImage(index));
			// Created without a parent and added to the group first, so the particle sits at
			// (20,22) inside the group, beneath the item image.
			GameParticle p = getParticel(34, 1, 2);
			p.scaleEffect(0.3f, 0.3f);
			p.setPosition(20, 22);
			group.addActor(p);
			group.addActor(a);

			group.setPosition(x1, y1);

			// Control points are mirrored by dir. For x1=100, y1=200, dir=1 they are (45,80),
			// (0,200), (-10,120), (-35,200); dir=-1 sends them to the other side.
			Vector2 order1 = new Vector2(x1 - dir * 55, y1 - 120);
			Vector2 order2 = new Vector2(x1 - dir * 100, y1);
			Vector2 order3 = new Vector2(x1 - dir * 110, y1 - 80);
			Vector2 order4 = new Vector2(x1 - dir * 135, y1);

			@SuppressWarnings("unchecked")
			Bezier<Vector2> bezier = new Bezier<Vector2>(order1, order2);
			@SuppressWarnings("unchecked")
			Bezier<Vector2> bezier2 = new Bezier<Vector2>(order3, order4);
			// The second path takes half the first one's time, e.g. t=0.6 gives 0.3, so a whole
			// drop lasts 0.75 to 1.2 seconds.
			float t = MathUtils.random(0.5f, 0.8f);
			group.addAction(Actions.sequence(
					CHBezierToAction.action(bezier, t, Interpolation.linear),
					CHBezierToAction.action(bezier2, t / 2, Interpolation.linear),
					CustomActions.FreeActor()));
			GameLogic.numberUi.addActor(group);
		}
	}

	// 按钮波动粒子效果（指定粒子 id）
	public static void addButtonParticle(int gm, Group button) {
		// c and r are only used if no system is registered yet for gm.
		addParticle(gm, button, button.getWidth() / 2, button.getHeight() / 2,
				1, 10);
	}

	// 按钮波动粒子效果(默认)
	public static void addButtonParticle(Group button) {
		addParticle(31, button, button.getWidth() / 2,
				button.getHeight() / 2, 1, 10);
	}

	// 购买成功粒子特效
	public static void addBuySuccess(Group s) {
		// Unlike addBuySuccessUI, adds Tools.setOffX to x. Both play ids 38 and 37 at the same
		// point.
		addParticle(38, s, Tools.setOffX + 424, 240);
		addParticle(37, s, Tools.setOffX + 424, 240);
	}

	public static void addBuySuccessUI(Group s) {
		addParticle(38, s, 424, 240);
		addParticle(37, s, 424, 240);
	}

	public static void addCritNumber(int n, float x, float y) {
		// Icon 427 is placed beside digits drawn from image 429 by buildNumber.
		FreeActor icon = FreeActor.createTextureActor(Tools
				.getImage(427));
		GNumSprite number = GNumSprite.getNumSprite(
				Tools.getImage(429), n, 0, (byte) 0);
		FreeGroup g = buildNumber(icon, number);
		// Centering the origin makes the 1.4x pulse grow from the middle. The pulse takes 0.6s,
		// then the group moves 40 on y over 0.3s before FreeActor runs.
		g.setOrigin(Align.center);
		g.addAction(Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 0.3f),
				Actions.scaleTo(1.0f, 1.0f, 0.3f), Actions.moveBy(0, -40, 0.3f),
				CustomActions.FreeActor()));
		g.setPosition(x, y);
		GameLogic.numberUi.addActor(g);
	}

	public static void addExpNumber(int n, float x, float y) {
		FreeActor icon = FreeActor
				.createTextureActor(Tools.getImage(398));
		GNumSprite number = GNumSprite.getNumSprite(
				Tools.getImage(397), "+" + n, "+", 0,(byte) 0);
		FreeGroup g = buildNumber(icon, number);
		// Subtracting half the built group's width centers the icon and number on x.
		g.setPosition(x - g.getWidth() / 2, y);
		g.addAction(Actions.sequence(Actions.delay(0.4f),
				Actions.moveBy(0, -50, 0.3f), CustomActions.FreeActor()));
		GameLogic.numberUi.addActor(g);
	}

	/** 金币掉落 */
	public static void addGold(int n, float x, float y, int dir) {
		// One coin per iteration, so n of zero or less drops nothing; each coin gets its own
		// offset and duration and follows the same path shape as addActivitys.
		for (int i = 0; i < n; i++) {
			float x1 = MathUtils.random(-30, 30) + x;
			float y1 = MathUtils.random(-30, 30) + y;
			FreeActor a = FreeActor
					.createTextureActor(Tools.getImage(469));
			a.setPosition(x1, y1);
			Vector2 order1 = new Vector2(x1 - dir * 55, y1 - 120);
			Vector2 order2 = new Vector2(x1 - dir * 100, y1);
			Vector2 order3 = new Vector2(x1 - dir * 110, y1 - 80);
			Vector2 order4 = new Vector2(x1 - dir * 135, y1);
			@SuppressWarnings("unchecked")
			Bezier<Vector2> bezier = new Bezier<Vector2>(order1, order2);
			@SuppressWarnings("unchecked")
			Bezier<Vector2> bezier2 = new Bezier<Vector2>(order3, order4);
			float t = MathUtils.random(0.5f, 0.8f);
			a.addAction(Actions.sequence(
					CHBezierToAction.action(bezier, t, Interpolation.linear),
					CHBezierToAction.action(bezier2, t / 2, Interpolation.linear),
					CustomActions.FreeActor()));
			GameLogic.numberUi.addActor(a);
		}
	}

	public static void addHitNumber(int n, float x, float y, boolean critical) {
		// critical selects digit sheet 400 instead of 399. Unlike addExpNumber, (x, y) is the
		// sprite's corner, not its center.
		GNumSprite g = GNumSprite.getNumSprite(Tools.getImage(critical ? 400 : 399), String.valueOf(n), "-",
				0, (byte) 4);
		g.setPosition(x, y);
		g.addAction(Actions.sequence(Actions.delay(0.4f),
				Actions.moveBy(0, -50, 0.3f), CustomActions.FreeActor()));
		GameLogic.numberUi.addActor(g);
	}

	public static GameParticle addParticle(int gm, Group group, float x, float y) {
		// Counts of 1 and 1 only matter when a new system must be constructed.
		GParticleSystem g = getParticleSystem(gm, 1, 1);
		return g.create(group, x, y);
	}

	public static GameParticle addParticle(int gm, Group group, float x,
			float y, int c, int r) {
		GParticleSystem g = getParticleSystem(gm, c, r);
		return g.create(group, x, y);
	}

	public static GameParticle addParticle(int gm, Group group, float x,
			float y, boolean loop) {
		// This overload only looks up a registered system and never constructs one, so an unknown
		// id reaches the null branch below.
		return addParticle(GParticleSystem.getGParticleSystem(gm), group, x, y, loop);
	}

	public static GameParticle addParticle(GParticleSystem gs, Group group,
			float x, float y, boolean loop) {
		if (gs == null) {
			Gdx.app.error("GDX", "GameLogic.addParticle() gs==null");
			return null;
		}
		gs.setLoop(loop);
		// With no group the particle goes to the game stage rather than a parent.
		if (group != null)
			return gs.create(group, x, y);
		else
			return gs.create(x, y);// 默认加到游戏舞台

	}

	/**
	 * Lays the icon at x 0 and the number right after it, making the group as wide as both and as
	 * tall as the taller one. If the number is taller, the icon is raised so the tops line up:
	 * icon 30 high and number 40 high gives icon y=10 and group height 40. Otherwise the number
	 * stays at y=0.
	 */
	private static FreeGroup buildNumber(TextureActor a, GNumSprite n) {
		float hm = a.getHeight();
		float wm = a.getWidth();
		n.setPosition(wm, 0);
		float w = n.getWidth();
		float h = n.getHeight();
		w += wm;
		if (n.getHeight() > hm) {
			h = n.getHeight();
			a.setY(h - hm);
		} else {
			h = hm;
		}
		FreeGroup group = FreeGroup.group();
		group.setSize(w, h);
		group.addActor(a);
		group.addActor(n);
		return group;
	}

	public static void clearObject() {
		// Only the combo count is reset; the combo display keeps its visibility until its event
		// fires.
		continuous = 0;
	}

	public static NinePatchActor creatNinePatch(float w, float h) {
		// Image 487 with 60-unit fixed borders on every side; only the middle stretches to w by h.
		NinePatch patch = NinePatchActor.creatNinePatch(new TextureRegion(
				Tools.getImage(487)), 60, 60, 60, 60);
		return new NinePatchActor(patch, 0, 0, w, h);
	}

	/** 小窗口 */
	public static NinePatchActor creatNinePatchSmal(float w, float h) {
		// Same as creatNinePatch but with image 488 and 30-unit borders.
		NinePatch item = NinePatchActor.creatNinePatch(
				new TextureRegion(Tools.getImage(488)), 30, 30,
				30, 30);
		return new NinePatchActor(item, 0, 0, w, h);
	}

	// 随机活动
	private static int getActivtiy() {
		// Weighted random choice among the chapter's activity weights. For weights {2,0,3,5}, sum
		// is 10 and key is 1..10: keys 1-2 give 0, 3-5 give 2, 6-10 give 3; slot 1 has weight 0
		// and is never picked.
		int[] activity = A.getActivity(SelectInfo.rankToChapter(GameLogic.getRank()));
		int sum = 0;
		for (int i = 0; i < activity.length; i++) {
			sum += activity[i];
		}
		if (sum == 0)
			return -1;
		int key = MathUtils.random(1, sum);
		sum = 0;
		for (int i = 0; i < activity.length; i++) {
			sum += activity[i];
			if (sum >= key) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Close and sure buttons here only play a sound on click; callers attach what the click does.
	 */
	public static TextureButton getAllClose() {
		MyLog.Log2("=====初始化×=========");
		TextureButton cb = new TextureButton(Tools
				.getImage(486), true, 1.1f);
		cb.setName("close");
		cb.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playBlack();
			}
		});

		return cb;
	}

	public static BitmapFont getBitmapFont1() {
		// Loaded once on first use and reused afterwards.
		if (bitmapFont == null) {
			bitmapFont = GAssetsManager.getBitmapFont("font/font1.fnt");
		}
		return bitmapFont;
	}

	public static BitmapFont getBitmapFontSkill() {
		if (bitmapFontSkill == null) {
			bitmapFontSkill = GAssetsManager.getBitmapFont("font/info.fnt");
		}
		return bitmapFontSkill;
	}

	/**
	 * A three-point curve from (x+60, y-220) through (x+120, y-220) to (x+180, y). The 0.5s path
	 * runs in parallel with a -360 degree turn of the same length, so both end together.
	 */
	public static Action getBoxAction(float x, float y) {
		Vector2 order1 = new Vector2(x + 60, y - 220);
		Vector2 order2 = new Vector2(x + 120, y - 220);
		Vector2 order3 = new Vector2(x + 180, y);
		@SuppressWarnings("unchecked")
		Bezier<Vector2> bezier = new Bezier<Vector2>(order1, order2, order3);

		return Actions.parallel(CHBezierToAction.action(bezier, 0.5f,
				Interpolation.linear), Actions.rotateBy(-360, 0.5f));
	}

	public static TouchButton getBuyButton() {

		TouchButton b = new TouchButton(region(560),
				region(561));
		b.setName("buy");
		// Gets the default particle 31 at the center plus particle 40 at three quarters of the
		// width.
		addButtonParticle(b);
		addParticle(40, b, b.getWidth() * 3 / 4, b.getHeight() / 2,
				1, 10);
		b.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playBuyButton();
			}
		});
		return b;
	}

	public static TouchButton getCancel() {
		TouchButton b = new TouchButton(region(591),
				region(592));
		b.setName("cancel");
		addButtonParticle(b);
		b.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
			}
		});
		return b;
	}

	public static TextureButton getCloseButton() {

		TextureButton button = new TextureButton(Tools.getImage(557), true, 1.1f);
		button.setName("close");
		button.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playBlack();
			}
		});

		return button;
	}

	public static Color getColor(int value) {
		// Unpacks an RGBA8888 int, red in the top byte. >>> keeps the top byte positive, so
		// 0xFF000080 gives r=1, g=0, b=0, a≈0.5.
		return new Color(((value & 0xff000000) >>> 24) / 255f,
				((value & 0xff0000) >>> 16) / 255f, ((value & 0xff00) >>> 8)
						/ 255f, (value & 0xff) / 255f);
	}

	public static TouchButton getImmediatelyBuyButton() {
		TouchButton b = new TouchButton(region(583),
				region(584));
		b.setName("immediately buy");
		addButtonParticle(b);
		addParticle(40, b, b.getWidth() * 3 / 4, b.getHeight() / 2,
				1, 10);
		b.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playBuyButton();
			}
		});
		return b;
	}

	public static GameParticle getParticel(int gm, float x, float y) {
		return getParticleSystem(gm, 1, 1).create(x, y);// stage
	}

	public static GameParticle getParticel(int gm, float x, float y, int c,
			int r) {
		return getParticleSystem(gm, c, r).create(x, y);// stage
	}

	public static GameParticle getParticel(int gm, int c, int r) {
		GParticleSystem ps = getParticleSystem(gm, c, r);
		return ps.create();
	}

	public static GParticleSystem getParticleSystem(int gm) {
		return getParticleSystem(gm, 1, 1);
	}

	public static GParticleSystem getParticleSystem(int gm, int c, int r) {
		// c and r are only used when no system is registered for gm; an existing one is returned
		// unchanged.
		GParticleSystem s = GParticleSystem.getGParticleSystem(gm);
		if (s == null) {
			s = new GParticleSystem(gm, c, r);
		}
		return s;
	}

	public static TouchButton getReceiveButton() {
		TouchButton b = new TouchButton(region(587),
				region(588));
		b.setName("receive");
		addButtonParticle(b);
		b.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
			}
		});
		return b;
	}

	public static TouchButton getReceiveButtonAD() {
		// The same region 45 is used for both button states.
		TouchButton b = new TouchButton(region(45),
				region(45));
		b.setName("receive");
		addButtonParticle(b);
		b.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
			}
		});
		return b;
	}

	public static TextureButton getSureButton() {

		TextureButton button = new TextureButton(Tools.getImage(559), true,1.1f);
		button.setName("sure");
		button.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playBlack();
			}
		});

		return button;
	}

	/** 初始化连击 */
	public static void iniContinuous() {
		// 连击
		Group group = new Group(){
			@Override
			public void act(float delta) {
				super.act(delta);
				// x is reapplied every frame, so the display follows changes to Tools.setOffX; y
				// stays at 105.
				setX(Tools.setOffX+723);
			}
		};
		TextureActor a = new TextureActor(Tools.getImage(426));
		a.setPosition(44, 30);
		group.addActor(a);
		GNumSprite p = GNumSprite.getNumSprite(Tools.getImage(428), 47, -4, (byte) 6);
		p.setPosition(60, 0);
		group.addActor(p);
		group.setY(105);
		group.setSize(120, 70);
		group.setOrigin(Align.center);

		// Kept hidden until the combo reaches 3.
		group.setVisible(false);
		GameLogic.numberUi.addActor(group);
		// Event id 3: what 0 refreshes the display from continuous, and what 1 resets the count
		// and hides it.
		GEvent event = GEvent.event(3);
		event.setExecute(new GEvent.Execute<DefaultData>() {
			@Override
			public void execute(DefaultData event) {
				switch (event.what) {
				case 0:
					// At continuous=2 nothing changes; at 3 the group appears showing 3 and
					// pulses.
					if (continuous >= 3) {
						group.setVisible(true);
						p.setNum(continuous);
						// Clearing first makes each new hit restart the pulse instead of stacking
						// scale actions.
						group.clearActions();
						group.addAction(Actions.sequence(
								Actions.scaleTo(1.4f, 1.4f, 0.2f),
								Actions.scaleTo(1.0f, 1.0f, 0.1f)));
					}
					break;
				case 1:
					continuous = 0;
					group.setVisible(false);
					break;

				default:
					break;
				}
			}
		});

		GEvents.addEvent(event);
	}

	public static void initColos() {
		// Registers named colors in libGDX Colors so markup-enabled text can use tags such as
		// [SN].
		Colors.put("SN", GTools.getColor(0xFFF371FF));
		Colors.put("CD", GTools.getColor(0x71FFE9FF));
		Colors.put("GD", GTools.getColor(0xFFEDA4FF));
		Colors.put("NL", GTools.getColor(0x6EFF27FF));
	}

	public static TextureRegion region(int key) {
		return Tools.getImage(key);
	}

	public static Action rotateAction() {
		// One full turn per second, forever.
		return Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(360, 1f));
	}

	public static Action shakeAction() {
		// Each cycle waits 2.5s, then rotates to 22 and moves by -12 on y over 0.4s, both with
		// damp3.
		return Actions.repeat(RepeatAction.FOREVER, Actions.delay(2.5f,
				Actions.parallel(
                        CustomActions.rotateTo(22, 0.4f, CustomActions.damp3),
                        CustomActions.goBy(0, -12, 0.4f, CustomActions.damp3))));
	}
	
	public static Action shakeAction2() {
		return Actions.repeat(RepeatAction.FOREVER, Actions.delay(2f,CustomActions.rotateTo(22, 0.4f, CustomActions.damp3)));
	}

	public static Action shine1Action() {
		// Moves by -15 on y and back in 1s, so the actor returns to its start each cycle.
		return Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions
				.moveBy(0, -15, 0.5f), Actions.moveBy(0, 15, 0.5f)));
	}

	public static Action shineAction() {
		// Each 2s cycle returns to scale 1 over 0.5s, then grows to 1.2 over 1.5s.
		return Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions
				.scaleTo(1, 1, 0.5f), Actions.scaleTo(1.2f, 1.2f, 1.5f)));
	}

	/** 数字从 start 变化到 end 的提示 */
	public static void tip(int start, int end, float x, float y) {
		FreeGroup group = FreeGroup.group();
		FreeActor bg = FreeActor.createTextureActor(Tools
				.getImage(507));
		group.addActor(bg);
		group.setSize(bg.getWidth(), bg.getHeight());
		// The panel is centered on (x, y), and the number counts from start to end over 0.5s at a
		// fixed spot inside it.
		group.setPosition(x, y, Align.center);
		GNumSprite number = GNumSprite.getNumSprite(Tools.getImage(509), start,
				-4, (byte) 0);
		number.setWidth(60);
		number.setPosition(147, 11);
		number.addAction(Util.changeNumAction(number, start, end, 0.5f));
		group.addActor(number);
		group.addAction(upaAction());
		GameStage.addToLayer(GameLayer.top, group);
	}

	public static void tip(TextureRegion r) {
		// Default tip position is (424, 160), also used by tip(String).
		tip(r, 424, 160);
	}

	public static void tip(TextureRegion r, float x, float y) {
		FreeActor txt = FreeActor.createTextureActor(r);
		txt.setPosition(x, y, Align.center);
		txt.addAction(upaAction());
		GameStage.addToLayer(GameLayer.top, txt);
	}

	public static void tip(String value) {
		tip(value, 424, 160);
	}

	/** 文字提示 */
	public static void tip(String value, float x, float y) {
		FreeGroup txt = FreeGroup.group();
		FreeActor bg = FreeActor.createTextureActor(Tools
				.getImage(511));
		txt.addActor(bg);
		txt.setSize(bg.getWidth(), bg.getHeight());
		txt.setPosition(x, y, Align.center);
		// The text fills the lower half of the background's height, starting 15 up from its
		// bottom.
		GTextActor a = new GTextActor(GameAssist.getBitmapFont1());
		a.setSize(bg.getWidth(), bg.getHeight() / 2);
		a.setAlignment(Align.center);
		a.setY(15);
		a.setText(value);
		txt.addActor(a);
		txt.addAction(upaAction());
		// String tips go to the max layer; number and image tips go to the top layer.
		GameStage.addToLayer(GameLayer.max, txt);
	}

	// 上移透明消失
	private static Action upaAction() {
		// Moves by -80 on y over 0.5s, fades out over 0.4s, then FreeActor runs, about 0.9s in
		// all.
		return Actions.sequence(Actions.moveBy(0, -80, 0.5f, Interpolation.linear),
				Actions.alpha(0, 0.4f), CustomActions.FreeActor());
	}
}
