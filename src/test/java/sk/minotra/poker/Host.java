package sk.minotra.poker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import inlogic.android.app.InlogicMidletActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import sk.minotra.poker.screen.IScreen;
import sk.minotra.poker.util.Rectangle;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Plays the phone for the game under Robolectric: starts the manifest's launcher activity as
 * Android would, lets the game's own thread run in real time while it idles the main looper and
 * draws the screen about 25 times a second, and hands it taps and Back presses as real input
 * events. It stands in for the device's audio decoder with ShadowMediaPlayer's media info.
 */
public class Host {
	public final ActivityController<InlogicMidletActivity> controller;
	public final InlogicMidletActivity activity;
	private Bitmap screen;

	public Host() {
		// Images of an earlier test belong to an Android that is gone.
		Resources.freeAllResources();
		// Every data source reads as 2000 ms long and prepares at once, so prepare succeeds
		// without decoding anything.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// setup() takes the activity through create, start and resume, as the launcher would.
		controller = Robolectric.buildActivity(InlogicMidletActivity.class).setup();
		activity = controller.get();
	}

	/** The canvas that the game shows. */
	public View view() {
		return activity.getWindow().getDecorView();
	}

	/** Lets the game run for ms milliseconds of real time, drawing the screen as a display does. */
	public void run(long ms) {
		// The loop draws before it checks the time, so even ms 0 gives two frames and one 40 ms
		// sleep.
		long end = System.currentTimeMillis() + ms;
		do {
			draw();
			sleep(40);
		} while (System.currentTimeMillis() < end);
		draw();
	}

	/** Runs until the condition holds, at most ms milliseconds; tells whether it came true. */
	public boolean runUntil(long ms, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			// The condition is tested before the time, so one that already holds returns true even
			// with ms 0.
			if (System.currentTimeMillis() > end) {
				return false;
			}
			draw();
			sleep(40);
		}
		draw();
		return true;
	}

	public Bitmap draw() {
		// Runs what was posted to the main looper first, so the picture shows the latest state.
		shadowOf(Looper.getMainLooper()).idle();
		View view = view();
		// A new bitmap only when the view's size changes; at least 1 by 1, since createBitmap
		// rejects a zero size.
		if (screen == null || screen.getWidth() != view.getWidth()
				|| screen.getHeight() != view.getHeight()) {
			screen = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
					Bitmap.Config.ARGB_8888);
		}
		view.draw(new Canvas(screen));
		return screen;
	}

	/** A finger down and up at (x, y) in screen pixels. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Down and up carry the same time, as a tap without a hold.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		draw();
	}

	public void key(int keyCode) {
		key(KeyEvent.ACTION_DOWN, keyCode);
		key(KeyEvent.ACTION_UP, keyCode);
	}

	public void key(int action, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(action, keyCode));
		draw();
	}

	public void back() {
		key(KeyEvent.KEYCODE_BACK);
	}

	/** A tap in the middle of the area. */
	public void tap(Rectangle area) {
		tap(area.getCenterX(), area.getCenterY());
	}

	public MainCanvas canvas() {
		return (MainCanvas) Display.getDisplay(X.singleton).getCurrent();
	}

	/** The screen on top, which gets the input. */
	public IScreen screen() {
		Vector<IScreen> screens = field(canvas(), "activeScreens");
		return screens.isEmpty() ? null : screens.lastElement();
	}

	/** Skips the intro with two taps and waits for the main menu. */
	public sk.minotra.poker.screen.ScreenMenu toMenu() {
		runUntil(5000, () -> screen() != null && field(screen(), "mode").equals(1));
		tap(180, 320);
		run(300);
		tap(180, 320);
		runUntil(5000, () -> screen() instanceof sk.minotra.poker.screen.ScreenMenu);
		run(200);
		// If the menu never came, both waits give up without failing and this is null or throws
		// ClassCastException.
		return (sk.minotra.poker.screen.ScreenMenu) screen();
	}

	/** Ends the game's own thread and the activity, so that nothing runs on into the next test. */
	public void close() {
		// mainThread is static, so the class is given and the object is null.
		setField(MainCanvas.class, null, "mainThread", null);
		if (!activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object object, String name) {
		try {
			// Starts from the runtime class and walks up, so private fields of superclasses are
			// found too.
			Field field = find(object.getClass(), name);
			return (T) field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void setField(Class<?> type, Object object, String name, Object value) {
		try {
			find(type, name).set(object, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field find(Class<?> type, String name) throws NoSuchFieldException {
		// The first class upwards that declares the name wins, so a subclass's field hides a
		// superclass's of the same name.
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The quality 100 does not matter for PNG, which is lossless.
			draw().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Keeps the interrupt flag set rather than losing it; the caller carries on.
			Thread.currentThread().interrupt();
		}
	}
}
