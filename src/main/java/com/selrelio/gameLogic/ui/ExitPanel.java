/*
 * A singleton dialog that asks the player to confirm quitting, shown as a nine-patch panel with a
 * title, the question text and two buttons. Confirm calls GMessage.exit() directly. Cancel goes
 * through closeListener, which undoes the Util.pageAdd from initUI, runs and clears the optional
 * close callback, and detaches the panel.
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
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

public class ExitPanel extends UIFill{
	
	private static ExitPanel exit;

	
	private ExitPanel() {}

	public static ExitPanel getExitPanel() {
		if (null == exit) {
			exit = new ExitPanel();
		}
		return exit;
	}

	@Override
	public void initUI() {
		super.initUI();
        Util.pageAdd();
		NinePatch np = NinePatchActor.creatNinePatch(new TextureRegion(Tools.getImage(487)), 60, 60, 60, 60);
        // The same 60-pixel nine-patch borders as the other dialogs, here scaled to 480 by 260 and
        // centred on 424,240.
        NinePatchActor panel = new NinePatchActor(np, 0, 0, 480, 260);
        panel.setPosition(424, 240, Align.center);
        addActor(panel);
        
        FreeActor title = FreeActor.createTextureActor(Tools.getImage(541));
        title.setPosition(145, 95);
        addActor(title);
        
        BitmapFont font = GameAssist.getBitmapFont1();
        GTextActor content = new GTextActor(font);
        content.setColor(Color.BLUE);
        content.setSize(360, 20);
        // Centre alignment inside the 360-wide box keeps the question centred on x 424, whatever
        // its rendered width.
        content.setAlignment(Align.center);
        content.setPosition(424, 195, Align.center);
        content.setText("是否确认退出游戏");
        addActor(content);
        
        // 确定
        TouchButton sure = new TouchButton(Tools.getImage(513), Tools.getImage(514));
        float sureW = sure.getWidth();
        float sureH = sure.getHeight();
        sure.setName("sure");
        sure.setPosition(467, 270);	
        addActor(sure);
        // Confirm has no tap-count check and does not remove the panel or call pageRemove; it
        // passes control straight to GMessage.exit().
        sure.addListener(new ClickListener() {
    		public void clicked(InputEvent event, float x, float y) {
    			GMessage.exit();
    		};
    	});
        
        TouchButton cancel = new TouchButton(Tools.getImage(591), Tools.getImage(592));
        cancel.setName("cancel");
        // Cancel takes confirm's width and height so the two buttons match; at x 244 and 467 they
        // sit left and right of the centre line at 424.
        cancel.setSize(sureW, sureH);
        cancel.setPosition(244, 270);
        addActor(cancel);
        cancel.addListener(closeListener);
        
	}
	
	
	private Runnable closeRunnable;

	public void setCloseRunnable(Runnable closeRunnable) {
		this.closeRunnable = closeRunnable;
	}

	private ClickListener closeListener = new ClickListener() {
		public void clicked(InputEvent event, float x, float y) {
			// A second tap inside the tap window is ignored, so the close steps run once.
			if (getTapCount() > 1)
				return;
			MS.playButton();
			Util.pageRemove();
			if (null != closeRunnable)
				closeRunnable.run();
			// Cleared after running, so a later close of this singleton does not repeat an old
			// callback.
			closeRunnable = null;
			remove();
		};
	};
	
}
