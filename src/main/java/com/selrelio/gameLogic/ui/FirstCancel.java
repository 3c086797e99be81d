/*
 * Shows a two-button dialog sized to its background image, reports the choice to the
 * NoticeInterface passed in, then removes itself.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.group.UIFill;
import com.zifeiyu.tools.Tools;

public class FirstCancel extends UIFill{
	/**
	 * May be null; both click handlers check it before calling.
	 */
	private NoticeInterface notice;
	public FirstCancel(NoticeInterface notice){
		this.notice=notice;
	}
	@Override
	public void initUI() {
		TextureActor image=new TextureActor(Tools.getImage(590));
		this.setSize(image.getWidth(), image.getHeight());
		this.addActor(image);
		
		
		// Each handler skips the extra taps of a multi-tap, calls the notice if one was given,
		// then removes the dialog, so it answers once.
		final TouchButton sure = new TouchButton(Tools.getImage(579),Tools.getImage(580));
		final TouchButton no = new TouchButton(Tools.getImage(585),Tools.getImage(586));
		sure.setPosition(135, 225);
		no.setPosition(335, 220);
		addActor(sure);
		addActor(no);
		sure.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				if (notice != null) {
					notice.sendCancel();
				}
				remove();
			}
		});
		no.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				if (notice != null) {
					notice.sendSuccess();
				}
				remove();
			}
		});
		
		
	}

}
