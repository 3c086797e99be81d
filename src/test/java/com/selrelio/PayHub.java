package com.selrelio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.LockData;
import com.selrelio.gameLogic.data.Wealth;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.PayItem;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.tools.Tools;

import cn.m4399.single.api.SingleOperateCenter;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.Properties;

/** Shared steps of the purchase tests: the hub, the channel's pay mode, named actors and the wealth. */
public final class PayHub {
	private PayHub() {
	}

	/** Starts the app and enters the hub, paying nothing unless a test says so. */
	public static PhoneHost hub() {
		// the statics a new process starts with: the save is read again, the guide skipped
		while (GAssetsManager.isLoaded("gameData"))
			GAssetsManager.unload("gameData");
		for (String list : new String[] { "alienList", "bookList", "skillDataList" })
			((Array<?>) get(GameData.class, list)).clear();
		set(GameData.class, "wealth", new Wealth());
		set(GameData.class, "lockData", new LockData());
		GameData.setCurrentAlien(0);
		set(Teaching.class, "teaching", null);
		set(Teaching.class, "tryOut", 0);
		set(Teaching.class, "gifBuy", false);
		set(ADMessage.class, "isSendStart", false);
		GMain.isTeachJump = true;
		LoadingGroup.delayTime = 0;
		LoadingGroup.jixu = false;
		SingleOperateCenter.setPaid(false);
		WealthGroup.getWealthGroup().setCanClick(true);
		MainScreen.setMain(MainScreen.TYPE_MAIN);
		PhoneHost p = new PhoneHost();
		assertTrue(p.until(StartScreen.class, 5000));
		p.frames(300);
		p.tap(424, 300);
		assertTrue(p.until(MainScreen.class, 2000));
		p.frames(70);// the start's interstitial blocks touches for 1 s
		spend(0, 0, 0);
		return p;
	}

	/** The channel setting "ab" (multi-pack mode: 0 two-step confirm, 1 cancelled payment retried). */
	public static void mode(int ab) {
		config("ab", "" + ab);
	}

	/** Sets a channel setting (sgpay.properties) of the running app. */
	public static void config(String key, String value) {
		((Properties) get(get(FeePay.getUnity(), "sgPay"), "config")).setProperty(key, value);
	}

	/** The spend record as a save holds it: total in fen, lottery draws, claimed tiers. */
	public static void spend(int money, int draws, int claimed) {
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(b);
			for (int v : new int[] { money, draws, claimed, 2016, 12, 20 })
				out.writeInt(v);
			PayItem.readGiftGet(new DataInputStream(new ByteArrayInputStream(b.toByteArray())));
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A field of an object, or a static one of a class. */
	public static Object get(Object o, String field) {
		try {
			return field(o, field).get(o instanceof Class ? null : o);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void set(Object o, String field, Object value) {
		try {
			field(o, field).set(o instanceof Class ? null : o, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field field(Object o, String name) {
		for (Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				continue;
			}
		}
		throw new IllegalStateException(name);
	}

	/** The topmost visible actor of that name under the group, or null. */
	public static Actor named(Group g, String name) {
		for (int i = g.getChildren().size - 1; i >= 0; i--) {
			Actor a = g.getChildren().get(i);
			if (!a.isVisible())
				continue;
			Actor t = a instanceof Group ? named((Group) a, name) : null;
			if (t != null)
				return t;
			if (name.equals(a.getName()))
				return a;
		}
		return null;
	}

	/** Taps the named actor once the popups' pop-in animations are over. */
	public static void tap(PhoneHost p, String name) {
		p.frames(20);
		Actor a = named(GameStage.getRoot(), name);
		assertNotNull(name, a);
		p.tap(a);
		p.frames(10);
	}

	/** Waits out ClickListener's tap interval (0.4 s), so the next tap on the same button is a new one. */
	public static void later() {
		try {
			Thread.sleep(450);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whether an image tip (GameAssist.tip) of that image is on the top layer. */
	public static boolean tip(int image) {
		for (Actor a : GameStage.getLayer(GameLayer.top).getChildren())
			if (a instanceof TextureActor && get(a, "region") == Tools.getImage(image))
				return true;
		return false;
	}

	/** gold, diamonds, crystals, advanced books, spend total (fen), lottery draws */
	public static int[] wealth() {
		return new int[] { GameData.getGold(), GameData.getDiamond(), GameData.getWealth().getConsumeX(),
				GameData.getExpBook(5).getNumber(), PayItem.getPayMoney(), PayItem.getBuyCount() };
	}

	/** What a purchase added since before. */
	public static int[] gained(int[] before) {
		int[] now = wealth();
		for (int i = 0; i < now.length; i++)
			now[i] -= before[i];
		return now;
	}
}
