package com.selrelio.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * A number drawn from a strip of equal-width glyphs "0123456789" followed by the characters of
 * signs. The actor's (x,y) is the anchor point: horizontal = anchor / 3 (left, centre, right),
 * vertical = anchor % 3 (top, middle, bottom). Width and height follow the text shown.
 */
public class GNumSprite extends Actor implements Pool.Poolable {

	private final Array<TextureRegion> glyphs = new Array<TextureRegion>();
	private final Array<TextureRegion> shown = new Array<TextureRegion>();
	private String chars;
	private int spacing, anchor;
	private float glyphWidth, glyphHeight, textWidth;

	public GNumSprite() {
	}

	public GNumSprite(TextureRegion digits, int num, int spacing, int anchor) {
		this(digits, String.valueOf(num), "", spacing, anchor);
	}

	public GNumSprite(TextureRegion digits, String num, String signs, int spacing, int anchor) {
		init(digits, num, signs, spacing, anchor);
	}

	public static GNumSprite getNumSprite(TextureRegion digits, int num, int spacing, byte anchor) {
		return getNumSprite(digits, String.valueOf(num), "", spacing, anchor);
	}

	public static GNumSprite getNumSprite(TextureRegion digits, int num, String signs, int spacing, byte anchor) {
		return getNumSprite(digits, String.valueOf(num), signs, spacing, anchor);
	}

	public static GNumSprite getNumSprite(TextureRegion digits, String num, String signs, int spacing, byte anchor) {
		GNumSprite sprite = Pools.obtain(GNumSprite.class);
		sprite.init(digits, num, signs, spacing, anchor);
		return sprite;
	}

	/** Cuts the glyph cells from the shared region, keeping its y-flip. */
	private void init(TextureRegion digits, String num, String signs, int spacing, int anchor) {
		chars = "0123456789" + signs;
		this.spacing = spacing;
		this.anchor = anchor;
		int n = chars.length();
		glyphWidth = digits.getRegionWidth() / (float) n;
		glyphHeight = digits.getRegionHeight();
		float u = digits.getU(), du = (digits.getU2() - u) / n;
		glyphs.clear();
		for (int i = 0; i < n; i++)
			glyphs.add(new TextureRegion(digits.getTexture(), u + du * i, digits.getV(), u + du * (i + 1), digits.getV2()));
		setNum(num);
	}

	public void setNum(int num) {
		setNum(String.valueOf(num));
	}

	/** Characters missing from the strip are skipped. */
	public void setNum(String num) {
		shown.clear();
		for (int i = 0; i < num.length(); i++) {
			int index = chars.indexOf(num.charAt(i));
			if (index >= 0)
				shown.add(glyphs.get(index));
		}
		textWidth = shown.size == 0 ? 0 : shown.size * glyphWidth + (shown.size - 1) * spacing;
		setSize(textWidth, glyphHeight);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float ox = -textWidth * (anchor / 3) / 2, oy = -glyphHeight * (anchor % 3) / 2;
		Color c = getColor();
		float oldColor = batch.getPackedColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		for (int i = 0; i < shown.size; i++) {
			float gx = ox + i * (glyphWidth + spacing);
			// The origin is the anchor point, so scale and rotation keep it in place.
			batch.draw(shown.get(i), getX() + gx, getY() + oy, -gx, -oy, glyphWidth, glyphHeight, getScaleX(),
					getScaleY(), getRotation());
		}
		batch.setPackedColor(oldColor);
	}

	public void free() {
		remove();
		Pools.free(this);
	}

	@Override
	public void reset() {
		clearActions();
		clearListeners();
		setColor(Color.WHITE);
		setScale(1);
		setRotation(0);
		setVisible(true);
		setName(null);
	}
}
