package com.selrelio.core.util;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.selrelio.GMain;
import com.selrelio.PhoneHost;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.screen.MenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The framework rules the jobs rest on: GameStage's logic clock and update services, GRecord saves. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
	@After
	public void reset() {
		GMain.OS = false;
		GameStage.setSleepTime(1 / 30f);
		GameStage.setUpdateServicesPause(false);
		GSound.setMusicVolume(1);
		GSound.setSoundVolume(1);
	}

	@Test
	public void logicClockAndUpdateServices() throws Exception {
		GMain.OS = true;
		PhoneHost phone = new PhoneHost();
		assertTrue(phone.until(MenuScreen.class, 300));
		// the clock of a new process: earlier tests in this JVM ran it so far that float steps of 1/120 s round
		java.lang.reflect.Field clock = GameStage.class.getDeclaredField("gameTime");
		clock.setAccessible(true);
		clock.setFloat(null, 0);
		float t = GameStage.getGameTime();
		int updates = 0;
		for (int i = 0; i < 60; i++) {
			phone.frame();
			if (GameStage.isUpdate())
				updates++;
			assertFalse(GameStage.isUpdate());// a step is taken once
		}
		assertEquals(1, GameStage.getGameTime() - t, 0.05f);
		assertEquals(30, updates, 1);
		GameStage.setSleepTime(1 / 120f);// each 1/60 s frame is clamped to one logic period
		t = GameStage.getGameTime();
		phone.frames(60);
		assertEquals(0.5f, GameStage.getGameTime() - t, 0.001f);

		final int[] runs = new int[4];
		GameStage.GUpdateService keep = d -> ++runs[0] < 0;
		GameStage.registerUpdateService("a", keep);
		// "s1" hashes to the slot of "b", so it sits after it: removing "b" must not skip it
		GameStage.registerUpdateService("b", d -> ++runs[1] > 0);// asks to go after its first run
		GameStage.registerUpdateService("s1", d -> ++runs[2] < 0);
		GameStage.registerUpdateService("d", d -> ++runs[3] < 0);
		phone.frames(3);
		assertArrayEquals(new int[] { 3, 1, 3, 3 }, runs);
		GameStage.setUpdateServicesPause(true);
		phone.frames(2);
		GameStage.setUpdateServicesPause(false);
		GameStage.registerUpdateService("s1", d -> false);// the same name replaces
		GameStage.removeUpdateService(keep);
		GameStage.removeUpdateService("d");
		phone.frames(2);
		assertArrayEquals(new int[] { 3, 1, 3, 3 }, runs);
		GameStage.removeUpdateService("s1");

		GMain.getGMain().loadToScreen(new MenuScreen(), null, null);// no loading actor, multi-pack mode
		phone.frame();
		assertTrue(phone.screen() instanceof LoadScreen);
		assertTrue(phone.until(MenuScreen.class, 300));
	}

	@Test
	public void recordsSurviveARestart() {
		PhoneHost phone = new PhoneHost();
		phone.frame();
		GSound.setMusicVolume(0.3f);
		GSound.setSoundVolume(0.6f);
		GameData.writeMSData();
		GSound.setMusicVolume(1);
		GSound.setSoundVolume(1);
		phone = new PhoneHost();
		assertTrue(phone.until(StartScreen.class, 30000));// ShowScreen reads the volumes
		assertEquals(0.3f, GSound.getMusicVolume(), 0);
		assertEquals(0.6f, GSound.getSoundVolume(), 0);

		GRecord.readRecord(99, in -> fail("no such slot"));
		Gdx.app.getPreferences("record").putString("slot99", "not base64!").flush();
		GRecord.readRecord(99, in -> fail("damaged slot"));
		Gdx.app.getPreferences("record").putString("slot" + GameData.SAVE_MS, "AAAA").flush();
		GameData.readMSData();// too short: skipped
		assertEquals(0.3f, GSound.getMusicVolume(), 0);
	}
}
