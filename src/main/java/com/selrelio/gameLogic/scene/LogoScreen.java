/*
 * Shows a splash image and counts run calls, one per frame. On call 10 it unzips the local
 * resources for GMain.version. From call 100 it switches to ShowScreen, or to MenuScreen when
 * GMain.OS is set. Back presses are counted in a static field that lasts across instances, and 6
 * presses set GMain.isTeachJump.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.screen.MenuScreen;
import com.zifeiyu.tools.UtilZip;

public class LogoScreen extends GScreen{
	Texture texture;
	TextureRegion region;
	int index;
	private static int count = 0;    //多次按返回键跳过引导
	private static final int TOUCH_TEACH_COUNT = 6;
	
	@Override
	public boolean gKeyDown(int keycode) {
		if(keycode==Keys.BACK){
			count++;
			if(count>=TOUCH_TEACH_COUNT){
				GMain.isTeachJump = true;
			}
		}
		// Returns false in every case, so no key is marked as consumed here.
		return false;
	}
	@Override
	public void init() {
    	 if (GMessage.getMultiPag() != 0) {
          }

		texture = new Texture(Gdx.files.internal("imageOther/"+"jiazai05.png"));
		region = new TextureRegion(texture);
		// The region is flipped vertically before it is wrapped in the actor.
		region.flip(false, true);
		GameStage.addToLayer(GameLayer.ui, new TextureActor(region));//加装图片
	}
	
	@Override
	public void dispose() {
		texture.dispose();
	}

	@Override
	public void run(float delta) {
		super.run(delta);
		// Counts frames, not time, so the unzip and the screen switch depend on the frame rate.
		index++;
		if(index==10){//解压资源
			UtilZip.unzipToLocal(GMain.version);
		}
		
		if(index>=100){
			if (!GMain.OS) {
				this.setScreen(new ShowScreen());// 跳转到ShowScreen
			} else {
				this.setScreen(new MenuScreen());// 跳转到menu
			}
		}
	}

}
