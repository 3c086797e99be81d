/*
 * A singleton dialog with a call button and a cancel button. The call button invokes
 * GMessage.call() and then closes the dialog, while cancel only closes it. Both go through
 * close(), which undoes the Util.pageAdd made in initUI and detaches the dialog.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

public class CallPhone extends UIFill {

	private static CallPhone callPhone;

	private CallPhone() {
	}
	
	/**
	 * Changed and read only through setCall and isCall; initUI does not touch it.
	 */
	private boolean isCall=false;
	
	private void close() {
		Util.pageRemove();
		remove();
	}

	public static CallPhone getCallPhone() {
		if (null == callPhone) {
			callPhone = new CallPhone();
		}
		return callPhone;
	}

	@Override
	public void initUI() {
		super.initUI();
		
		Util.pageAdd();
		
		TextureActor exitPop = new TextureActor(Tools.getImage(114));
		exitPop.setPosition(424, 240, Align.center);
		addActor(exitPop);
		
		TextureButton callButton = new TextureButton(Tools.getImage(115));
		callButton.setPosition(285, 310);
		addActor(callButton);
		
		TextureButton cancelButton = new TextureButton(Tools.getImage(116));
		cancelButton.setPosition(484, 310);
		addActor(cancelButton);
		
		callButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Repeat taps inside the tap window are ignored, so GMessage.call() runs once per
				// click.
				if (getTapCount() > 1)
					return;
				GMessage.call();
				close();
			}
		});
		
		cancelButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;
				close();
			}
		});
		
		
	}

	public boolean isCall() {
		return isCall;
	}

	public void setCall(boolean isCall) {
		this.isCall = isCall;
	}
}
