/*
 * A card for one alien role id that shows its spine animation, a gold price badge, an unlock
 * button and, in ad mode for gold roles, a text hint. initUI(id) builds the card and refresh syncs
 * what is visible with GameData.getAlienData(id).isUnlock(). A tap on the unlock button takes one
 * of three routes: an ad request for id 1 when ads are open, a 30000-gold purchase for id 1, or
 * MainUI.ZhaoHuan for everything else. Every route ends in unlock(), which refreshes the card and
 * plays a particle effect.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.BuyType;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.MainUI;
import com.zifeiyu.tools.Tools;

public class AlienItem extends Group {
	private SpineActor relo;

	private int id;
	private BuyType buyType = BuyType.gold;
	private GNumSprite goldNum;
	private Group goldGroup;
	private TouchButton unlockButton;
	private GTextActor lockTips;

	/**
	 * When isBestirAd is false, PopUp.isD() must also be true. Otherwise the ad-subpay switch
	 * decides alone.
	 */
	public static boolean isADOpen() {
		if (!GMessage.isBestirAd()) {
			return ADInfo.isADSubPayOpen() && PopUp.isD();
		}
		return ADInfo.isADSubPayOpen();
	}

	/**
	 * These two arrays are indexed by id, so initUI accepts ids 0 to 4. Only id 1 is a gold type,
	 * and its price matches the 30000 that the click handler checks.
	 */
	private final int[] goldNumber = { 0, 30000, 10, 20, 29 };
	private final BuyType[] buyTypes = { BuyType.free, BuyType.gold, BuyType.rmb, BuyType.rmb, BuyType.rmb };

	public int getId() {
		return id;
	}

	/**
	 * Hits are confined to the card's own bounds before children are tested, so a child that
	 * extends outside 300x340 cannot catch touches there.
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() != Touchable.enabled) {
			return null;
		}
		return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? super.hit(x, y, touchable) : null;
	}

	public void initUI(int id) {
		clear();
		setSize(300, 340);
		this.id = id;
		buyType = buyTypes[id];

		relo = new SpineActor(A.reloAnimationName(id));
		relo.setAnimation(0, "animation", true);
		relo.setScale(0.9f);
		relo.setSize(100, 100);
		relo.setPosition(175, 170);
		// The role with id 2 uses its own animation position instead of the shared one.
		if (id == 2) {
			relo.setPosition(160, 230);

		}
		addActor(relo);

		goldGroup = new Group();
		goldGroup.setSize(116, 32);
		TextureActor actor = new TextureActor(Tools.getImage(363));
		goldGroup.addActor(actor);
		goldNum = new GNumSprite(Tools.getImage(379), goldNumber[id], -1, (byte) 3);
		goldNum.setWidth(100);
		goldNum.setPosition(65, 7);
		goldGroup.addActor(goldNum);
		goldGroup.setPosition(getWidth() / 2 + 5, 280, Align.center);
		goldGroup.setOrigin(Align.center);
		goldGroup.setScale(0.7f);
		addActor(goldGroup);

		unlockButton = new TouchButton(Tools.getImage(364), Tools.getImage(365));
		unlockButton.setVisible(true);
		unlockButton.addListener(clickListener);
		unlockButton.setPosition(getWidth() / 2, 250, Align.center);
		addActor(unlockButton);

		// lockTips exists only when this check passes, and refresh reads lockTips only under the
		// same check.
		if (isADOpen() && buyType == BuyType.gold) {
			lockTips = watchADUlock();
			addActor(lockTips);
		}

		refresh();
	}

	public void refresh() {
		AlienData data = GameData.getAlienData(getId());
		unlockButton.setVisible(!data.isUnlock());

		// In ad mode a gold role shows the hint in place of the price. Otherwise the price shows
		// only while a gold role is still locked.
		if (isADOpen() && buyType == BuyType.gold) {
			lockTips.setVisible(!data.isUnlock());
			goldGroup.setVisible(false);
		} else {
			goldGroup.setVisible(!data.isUnlock() && buyType == BuyType.gold);
		}

	}

	/**
	 * Depends on initUI having set relo.
	 */
	@Override
	public String toString() {
		return id + "[" + relo.getName() + "]";
	}

	public void unlock() {
		refresh();
		GameAssist.getParticleSystem(39).create(this, getWidth() / 2, getHeight() / 2);
	}

	/**
	 * The listener is created during construction, so it is ready before initUI attaches it.
	 * Cancelling on touchDown stops the event from reaching ancestors' listeners.
	 */
	private ClickListener clickListener = new ClickListener() {
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			event.cancel();
			return super.touchDown(event, x, y, pointer, button);
		}

		public void clicked(InputEvent event, float x, float y) {
				if (getTapCount()>1) {
					return;
				}
			MS.playButton();
			// Only id 1 goes through the ad, which uses slot 5. Cancel or failure leaves the card
			// locked.
			if (isADOpen() && id == 1) {
				ADMessage.sendAD(5, new ADNoticeInterface() {
					@Override
					public void sendCancel() {

					}

					@Override
					public void sendFail() {

					}

					@Override
					public void sendSuccess() {
						GameData.unlockAlien(id);
						unlock();
					}
				});
			} else {
				// The unlock is recorded, 30000 gold is deducted and the wealth data is saved, all
				// before the card refreshes.
				if (id == 1 && GameData.getGold() >= 30000) {
					GameData.unlockAlien(id);
					WealthGroup.getWealthGroup().addGoldNum(-30000);
					GameData.writeWealth();
					unlock();
				} else {
					// Other ids, and id 1 without enough gold, hand off to ZhaoHuan, which is
					// given unlock as its callback.
					MainUI.ZhaoHuan(id, new Runnable() {
						@Override
						public void run() {
							unlock();
						}
					});
				}
			}
			Gdx.app.log("GDX_LOG", "AlienItem.clickListener().clicked unlockButton" + id);
		};
	};

	public GTextActor watchADUlock() {
		BitmapFont bitmapFont1 = GameAssist.getBitmapFont1();
		GTextActor gTextActor = new GTextActor(bitmapFont1);
		gTextActor.setColor(Color.WHITE);
		gTextActor.setAlignment(Align.center);
		gTextActor.setText("第二天登录解锁角色");
		gTextActor.setScale(0.8f);
		gTextActor.setSize(130f, 18f);
		// Keeps the white RGB set above and forces full opacity.
		gTextActor.setColor(gTextActor.getColor().r, gTextActor.getColor().g, gTextActor.getColor().b, 1f);
		gTextActor.setPosition(150, 215, Align.center);
		return gTextActor;
	}
}
