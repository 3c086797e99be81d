/*
 * A singleton 80x80 group that holds a toggle button and a sliding panel (ActionGroup) of activity
 * buttons. At rest it sits inside buttonParent at (childX, childY). onAndOff lifts it onto the ui
 * layer at the same offset, spreads an invisible bg actor to 848x480 and asks the panel to open.
 * The panel reports back through RunListener. startOver gives bg a listener that closes the panel
 * on a click, and endOver puts the group back under buttonParent and shrinks bg. setButtonParent
 * must run before the first toggle, because onAndOff and showBg read buttonParent.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.Bulletin;
import com.selrelio.gameLogic.ui.Luckdraw;
import com.selrelio.gameLogic.ui.NewYear;
import com.selrelio.gameLogic.ui.Recharge;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

public class Activitys extends Group implements RunListener {
	private static Activitys activitys;
	ActionGroup actionGroup;
	private Actor bg;
	private GroupButton huodongButton;
	private Group buttonParent;
	private float childX, childY;

	private Activitys() {
		setSize(80, 80);
	}

	public static Activitys getActivitys() {
		if (activitys == null) {
			activitys = new Activitys();
		}
		return activitys;
	}

	/**
	 * Zero size leaves bg with no area to hit. Clearing its listeners removes the close listener
	 * that startOver added, so repeated opens don't stack listeners.
	 */
	private void hideBg() {
		bg.setSize(0, 0);
		bg.clearListeners();
	}

	private void showBg() {
		// This places bg's corner back at the origin of the space the group was moved into. For
		// example, with buttonParent at (100,20) and child offset (10,5), the group sits at
		// (110,25) and bg at (-110,-25).
		bg.setPosition(-(buttonParent.getX() + childX), -(buttonParent.getY() + childY));
		bg.setSize(848, 480);
	}

	@Override
	public void endOver() {
		// This restores the local offset before re-parenting; scene2d's addActor detaches the
		// group from the ui layer.
		setPosition(childX, childY);
		buttonParent.addActor(this);
		hideBg();
		Util.pageRemove();
	}

	/**
	 * clear() lets init run again without duplicating children. bg is added first, so it draws
	 * underneath, and the later children win hit tests over it.
	 */
	public void init() {
		clear();
		bg = new Actor();
		addActor(bg);

		actionGroup = new ActionGroup();
		actionGroup.setY(7);
		actionGroup.init();
		actionGroup.setListener(this);
		addActor(actionGroup);

		huodongButton = new GroupButton(Tools.getImage(349), 1.1f, 1);
		addActor(huodongButton);
		GameAssist.addButtonParticle(20, huodongButton);
		
		huodongButton.addListener(new ClickListener(){
			public void clicked (InputEvent event, float x, float y) {
				// Repeat taps and taps while the panel is still animating are ignored, so open and
				// close never overlap.
				if (getTapCount()>1 || actionGroup.isRun) {
					return;
				}
				onAndOff();
			}
		});
	}

	@Override
	public void onAndOff() {
		MS.playButton();
		if (!actionGroup.isOpen) {
			Util.pageAdd();
			setPosition(buttonParent.getX() + childX, buttonParent.getY() + childY);
			showBg();
			actionGroup.open();
			GameStage.addToLayer(GameLayer.ui, this);
		} else {
			actionGroup.close();
		}
	}

	public void setButtonParent(Group buttonParent, float childX, float childY) {
		this.buttonParent = buttonParent;
		this.childX = childX;
		this.childY = childY;
		setPosition(childX, childY);
	}

	@Override
	public void startOver() {
		bg.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
			if (getTapCount()>1) {
				return;
			}
				MS.playButton();
				actionGroup.close();
			}
		});
	}

	/**
	 * The panel state is held in two flags. open and close set isRun and return early if already
	 * animating or already in the target state. start and end, fired from the panel's action
	 * sequence, clear isRun and flip isOpen before notifying the listener.
	 */
	public class ActionGroup extends Group {
		private boolean isOpen, isRun;
		private TextureActor arrow;
		private NinePatchActor ninePatchActor;
		private Array<TextureButton> buttons;
		private RunListener listener;

		/**
		 * IN is the stagger step in seconds per button. BW is the panel's fixed height and its
		 * base width unit.
		 */
		private final float IN = 0.1f;
		private final float BW = 40;

		/**
		 * Each ID equals the button's index in IMG_INDEXS and in buttons, because init passes the
		 * loop index to clickListener.
		 */
		private final int ID_JIZI = 0;
		private final int ID_CHOUJIANG = 1;
		private final int ID_CHONGZHI = 2;
		private final int ID_GONGGAO = 3;

		private final int[] IMG_INDEXS = { 317, 319, 224, 258 };

		public ActionGroup() {
			isOpen = false;
			isRun = false;
			buttons = new Array<TextureButton>(4);
		}

		/**
		 * Each case initializes a page singleton's UI and adds it to the ui layer. The log line
		 * runs for every id, including ones no case matches.
		 */
		private void click(int id) {
			switch (id) {
			case ID_JIZI:
				NewYear newYear = NewYear.getNewYear();
				newYear.initUI();
				GameStage.addToLayer(GameLayer.ui, newYear);
				break;
			case ID_CHOUJIANG:
				Luckdraw luckdraw = Luckdraw.getLuckdraw();
				luckdraw.initUI();
				GameStage.addToLayer(GameLayer.ui, luckdraw);
				break;
			case ID_CHONGZHI:
				Recharge recharge = Recharge.getRecharge();
				recharge.initUI();
				GameStage.addToLayer(GameLayer.ui, recharge);
				break;
			case ID_GONGGAO:
				Bulletin bulletin = Bulletin.getBulletin();
				bulletin.init();
				GameStage.addToLayer(GameLayer.ui, bulletin);
				break;
			}
			Gdx.app.error("GDX", "Activitys.ActionGroup.click()===" + id);
		}

		/**
		 * A click opens the chosen page and then closes the panel, which in turn fires endOver.
		 */
		private ClickListener clickListener(final int id) {
			return new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
				if (getTapCount()>1) {
					return;
				}
					MS.playButton();
					click(id);
					close();
				}
			};
		}

		/**
		 * The panel shrinks to BW+40 = 80 wide over 0.4 s, calls end and then hides. Button i
		 * (counting from 1) slides back to x=10 over i*0.1 s. With four buttons, the last one
		 * takes 0.4 s, the same as the panel.
		 */
		private void close() {
			if (isRun||!isOpen) {
				return;
			}
			isRun = true;
			ninePatchActor.addAction(Actions.sequence(sizeTo(BW + 40, 0.4f), Actions.run(new Runnable() {
				@Override
				public void run() {
					end();
				}
			}), Actions.hide()));

			for (int i = buttons.size; i >= 1; i--) {
				buttons.get(i - 1).addAction(Actions.sequence(moveTo(10, i * IN), Actions.hide()));
			}
		}

		private void end() {
			arrow.setScaleX(1f);
			isRun = false;
			isOpen = false;
			if (listener != null) {
				listener.endOver();
			}
		}

		/**
		 * The panel is shown and widens to 400 over 0.4 s, then start fires. Button i waits
		 * IN*(size-i) and then moves to 78*i over i*IN. With four buttons, button 4 has no delay
		 * and reaches x=312 in 0.4 s, while button 1 waits 0.3 s and reaches x=78 in 0.1 s, so all
		 * of them arrive together.
		 */
		private void open() {
			if (isRun||isOpen) {
				return;
			}
			isRun = true;
			ninePatchActor.addAction(Actions.sequence(Actions.show(), sizeTo(400, 0.4f), Actions.run(new Runnable() {
				@Override
				public void run() {
					start();
				}
			})));

			for (int i = buttons.size; i >= 1; i--) {
				buttons.get(i - 1).addAction(Actions.delay(IN * (buttons.size - i), Actions.sequence(Actions.show(), moveTo(78 * i, i * IN))));
			}

		}

		private void start() {
			// A scale of -1 about the centre origin set in init mirrors the arrow while the panel
			// is open. end sets it back to 1.
			arrow.setScaleX(-1f);
			isRun = false;
			isOpen = true;
			if (listener != null) {
				listener.startOver();
			}
		}

		public void init() {
			clear();
			// The group is 90x68. The nine-patch begins at (14,14), 80 wide and 40 tall, and
			// hidden.
			setSize(BW * 2 + 10, 68);
			NinePatch patch = NinePatchActor.creatNinePatch(new TextureRegion(Tools.getImage(259)), 10, 10, 8, 8);
			ninePatchActor = new NinePatchActor(patch, 14, 14, BW * 2, BW);
			addActor(ninePatchActor);
			ninePatchActor.setVisible(false);

			for (int i = 0; i < IMG_INDEXS.length; i++) {
				// When isNosdk is true only the first button is built, so buttons holds one or
				// four entries and the timings in open and close scale to that.
				if (GMessage.isNosdk() && i > 0) {
					break;
				}
				TextureButton button = new TextureButton(Tools.getImage(IMG_INDEXS[i]), 1.1f);
				button.setX(10);
				button.setVisible(false);
				button.addListener(clickListener(i));
				addActor(button);
				buttons.add(button);
			}

			// While animating, the arrow follows the panel's right edge, 10 px inside it. A closed
			// width of 80 gives x=70, the same as its starting position.
			arrow = new TextureActor(Tools.getImage(340)) {
				@Override
				public void act(float delta) {
					if (isRun) {
						setX(ninePatchActor.getWidth() - 10);
					}
				}
			};
			arrow.setPosition(BW * 2 - 10, BW / 2);
			arrow.setOrigin(Align.center);
			arrow.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (getTapCount()>1 || isRun) {
					return false;
				}
					if (listener != null) {
						listener.onAndOff();
					}
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			addActor(arrow);
		}

		/**
		 * Both moveTo overloads pin y to 0, so buttons only slide horizontally.
		 */
		protected Action moveTo(float x) {
			return Actions.moveTo(x, 0, 0.1f);
		}

		protected Action moveTo(float x, float duration) {
			return Actions.moveTo(x, 0, duration);
		}

		public void setListener(RunListener listener) {
			this.listener = listener;
		}

		/**
		 * The height stays at BW, so only the panel's width animates.
		 */
		protected Action sizeTo(float width, float duration) {
			return Actions.sizeTo(width, BW, duration);
		}

		protected Action sizeTo(float width, float height, float duration) {
			return Actions.sizeTo(width, height, duration);
		}
	}

}
