package com.selrelio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.LoadScreen;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.zifeiyu.tools.Tools;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The phone's part, run inside Robolectric: libGDX's natives, the activity, the GL thread's calls
 * (surface created and changed, one draw a frame), the main looper, touches and media info.
 */
public class PhoneHost {
	private static boolean natives;
	public final ActivityController<xuerem> controller;
	public final xuerem activity;
	private final AndroidGraphics graphics;
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0"
					: method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);
	private final Field lastFrameTime;
	private String lastScreen = "";
	/** Prints each screen as it is reached. */
	public boolean print;

	public PhoneHost() {
		if (!natives) {
			new SharedLibraryLoader().load("gdx");
			natives = true;
		}
		// An hour: looping music that completes in a test piles up the shadow's playback events.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		controller = Robolectric.buildActivity(xuerem.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) Gdx.graphics;
		try {
			lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
			lastFrameTime.setAccessible(true);
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, 848, 480);
	}

	/** One frame of about 1/60 s, then the main looper's due messages. */
	public void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
		try {
			// libGDX times frames with System.nanoTime: each frame counts as 1/60 s, as on a phone.
			lastFrameTime.setLong(graphics, System.nanoTime() - 16_666_667L);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		graphics.onDrawFrame(gl);
		String name = screen().getClass().getSimpleName();
		if (!name.equals(lastScreen)) {
			lastScreen = name;
			if (print)
				System.out.println("screen: " + name);
		}
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/**
	 * Runs frames until the screen of the given class shows; false after max frames. Assets load
	 * on threads in real time, so frames past max go on while LoadScreen shows, up to 2 minutes.
	 */
	public boolean until(Class<? extends GScreen> type, int max) {
		long end = System.currentTimeMillis() + 120_000;
		for (int i = 0; i < max || screen() instanceof LoadScreen && System.currentTimeMillis() < end; i++) {
			if (type.isInstance(screen()))
				return true;
			frame();
		}
		return type.isInstance(screen());
	}

	public GScreen screen() {
		try {
			Field f = GMain.class.getDeclaredField("screen");
			f.setAccessible(true);
			return (GScreen) f.get(GMain.getGMain());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A tap at stage coordinates (the surface is 848x480, the stage y-down like the screen). */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Taps the centre of an actor on the stage (on the screen where the camera has moved). */
	public void tap(Actor actor) {
		Vector2 v = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		Camera c = GameStage.getStage().getCamera();
		tap(v.x - c.position.x + c.viewportWidth / 2, v.y - c.position.y + c.viewportHeight / 2);
	}

	/** The first visible actor of the type on the stage, or null. */
	public <T extends Actor> T find(Class<T> type) {
		return find(GameStage.getRoot(), type);
	}

	public static <T extends Actor> T find(Group group, Class<T> type) {
		for (Actor a : group.getChildren()) {
			if (!a.isVisible())
				continue;
			if (type.isInstance(a))
				return type.cast(a);
			if (a instanceof Group) {
				T t = find((Group) a, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** A key press and release on the libGDX view (Back: KeyEvent.KEYCODE_BACK). */
	public void key(int keyCode) {
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame();
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	/** The phone's Back button, as the activity gets it. */
	public void back() {
		activity.onBackPressed();
		frame();
	}

	/**
	 * From the start to the hub: taps the title screen until MainScreen shows. Assets load on
	 * threads in real time, so this waits up to 2 minutes of real time, not a number of frames.
	 */
	public void toHub() {
		long end = System.currentTimeMillis() + 120_000;
		while (!(screen() instanceof MainScreen) && System.currentTimeMillis() < end) {
			frames(30);
			if (screen() instanceof StartScreen)
				tap(424, 300);
		}
		frames(60);
	}

	/** The visible actors on the stage that draw image id (Tools.getImage), in drawing order. */
	public List<Actor> images(int id) {
		List<Actor> out = new ArrayList<>();
		collect(GameStage.getRoot(), Tools.getImage(id), out);
		return out;
	}

	/** The first visible actor drawing image id, or null. */
	public Actor image(int id) {
		List<Actor> l = images(id);
		return l.isEmpty() ? null : l.get(0);
	}

	private static void collect(Group group, TextureRegion region, List<Actor> out) {
		for (Actor a : group.getChildren()) {
			if (!a.isVisible())
				continue;
			if (a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() == region
					|| field(a, TextureRegion.class, region) != null)
				out.add(a);
			if (a instanceof Group)
				collect((Group) a, region, out);
		}
	}

	/** Whether a visible GTextActor on the stage shows the text. */
	public boolean shows(String text) {
		return shows(GameStage.getRoot(), text);
	}

	private static boolean shows(Group group, String text) {
		for (Actor a : group.getChildren()) {
			if (a.isVisible() && (a instanceof GTextActor && field(a, String.class, text) != null
					|| a instanceof Group && shows((Group) a, text)))
				return true;
		}
		return false;
	}

	/** The first field of the object's class chain holding a value equal to value, or null. */
	private static Field field(Object o, Class<?> type, Object value) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields()) {
				if (f.getType() != type || java.lang.reflect.Modifier.isStatic(f.getModifiers()))
					continue;
				try {
					f.setAccessible(true);
					if (value.equals(f.get(o)))
						return f;
				} catch (ReflectiveOperationException | RuntimeException e) {
					// not readable: skip
				}
			}
		return null;
	}

	/** Gold, diamonds, crystals, primary, middle and advanced books, as saved in GameData now. */
	public static int[] wealth() {
		return new int[] { GameData.getGold(), GameData.getDiamond(), GameData.getConsumeX(),
				GameData.getExpBook(ExpBook.BookType.primary.getId()).getNumber(),
				GameData.getExpBook(ExpBook.BookType.middle.getId()).getNumber(),
				GameData.getExpBook(ExpBook.BookType.advanced.getId()).getNumber() };
	}

	/** What wealth() gained since before: after minus before, item by item. */
	public static int[] gained(int[] before) {
		int[] now = wealth();
		for (int i = 0; i < now.length; i++)
			now[i] -= before[i];
		return now;
	}

	/** One key event (KeyEvent.ACTION_DOWN or ACTION_UP), no frame. */
	public void keyEvent(int action, int keyCode) {
		graphics.getView().dispatchKeyEvent(new KeyEvent(action, keyCode));
	}
}
