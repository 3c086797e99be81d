/*
 * Queues three XML files from the database folder as custom data and lets keys print what was
 * loaded. StatusConfig.xml is parsed into status and ShakeConfig.xml into shakereader, while the
 * AIConfig.xml loader only prints the name and path. init shows a ComeBoss group on the ui layer.
 * When a key is released, A logs whether the AI file has loaded, B prints configs, C prints the
 * status entries and D prints the shake role entries, and each key then passes through to GScreen.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.config.AIConfig;
import com.selrelio.gameLogic.config.ShakeReader;
import com.selrelio.gameLogic.config.StatusXmlReader;
import com.selrelio.gameLogic.group.ComeBoss;
import com.zifeiyu.AssetManger.GAssetManagerImpl;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.tools.Tools;

import java.util.Iterator;

public class XmlScreen extends GScreen {

	/**
	 * Maps integer keys to AIConfig with an initial capacity of 5; key B walks it.
	 */
	ObjectMap<Integer, AIConfig> configs = new ObjectMap<Integer, AIConfig>(5);
	StatusXmlReader status = new StatusXmlReader();
	ShakeReader shakereader = new ShakeReader();

	@Override
	public void dispose() {

	}

	@Override
	public void loadAssets() {

		GAssetManagerImpl.GDataAssetLoad dataAssetLoad = new GAssetManagerImpl.GDataAssetLoad() {

			@Override
			public Object load(String name,FileHandle file) {
				System.out.println("XmlScreen.loadAssets().new GDataAssetLoad() {...}.load()"+name+" "+file.path());
				return true;
			}
		};

		// Parses into status, which key C prints.
		GAssetManagerImpl.GDataAssetLoad dataAssetLoad2 = new GAssetManagerImpl.GDataAssetLoad() {

			@Override
			public Object load(String name, FileHandle file) {
				status.load(file);
				return true;
			}
		};

		GAssetManagerImpl.GDataAssetLoad dataAssetLoad3 = new GAssetManagerImpl.GDataAssetLoad() {

			@Override
			public Object load(String name, FileHandle file) {
				Gdx.app.log("GDX",
						"XmlScreen.loadAssets().new GDataAssetLoad() {...}.load()");
				shakereader.load(file);
				return true;
			}
		};

		GAssetsManager.loadCustomData("database/AIConfig.xml",
				dataAssetLoad);

		GAssetsManager.loadCustomData("database/StatusConfig.xml",
				dataAssetLoad2);

		GAssetsManager.loadCustomData("database/ShakeConfig.xml",
				dataAssetLoad3);

	}

	@Override
	public void init() {
		ComeBoss comeBoss = new ComeBoss();
		comeBoss.setPosition(Tools.setOffX, 0);
		comeBoss.initUI(1);
		// debugAll turns on debug drawing for the group and all of its children.
		comeBoss.debugAll();
		GameStage.addToLayer(GameLayer.ui, comeBoss);
	}

	@Override
	public boolean gKeyUp(int keyCode) {
		switch (keyCode) {
		case Keys.A:
			// This checks only the AI file's name, so it can report false while loading is still
			// in progress.
			boolean loaded = GAssetsManager.isLoaded("database/AIConfig.xml");
			Gdx.app.debug("GDX", "XmlScreen.gKeyUp() " + loaded);
			break;
		case Keys.B:
			Iterator<ObjectMap.Entry<Integer, AIConfig>> iterator = configs.iterator();
			while (iterator.hasNext()) {
				ObjectMap.Entry<Integer, AIConfig> entry = iterator.next();
				System.out.println(entry.key + " " + entry.value);
			}
			break;
		case Keys.C:

			Iterator iterator2 = status.getConfigs().iterator();

			while (iterator2.hasNext()) {
				// The raw Iterator returns Object, so each item is cast to ObjectMap.Entry before
				// value can be read.
				ObjectMap.Entry entry = (ObjectMap.Entry) iterator2.next();
				System.out.println(entry.value);
			}
			break;
		case Keys.D:

			Iterator iterator3 = shakereader.getShakeRoleConfig().iterator();

			while (iterator3.hasNext()) {
				ObjectMap.Entry entry = (ObjectMap.Entry) iterator3.next();
				System.out.println(entry.value);
			}

			break;

		}
		return super.gKeyUp(keyCode);
	}

}
