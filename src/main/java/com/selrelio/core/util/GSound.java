package com.selrelio.core.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.selrelio.pak.PAK_ASSETS;
import com.zifeiyu.AssetManger.GAssetsManager;

/**
 * Background music (one track at a time, looping) and sound effects, at the volumes from the
 * settings (0..1, saved by GameData.writeMSData). Files not loaded yet are loaded on first use.
 */
public class GSound implements PAK_ASSETS {

	private static float musicVolume = 1, soundVolume = 1;
	private static Music music;
	private static String musicPath;

	public static void initMusic(int musicId) {
		initMusic(MUSIC_NAME[musicId]);
	}

	/** Stops the previous track and selects music/<fileName>. */
	public static void initMusic(String fileName) {
		stopMusic();
		musicPath = MUSIC_PATH + fileName;
		music = GAssetsManager.get(musicPath, Music.class);
		music.setLooping(true);
	}

	public static void playMusic() {
		if (music != null) {
			music.setVolume(musicVolume);
			music.play();
		}
	}

	public static void stopMusic() {
		if (music != null)
			music.stop();
	}

	/** Stops and releases the current track. */
	public static void clear() {
		if (music != null) {
			music.stop();
			GAssetsManager.unload(musicPath);
			music = null;
		}
	}

	public static void playSound(int soundId) {
		playSound(SOUND_NAME[soundId]);
	}

	public static void playSound(String fileName) {
		GAssetsManager.get(SOUND_PATH + fileName, Sound.class).play(soundVolume);
	}

	public static float getMusicVolume() {
		return musicVolume;
	}

	public static void setMusicVolume(float volume) {
		musicVolume = volume;
		if (music != null)
			music.setVolume(volume);
	}

	public static float getSoundVolume() {
		return soundVolume;
	}

	public static void setSoundVolume(float volume) {
		soundVolume = volume;
	}
}
