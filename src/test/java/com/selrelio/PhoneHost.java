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
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameStage;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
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

	/** Runs frames until the screen of the given class shows; false after max frames. */
	public boolean until(Class<? extends GScreen> type, int max) {
		for (int i = 0; i < max; i++) {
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
}
