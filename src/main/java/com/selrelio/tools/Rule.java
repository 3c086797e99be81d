/*
 * Draws a red crosshair with tick marks at the actor's position and lets the numpad move it one
 * pixel at a time, logging the new coordinates. setShowPostion places it, and setKeyDown has to be
 * fed key codes by the code that handles input. draw pauses the caller's batch so it can draw
 * lines with a ShapeRenderer that all instances share.
 */
package com.selrelio.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 测试界面的标尺：十字线，每10像素一个刻度；小键盘2/4/6/8移动1像素并输出坐标
 */
public class Rule extends Actor {
	/**
	 * Shared by all Rule instances and created on the first draw.
	 */
	private static ShapeRenderer renderer;

	public void setShowPostion(float x, float y) {
		setPosition(x, y);
	}

	public void setKeyDown(int keycode) {
		switch (keycode) {
		// NUMPAD_8 lowers y and NUMPAD_2 raises it.
		case Keys.NUMPAD_8: moveBy(0, -1); break;
		case Keys.NUMPAD_2: moveBy(0, 1); break;
		case Keys.NUMPAD_4: moveBy(-1, 0); break;
		case Keys.NUMPAD_6: moveBy(1, 0); break;
		// Other keys return before the log line, so only the four numpad keys print coordinates.
		default: return;
		}
		Gdx.app.log("Rule", getX() + "," + getY());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// A ShapeRenderer cannot draw while the batch is open, so the batch is ended here and
		// begun again after the lines.
		batch.end();
		if (renderer == null) renderer = new ShapeRenderer();
		// Copying both matrices makes the lines follow the same camera and parent transform as the
		// batch.
		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		renderer.setTransformMatrix(batch.getTransformMatrix());
		renderer.begin(ShapeRenderer.ShapeType.Line);
		renderer.setColor(Color.RED);
		float x = getX(), y = getY();
		renderer.line(x - 848, y, x + 848, y);
		renderer.line(x, y - 480, x, y + 480);
		// Ticks fall every 10 px from -840 to 840 on both axes; multiples of 50 get a half-length
		// of 8 and the rest 4, so i=50 draws a 16 px tick and i=10 an 8 px tick.
		for (int i = -840; i <= 840; i += 10) {
			float l = i % 50 == 0 ? 8 : 4;
			renderer.line(x + i, y - l, x + i, y + l);
			renderer.line(x - l, y + i, x + l, y + i);
		}
		renderer.end();
		batch.begin();
	}
}
