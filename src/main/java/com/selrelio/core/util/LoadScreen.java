/*
 * Drives asynchronous asset loading through GAssetsManager while an optional LoadingActor on the
 * top layer shows progress. init starts the LoadTask. Each render pumps the manager and feeds the
 * actor, and once loading finishes it runs gogame, either at once or after a delay action; gogame
 * ends the task and resets the actor.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.GMessageInterface;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.zifeiyu.AssetManger.GAssetsManager;

public class LoadScreen extends GScreen {

	/**
	 * May be null; every use checks first.
	 */
	private LoadingActor loadingActor;
	private LoadTask task;
	private boolean isCompleted;

	public LoadScreen(LoadTask task, LoadingActor loadingActor) {
		this.task = task;
		this.loadingActor = loadingActor;
	}

	/**
	 * Ends the task, then sets the actor's progress back to 0 so the actor can be reused.
	 */
	private void gogame() {
		task.end();
		if (loadingActor != null)
			loadingActor.reset();
	}

	@Override
	public void dispose() {
		task = null;
	}

	/**
	 * Returns 100f once loading is finished, whatever scale GAssetsManager reports before that.
	 */
	public float getProgress() {
		if (!GAssetsManager.isFinished()) {
			return GAssetsManager.getProgress();
		} else {
			return 100f;
		}
	}

	@Override
	public void init() {
		if (loadingActor != null) {
			loadingActor.init();
			GameStage.addToLayer(GameLayer.top, loadingActor);
		}

		task.begin();
	}

	public boolean isCompleted() {
		// Both must hold; render sets the flag only after calling upDate, so the actor sees
		// completion one frame after loading finishes.
		return isCompleted && GAssetsManager.isFinished();
	}

	@Override
	public void render(float deltaTime) {
		GAssetsManager.update();

		if (loadingActor != null) {
			loadingActor.upDate(getProgress(), isCompleted());
		}
		super.render(deltaTime);
		if (GAssetsManager.isFinished()) {
			isCompleted = true;
			if (GMessage.getMultiPag() != GMessageInterface.A) {
				// Once set, a nonzero delayTime stops later frames from queuing another delayed
				// gogame. The delay is 1 s unless isLoginIn is nonzero and gameTime is negative,
				// in which case it is -gameTime, e.g. gameTime -2.5 gives 2.5 s.
				if (LoadingGroup.delayTime == 0f) {
					if (LoadingGroup.isLoginIn == 0 || GameStage.getGameTime() >= 0) {
						LoadingGroup.delayTime = 1;
					} else if (GameStage.getGameTime() < 0) {
						LoadingGroup.delayTime = -GameStage.getGameTime();
					}
					LoadingGroup.jixu = true;
					// Without a loading actor the stage's root holds the delay.
					(loadingActor != null ? loadingActor : GameStage.getRoot()).addAction(Actions.delay(LoadingGroup.delayTime, Actions.run(new Runnable() {
						public void run() {
							gogame();
						}
					})));
				}
			} else {
				// In this branch gogame runs directly in the current frame, with no delay.
				gogame();
			}
		}

	}

	public static class LoadingActor extends Group {

		protected float progress;
		protected boolean isCompleted;

		public void init() {
		}

		/**
		 * Private, but LoadScreen can call it as the enclosing class; subclasses read the progress
		 * and isCompleted fields it sets.
		 */
		private void upDate(float progress, boolean isCompleted) {
			this.progress = progress;
			this.isCompleted = isCompleted;
		}

		/**
		 * Only progress is cleared; isCompleted keeps its last value until the next upDate.
		 */
		public void reset() {
			this.progress = 0;
		}
	}

	public static interface LoadTask {
		public void begin();

		public void end();

		public void load();
	}

}
