package javax.microedition.lcdui.game;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the device's MIDP bridge: the MIDP canvas as an Android view of the running
 * activity. Each draw hands paint() a Graphics clipped to the view; touches and keys arrive in the
 * MIDP methods, in view pixels and MIDP key codes (Back is the right soft key, -7).
 */
public abstract class GameCanvas extends View {
	private final Object drawn = new Object();

	/**
	 * suppressKeyEvents is ignored, so game keys always reach keyPressed; MIDP withholds them when
	 * true.
	 */
	protected GameCanvas(boolean suppressKeyEvents) {
		super(InlogicMidletActivity.DEFAULT_ACTIVITY);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/** The activity's theme already gives the canvas the whole screen. */
	public void setFullScreenMode(boolean mode) {
	}

	public abstract void paint(Graphics g);

	public void hideNotify() {
	}

	public void showNotify() {
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}

	/** Asks for a redraw; any thread may call it. */
	public void repaint() {
		postInvalidate();
	}

	/** Asks for a redraw and waits, at most a second, until the next one is done. */
	public void serviceRepaints() {
		synchronized (drawn) {
			postInvalidate();
			try {
				// Gives up after a second, unlike MIDP, which blocks until the repaint is done.
				drawn.wait(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = canvas.save();
		try {
			paint(new Graphics(canvas, getWidth(), getHeight()));
		} catch (RuntimeException e) {
			// As on a MIDP device, a failing paint is reported and the next one goes on.
			e.printStackTrace();
		}
		canvas.restoreToCount(count);
		synchronized (drawn) {
			drawn.notifyAll();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			pointerDragged(x, y);
			break;
		case MotionEvent.ACTION_UP:
			pointerReleased(x, y);
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		keyPressed(midpKeyCode(keyCode, event));
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		keyReleased(midpKeyCode(keyCode, event));
		return true;
	}

	private static int midpKeyCode(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_BACK:
			return -7;
		default:
			return event.getUnicodeChar();
		}
	}
}
