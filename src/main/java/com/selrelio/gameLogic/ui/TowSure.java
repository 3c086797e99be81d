/*
 * Shows a reusable confirmation popup before a payment: initUI builds a panel stating the pay
 * point name, price and effect, with a buy button and a cancel button. Buy sends the payment
 * through GMessage.send with the caller's listener and closes the popup; cancel plays a sound,
 * runs the optional close callback and closes it. Both paths call Util.pageRemove to match the
 * Util.pageAdd made in initUI.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.BuyPayEnum;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

/**
 * 二次确认界面
 */
public class TowSure extends UIFill {
	
	public void initUI(final int payId, final NoticeInterface noticeInterface) {
		super.initUI();
		// Clears any earlier callback, so setCloseRunnable only takes effect when called after
		// initUI.
		closeRunnable = null;
		Util.pageAdd();
		NinePatch r9 = NinePatchActor.creatNinePatch(new TextureRegion(Tools.getImage(487)), 60, 60, 60, 60);
		NinePatchActor npa = new NinePatchActor(r9, 0, 0, 480, 300);
		npa.setPosition(424, 240, Align.center);
		addActor(npa);
		
		FreeActor freeActor = FreeActor.createTextureActor(Tools.getImage(541));
		freeActor.setPosition(145, 95);
		addActor(freeActor);
		
		BuyPayEnum bp = BuyPayEnum.get(payId);
		// The price is rmb / 100 in integer division, so a value of 150 shows as 1 yuan.
		String str = "您正在购买计费点" + bp.getPayName() + ",金额" + ((bp.getRmb()) / 100) + "元\n将" + bp.getInfo() + "\n是否购买";
		BitmapFont bitmapFont = GameAssist.getBitmapFont1();
		GTextActor textActor = new GTextActor(bitmapFont);
		textActor.setColor(Color.BLUE);
		textActor.setSize(360, 20);
		textActor.setAlignment(Align.center);
		textActor.setPosition(424, 165, Align.center);
		
		textActor.setText(str);
		addActor(textActor);
		
		TouchButton touchButton = GameAssist.getBuyButton();
		touchButton.setName("sure");
		touchButton.setPosition(234, 280);
		addActor(touchButton);
		
		touchButton.addListener(new ClickListener() {
			
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount()> 1) {
					return;
				}
				// Confirming does not run closeRunnable; the listener passed in gets the payment
				// result.
				GMessage.send(payId, noticeInterface);
				Util.pageRemove();
				remove();
			};
		});
		
		TouchButton cancel = GameAssist.getCancel();
		cancel.setPosition(457, 280);
		addActor(cancel);
		cancel.addListener(closeListener);
	}

	private static TowSure towSure;
	
	private TowSure() {
		
	}
	
	private ClickListener closeListener = new ClickListener() {
		public void clicked(InputEvent event, float x, float y) {
			if (getTapCount()> 1) {
				return;
			}
			MS.playButton();
			Util.pageRemove();
			// The callback runs once and is then dropped; this cancel path does not notify
			// noticeInterface.
			if (closeRunnable != null) {
				closeRunnable.run();
			}
			closeRunnable = null;
			remove();
		};
	};

	private Runnable closeRunnable;
	public static TowSure getTowSure() {
		if (towSure == null) {
			towSure = new TowSure();
		}
		return towSure;
	}

	public void setCloseRunnable(Runnable closeRunnable) {
		this.closeRunnable = closeRunnable;
	}
}
