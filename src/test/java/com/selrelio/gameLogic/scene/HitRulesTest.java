package com.selrelio.gameLogic.scene;

import static android.view.KeyEvent.ACTION_DOWN;
import static android.view.KeyEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.PhoneHost;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.alien.AlienState;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.Teaching;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 8 (hit, crit and combo rules against the tables) and job 39's desktop keys, in level 1-1. */
@RunWith(RobolectricTestRunner.class)
public class HitRulesTest {
	@After
	public void reset() {
		MathUtils.random = new RandomXS128();
		GameAssist.continuous = 0;
		BattleSupport.resetStatics();
	}

	private static PhoneHost toFight() {
		PhoneHost phone = BattleSupport.toRole();
		BattleSupport.tapBattle(phone);
		assertTrue(phone.until(GameScreen.class, 20000));
		BattleSupport.await(phone, com.selrelio.gameLogic.group.StoryGroup.class, 600);
		for (int i = 0; i < 5 && !GameLogic.started; i++)
			phone.tap(424, 240);
		assertTrue(GameLogic.started);
		for (int i = 0; i < 300 && PhoneHost.find(GameLogic.roles, Enemy.class) == null; i++)
			phone.frame();
		return phone;
	}

	/** Fixes MathUtils.random(99): 0 always crits, 99 never does. */
	private static void roll(final int v) {
		MathUtils.random = new RandomXS128() {
			@Override
			public int nextInt(int n) {
				return Math.min(v, n - 1);
			}
		};
	}

	private static int hp(Enemy e) throws ReflectiveOperationException {
		Field f = Enemy.class.getDeclaredField("hp");
		f.setAccessible(true);
		return f.getInt(e);
	}

	@Test
	public void hitCritAndComboFollowTheTables() throws ReflectiveOperationException {
		PhoneHost phone = toFight();
		Alien alien = GameControl.control.alien;
		Enemy e = PhoneHost.find(GameLogic.roles, Enemy.class);
		assertNotNull(e);
		// alien_value row 0 at level 1: attack 120, crit 5 %; monster_value: defence 4 for level 1-1's monsters;
		// skill_hurt 0/0 (basic attack): base 100 %, damage 0, hits 100,100,110,...; 0/1: base 120 %, damage 60, hit 100.
		assertEquals(0, alien.getId());
		assertEquals(120, GameData.getAlienData(0).getAttack());
		assertEquals(5, GameData.getAlienData(0).getCrit());
		assertEquals(4, e.getDefence());
		Rectangle r = e.getBox(new Rectangle());
		roll(99);
		int hp = hp(e);
		GameLogic.attBounds(alien, r, 0, 0, -1);
		assertEquals("120 x 100 % - 4", 116, hp - hp(e));
		hp = hp(e);
		GameLogic.attBounds(alien, r, 0, 2, -1);
		assertEquals("120 x 110 % - 4", 128, hp - hp(e));
		// The combo shows from the third hit on.
		Group combo = comboGroup();
		assertFalse(combo.isVisible());
		roll(0);
		hp = hp(e);
		GameLogic.attBounds(alien, r, 1, 0, -1);
		assertEquals("crit: (120 x 120 % + 60) x 1.5 - 4", 302, hp - hp(e));
		assertEquals(3, GameAssist.continuous);
		assertTrue(combo.isVisible());
		// 2 s without a hit end the streak.
		phone.frames(130);
		assertEquals(0, GameAssist.continuous);
		assertFalse(combo.isVisible());
	}

	/** Job 39: the desktop keys, GameScreen told it is off Android as Gdx.app.getType() tells the desktop build. */
	@Test
	public void desktopKeysMoveRunStopAndAttack() throws ReflectiveOperationException, InterruptedException {
		PhoneHost phone = toFight();
		Field android = GameScreen.class.getDeclaredField("isAndroid");
		android.setAccessible(true);
		android.setBoolean(phone.screen(), false);
		Field group = Teaching.class.getDeclaredField("groudId");
		group.setAccessible(true);
		int g = group.getInt(null);
		Alien alien = GameControl.control.alien;
		// Below tutorial group 5, and while paused, keys do nothing.
		group.setInt(null, 4);
		phone.keyEvent(ACTION_DOWN, KeyEvent.KEYCODE_D);
		phone.frames(5);
		assertSame(AlienState.idle, alien.getState());
		group.setInt(null, Math.max(g, 5));
		GameLogic.setPause(true);
		phone.keyEvent(ACTION_DOWN, KeyEvent.KEYCODE_D);
		phone.frame(); // key events are taken at the next frame
		GameLogic.setPause(false);
		phone.frames(5);
		assertSame(AlienState.idle, alien.getState());
		// D walks right, release stops; D twice within 200 ms runs; A walks left.
		float x = alien.getX();
		phone.keyEvent(ACTION_DOWN, KeyEvent.KEYCODE_D);
		phone.frames(10);
		assertSame(AlienState.walk, alien.getState());
		assertTrue(alien.getX() > x);
		phone.keyEvent(ACTION_UP, KeyEvent.KEYCODE_D);
		phone.frame();
		assertSame(AlienState.idle, alien.getState());
		Thread.sleep(250); // a new 200 ms window
		phone.keyEvent(ACTION_DOWN, KeyEvent.KEYCODE_D);
		phone.keyEvent(ACTION_UP, KeyEvent.KEYCODE_D);
		phone.keyEvent(ACTION_DOWN, KeyEvent.KEYCODE_D);
		phone.frame();
		assertSame(AlienState.run, alien.getState());
		phone.keyEvent(ACTION_UP, KeyEvent.KEYCODE_D);
		phone.frame();
		x = alien.getX();
		phone.keyEvent(ACTION_DOWN, KeyEvent.KEYCODE_A);
		phone.frames(10);
		assertSame(AlienState.walk, alien.getState());
		assertTrue(alien.getX() < x);
		phone.keyEvent(ACTION_UP, KeyEvent.KEYCODE_A);
		phone.frame();
		// SPACE attacks on release only.
		phone.keyEvent(ACTION_DOWN, KeyEvent.KEYCODE_SPACE);
		phone.frame();
		assertSame(AlienState.idle, alien.getState());
		phone.keyEvent(ACTION_UP, KeyEvent.KEYCODE_SPACE);
		phone.frame();
		assertEquals(1, alien.getAtkCount());
		assertTrue(((AlienState) alien.getState()).slot() > 10);
	}

	private static Group comboGroup() {
		for (Actor a : GameLogic.numberUi.getChildren())
			if (a instanceof Group && ((Group) a).getChildren().size == 2 && a.getWidth() == 120)
				return (Group) a;
		throw new AssertionError("no combo display");
	}
}
