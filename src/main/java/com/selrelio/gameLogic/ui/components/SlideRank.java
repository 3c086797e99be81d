/*
 * Pages through chapters of rank icons for one mode. initUI builds every chapter's icons at once
 * inside content, laying one chapter per 848-wide page. Showing chapter i means moving content to
 * x = -i*848. Arrows and swipes both go through change, which clamps the chapter to those
 * unlocked, stores it in SelectInfo and notifies the listener, and then through slide, which
 * animates content there.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.ui.RoleUI;

/**
 * The chapter pager of the rank select screen, one per mode: a page of 7 rank icons per chapter,
 * paged by arrows or a swipe within the unlocked chapters.
 */
public class SlideRank extends Group {

	/**
	 * Receives the mode, the chapter shown, and the range 0..max the arrows may reach.
	 */
	public interface SelectListener {
		void change(boolean simple, int selectIndex, int minIndex, int maxIndex);
	}

	/**
	 * One page spans the 848-wide screen.
	 */
	private static final float PAGE = 848;
	private final Group content = new Group();
	private final Array<RankIcon> icons = new Array<RankIcon>();
	private boolean simple;
	private int index;
	private SelectListener listener;

	public void initUI(final boolean simple) {
		this.simple = simple;
		clear();
		icons.clear();
		setSize(PAGE, 300);
		content.clear();
		content.setPosition(0, 0);
		addActor(content);
		for (int c = 0; c < SelectInfo.CHAPTER; c++) {
			for (int k = 0; k < SelectInfo.CHAPTER_CHILD; k++) {
				// r is the 1-based rank across all chapters; with 7 per chapter, c = 1 and k = 2
				// give r = 10.
				final int r = c * SelectInfo.CHAPTER_CHILD + k + 1;
				RankIcon icon = new RankIcon();
				// An icon is unlocked when r is at most the mode's current rank and current when
				// equal; k + 1 is its place within the chapter.
				icon.initIcon(simple, r <= SelectInfo.getSelectIndex(simple), r == SelectInfo.getSelectIndex(simple),
						GameData.getSelectInfo().getStarNum(r, simple), k + 1);
				// A zigzag path across the page.
				icon.setPosition(c * PAGE + 85 + k * 100, k % 2 == 0 ? 120 : 20);
				icon.addClickCallListener(new ClickCallListener<RankIcon>() {
					@Override
					public void clicked(RankIcon t) {
						MS.playButton();
						RoleUI ui = RoleUI.getRoleUI();
						// Opens the hero panel to fight rank r, passing 1 for simple and 0 for
						// elite.
						ui.showGoBattle(r, simple ? 1 : 0);
						ui.initUI();
						GameStage.addToLayer(GameLayer.sprite, ui);
					}
				});
				content.addActor(icon);
				icons.add(icon);
			}
		}
		addListener(new ActorGestureListener() {
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				for (RankIcon icon : icons) {
					// Pending icon presses are cancelled so a swipe does not also open a rank.
					icon.cancel();
				}
				// A running slide is stopped so content follows the finger.
				content.clearActions();
				content.moveBy(deltaX, 0);
			}

			@Override
			public void panStop(InputEvent event, float x, float y, int pointer, int button) {
				// off is how far content sits from the current page's rest x; e.g. index 1 and x
				// -1000 give -152, past -100, so goLeft turns to the next page.
				float off = content.getX() + index * PAGE;
				if (off < -100) {
					goLeft();
				} else if (off > 100) {
					goRight();
				} else {
					// Within 100 px either way the page snaps back.
					slide();
				}
			}
		});
	}

	public void addSelectListener(SelectListener l) {
		listener = l;
	}

	/** The next chapter. */
	public void goLeft() {
		// change clamps, so at the last unlocked chapter this just slides back.
		change(index + 1);
		slide();
	}

	/** The previous chapter. */
	public void goRight() {
		change(index - 1);
		slide();
	}

	/** Jumps to chapter c and refreshes the icons. */
	public void setIndex(int chapter) {
		for (int i = 0; i < icons.size; i++) {
			int r = i + 1;
			// Icon i is rank i + 1 because initUI adds the icons in rank order.
			icons.get(i).update(r <= SelectInfo.getSelectIndex(simple), r == SelectInfo.getSelectIndex(simple),
					GameData.getSelectInfo().getStarNum(r, simple));
		}
		// The clamp keeps a current rank of 0, or one past the last icon, pointing at a real icon.
		icons.get(MathUtils.clamp(SelectInfo.getSelectIndex(simple), 1, icons.size) - 1).updateCurrent();
		change(chapter);
		content.clearActions();
		// Jumps straight to the page without animation.
		content.setX(-index * PAGE);
	}

	private void change(int chapter) {
		// max is the last unlocked chapter index, inclusive.
		int max = SelectInfo.getSelectChapter(simple);
		index = MathUtils.clamp(chapter, 0, max);
		if (simple) {
			// The chapter is remembered per mode in SelectInfo's static fields.
			SelectInfo.selectSimpleChapter = index;
		} else {
			SelectInfo.selectEliteChapter = index;
		}
		if (listener != null) {
			listener.change(simple, index, 0, max);
		}
	}

	private void slide() {
		content.clearActions();
		// A 0.3 s eased move to the page's rest x.
		content.addAction(Actions.moveTo(-index * PAGE, 0, 0.3f, Interpolation.sineOut));
	}
}
