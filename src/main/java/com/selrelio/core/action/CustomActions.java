package com.selrelio.core.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public final class CustomActions {

	public static final Interpolation linear = Interpolation.linear;

	/** Damped swing that starts and ends at 0, so repeated shakes return to the start. */
	public static final Interpolation damp3 = new Interpolation() {
		@Override
		public float apply(float a) {
			return MathUtils.sin(3 * MathUtils.PI * a) * (1 - a);
		}
	};

	/** Removes the actor and, if it is poolable, returns it to its pool. */
	public static Action FreeActor() {
		return new Action() {
			@Override
			public boolean act(float delta) {
				Actor a = actor;
				a.remove();
				if (a instanceof Pool.Poolable)
					Pools.free(a);
				return true;
			}
		};
	}

	/** Moves to (x,y); every restart begins again at the first start point, so repeats bob. */
	public static Action goTo(float x, float y, float duration, Interpolation interpolation) {
		MoveToAction action = new MoveToAction() {
			private boolean started;
			private float startX, startY;

			@Override
			protected void begin() {
				if (!started) {
					started = true;
					startX = target.getX();
					startY = target.getY();
				}
				target.setPosition(startX, startY);
				super.begin();
			}
		};
		action.setPosition(x, y);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static Action goBy(float dx, float dy, float duration, Interpolation interpolation) {
		return Actions.moveBy(dx, dy, duration, interpolation);
	}

	public static Action rotateTo(float degrees, float duration, Interpolation interpolation) {
		return Actions.rotateTo(degrees, duration, interpolation);
	}

	public static Action scaleTo(float sx, float sy, float duration, Interpolation interpolation) {
		return Actions.scaleTo(sx, sy, duration, interpolation);
	}
}
