package com.selrelio;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.transitions.GTransition;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.LoadScreen;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.scene.LogoScreen;
import com.zifeiyu.AssetManger.GAssetsManager;

/**
 * The libGDX application: one 848x480 GameStage and the current GScreen. Screen switches are
 * carried out at the start of the next frame, so asking again for a pending switch only replaces
 * it. The Back key is left to the activity (xuerem.onBackPressed).
 */
public class GMain implements ApplicationListener {

	/** Desktop developer build: LogoScreen opens MenuScreen. */
	public static boolean OS;
	/** Set by six Back presses on the logo screen to skip the tutorial. */
	public static boolean isTeachJump;
	/** Channel config "kbz1": 1 shows the battle banner. */
	public static int kbz1;
	/** Version of the unpacked resources (the app version). */
	public static String version;

	private static GMain me;
	private GScreen screen, next, loaded;
	private GTransition transition;
	private float time;

	public GMain() {
		me = this;
	}

	public static GMain getGMain() {
		return me;
	}

	@Override
	public void create() {
		if (OS) Gdx.app.setLogLevel(Application.LOG_DEBUG);// the developer screens log through debug
		version = GMessage.getAppVersionName();
		GameStage.init(848, 480);
		next = new LogoScreen();
		change();
	}

	/** transition null switches at once. */
	public void setScreen(GScreen screen, GTransition transition) {
		if (next == null)
			time = 0;
		next = screen;
		this.transition = transition;
	}

	/** Shows LoadScreen with the loading actor while the target's assets load, then switches. */
	public void loadToScreen(final GScreen target, final GTransition transition, LoadScreen.LoadingActor loading) {
		// LoadScreen schedules its end only while this is 0; the previous load left it set.
		LoadingGroup.delayTime = 0;
		setScreen(new LoadScreen(new LoadScreen.LoadTask() {
			@Override
			public void begin() {
				target.loadAssets();
			}

			@Override
			public void end() {
				loaded = target;
				setScreen(target, transition);
			}

			@Override
			public void load() {
			}
		}, loading), null);
	}

	private void change() {
		if (screen != null) {
			screen.hide();
			screen.dispose();
		}
		GameStage.clearAllLayers();
		GameStage.getRoot().getColor().a = 1;
		screen = next;
		next = null;
		// LoadScreen pumps the asset queue itself.
		if (!(screen instanceof LoadScreen)) {
			if (screen != loaded)
				screen.loadAssets();
			while (!GAssetsManager.isFinished())
				GAssetsManager.update();
		}
		loaded = null;
		screen.init();
		screen.show();
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		if (transition != null) {
			float duration = transition.getDuration();
			time += delta;
			if (next != null && time >= duration / 2)
				change();
			transition.update(GameStage.getRoot(), duration > 0 ? Math.min(time / duration, 1) : 1);
			if (next == null && time >= duration)
				transition = null;
		} else if (next != null) {
			change();
		}
		screen.render(delta);
	}

	@Override
	public void resize(int width, int height) {
		screen.resize(width, height);
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void dispose() {
		screen.hide();
		screen.dispose();
	}
}
