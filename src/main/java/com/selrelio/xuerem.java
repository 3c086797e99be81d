/*
 * Hosts the libGDX game in an Android activity and acts as the bridge between the game and the
 * payment layer held in the static payManage. onCreate builds the game view, the pay manager and
 * the overlay, and each lifecycle callback is forwarded to payManage after the super call. The
 * game side sends work through putMessage into the static handler, which turns message codes into
 * payments, dialogs, toasts, calls or exits using the static me as the Context. Static state (me,
 * payManage, finished, isOnRestart) outlives a single activity instance and drives how onCreate
 * treats a re-creation.
 */
package com.selrelio;

import android.annotation.SuppressLint;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selrelio.core.message.BuyPayEnum;
import com.selrelio.core.message.GDialog;
import com.selrelio.core.message.GMessage;
import com.selrelio.tools.Util;

import java.util.Timer;
import java.util.TimerTask;

public class xuerem extends AndroidApplication {
	
	/**
	 * Set to -1 in onCreate and not otherwise written here; getOperatorId computes a value without
	 * storing it.
	 */
	public int simId;
	/** 游戏版本  **/
	public String versionName;
	/** 游戏名称  **/
	public String appName;
	protected static final String TAG = xuerem.class.getSimpleName();
	public int w;
	public int h;
	public FrameLayout.LayoutParams params;
	/**
	 * Zero-height overlay placed above the game view; static so it stays reachable from other code
	 * without an activity reference.
	 */
	public static FrameLayout blank;

	/**
	 * Set only on a normal first creation, so every static helper that uses it as a Context needs
	 * onCreate to have reached its last branch.
	 */
	static xuerem me;
	private static PayManage payManage;
	/**
	 * Set in onDestroy and read by the next onCreate to decide whether the process should be
	 * relaunched.
	 */
	public static boolean finished;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installs the extra dex files before any class in them is loaded, so it must run in
		// attachBaseContext and not later in onCreate.
		MultiDex.install(this);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//从后台重建时直接结束；已销毁过则结束进程并重新启动
		if (isOnRestart) {
			System.out.println("=======onCreate_onRestart======");
			isOnRestart = false;
			finish();
			onRestart();
			return;
		} else if(finished){
			finished = false;
			Intent i = getBaseContext().getPackageManager()
					.getLaunchIntentForPackage(getBaseContext().getPackageName());
			startActivity(i);
			System.exit(0);
			
		} else {
			me = this;
			simId = -1;
			versionName = Utils.getAppVersionName(this);
			appName = Utils.getAppName(this);
			payManage = new PayManage();
			// The pay implementation must be set before init and before the game view exists,
			// because game messages reach payManage through the handler.
			payManage.setPay(new FeePay(this));
			payManage.init();
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
			cfg.useAccelerometer = false;
			cfg.useCompass = false;
			cfg.useWakelock = true;
			// Registered before initializeForView so GMain can send messages as soon as it starts.
			GMessage.setMessage(new AndroidMessage());
			View view = initializeForView(new GMain(), cfg);
			FrameLayout layout = new FrameLayout(this);
			layout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			//透明
			blank = new FrameLayout(this);
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,0);
			w = getWindowManager().getDefaultDisplay().getWidth();
			h = getWindowManager().getDefaultDisplay().getHeight();
			// The overlay spans the middle half of the width and sits 54dp above the bottom; for a
			// 1080-wide screen the side margins are 270 each.
			params.setMargins(w/4, h-dp2px(this, 54f), w/4, dp2px(this, 54f));
			blank.setLayoutParams(params);
			layout.addView(blank);
			setContentView(layout);
			//UI隐藏
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
					// hide statusBar
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			//刘海屏全屏显示
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
				layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				getWindow().setAttributes(layoutParams);
			}
			setLogLevel(Application.LOG_ERROR);
			// The config value is parsed only when present; a non-numeric value makes
			// Integer.valueOf throw here.
			if(FeePay.getUnity().getConfig("kbz1") != null){
				GMain.kbz1 = Integer.valueOf(FeePay.getUnity().getConfig("kbz1"));
			}
			// Only for two named unity types is the notice shown, and only if it has not been
			// agreed to, two seconds after start.
			if (FeePay.getUnity().getName().equals("vivo") || FeePay.getUnity().getName().equals("oppo")) {
				GameNotice.readRMS();
				if (GameNotice.agree==0) new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						// TimerTask runs on the timer thread, which has no Looper; prepare lets
						// GameNotice build UI there, and loop then blocks that thread to serve it.
						Looper.prepare();
						new GameNotice(xuerem.me).advance();
						Looper.loop();
					}
				}, 2000);
			}
		}
	}

	/**
	 * Rounds to the nearest pixel: at density 2.0, 54dp gives 108.5 and is cast to 108.
	 */
	private int dp2px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		payManage.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Every named unity except one runs the info check first; the exit runnable runs only when
		// Util.isExit returns false and a runnable is set.
		if (!FeePay.getUnity().getName().equals("baidu")) {
			AppUtil.checkInfo(me);
		}
		if (Util.isExit()) {
			return;
		}
		Runnable exit = Util.getExit();
		if (exit != null) {
			exit.run();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		finished = true;
		payManage.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		payManage.onNewIntent(intent);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		payManage.onPause();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		payManage.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		payManage.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		payManage.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		payManage.onStop();
		// Marks that the activity left the foreground; a later onCreate in the same process reads
		// it to finish the new instance.
		isOnRestart = true;
	}

	public static xuerem getMe() {
		return me;
	}
	
	public Vibrator getVibrator() {
		return (Vibrator) getSystemService(VIBRATOR_SERVICE);
	}

	public static PayManage getPayManage() {
		return payManage;
	}

	/**
	 * Returns the index of the first prefix group the subscriber id starts with (0, 1 or 2), or -1
	 * when the SIM is not ready, the id is null or no prefix matches; an id starting with a
	 * group-1 prefix returns 1.
	 */
	public int getOperatorId() {
		TelephonyManager telManager = (TelephonyManager) me.getSystemService(TELEPHONY_SERVICE);
		int simstate = telManager.getSimState();
		if (simstate != TelephonyManager.SIM_STATE_READY) return -1;
		String operator = telManager.getSubscriberId();
		if (operator == null) return -1;
		String[][] telnum = new String[][] {
				new String[] { "46000", "46002", "46007", "898600" }, // 移动卡
				new String[] { "46003", "46005" },	// 电信卡
				new String[] { "46001", "46006" }	// 联通卡
		};
		for (int i = 0; i < telnum.length; i++) {
			for (int j = 0; j < telnum[i].length; j++) {
				if (operator.startsWith(telnum[i][j])) return i;
			}
		}
		return -1;
	}

	public static String getConfig(String key) {
		return payManage.getConfig(key);
	}

	/**
	 * Created with the no-argument constructor, so messages are handled on the looper of the
	 * thread that first loads this class; every case reads msg.obj or msg.arg1 with the type the
	 * sender must supply.
	 */
	private static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Log.d("GDX", msg.toString());
			switch (msg.what) {
			case AndroidMessage.M_SEND:
				payManage.pay(msg.arg1);
				break;
			case AndroidMessage.M_DIALOG:
				showDialog((GDialog) msg.obj);
				break;
			case AndroidMessage.M_DIALOG_STRING:
				showString((String) msg.obj);
				break;
			case AndroidMessage.M_EXIT:
				payManage.exitGame();
				break;
			case AndroidMessage.M_MORE_GAME:
				payManage.moreGame();
				break;
			case AndroidMessage.M_TOAST:
				toast((String) msg.obj, msg.arg1);
				break;
			case AndroidMessage.M_PAUSE_GAME:
				payManage.pauseGame();
				break;
			case AndroidMessage.M_ERROR:
				error();
				break;
			case AndroidMessage.M_CALL:
				call((String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	public static void putMessage(Message message) {
		// Messages are dropped until onCreate has set me, since the handled cases use it as the
		// Context.
		if (me == null || message == null) return;
		handler.sendMessage(message);
	}

	/**
	 * Each button or cancel callback is posted to the libGDX render thread with postRunnable, so
	 * GDialog's game-side logic never runs on the UI thread; buttons and the cancel listener are
	 * added only when the GDialog provides them.
	 */
	protected static void showDialog(final GDialog dialog) {
		dialog.info();
		Builder builder = new Builder(me);
		if (dialog.getTitle() != null) {
			builder.setTitle(dialog.getTitle());
		}
		builder.setMessage(dialog.getMessage());
		if (dialog.getNegative() != null) {
			builder.setNegativeButton(dialog.getNegative(), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							dialog.negative();
						}
					});
					dialogInterface.dismiss();
				}
			});
		}
		if (dialog.getPositive() != null) {
			builder.setPositiveButton(dialog.getPositive(), new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							dialog.positive();
						}
					});
					dialogInterface.dismiss();
				}
			});
		}
		if (dialog.isCancel()) {
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							dialog.cancel();
						}
					});
					dialogInterface.dismiss();
				}
			});
		}
		builder.create().show();
	}

	/**
	 * Both buttons only dismiss; the dialog reports no choice back to the game.
	 */
	protected static void showString(String message) {
		Builder builder = new Builder(me);
		builder.setMessage(message);
		builder.setPositiveButton("取消", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("确认", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	protected static void exitGame() {
		Builder builder = new Builder(me);
		// Not cancelable, so the user must choose; confirm kills the process with System.exit(0).
		builder.setCancelable(false);
		builder.setTitle("退出");
		builder.setMessage("确认退出游戏");
		builder.setPositiveButton("确认", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				System.exit(0);
			}
		});
		builder.setNegativeButton("取消", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	protected static void moreGame() {
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.baidu.com"));
		me.startActivity(intent);
	}

	protected static void toast(String message, int long_short) {
		Toast.makeText(me, message, long_short).show();
	}

	static boolean isOnRestart = false;

	/**
	 * Opens the dialer with the number filled in; the DIAL action does not place the call itself.
	 */
	protected static void call(final String number) {
		Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
		me.startActivity(intent);
	}

	/**
	 * The positive button exits the process with status 1.
	 */
	protected static void error() {
		final ErrorDialog errorDialog = new ErrorDialog(me);
		errorDialog.setPositiveButtonClickListener(new ErrorDialog.PositiveListener() {
			@Override
			public void positive() {
				System.exit(1);
			}
		});
		errorDialog.create().show();
	}
	
	/**
	 * Shows a simulated purchase: confirm reports success through GMessage, while cancel and back
	 * both report cancel. The price divides getRmb by 100, so 600 shows as 6.0. A toast follows
	 * each outcome.
	 */
	protected static void payDialog(final int id) {
		Builder builder = new Builder(me);
		builder.setTitle("模拟付费");
		final BuyPayEnum buyPay = BuyPayEnum.get(id);
		builder.setMessage("<html>尊敬的用户，你即将购买：<br>" +
				"\t\t游戏名称：奥特曼之热血格斗<br>" +
				"\t\t道具名称："+buyPay.getPayName()+"<br>" +
				"\t\t本次购买将花费"+buyPay.getRmb()/100f+"元（不含通信费），通<br>过本月话费支付。点击【确认】发送短信息确<br>认购买。</html>");
		builder.setPositiveButton("确认", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GMessage.sendSuccess();
				toast("购买"+buyPay.getPayName()+"成功", 1);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GMessage.sendCancel();
				toast("购买"+buyPay.getPayName()+"失败", 1);
				dialog.dismiss();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				GMessage.sendCancel();
				toast("购买"+buyPay.getPayName()+"失败", 1);
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
