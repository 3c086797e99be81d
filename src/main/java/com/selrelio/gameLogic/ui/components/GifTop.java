/*
 * Builds the home screen's top row of three gift-box buttons as one shared Group, created on the
 * first getGifTop call. initUI clears the group, sizes it 260 by 80 and places the buttons at x 0,
 * 80 and 160. It adds each button only when GMessage.isNosdk() is false. A click plays the button
 * sound and opens the matching pack through ReceiveGroup.showGif.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.my.GuangGao;
import com.zifeiyu.Particle.GameParticle;
import com.zifeiyu.tools.Tools;

/**
 * 首页礼包 顶部。
 */
public class GifTop extends Group {

	/**
	 * Single shared instance; it stays null until the first getGifTop call.
	 */
	private static GifTop gifTop;

	private GroupButton newbieButton;		//新手礼包
	private GroupButton combatPowerButton;	//战力重磅礼包
	private GroupButton limitedTimeButton;	//限时大宝箱

	private GifTop() {

	}

	public static GifTop getGifTop() {
		if (gifTop == null) {
			gifTop = new GifTop();
		}
		return gifTop;
	}

	public void initUI() {
		// Removes the earlier buttons, so a second initUI rebuilds the row instead of doubling it.
		clear();
		setSize(240 + 20, 80);
		//--新手礼包
		newbieButton = new GroupButton(Tools.getImage(354), 1.1f, 1f);
		GameAssist.addButtonParticle(20, newbieButton);
		if (!GMessage.isNosdk()) {
			addActor(newbieButton);
		}
		//--限时大宝箱
		limitedTimeButton = new GroupButton(Tools.getImage(350), 1.1f, 1f);
		limitedTimeButton.setX(80);
		GameAssist.addButtonParticle(23, limitedTimeButton);
		if (!GMessage.isNosdk()) {
			addActor(limitedTimeButton);
		}
		//--战力重磅礼包
		combatPowerButton = new GroupButton(Tools.getImage(352), 1.1f, 1f);
		combatPowerButton.setX(160);
		// The glow is centred on the button and inserted at child index 0, so it draws beneath the
		// button's own image.
		GameParticle particel = GameAssist.getParticel(22,  combatPowerButton.getWidth() /2f, combatPowerButton.getHeight() / 2f);
		combatPowerButton.addActorAt(0, particel);
		if (!GMessage.isNosdk()) {
			addActor(combatPowerButton);
		}
		//新手礼包已购买时隐藏
		if(!GuangGao.is4399) {
			newbieButton.setVisible(!Teaching.isGifBuy());
		} else {
			newbieButton.setVisible(false);
		}
		//--新手礼包 监听
		newbieButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Taps after the first in a quick burst are ignored, so each press opens the pack
				// once.
				if (getTapCount() > 1)
				{
					return;
				}
				MS.playButton();
				//--新手礼包
				ReceiveGroup.showGif(new Receive[]{PopUp.XinShouBaoXiang(new Runnable() {
					@Override
					public void run() {
						newbieButton.setVisible(false);
					}
				})});
			}
		});
		//--限时大宝箱 监听
		limitedTimeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
				{
					return;
				}
				MS.playButton();
				//--限时大宝箱
				ReceiveGroup.showGif(new Receive[]{PopUp.XianShiDaBaoXiang()});
			}
		});
		//--战力重磅礼包 监听
		combatPowerButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
				{
					return;
				}
				MS.playButton();
				//--战力重磅礼包
				ReceiveGroup.showGif(new Receive[]{PopUp.ZhanliChongCiLiBao()});
			}
		});		

	}

}
