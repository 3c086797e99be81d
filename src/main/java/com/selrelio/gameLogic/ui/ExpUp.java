/*
 * Builds and runs the experience-book panel for one role: a dimmed full-screen backdrop, the
 * role's animation, level and experience readouts, and three book rows, each with a count, a tip
 * badge and a use button. initUI stores the role id and binds the BookPersenter to this view.
 * create then lays out the actors and ends with presenter.initBook. Values come back through the
 * Contract.IBookView callbacks upExp, upLevel, onShowBook, up and buyDiamond. The instance is a
 * shared singleton, so roleId, the row arrays and the daily ad flag carry over between openings.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.SProgressActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.mvp.BookPersenter;
import com.selrelio.gameLogic.ui.mvp.Contract;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.tools.Util;
import com.zifeiyu.Actors.ActorSprite;
import com.zifeiyu.tools.Tools;

import java.util.Calendar;

public class ExpUp extends UIGroup implements Contract.IBookView {
	private static ExpUp expUp;
	private BookPersenter presenter = new BookPersenter();

	private GNumSprite lvNumSprite, expNumSprite;
	private Group panel;
	private SProgressActor progressActor;

	private final String LINE = "/";
	/**
	 * Role whose animation and books are shown; set by initUI and read again by the click handlers
	 * when a book is used.
	 */
	private int roleId = 0;
	/**
	 * Count sprite and tip badge per row, indexed 0..2 like the buttons, so onShowBook can address
	 * a row by its index.
	 */
	private Array<GNumSprite> bookNums = new Array<GNumSprite>(3);
	private Array<TextureActor> tips = new Array<TextureActor>(3);
	/**
	 * Optional hook run by up after the level-up dialog is placed; when null, nothing extra
	 * happens.
	 */
	private Runnable upRunable;

	/**
	 * True while the second row's button is the ad-backed one. create can set it but never resets
	 * it to false, so on this reused instance it stays true until a watched ad clears it.
	 */
	boolean ButtonAD = false;

	private ExpUp() {
	}

	public static ExpUp getExpUp() {
		if (expUp == null) {
			expUp = new ExpUp();
		}
		return expUp;
	}

	@Override
	public void show() {
	}

	@Override
	protected void refresh() {
	}

	public void initUI() {
		initUI(GameData.getCurrentAlienId());
	}

	/**
	 * Must run before create, because create reads roleId and ends by calling into the presenter.
	 */
	public void initUI(int roleId) {
		this.roleId = roleId;
		presenter.init(this);
		addPresenters(presenter);
	}

	@Override
	public void buyDiamond(int bookIndex) {
		if (!ADInfo.isADSubPayOpen()) {
			if (!PopUp.isA()) {
				MS.playMoneyBuzhu();
				Receive bao = PopUp.ZuanSiDaBaoXiang();
				ReceiveGroup.showGif(bao);
			} else {
				GameAssist.tip("钻石不足", 424, 160);
			}
		} else {
			ReceiveGroup.showGif(PopUp.ZuanSiDaBaoXiangAD());
		}
	}

	@Override
	public void create() {
		// clear() drops the actors of an earlier opening so repeated create calls don't stack; the
		// pageAdd below is balanced by the pageRemove in close.
		clear();
		Util.pageAdd();
		setSize(848, 480);

		// An 848x480 backdrop at 70% opacity dims everything underneath.
		TextureActor transp = new TextureActor(Tools.getImage(2));
		transp.getColor().a = 0.7f;
		addActor(transp);
		panel = new Group();
		panel.setSize(660, 400);
		panel.setPosition(94, 60);
		addActor(panel);
		NinePatchActor nPatch = GameAssist.creatNinePatch(660, 400);
		panel.addActor(nPatch);

		TextureActor whiteColumn = new TextureActor(Tools.getImage(306));
		whiteColumn.setName("leftBg");
		whiteColumn.setPosition(35, 33);
		panel.addActor(whiteColumn);

		SpineActor role = new SpineActor(A.reloAnimationName(roleId));
		role.setAnimation(0, "animation", true);
		role.setScale(0.9f);
		role.setSize(100, 100);
		role.setPosition(175, 194);
		// Role 2's animation sits 15 px further left and 56 px higher: (160, 250) instead of (175,
		// 194).
		if (roleId == 2) {
			role.setPosition(160, 250);
		}
		panel.addActor(role);
		TextureActor lvTxt = new TextureActor(Tools.getImage(307));
		lvTxt.setName("lvTxt");
		lvTxt.setPosition(322, 39);
		panel.addActor(lvTxt);
		// This text shows until upLevel replaces it; expNumSprite below works the same way with
		// upExp.
		lvNumSprite = GNumSprite.getNumSprite(Tools.getImage(321), "47/60",
				LINE, -4, (byte) 0);
		lvNumSprite.setWidth(lvNumSprite.getWidth());
		lvNumSprite.setName("lvNumSprite");
		lvNumSprite.setPosition(372, 44);
		panel.addActor(lvNumSprite);

		progressActor = new SProgressActor(Tools.getImage(308),
				Tools.getImage(309));
		progressActor.setValue(50, 100);
		progressActor.setPosition(445, 47);
		panel.addActor(progressActor);
		expNumSprite = GNumSprite.getNumSprite(Tools.getImage(312), "120/360",
				LINE, -4, (byte) 0);
		expNumSprite.setWidth(expNumSprite.getWidth());
		expNumSprite.setName("expNumSprite");
		expNumSprite.setPosition(496, 65);
		panel.addActor(expNumSprite);

		TextureActor whiteByColumn = new TextureActor(Tools.getImage(310));
		whiteByColumn.setName("bookBg");
		whiteByColumn.setPosition(322, 96);
		panel.addActor(whiteByColumn);

		// Both arrays are emptied before refilling, so each create leaves exactly three entries in
		// row order.
		bookNums.clear();
		tips.clear();
		// the ad-backed button is offered once per day
		if (ADInfo.isADSubPayOpen() == true && GMessage.isBestirAd() == true) {
			// Only the day of the year is compared, so a stored 45 blocks the ad on day 45 of any
			// year. With stored 45 and today 46, the button is offered and the stored day is set
			// to 0 until an ad succeeds.
			int adday = GameData.getDailyADRoleUp();
			Calendar c = Calendar.getInstance();
			int today = c.get(Calendar.DAY_OF_YEAR);
			if (today != adday) {
				ButtonAD = true;
				GameData.setDailyADRoleUp(0);
			}
		}
		// Rows are 90 px apart, with buttons at y 105, 195 and 285. Each count sprite is 52 px
		// above its button, and each tip badge is 70 px to the right and 8 px lower.
		for (int i = 0; i < 3; ++i) {
			GNumSprite num = GNumSprite.getNumSprite(Tools.getImage(311), 25,
					-1, (byte) 0);
			num.setPosition(480, (i * 90) + 157);
			num.setName("num" + i);
			num.setWidth(num.getWidth());
			panel.addActor(num);
			bookNums.add(num);

			TextureActor tip = new TextureActor(Tools.getImage(315));
			tip.setPosition(525 + 70, i * 90 + 105 - 8);
			tips.add(tip);
			// Only the third badge shakes, pivoting on its top centre.
			if (i == 2) {
				tip.setOrigin(Align.center | Align.top);
				tip.addAction(GameAssist.shakeAction2());
			}

			final ActorSprite button = new ActorSprite(316, 313);
			button.setOrigin(Align.center);
			final Action shine = GameAssist.shineAction();
			// Texture 0 plus the shine marks the ad-backed second row; every other button uses
			// texture 1.
			if (ButtonAD && i == 1) {
				button.setTexture(0);
				button.addAction(shine);
			} else {
				button.setTexture(1);
			}
			button.setName("button" + i);
			button.setPosition(525, i * 90 + 105);
			panel.addActor(tip);
			panel.addActor(button);
			final int index = i;
			button.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					MS.playButton();
					// The flag is checked again at click time, so once a watched ad clears it the
					// second row falls back to a normal use.
					if (ButtonAD && index == 1) {
						ADMessage.sendAD(14, new ADNoticeInterface() {
							
							@Override
							public void sendSuccess() {
								presenter.useAD(roleId, index);
								
								GameData.setDailyADRoleUp(Calendar.getInstance()
										.get(Calendar.DAY_OF_YEAR));
								button.setTexture(1);
								button.removeAction(shine);
								ButtonAD = false;
								GameData.writeWealth();
								
							}
							
							@Override
							public void sendFail() {
							}
							
							@Override
							public void sendCancel() {
							}

						});
					} else {
						presenter.use(roleId, index);
					}
				}

			});
		}
		TextureButton close = GameAssist.getAllClose();
		close.setPosition(622, 0);
		panel.addActor(close);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ignores the second and later taps of a multi-tap, so close runs once.
				if (getTapCount() > 1) {
					return;
				}
				close();
			}
		});
		// Asks the presenter to load the books for roleId; the rows are filled through onShowBook.
		presenter.initBook(roleId);
	}

	@Override
	public void close() {
		// pageRemove runs only while the panel is attached, so it stays paired with the pageAdd in
		// create even if close is called twice.
		if (getParent() != null)
			Util.pageRemove();
		remove();
		super.close();
	}

	@Override
	public void upExp(int exp, int expMax) {
		progressActor.setValue(exp, expMax);
		// Bar and text show the same pair; exp 120 with expMax 360 reads "120/360".
		expNumSprite.setNum(exp + LINE + expMax);
	}

	@Override
	public void upLevel(int lv) {
		// The level cap shown is fixed at 60: lv 47 reads "47/60".
		lvNumSprite.setNum(lv + LINE + 60);
	}

	@Override
	public void up(int old, int lv, int addHp, int addA, int addD, int oldF,
			int newF) {
		// setInfo must come before initUI, because initUI reads the values it stores.
		GameAlienUp ui = GameAlienUp.getGameAlienUp();

		ui.setInfo(old, lv, addHp, addA, addD, oldF, newF);
		ui.initUI();
		GameStage.addToLayer(GameLayer.top, ui);
		if (upRunable != null) {
			upRunable.run();
		}
	}

	public void setUpRunable(Runnable run) {
		this.upRunable = run;
	}

	@Override
	public void onShowBook(int index, ExpBook book) {
		int number = book.getNumber();
		bookNums.get(index).setNum(number);
		// A badge shows only for rows with books in stock, except the third row, whose badge is
		// always visible.
		tips.get(index).setVisible(number > 0 || index == 2);
	}

	@Override
	public void visible(boolean visible) {
	}

}
