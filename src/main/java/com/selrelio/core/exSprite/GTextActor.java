package com.selrelio.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.zifeiyu.AssetManger.GRes;

/**
 * Text in a shared (flipped) BitmapFont. y is the top of the text; it wraps at the width when the
 * width is set. The font's scale is set for the draw and restored, because fonts are shared.
 */
public class GTextActor extends Actor {

	private final GlyphLayout layout = new GlyphLayout();
	private final Color color = new Color();
	private BitmapFont font;
	private String text;
	private int align = Align.topLeft;
	private float fontSize;

	public GTextActor() {
		this(GRes.loadDefaultFont());
	}

	public GTextActor(BitmapFont font) {
		this.font = font;
	}

	/** center: centre the text in the actor's box. */
	public GTextActor(BitmapFont font, String text, boolean center) {
		this(font);
		this.text = text;
		if (center)
			align = Align.center;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setAlignment(int align) {
		this.align = align;
	}

	/** Size in pixels, against the font's own line height. */
	public void setFontSzie(float size) {
		fontSize = size;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (text == null)
			return;
		BitmapFont.BitmapFontData data = font.getData();
		float scaleX = data.scaleX, scaleY = data.scaleY;
		float size = fontSize > 0 ? fontSize / (data.lineHeight / scaleY) : 1;
		data.setScale(getScaleX() * size, getScaleY() * size);
		color.set(getColor()).a *= parentAlpha;
		layout.setText(font, text, color, getWidth(), align, getWidth() > 0);
		float y = getY();
		if ((align & (Align.top | Align.bottom)) == 0)
			y += (getHeight() - Math.abs(layout.height)) / 2;
		else if ((align & Align.bottom) != 0)
			y += getHeight() - Math.abs(layout.height);
		font.draw(batch, layout, getX(), y);
		data.setScale(scaleX, scaleY);
	}
}
