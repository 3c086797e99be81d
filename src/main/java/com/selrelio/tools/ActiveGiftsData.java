/*
 * Redeems activation codes. A code is decoded to a gift type by GSecretUtil.checkNum and checked
 * against a static table of types already redeemed. Types 0 to 15 are then granted through
 * PopUp.success, marked as redeemed and saved. writeGiftGet stores the table as a length followed
 * by one boolean per entry, and readGiftGet reads that same layout back.
 */
package com.selrelio.tools;

import com.badlogic.gdx.Gdx;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.MainUI;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 激活码相关
 */
public class ActiveGiftsData {
	/**
	 * Indexed by gift type. A true entry means that type has been redeemed, so any later code of
	 * the same type is refused.
	 */
	private static boolean[] giftGet=new boolean[150];
	
	public static void getActiveGifts(String activeGiftsCode){
		if(activeGiftsCode==null||activeGiftsCode.equals("")){
			GMessage.toast("请输入激活码！", 1);
			return;
		}

		/**激活码获取*/
		int giftsCode=GSecretUtil.checkNum(activeGiftsCode);
		System.err.println("giftsCode=="+giftsCode);
		// A negative type means the code did not decode to an accepted number.
		if(giftsCode>=0){
			if(!isGiftGet(giftsCode)){

				// Types 16 and above that decode correctly and are not yet redeemed fall through
				// with no message, no flag set and nothing saved.
				if(giftsCode<=15){//只兑换前16种礼包
					PopUp.success(giftsCode);
					setGiftGet(giftsCode);
					// Types 5, 6 and 7 also refresh the main UI and write the full game data
					// before the shared activity and wealth saves below. A refresh failure is only
					// logged, so the saves still run.
					switch (giftsCode) {
					case 5:
						try {
							MainUI.getMainUI().refresh();
						} catch (Exception e) {
							Gdx.app.debug("GDX", "Recharge.click():"+e.toString());
						}
						GameData.writeData();
						break;
						
					case 6:
						try {
							MainUI.getMainUI().refresh();
						} catch (Exception e) {
							Gdx.app.debug("GDX", "Recharge.click():"+e.toString());
						}
						GameData.writeData();
						break;
						
					case 7:
						try {
							MainUI.getMainUI().refresh();
						} catch (Exception e) {
							Gdx.app.debug("GDX", "Recharge.click():"+e.toString());
						}
						GameData.writeData();
						break;

					default:
						break;
					}
					
					GameAssist.tip("兑换成功");
					GameData.writeActivity();
					GameData.writeWealth();
				}
			}else{
				GMessage.toast("激活码已兑换！", 1);
			}
		}else{
			GMessage.toast("激活码不正确！", 1);
		}
	}
	
	public static boolean isGiftGet(int index) {
		return giftGet[index];
	}

	/**
	 * Reads the count first, then that many flags from index 0. Entries past the count keep their
	 * current values.
	 */
	public static void readGiftGet(DataInputStream read)throws IOException{
		int length=read.readInt();
		for (int i = 0; i < length; i++) {
			giftGet[i]=read.readBoolean();
		}
	}

	public static void setGiftGet(int index) {
		ActiveGiftsData.giftGet[index] = true;
	}

	public static void writeGiftGet(DataOutputStream write)throws IOException{
		int al=giftGet.length;
		write.writeInt(al);
		for (int i = 0; i < al; i++) {
			write.writeBoolean(giftGet[i]);
		}
	}
}
