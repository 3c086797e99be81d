/*
 * Keeps a countdown of up to 3599 seconds from the last stamped gift time. A stage update service
 * ticks it down once per second, and it is shown as a MM:SS number sprite that runs a callback and
 * removes itself when it reaches 0. setCurSec stamps the current epoch second into GameData, and
 * initADCountdown later rebuilds the remaining seconds from that stamp.
 */
package com.selrelio.gameLogic.ad;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.GameData;
import com.zifeiyu.tools.Tools;

import java.util.Calendar;

public class ADCountdown {
	public static final float DALAY_CUR_SEC = 3599;
	private static GNumSprite num;
	private static float curSec = 0;
	private static float oneSec = 0;
	public static float getCurSec() {return curSec;}
	public static void setCurSec(float curSec) {
		GameData.setGetGiftTime(nowTimeSec());
		ADCountdown.curSec = curSec;
	}
	public static void initADCountdown(){
		
		// For example, a stamp 599 s ago gives curSec 3000; a stamp 3599 s or more ago leaves
		// curSec as it was.
		int delay = nowTimeSec() - GameData.getGetGiftTime() ;
		if (delay <DALAY_CUR_SEC) {
			curSec = DALAY_CUR_SEC -delay;
		}
		GameStage.registerUpdateService("countdown4ad", new GameStage.GUpdateService() {
			
			@Override
			public boolean update(float delta) {
				if (curSec >0) {
					oneSec += delta;
					// oneSec accumulates frame time and is reset to 0 once it passes 1, so each
					// decrement takes just over a second.
					if (oneSec > 1) {
						curSec --;
						oneSec = 0;
					}
				}
				return false;
			}
			
		});
	};
	public static int nowTimeSec(){
		Calendar now = Calendar.getInstance();
		Long nowTime = now.getTimeInMillis();
		return Integer.parseInt(Long.toString(nowTime/1000));
	}
	
	/**
	 * 不足两位时前面补0，用在#updateTimeDate()中
	 */
	static String numbToString(float numb){
		String str = null;
		int it = (int)numb;
		if (it>=10) {
			str=String.valueOf(it);
		} else {
			str="0"+String.valueOf(it);
		}
		return str;
	}
	
	public static void showADCountdown(Group group,float x, float y, final Runnable timeOverRun){
		String timeDate = updateTimeDate();
		num = new GNumSprite(Tools.getImage(28), timeDate, ":", 0, 4){
			@Override
			public void act(float delta) {
				super.act(delta);
				// At 0 the sprite hides, the callback runs once and the sprite leaves its group, even
				// on the first frame if no time was left.
				if (getCurSec() != 0) {
					setNum(updateTimeDate());
				} else {
					setVisible(false);
					timeOverRun.run();
					remove();
				}
			}
		};
		num.setScale(1.5f);
		num.setPosition(x, y+25);
		group.addActor(num);
	}
	
	/**
	 * 用在#showADCountdown()中
	 */
	private static String updateTimeDate(){
		// For example, curSec 65 gives 1.08 minutes and 5 seconds, shown as 01:05, because
		// numbToString truncates each part.
		float minutes = (curSec%3600)/60;
		float seconds = curSec%60;
		return numbToString(minutes)+":"+numbToString(seconds);
	}
}
