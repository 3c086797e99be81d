package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.PhoneHost;
import static com.selrelio.PayHub.get;
import static com.selrelio.PayHub.set;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.LockData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.data.Wealth;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.sg.brironor.m4399ad.AdNetwork;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.tools.Tools;

/** Test help for the hero screens: starts to the hub as a new process would, reads tips, numbers and named actors. */
public final class Hub {
	private Hub() {
	}

	/** A start after the process died: the game's statics back to their first values, the guide skipped. */
	public static PhoneHost start() {
		fresh();
		GMain.isTeachJump = true;
		PhoneHost p = new PhoneHost();
		p.until(StartScreen.class, 3000);
		for (int i = 0; i < 100 && !(p.screen() instanceof MainScreen); i++) {// the touch counts once its loads are done
			p.tap(424, 300);
			p.until(MainScreen.class, 60);
		}
		p.frames(120);// the start's interstitial lock (1 s) runs out
		return p;
	}

	/** What a new process would hold: the statics the save fills are cleared, so initGameData runs and reads it again. */
	public static void fresh() {
		while (GAssetsManager.isLoaded("gameData"))
			GAssetsManager.unload("gameData");
		((Array<?>) get(GameData.class, "alienList")).clear();
		((Array<?>) get(GameData.class, "bookList")).clear();
		((Array<?>) get(GameData.class, "skillDataList")).clear();
		set(GameData.class, "wealth", new Wealth());
		set(GameData.class, "lockData", new LockData());
		GameData.setCurrentAlien(0);
		GameData.setDailyADFire(0);
		GameData.setDailyADRoleUp(0);
		GameData.setDailyADADUPjieng(0);
		GameData.setADUPjiengNum(0);
		set(Teaching.class, "tryOut", 0);
		set(Teaching.class, "childId", 0);
		set(Teaching.class, "teaching", null);
		Teaching.groudId = 0;
		set(ADMessage.class, "isSendStart", false);
		SelectInfo.selectSimpleIndex = 1;
		LoadingGroup.delayTime = 0;
		RoleUI.isZhaoHuan = false;
		MainScreen.setMain(MainScreen.TYPE_MAIN);
		AdNetwork.setFill(false);
	}

	/** True while an image tip of the image shows. */
	static boolean tip(int image) {
		return find(GameStage.getRoot(), a -> a instanceof TextureActor && get(a, "region") == Tools.getImage(image)) != null;
	}

	/** True while a text (tip or label) shows. */
	static boolean text(String text) {
		return find(GameStage.getRoot(), a -> a instanceof GTextActor && text.equals(get(a, "text"))) != null;
	}

	/** The first visible actor of the name on the stage. */
	static Actor named(String name) {
		return find(GameStage.getRoot(), a -> name.equals(a.getName()));
	}

	/** The characters a number sprite shows. */
	static String num(GNumSprite s) {
		String chars = (String) get(s, "chars"), r = "";
		Array<Object> glyphs = (Array<Object>) get(s, "glyphs");
		for (Object g : (Array<?>) get(s, "shown"))
			r += chars.charAt(glyphs.indexOf(g, true));
		return r;
	}

	interface Test {
		boolean is(Actor a);
	}

	static Actor find(Group g, Test t) {
		for (Actor a : g.getChildren()) {
			if (!a.isVisible())
				continue;
			if (t.is(a))
				return a;
			if (a instanceof Group) {
				Actor f = find((Group) a, t);
				if (f != null)
					return f;
			}
		}
		return null;
	}
}
