package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.GMain;
import com.selrelio.core.transitions.GTransition;

/**
 * Base screen. GMain calls loadAssets, waits for the assets, then init and show; render runs the
 * screen logic and then the shared GameStage.
 */
public abstract class GScreen implements Screen {

	// Installed on the stage root while the screen is shown.
	private final InputListener input = new InputListener() {
		@Override
		public boolean keyDown(InputEvent event, int keycode) {
			return gKeyDown(keycode);
		}

		@Override
		public boolean keyUp(InputEvent event, int keycode) {
			return gKeyUp(keycode);
		}

		@Override
		public boolean mouseMoved(InputEvent event, float x, float y) {
			return gMouseMoved(event, x, y);
		}
	};

	public abstract void init();

	public void loadAssets() {
	}

	public void run(float delta) {
	}

	@Override
	public void render(float delta) {
		run(delta);
		GameStage.act(delta);
		GameStage.render();
	}

	public boolean gKeyDown(int keycode) {
		return false;
	}

	public boolean gKeyUp(int keycode) {
		return false;
	}

	public boolean gMouseMoved(InputEvent event, float x, float y) {
		return false;
	}

	/** Pointer position in screen pixels. */
	public static int getX() {
		return Gdx.input.getX();
	}

	public static int getY() {
		return Gdx.input.getY();
	}

	public void setScreen(GScreen screen) {
		GMain.getGMain().setScreen(screen, null);
	}

	public void loadScreen(GScreen screen, GTransition transition, LoadScreen.LoadingActor loadingActor) {
		GMain.getGMain().loadToScreen(screen, transition, loadingActor);
	}

	@Override
	public void show() {
		GameStage.getStage().addListener(input);
	}

	@Override
	public void hide() {
		GameStage.getStage().removeListener(input);
	}

	@Override
	public void resize(int width, int height) {
		GameStage.setViewport(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}
