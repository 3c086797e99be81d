/*
 * Draws one level tile on the level-select screen and passes taps on it to a ClickCallListener.
 * initIcon stores the open, simple, current, star and childIndex values and rebuilds the tile: a
 * locked or open background, a level number shown only when open, the current-level particle, and
 * star slots with earned stars. update later changes only the values that differ, and it adds
 * stars but never removes them. A single GameParticle in a static field is shared by all tiles and
 * sits on whichever tile last attached it.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.zifeiyu.Particle.GameParticle;
import com.zifeiyu.tools.Tools;

/**
 * 选关界面 -- 关卡按钮
 */
public class RankIcon extends Group {

	/**
	 * Setting currentIcon to null makes the next setCurrentShow build a new particle instead of
	 * reusing the freed one.
	 */
	public static void clearParticle() {
		if (currentIcon != null) {
			currentIcon.remove();
			currentIcon.free();
			currentIcon = null;
		}
	}

	//--是否开启
	private boolean open;

	//--是否简单
	private boolean simple;
	//--是否当前
	private boolean current;
	//--星星
	private int star;
	//--数字
	private int childIndex;

	private GNumSprite numSprite;
	private TextureActor bgActor;
	//--当前显示
	private static GameParticle currentIcon;
	//--监听
	private ClickCallListener<RankIcon> selectListener;
	//--星星位置
	private final int[] starPostion = { 5, 37, 69 };
	//--点击监听...
	private ClickListener clickListener = new ClickListener() {
		// isDown records that a press began on this tile, so enter and exit can grow or shrink it
		// while the finger slides off and back on.
		private boolean isDown;
		// The touchDown x, used to spot a sideways drag.
		private float beforeX;

		@Override
		public void clicked(InputEvent event, float x, float y) {
			if (getTapCount() > 1) {
				return;
			}
			if (selectListener != null) {
				selectListener.clicked(RankIcon.this);
			}
		}

		@Override
		public void enter(InputEvent event, float x, float y, int pointer, Actor toActor) {
			super.enter(event, x, y, pointer, toActor);
			if (isDown) {
				setScale(1.1f);
			}
		}

		@Override
		public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
			super.exit(event, x, y, pointer, toActor);
			if (isDown) {
				setScale(1);
			}
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Locked tiles return false, so they take no touch, never scale and never reach
			// clicked.
			if (open) {
				beforeX = x;
				isDown = true;
				setScale(1.1f);
				return super.touchDown(event, x, y, pointer, button);
			}
			return false;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			super.touchDragged(event, x, y, pointer);
			// Moving more than 5 units sideways cancels the click: a press at x 40 dragged to x 46
			// gives 6 > 5, so a swipe across the level list selects nothing.
			if (Math.abs(beforeX - x) > 5) {
				cancel();
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			super.touchUp(event, x, y, pointer, button);
			// Runs on every release, cancelled or not, so the tile always returns to scale 1.
			isDown = false;
			setScale(1f);
		}
	};

	public RankIcon() {

	}

	/**
	 * 初始化图标
	 */
	private void intiIcon() {
		clear();
		// A centred origin makes the 1.1 press scale grow evenly around the 110x110
		// box.
		this.setSize(110, 110);
		setOrigin(Align.center);

		bgActor = new TextureActor();
		bgActor.setName("bgActor");
		// A locked tile shows the lock image; an open one gets its background from setBg, which
		// depends on simple.
		if (!open) {
			//            	锁
			bgActor.setRegion(Tools.getImage(237));
		} else {
			setBg();
		}
		addActor(bgActor);

		//--关卡数字
		numSprite = GNumSprite.getNumSprite(Tools.getImage(simple ? 240 : 241),
				childIndex, 0, (byte) 3);
		numSprite.setWidth(numSprite.getWidth());
		numSprite.setPosition(55, 0);
		numSprite.setName("numSprite");
		showNum();
		addActor(numSprite);
		// A current tile gets the particle and no star row, because setStar returns early for
		// current and for locked tiles.
		setCurrentShow();
		setStar();

		// clear() above also drops listeners, so calling initIcon again does not attach a second
		// click listener.
		addListener(clickListener);
	}

	/**
	 * 设置开启背景
	 */
	private void setBg() {
		//            这里区分是否是简单
		int imageIndex = simple ? 239 : 238;
		bgActor.setRegion(Tools.getImage(imageIndex));
	}

	/**
	 * 设置是否是当前显示
	 */
	private void setCurrentShow() {
		// Created once at (50, height - 20) in tile coordinates; when current is false it is built
		// but not attached.
		if (currentIcon == null) {
			currentIcon = GameAssist.getParticleSystem(26).create(50, getHeight() - 20);
		}
		if (current) {
			// addActor takes the shared particle off any tile that held it before, since an actor
			// has only one parent.
			addActor(currentIcon);
		}
	}

	/**
	 * 显示星
	 */
	private void setStar() {
		if (!open || current) {
			return;
		}
		// Places three empty slots at x 5, 37 and 69 (y 79), then lays the earned stars 1..star
		// over the same spots.
		for (int i = 1; i <= 3; i++) {
			TextureActor starBg = new TextureActor(Tools.getImage(243));
			starBg.setName("starBg" + i);
			starBg.setPosition(starPostion[i - 1], 79);
			addActor(starBg);
		}
		updateStar(1, star);
	}

	/**
	 * 显示数字
	 */
	private void showNum() {
		numSprite.setVisible(open);
	}

	/**
	 * 更新星星显示
	 *
	 * --增加显示
	 */
	private void updateStar(int startIndex, int endIndex) {
		// Adds one filled star for each index from startIndex to endIndex inclusive. Indexes are
		// 1-based into starPostion, so endIndex must stay at most 3; a startIndex above endIndex
		// adds nothing.
		for (int i = startIndex; i <= endIndex; i++) {
			TextureActor starActor = new TextureActor(Tools.getImage(236));
			starActor.setName("starAf" + i);
			starActor.setPosition(starPostion[i - 1], 79);
			addActor(starActor);
		}
	}

	public void addClickCallListener(ClickCallListener<RankIcon> selectListener) {
		this.selectListener = selectListener;
	}

	public void cancel() {
		clickListener.cancel();
	}

	public int getChildIndex() {
		return childIndex;
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// With the 110x110 size this accepts x from 16 up to 90 and y from 20 up to 90, so touches
		// on the rim fall through to whatever lies beneath.
		if (touchable && getTouchable() != Touchable.enabled) return null;
		return x >= 16  && x < getWidth() - 20
				&& y >= 20 && y < getWidth() - 20 ? this : null;
	}

	public void initIcon(boolean simple, boolean open, boolean current, int star, int childIndex) {
		// All fields are set before intiIcon, which reads each of them while rebuilding.
		this.open = open;
		this.simple = simple;
		this.current = current;
		this.star = star;
		this.childIndex = childIndex;
		intiIcon();
	}

	public void update(boolean open, boolean current, int star) {
		// Each block acts only on a changed value, so repeating update with the same arguments
		// changes nothing.
		if (this.open != open) {
			this.open = open;
			setBg();
			showNum();
		}
		// Turning current on attaches the particle and setStar returns at once; turning it off
		// adds the star slots plus stars up to the stored star.
		if (this.current != current) {
			this.current = current;
			setCurrentShow();
			setStar();
		}
		// Stars only grow: going from 1 to 3 adds stars 2 and 3, and a lower value is ignored.
		if (this.star < star) {
			updateStar(this.star + 1, star);
			this.star = star;
		}
	}

	/**
	 * Reattaches the shared particle when this tile is current, for example after another tile
	 * took it.
	 */
	public void updateCurrent() {
		setCurrentShow();
	}
}
