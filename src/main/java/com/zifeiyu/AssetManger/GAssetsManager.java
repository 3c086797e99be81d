/*
 * Static wrapper around a single GAssetManagerImpl that builds paths from the PAK_ASSETS tables.
 * The load methods only queue assets, and update then loads them over several frames. The get
 * methods return a loaded asset or block until the requested one has finished. Bitmap fonts are
 * loaded flipped, and loadCustomData runs its callback at once.
 */
package com.zifeiyu.AssetManger;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.selrelio.core.xml.ActMap;
import com.selrelio.pak.PAK_ASSETS;

/**
 * Static facade over one GAssetManagerImpl. Loading a loaded or queued asset only raises its
 * reference count, unload lowers it.
 */
public class GAssetsManager implements PAK_ASSETS {

	private static final GAssetManagerImpl manager = new GAssetManagerImpl();
	/**
	 * One shared parameter object, so every font loaded through this class is flipped.
	 */
	private static final BitmapFontParameter fontParameter = new BitmapFontParameter();
	static {
		// the camera is y-down
		fontParameter.flip = true;
	}

	private static String spine(String name) {
		return SPINE_PATH + name + ".json";
	}

	public static void load(String path, Class<?> type) {
		manager.load(path, type);
	}

	/** The asset, loaded synchronously if it is neither loaded nor queued yet. */
	public static <T> T get(String path, Class<T> type) {
		return get(path, type, null);
	}

	private static <T> T get(String path, Class<T> type, AssetLoaderParameters<T> parameter) {
		// There are three cases: a loaded asset returns at once, a queued one blocks until done,
		// and an unknown one is queued first with the parameter and then blocks.
		if (manager.isLoaded(path))
			return manager.get(path, type);
		if (!manager.contains(path))
			manager.load(path, type, parameter);
		// Blocks the calling thread and keeps updating the manager until this path is loaded,
		// which can also load other queued assets first.
		return manager.finishLoadingAsset(path);
	}

	public static void loadSpine(int spineId) {
		loadSpine(SPINE_NAME[spineId]);
	}

	public static void loadSpine(String name) {
		manager.load(spine(name), SkeletonData.class);
	}

	public static void unloadSpine(int spineId) {
		unloadSpine(SPINE_NAME[spineId]);
	}

	public static void unloadSpine(String name) {
		unload(spine(name));
	}

	public static boolean isLoadSpine(int spineId) {
		return manager.isLoaded(spine(SPINE_NAME[spineId]));
	}

	public static SkeletonData getSpine(String name) {
		return get(spine(name), SkeletonData.class);
	}

	public static void loadMusic(int musicId) {
		manager.load(MUSIC_PATH + MUSIC_NAME[musicId], Music.class);
	}

	public static void loadSound(int soundId) {
		manager.load(SOUND_PATH + SOUND_NAME[soundId], Sound.class);
	}

	public static void loadBitmapFont(String path) {
		manager.load(path, BitmapFont.class, fontParameter);
	}

	public static BitmapFont getBitmapFont(String path) {
		// Passes the same flipped parameter, so a font first requested here matches one queued by
		// loadBitmapFont.
		return get(path, BitmapFont.class, fontParameter);
	}

	public static void loadParticleEffect(int particleId) {
		manager.load(DATAPARTICAL_PATH + DATAPARTICAL_NAME[particleId], ParticleEffect.class);
	}

	public static ParticleEffect getParticleEffect(int particleId) {
		return get(DATAPARTICAL_PATH + DATAPARTICAL_NAME[particleId], ParticleEffect.class);
	}

	/** key is resolved as an internal file even if none exists; loader runs once per load. */
	public static void loadCustomData(String key, GAssetManagerImpl.GDataAssetLoad loader) {
		GAssetManagerImpl.DataParameter parameter = new GAssetManagerImpl.DataParameter();
		parameter.load = loader;
		// The loader runs during finishLoadingAsset below, on the calling thread.
		manager.load(key, Object.class, parameter);
		// The game's own data is read at once: callers use it right after asking (ADCountdown).
		manager.finishLoadingAsset(key);
	}

	public static boolean isLoaded(String path) {
		return manager.isLoaded(path);
	}

	public static void unload(String path) {
		// Unknown paths are ignored; unload lowers the reference count and disposes the asset once
		// the count reaches zero.
		if (manager.contains(path))
			manager.unload(path);
	}

	public static Array<String> getAssetNameList() {
		return manager.getAssetNames();
	}

	public static boolean update() {
		return manager.update();
	}

	public static boolean isFinished() {
		return manager.isFinished();
	}

	/** Progress in percent, 0 to 100. */
	public static float getProgress() {
		// The manager reports 0 to 1, so 0.35 becomes 35.
		return manager.getProgress() * 100;
	}

	public static ActMap getActMap(String act) {
		return get(TMX_PATH + act, ActMap.class);
	}

	public static void unloadActMap(String act) {
		unload(TMX_PATH + act);
	}
}
