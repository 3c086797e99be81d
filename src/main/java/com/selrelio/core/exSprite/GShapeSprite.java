/*
 * Draws one rectangle or line offset from the actor's position. Drawing pauses the stage's
 * SpriteBatch and draws with a ShapeRenderer that uses the batch's matrices. The actor's colour,
 * times parentAlpha, is the shape colour.
 */
package com.selrelio.core.exSprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One rectangle or line, drawn with a ShapeRenderer relative to the actor's position.
 */
public class GShapeSprite extends Actor {

	/**
	 * One renderer is shared by all instances and is created on the first draw, which runs on the
	 * render thread.
	 */
	private static ShapeRenderer renderer;
	private boolean line, filled;
	/**
	 * For a rectangle, x2 and y2 hold the width and height. For a line, they hold the end point.
	 */
	private float x1, y1, x2, y2;

	public void createRectangle(boolean filled, float x, float y, float width, float height) {
		line = false;
		this.filled = filled;
		x1 = x;
		y1 = y;
		x2 = width;
		y2 = height;
	}

	public void createLine(float x1, float y1, float x2, float y2) {
		line = true;
		filled = false;
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (renderer == null)
			renderer = new ShapeRenderer();
		// The batch must be ended before the ShapeRenderer draws and begun again after it.
		batch.end();
		// Blending is turned on so that an alpha below 1 shows as translucent.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		// Uses the batch's projection and transform, so the shape lines up with the sprites around
		// it.
		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		renderer.setTransformMatrix(batch.getTransformMatrix());
		renderer.begin(filled ? ShapeRenderer.ShapeType.Filled : ShapeRenderer.ShapeType.Line);
		Color c = getColor();
		renderer.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		if (line)
			renderer.line(getX() + x1, getY() + y1, getX() + x2, getY() + y2);
		else
			renderer.rect(getX() + x1, getY() + y1, x2, y2);
		renderer.end();
		batch.begin();
	}
}
