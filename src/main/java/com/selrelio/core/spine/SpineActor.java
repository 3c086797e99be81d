/*
 * Wraps a Spine skeleton and its own AnimationState as a scene2d actor. act advances the animation
 * unless it is paused, then copies the actor's position, flip and scale onto the skeleton and
 * updates its world transform. draw then renders that pose with the actor's tint through one
 * shared SkeletonRenderer.
 */
package com.selrelio.core.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.zifeiyu.AssetManger.GAssetsManager;

/**
 * Plays a Spine skeleton (spine/<name>.json) at the actor's position, flipped in y for the
 * y-down stage.
 */
public class SpineActor extends Actor {

	/**
	 * Static and shared by every instance.
	 */
	private static final SkeletonRenderer renderer = new SkeletonRenderer();
	private final Skeleton skeleton;
	private final AnimationState state;
	private boolean pause, flipX;

	public SpineActor(String spineName) {
		// The skeleton data must already be loaded by GAssetsManager before the actor is built.
		SkeletonData data = GAssetsManager.getSpine(spineName);
		skeleton = new Skeleton(data);
		// Each actor gets its own AnimationStateData, so mix times set on one actor do not affect
		// another.
		state = new AnimationState(new AnimationStateData(data));
		setName(spineName);
	}

	public AnimationState.TrackEntry setAnimation(int track, String name, boolean loop) {
		return state.setAnimation(track, name, loop);
	}

	public AnimationState.TrackEntry addAnimation(int track, String name, boolean loop, float delay) {
		return state.addAnimation(track, name, loop, delay);
	}

	public void addStateListener(AnimationState.AnimationStateListener listener) {
		state.addListener(listener);
	}

	public void removeStateListener(AnimationState.AnimationStateListener listener) {
		state.removeListener(listener);
	}

	public AnimationState getAnimationState() {
		return state;
	}

	public float getTimeScale() {
		return state.getTimeScale();
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public Skeleton getSkeleton() {
		return skeleton;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// While paused, the pose stays still, but the position, flip and scale below still follow
		// the actor.
		if (!pause) {
			state.update(delta);
			state.apply(skeleton);
		}
		skeleton.setPosition(getX(), getY());
		// y is always flipped to match the y-down stage. Only the x flip comes from setFlipX.
		skeleton.setFlip(flipX, true);
		// Overwrites the root bone's scale on every act, so the actor's scale replaces the root
		// scale from the skeleton data.
		skeleton.getRootBone().setScale(getScaleX(), getScaleY());
		// Must run after the position and scale are set. draw uses the world transform computed
		// here, so an actor that has not acted draws its last computed pose.
		skeleton.updateWorldTransform();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Copies the actor's colour into the skeleton on every draw, then multiplies its alpha by
		// parentAlpha so fading the parent also fades the skeleton.
		Color c = skeleton.getColor().set(getColor());
		c.a *= parentAlpha;
		renderer.draw(batch, skeleton);
	}
}
