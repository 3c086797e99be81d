package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import android.view.MotionEvent;

import com.selrelio.GMain;
import com.selrelio.PayHub;
import com.selrelio.core.util.GameStage;
import com.selrelio.PhoneHost;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.SlidingGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.SelectRankUI;
import com.selrelio.gameLogic.ui.components.RankIcon;
import com.selrelio.gameLogic.ui.components.SlideRank;
import com.zifeiyu.tools.Tools;

import java.lang.reflect.Field;

import cn.m4399.single.api.SingleOperateCenter;
import com.sg.brironor.m4399ad.AdNetwork;

/** Shared steps of the battle tests: the way to the hub and to a level, and a touch player. */
final class BattleSupport {
	private BattleSupport() {
	}

	static PhoneHost toHub() {
		PhoneHost phone = new PhoneHost();
		assertTrue(phone.until(StartScreen.class, 20000));
		phone.frames(300);
		phone.tap(424, 300);
		assertTrue(phone.until(MainScreen.class, 600));
		phone.frames(60);
		return phone;
	}

	/** RoleUI's battle button (the tutorial's BATTLE target: 580, 410 + shift). */
	/** The hero screen of level 1-1, the tutorial skipped. */
	static PhoneHost toRole() {
		GMain.isTeachJump = true;
		PhoneHost phone = toHub();
		phone.tap(GameStage.getRoot().findActor("进入关卡"));
		phone.frames(70);
		phone.tap(icon(1));
		phone.frames(20);
		return phone;
	}

	static void tapBattle(PhoneHost phone) {
		TextureRegion b = Tools.getImage(333);
		phone.tap(580 + b.getRegionWidth() / 2, 410 + ADMessage.ADMainButtonYSet + b.getRegionHeight() / 2);
	}

	/** The icon of rank r (1..42) in the visible pager of level select. */
	static RankIcon icon(int r) {
		SlideRank pager = PhoneHost.find(SelectRankUI.getSelectRankUI(), SlideRank.class);
		return (RankIcon) ((Group) pager.getChildren().first()).getChildren().get(r - 1);
	}

	/**
	 * Plays by touch until the fight ends: walks (move pad) toward the nearest monster while it is
	 * out of reach, else taps attack.
	 */
	static void fight(PhoneHost phone, int steps) {
		TextureRegion at = Tools.getImage(520), mv = Tools.getImage(430);
		for (int i = 0; i < steps && !GameLogic.over && !GameControl.control.alien.isDead(); i++) {
			float dx = 10000, ax = GameControl.control.alien.getX();
			for (Actor a : GameLogic.roles.getChildren())
				if (a instanceof Enemy && Math.abs(a.getX() - ax) < Math.abs(dx))
					dx = a.getX() - ax;
			if (Math.abs(dx) < 150) {
				phone.tap(750 + at.getRegionWidth() / 2, 400 + at.getRegionHeight() / 2);
				phone.frames(8);
			} else {
				walk(phone, mv, dx < 0 ? -1 : 1, 10);
			}
		}
	}

	static void walk(PhoneHost phone, TextureRegion mv, int dir, int frames) {
		float x = 10 + mv.getRegionWidth() * (dir < 0 ? 1 : 3) / 4f, y = 360 + mv.getRegionHeight() / 2f;
		phone.touch(0, x, y);
		phone.frames(frames);
		phone.touch(1, x, y);
		phone.frame();
	}

	/** A swipe down across the first monster. */
	static void swipe(PhoneHost phone) {
		Enemy e = PhoneHost.find(GameLogic.roles, Enemy.class);
		float x = e.getX() - Tools.setOffX;
		phone.touch(MotionEvent.ACTION_DOWN, x, e.getY() - 250);
		for (int y = -230; y <= 40; y += 30) {
			phone.frames(12);
			phone.touch(MotionEvent.ACTION_MOVE, x, e.getY() + y);
		}
		phone.touch(MotionEvent.ACTION_UP, x, e.getY() + 40);
	}

	/** Whether a swipe of the swipe event hit. */
	static boolean hit(SlidingGroup qte) {
		return (Boolean) PayHub.get(qte, "sliding");
	}

	/** Waits out the start-of-level gift (video-ad mode), which closes itself after 8 s. */
	static void waitOutStartGift(PhoneHost phone) {
		Receive gift = await(phone, Receive.class, 400);
		phone.frames(8 * 60 + 10);
		assertFalse(gift.hasParent());
	}

	static <T extends Actor> T await(PhoneHost phone, Class<T> type, int frames) {
		for (int i = 0; i < frames && phone.find(type) == null; i++)
			phone.frame();
		T t = phone.find(type);
		assertNotNull(type.getSimpleName(), t);
		return t;
	}

	/** Java statics outlive a test: puts back those these tests move. */
	static void resetStatics() {
		try {
			for (String f : new String[] { "groudId", "childId", "tryOut" }) {
				Field field = Teaching.class.getDeclaredField(f);
				field.setAccessible(true);
				field.setInt(null, 0);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		SelectInfo.selectSimpleIndex = SelectInfo.selectEliteIndex = 1;
		SelectInfo.selectSimpleChapter = SelectInfo.selectEliteChapter = 0;
		MainScreen.setMain(MainScreen.TYPE_MAIN);
		GameData.isFirstRelive = true;
		GameSuccess.isLuck = 0;
		GameScreen.gameBaginLiBao = false;
		GMain.isTeachJump = false;
		SingleOperateCenter.setPaid(false);
		AdNetwork.setFill(false);
	}
}
