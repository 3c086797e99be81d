/*
 * Builds a Bezier path each time the action begins. The path starts at the actor's current
 * position and continues through the points of the given curve. update then places the actor on
 * that path at the interpolated percent.
 */
package com.selrelio.core.action;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Array;

/**
 * Moves the actor along a Bezier curve that starts at its position when the action begins; the
 * given points are the control point(s) and the end point.
 */
public class CHBezierToAction extends TemporalAction {

	private Bezier<Vector2> bezier;
	/**
	 * Rebuilt in begin, so a restarted action starts again from wherever the actor is at that
	 * moment.
	 */
	private final Bezier<Vector2> path = new Bezier<Vector2>();
	private final Array<Vector2> points = new Array<Vector2>();
	private final Vector2 start = new Vector2(), tmp = new Vector2();

	public static CHBezierToAction action(Bezier<Vector2> bezier, float duration, Interpolation interpolation) {
		// The action comes from the Actions pool, so reset must clear anything that should not
		// carry over.
		CHBezierToAction action = Actions.action(CHBezierToAction.class);
		action.bezier = bezier;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static CHBezierToAction obtain(Bezier<Vector2> bezier, float duration) {
		return action(bezier, duration, null);
	}

	@Override
	protected void begin() {
		points.clear();
		// The start point goes first. For example, an actor at (0,0) with given points (50,100)
		// and (100,0) gets a quadratic path through (0,0), (50,100) and (100,0).
		points.add(start.set(target.getX(), target.getY()));
		points.addAll(bezier.points);
		path.set(points, 0, points.size);
	}

	@Override
	protected void update(float percent) {
		// percent has already gone through the interpolation set in action.
		path.valueAt(tmp, percent);
		target.setPosition(tmp.x, tmp.y);
	}

	@Override
	public void reset() {
		super.reset();
		// Drops the curve so a pooled action keeps no reference to it.
		bezier = null;
	}
}
