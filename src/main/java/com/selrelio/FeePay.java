/*
 * Adapts the game's pay and ad hooks (IPay.PayDefault) to one shared static SGUnity. init creates
 * unity, starts it and reads the gift setting; most other methods forward to unity or read its
 * string config, so init must run before them. getMultiPag also copies many config switches into
 * MyTools, CallPhone and GuangGao as a side effect. pay and sendGuangGao turn SDK callbacks into
 * GMessage and ADMessage results, while isTest overrides config values and skips the real payment.
 */
package com.selrelio;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.ad.ADCountdown;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.ui.CallPhone;
import com.selrelio.my.GuangGao;
import com.selrelio.tools.MyTools;
import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityPayCallback;
import com.sg.brironor.unity.SGUnity;

import java.util.HashMap;

public class FeePay extends IPay.PayDefault {

	/**
	 * When true, getValue returns 3, getMultiPag returns 3 and forces several MyTools flags, and
	 * pay reports success without calling the SDK.
	 */
	public static boolean isTest = false;

	/**
	 * Static, so init and the exit callback use the activity given to the most recently
	 * constructed FeePay.
	 */
	public static Activity activity;

	private static SGUnity unity;

	/**
	 * Sent as the gdt parameter with full-screen ads; the default is 1 and setGDT changes it.
	 * Banners take their value from showBanner's argument instead.
	 */
	public int gdt = 1;

	public FeePay(Activity activity) {
		FeePay.activity = activity;
	}

	public static SGUnity getUnity() {
		return unity;
	}

	private void initGift() {
		try {
			// A missing key defaults to type 1. A non-numeric value throws NumberFormatException,
			// which is caught, leaving both PopUp gift types unchanged.
			String gift = unity.getConfig("gift");
			if (gift == null) {
				gift = "1";
			}
			PopUp.Gift_Type = Integer.valueOf(gift);
			PopUp.Gift_Type_passrank = PopUp.Gift_Type;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void baidulogin() {
		unity.login(null);
	}

	@Override
	public void clearBanner() {
		unity.dismissAd(0);
	}

	@Override
	public void exitGame() {
		System.err.println("untity.getName()=" + unity.getName());
		// For this one channel name the SDK is paused before its exit prompt is shown.
		if ("qihu".equals(unity.getName())) {
			System.err.println("广告");
			unity.pause();
		}
		// The SDK's callback decides the outcome: cancel shows a toast, and exit finishes the
		// activity and ends the process.
		unity.exitGame(new UnityExitCallback() {
			@Override
			public void cancel() {

				xuerem.toast("取消退出", 1);
			}

			@Override
			public void exit() {
				activity.finish();
				System.exit(0);
			}
		});
	}

	@Override
	public boolean exitGameShow() {
		return unity.exitGameShow();
	}

	@Override
	public String getConfig(String str) {
		return unity.getConfig(str);
	}

	@Override
	public int getMultiPag() {
		// ab defaults to 4 when the key is absent and 0 when it is not an integer; for example ab
		// "2" gives 2. Two channel names then force 0, and isTest forces 3 last.
		int ab = 4;
		String abStr = unity.getConfig("ab");
		if (abStr != null) {
			try {
				ab = Integer.parseInt(abStr);
			} catch (NumberFormatException nfe) {
				ab = 0;
			}
		}
		if (unity.getName().equals("cmcc") || unity.getName().equals("switch")) {
			ab = 0;
		}
		if (unity.getConfig("buy") != null) {
			// Each flag is true only for an exact "0" or "1" match, and is written only when its
			// key is present, so absent keys leave the earlier MyTools value. The call flag is the
			// exception: it is always written, as false when absent.
			MyTools.getIntance().setLingQu("0".equals(unity.getConfig("buy")));
		}
		if (unity.getConfig("superBuy") != null) {
			MyTools.getIntance().setQuanPingKouFei("0".equals(unity.getConfig("superBuy")));
		}
		if (unity.getConfig("dial") != null) {
			MyTools.getIntance().setZhuanPan("1".equals(unity.getConfig("dial")));
		}
		CallPhone.getCallPhone().setCall("1".equals(unity.getConfig("call")));
		if (unity.getConfig("loadTime") != null) {
			// These parses are not guarded, so a non-numeric loadTime, dialTime, gift, rndGift,
			// blur or videoRate value throws out of getMultiPag.
			MyTools.getIntance().setLoadTime(Integer.parseInt(unity.getConfig("loadTime")));
		}
		if (unity.getConfig("dialTime") != null) {
			MyTools.getIntance().setZhuanpanTime(Integer.parseInt(unity.getConfig("dialTime")));
		}
		if (unity.getConfig("gift") != null) {
			MyTools.getIntance().setGiftType(Integer.parseInt(unity.getConfig("gift")));
		}
		if (unity.getConfig("rndGift") != null) {
			MyTools.getIntance().setRndGift(Integer.parseInt(unity.getConfig("rndGift")));
		}
		if (unity.getConfig("startgame") != null) {
			MyTools.getIntance().setPopgift("0".equals(unity.getConfig("startgame")));
		}
		// True only when unity.getSmall() returns 0.
		MyTools.getIntance().setXinshoubaoxiangprice(unity.getSmall() == 0);

		if (unity.getConfig("blur") != null) {
			MyTools.getIntance().setPriceType(Integer.valueOf(unity.getConfig("blur")));
		}

		if ("mi".equals(unity.getName())) {
			MyTools.getIntance().setXiaoMi(true);
		}

		if ("huawei".equals(unity.getName())) {
			MyTools.getIntance().setHuaWei(true);
		}

		if (unity.getConfig("videoRate") != null) {
			GuangGao.videoRate = Integer.valueOf(unity.getConfig("videoRate"));
		}

		if ("m4399".equals(unity.getName())) {
			GuangGao.is4399 = true;
		}

		if (isTest) {
			ab = 3;
			MyTools.getIntance().setPopgift(true);
			MyTools.getIntance().setZhuanPan(true);
			MyTools.getIntance().setQuanPingKouFei(false);
		}
		return ab;
	}

	public String getName() {
		return unity.getName();
	}

	@Override
	public int getValue() {
		// -1 when the value key is absent or not an integer; isTest overrides it to 3.
		int value = -1;
		String resValue = unity.getConfig("value");
		if (resValue != null) {
			try {
				value = Integer.parseInt(resValue);
			} catch (NumberFormatException nfe) {

			}
		}
		if (isTest) {
			value = 3;
		}
		return value;
	}

	@Override
	public void init() {
		// Both init callbacks only log; nothing else reacts to success or failure. unity is
		// assigned as soon as the constructor returns, before onCreate and init run.
		unity = new SGUnity(activity, new UnityInitCallback() {
			@Override
			public void fail(String info) {
				Log.e("PAY", "init.UnityInitCallback.fail:" + info);
			}

			@Override
			public void success() {
				Log.e("PAY", "init.UnityInitCallback.success");
			}
		});
		unity.onCreate();
		unity.init();
		// Reads unity config, so it must follow the assignment of unity.
		initGift();
	}

	@Override
	public boolean isAD() {
		int ad = 0;
		if (unity.getConfig("ad360") != null) {
			// True only when the key parses to exactly 1. A non-numeric value throws
			// NumberFormatException.
			ad = Integer.parseInt(unity.getConfig("ad360"));
		}
		return ad == 1;
	}

	@Override
	public boolean isBestirAd() {
		return "1".equals(unity.getConfig("bestirAd"));
	}

	@Override
	public boolean isInGame() {
		return "1".equals(unity.getConfig("inGame"));
	}

	@Override
	public boolean isMainBanner() {
		return "1".equals(unity.getConfig("kbz1"));
	}

	@Override
	public boolean isNosdk() {
		return unity.getName().equals("nosdk");
	}

	@Override
	public boolean isPopAd() {
		// Needs both the ad switch and value 2: an ad key of "1" with value "2" gives true. Under
		// isTest, getValue is 3, so this is false.
		return isAD() && getValue() == 2;
	}

	@Override
	public void moreGame() {
		unity.moreGame();
	}

	@Override
	public boolean moreGameShow() {
		return unity.moreGameShow();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		unity.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		unity.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		unity.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		unity.onPause();
	}

	@Override
	public void onRestart() {
		unity.onRestart();
	}

	@Override
	public void onResume() {
		unity.onResume();
	}

	@Override
	public void onStart() {
		unity.onStart();
	}

	@Override
	public void onStop() {
		unity.onStop();
	}

	@Override
	public void pauseGame() {
		unity.pause();
	}

	@Override
	public void pay(int payInfo) {
		if (isTest) {
			GMessage.sendSuccess();
		} else {
			// When canalId is 4, PopUp.success and the GameData writes run before unity.pay,
			// whatever the payment callback later reports.
			if (GMessage.canalId() == 4) {
				PopUp.success(payInfo);
				GameData.writeData();
				GameData.writeWealth();
			}
			// Each SDK callback maps to one GMessage result: cancel, fail or success.
			unity.pay(99, payInfo, new UnityPayCallback() {
				@Override
				public void payCancel(int payType) {
					GMessage.sendCancel();
				}

				@Override
				public void payFail(int payType, String msg) {
					GMessage.sendFail();
				}

				@Override
				public void paySuccess(int payType) {
					GMessage.sendSuccess();
				}
			});
		}
	}

	@Override
	public String payName() {
		return unity.getName();
	}

	@Override
	public void resetPay() {
		unity.resetPay();
	}

	@Override
	public void sendGuangGao(final int msgType) {
		System.out.println("FeePay.sendGuangGao()111111");
		// Placement by type: 4 and 5 use "fuhuo", 7 and 10 use "shuangbei", and every other type
		// keeps "GroupIndex".
		String video = "GroupIndex";
		switch (msgType) {
		case 4:
		case 5:
			video = "fuhuo";
			break;
		case 7:
		case 10:
			video = "shuangbei";
			break;
		default:
			break;
		}
		final HashMap<String, Object> params = new HashMap<>();
		params.put("activity", xuerem.getMe());
		params.put("container", xuerem.getMe());
		// The ad's activity and container are both the object from xuerem.getMe(), and rect is all
		// zeros.
		params.put("rect", new float[] { 0, 0, 0, 0 });
		params.put("gdt", gdt);
		params.put("video", video);
		// 1: 插屏广告, 2: 视频广告
		int adType = 1;
		// Video is chosen only when GMessage.isBestirAd() and ADInfo.isVideoAD() are both true;
		// otherwise the ad stays interstitial.
		if (GMessage.isBestirAd()) {
			if (ADInfo.isVideoAD()) {
				adType = 2;
			}
		}
		System.out.println("FeePay.sendGuangGao()adType:" + adType);
		UnityAdCallback callback = null;
		switch (adType) {
		case 1:
			System.out.println("FeePay.sendGuangGao() TYPE_INTERSTITIAL");
			// For interstitials a click, not completion, counts as success, and completed does
			// nothing.
			callback = new UnityAdCallback() {
				@Override
				public void click() {
					ADMessage.getADMessage().sendSuccess(msgType);
				}

				@Override
				public void close() {
					ADMessage.getADMessage().sendCancel(msgType);
				}

				@Override
				public void completed() {
				}

				@Override
				public void failed(String msg) {
					ADMessage.getADMessage().sendFail(msgType);
				}
			};
			break;
		case 2:
			System.out.println("FeePay.sendGuangGao() TYPE_VIDEO");
			// The video flag is cleared before showing, so the next call falls back to
			// interstitial unless the flag is set again.
			ADInfo.setVideoAD(false);
			callback = new UnityAdCallback() {
				@Override
				public void click() {
					System.out.println("FeePay.sendGuangGao(...).new UnityAdCallback() {...}.click()");
					ADMessage.getADMessage().sendSuccess(msgType);
					// For type 8 a click also sets ADCountdown's current value to 3599.
					if (8 == msgType) {
						ADCountdown.setCurSec(3599.0F);
					}
				}

				@Override
				public void close() {
					ADMessage.getADMessage().sendCancel(msgType);
				}

				@Override
				public void completed() {
				}

				@Override
				public void failed(String msg) {
					ADMessage.getADMessage().sendFail(msgType);
				}
			};
			break;
		default:
			break;
		}
		// adType here is always 1 or 2, so callback is never null.
		unity.showAd(adType, params, callback);
	}

	@Override
	public void setGDT(int gdt) {
		this.gdt = gdt;
	}

	@Override
	public void showBanner(int type) {
		UnityAdCallback callback = new UnityAdCallback() {
			@Override
			public void click() {

			}

			@Override
			public void close() {

			}

			@Override
			public void completed() {

			}

			@Override
			public void failed(String msg) {

			}
		};
		HashMap<String, Object> params = new HashMap<>();
		params.put("activity", xuerem.getMe());
		// Banners go into xuerem.blank rather than the activity, and their callback ignores every
		// event.
		params.put("container", xuerem.blank);
		params.put("gdt", type);
		// 0: 横幅广告
		unity.showAd(0, params, callback);
	}

}
