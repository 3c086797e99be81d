/*
 * Tests the role screen on its own. It loads the font, textures and game data, shows RoleUI with
 * its battle button set to level 1-1, and adds a button that fades back to the menu.
 */
package com.selrelio.screen;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.GMain;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.ui.RoleUI;
import com.zifeiyu.AssetManger.GAssetManagerImpl;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.tools.Tools;

public class GameDataScreen extends GScreen {

	@Override
	public void loadAssets() {
		GAssetsManager.loadBitmapFont("font/font1.fnt");
		Tools.loadPackTextureRegion(6);
		
		// Game data is set up inside the asset loader, so GameData is filled before init builds
		// RoleUI from it.
		GAssetsManager.loadCustomData("gameData", new GAssetManagerImpl.GDataAssetLoad() {
			@Override
			public Object load(String fileName, FileHandle file) {
				GameData.initGameData();
				return  true;
			}
		});
	}

	@Override
	public void init() {
		// RoleUI is a shared instance, so this screen shows the same panel used elsewhere.
		RoleUI ui=RoleUI.getRoleUI();
		ui.showGoBattle(1, 1);// the battle button starts level 1-1, as from level select
		// initUI runs after showGoBattle has set the target level.
		ui.initUI();
		// The role panel goes on the ui layer, the same layer as the back button added below.
		GameStage.addActor(ui, GameLayer.ui);
		TextureButton textureButton = new TextureButton(Tools.getImage(423));
		textureButton.setPosition(760, 10);
		textureButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Touching the button returns to the menu with a one-second fade; returning true
				// claims the touch.
				GMain.getGMain().setScreen(new MenuScreen(),
						GTransitionFade.init(1f));
				return true;
			}
		});
		GameStage.addToLayer(GameLayer.ui, textureButton);
	}

	@Override
	public void dispose() {
		
	}

}
