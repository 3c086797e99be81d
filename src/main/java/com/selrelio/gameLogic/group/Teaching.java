package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GRecord;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.listener.TouchListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.RoleUI;
import com.selrelio.gameLogic.ui.components.RankIcon;
import com.zifeiyu.Particle.GameParticle;
import com.zifeiyu.tools.Tools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 新手引导：groudId是引导组，childId是步骤，28为全部完成。
 * 每步用TeachShape遮住屏幕，只露出目标按钮；点中后把这次点击交给下面的按钮。
 */
public class Teaching {

	public static int groudId;
	private static int childId;
	/** 试用迪迦的进度0..4 */
	private static int tryOut;
	/** 新手宝箱已购买 */
	static boolean gifBuy;
	/** 节日礼包已领取 */
	private static boolean activityBuy;

	private static final int DONE = 28, DONE_GROUP = 9;
	private static final String RANK = "rank", BATTLE = "battle";
	// Steps in order. A target is an actor name on the stage (">" = shown right after the step
	// before, whose tap opens its panel), RANK the current level icon, BATTLE RoleUI's go button,
	// null a tip without a mask.
	private static final int[] CHILD = { 0, 2, 3, 8, 9, 10, 11, 14, 15, 16, 18, 19, 20, 21, 22, 23, 24, 25 };
	private static final int[] GROUP = { 0, 1, 1, 1, 2, 3, 3, 4, 4, 4, 4, 4, 5, 6, 6, 7, 7, 8 };
	private static final String[] TARGET = { "进入关卡", RANK, BATTLE, "sure", "sure", "经验书", ">button0",
			"进入关卡", RANK, BATTLE, null, "sure", "sure", "技能", ">skill1", "能量", ">chargedButton", "进入关卡" };
	private static final String[] TIP = { "点击“进入关卡”，开启宇宙卫队的冒险之旅吧!", "点击关卡开始战斗", "点击“进军”出发吧!",
			"战斗胜利，点击领取奖励", "战斗胜利，点击领取奖励", "点击“经验书”提升英雄等级", "使用经验书，英雄就能升级",
			"英雄变强了，继续冒险吧!", "点击新的关卡", "点击“进军”出发吧!", "快速滑动屏幕攻击敌人!", "战斗胜利，点击领取奖励",
			"战斗胜利，点击领取奖励", "点击“技能”升级英雄技能", "升级技能，战斗力大大提升", "点击“能量”为全体英雄充能",
			"点击充能，提升全体英雄属性", "引导完成，开始你的冒险吧!" };

	private static Teaching teaching;
	private TeachShape shape;
	private boolean pending;

	public static Teaching getTeaching() {
		if (teaching == null) {
			teaching = new Teaching();
		}
		return teaching;
	}

	public static int getGroudId() {
		return groudId;
	}

	public static int getChildId() {
		return childId;
	}

	public static int getTryOut() {
		return tryOut;
	}

	public static void nextTryOut() {
		tryOut++;
		writeTeach();
	}

	public static boolean isGifBuy() {
		return gifBuy;
	}

	/** 签到领取时：引导完成后弹出一次节日礼包(广告) */
	public static void popActivityGif() {
		if (!activityBuy && childId == DONE && ADInfo.isADSubPayOpen() && GMessage.isBestirAd()) {
			ReceiveGroup.showGif(PopUp.activityGift(null));
		}
	}

	/** 节日礼包已领取(看完或关闭) */
	public static void buyOneActivity() {
		activityBuy = true;
		writeTeach();
	}

	/** 读取引导存档；多次按返回键跳过时直接完成 */
	public static void readTeach() {
		GRecord.readRecord(GameData.SAVE_TEACH, new GRecord.RecordReader() {
			@Override
			public void read(DataInputStream in) throws IOException {
				groudId = in.readInt();
				childId = in.readInt();
				tryOut = in.readInt();
				gifBuy = in.readBoolean();
				activityBuy = in.readBoolean();
			}
		});
		if (GMain.isTeachJump && childId != DONE) {
			groudId = DONE_GROUP;
			childId = DONE;
			writeTeach();
		}
	}

	static void writeTeach() {
		GRecord.writeRecord(GameData.SAVE_TEACH, new GRecord.RecordWriter() {
			@Override
			public void write(DataOutputStream out) throws IOException {
				out.writeInt(groudId);
				out.writeInt(childId);
				out.writeInt(tryOut);
				out.writeBoolean(gifBuy);
				out.writeBoolean(activityBuy);
			}
		});
	}

	private static int index() {
		for (int i = 0; i < CHILD.length; i++) {
			if (CHILD[i] == childId) return i;
		}
		return -1;
	}

	/** 进入下一步 */
	private static void next() {
		int i = index() + 1;
		if (i <= 0 || i >= CHILD.length) {
			groudId = DONE_GROUP;
			childId = DONE;
		} else {
			groudId = GROUP[i];
			childId = CHILD[i];
		}
		writeTeach();
	}

	/**
	 * Shows step childId of group groupId when the guide is at that group and has not passed the
	 * step; steps of the group that were never reached (their screen did not come up) are skipped.
	 */
	public void checkTeach(int groupId, int childId) {
		if (groupId != groudId || childId < Teaching.childId || pending
				|| shape != null && shape.getStage() != null) {
			return;
		}
		int i = 0;
		while (i < CHILD.length && CHILD[i] != childId) i++;
		if (i == CHILD.length) return;
		if (Teaching.childId != childId) {
			Teaching.childId = childId;
			writeTeach();
		}
		if (TARGET[i] == null) {
			Group tip = tip(TIP[i]);
			tip.setPosition(Tools.setOffX + 244, 60);
			tip.setTouchable(Touchable.disabled);
			tip.addAction(Actions.delay(3, Actions.removeActor()));
			GameStage.addToLayer(GameLayer.max, tip);
			next();
			return;
		}
		// The panel may not be on the stage yet, so the target is looked for on the next frames.
		final int step = i;
		pending = true;
		GameStage.registerUpdateService("teach", new GameStage.GUpdateService() {
			float time;

			@Override
			public boolean update(float delta) {
				time += delta;
				float[] a = target(step);
				if (a == null && time < 3) return false;
				pending = false;
				if (a != null) {
					show(step, a);
				} else if (TARGET[step].startsWith(">")) {
					// Its panel was closed before the step: go back to the step that opens it.
					Teaching.groudId = GROUP[step - 1];
					Teaching.childId = CHILD[step - 1];
					writeTeach();
				}
				return true;
			}
		});
	}

	/** The target's bounds on the stage: x, y, width, height; null while it is not shown. */
	private static float[] target(int step) {
		String t = TARGET[step];
		Vector2 p = new Vector2();
		if (t.equals(BATTLE)) {
			RoleUI r = RoleUI.getRoleUI();
			if (r.getStage() == null) return null;
			r.localToStageCoordinates(p.set(580, 410 + ADMessage.ADMainButtonYSet));
			return new float[] { p.x, p.y, Tools.getImage(333).getRegionWidth(), Tools.getImage(333).getRegionHeight() };
		}
		Actor a = find(GameStage.getRoot(), t.startsWith(">") ? t.substring(1) : t);
		if (a == null) return null;
		a.localToStageCoordinates(p);
		return new float[] { p.x, p.y, a.getWidth() * a.getScaleX(), a.getHeight() * a.getScaleY() };
	}

	/** The topmost visible actor with the name; for RANK, the level icon carrying the particle. */
	private static Actor find(Group g, String name) {
		for (int i = g.getChildren().size - 1; i >= 0; i--) {
			Actor a = g.getChildren().get(i);
			if (!a.isVisible()) continue;
			if (RANK.equals(name) ? a instanceof RankIcon && current((Group) a) : name.equals(a.getName())) return a;
			if (a instanceof Group) {
				Actor f = find((Group) a, name);
				if (f != null) return f;
			}
		}
		return null;
	}

	private static boolean current(Group icon) {
		for (Actor a : icon.getChildren()) {
			if (a instanceof GameParticle) return true;
		}
		return false;
	}

	private void show(int step, float[] a) {
		float w = a[2] + 10, h = a[3] + 10;
		float x = a[0] - Tools.setOffX - 5 + w / 2, y = a[1] - Tools.setOffY - 5 + h / 2;
		final TeachShape s = TeachShape.teachShape(x, y, w, h);
		s.setPosition(Tools.setOffX, Tools.setOffY);
		Group tip = tip(TIP[step]);
		tip.setPosition(Math.max(10, Math.min(838 - tip.getWidth(), x - tip.getWidth() / 2)),
				y > 240 ? y - h / 2 - tip.getHeight() - 10 : y + h / 2 + 10);
		tip.setTouchable(Touchable.disabled);
		s.addActor(tip);
		GameAssist.addParticle(40, s, x, y, true);
		s.setCircleListener(new TouchListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				s.setTouchable(Touchable.disabled);
				s.remove();
				next();
				// The touch goes on to the button under the hole, then a step opened by it shows, or
				// the next button of the same name (a win's level-up "sure", then the result's).
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						Stage stage = GameStage.getStage();
						stage.touchDown(GScreen.getX(), GScreen.getY(), 0, Buttons.LEFT);
						stage.touchUp(GScreen.getX(), GScreen.getY(), 0, Buttons.LEFT);
						int i = index();
						if (i >= 0 && TARGET[i] != null && (TARGET[i].startsWith(">") || TARGET[i].equals(TARGET[step]))) {
							checkTeach(groudId, childId);
						}
					}
				});
			}

			@Override
			public void tap(InputEvent event, float x, float y, int count, int button, int pointer) {
			}
		});
		shape = s;
		GameStage.addToLayer(GameLayer.max, s);
	}

	/** 引导提示框 */
	public Group tip(String text) {
		Group g = new Group();
		g.setSize(360, 70);
		g.addActor(GameAssist.creatNinePatchSmal(360, 70));
		GTextActor t = new GTextActor(GameAssist.getBitmapFont1());
		t.setSize(330, 70);
		t.setPosition(15, 0);
		t.setAlignment(Align.center);
		t.setColor(Color.WHITE);
		t.setText(text);
		g.addActor(t);
		return g;
	}
}
