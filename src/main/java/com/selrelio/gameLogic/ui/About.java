/*
 * A singleton dialog that shows the app name, an optional notice, contact lines and the version
 * inside a nine-patch panel, with one button that closes it. initUI calls Util.pageAdd and the
 * close listener calls Util.pageRemove, so each opening pairs with one close. setCloseRunnable
 * supplies a callback that runs on that close.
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
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

public class About extends UIFill{
	
	private static About about;

	private About() {}

	public static About getAbout() {
		if (null == about) {
			about = new About();
		}
		return about;
	}

	@Override
	public void initUI() {
		super.initUI();
        Util.pageAdd();
		// The 60-pixel border on every side keeps the corners unstretched while the panel grows to
		// 460 by 340, centred on 424,240.
		NinePatch np = NinePatchActor.creatNinePatch(new TextureRegion(Tools.getImage(487)), 60, 60, 60, 60);
        NinePatchActor panel = new NinePatchActor(np, 0, 0, 460, 340);
        panel.setPosition(424, 240, Align.center);
        addActor(panel);
        
        BitmapFont font = GameAssist.getBitmapFont1();
        font.getData().markupEnabled = true;
        GTextActor text = new GTextActor(font);
        text.setColor(Color.BLUE);
        text.setSize(370, 260);
        text.setPosition(424, 240, Align.center);
        addActor(text);
        StringBuilder sb = new StringBuilder();
        sb.append("游戏名称:  ").append(GMessage.getAppName()).append("\n\n");
        // For every pay name except the one checked here, three extra blank lines replace the
        // notice, so the contact and version lines keep roughly the same place.
        if (!"ctcc".equals(GMessage.payName())) {
        	sb.append("\n\n\n");
		}else {
			sb.append("本游戏版权归示例游戏公司所有,游戏中的问题,图片等内容均为游戏版权所有者的个人态度或立场,炫彩互动(中国电信)对此不承担任何法律责任。").append("\n\n");
		}
		
        sb.append("客服电话: 4000000000").append("\n");
        sb.append("客服邮箱: service@mail.example").append("\n");
        sb.append("版本：v").append(GMessage.getAppVersionName()).append("\n");
        text.setText(sb.toString());
        
        TouchButton sure = new TouchButton(Tools.getImage(513), Tools.getImage(514));
        sure.setName("sure");
        sure.setPosition(424, 360, Align.center);	
        addActor(sure);
        sure.addListener(closeListener);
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
			// The callback is cleared after it runs, so a later close of this singleton does not
			// run a stale one.
			closeRunnable = null;
			remove();
		};
	};
	
}
