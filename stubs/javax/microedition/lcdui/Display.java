package javax.microedition.lcdui;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the device's MIDP bridge: the screen of the running activity, which shows one
 * canvas at a time.
 */
public class Display {
	private static final Display DISPLAY = new Display();

	private GameCanvas current;

	/**
	 * Ignores the midlet, null included; MIDP throws NullPointerException on null.
	 */
	public static Display getDisplay(MIDlet midlet) {
		return DISPLAY;
	}

	public void setCurrent(GameCanvas canvas) {
		current = canvas;
		InlogicMidletActivity.DEFAULT_ACTIVITY.setContentView(canvas);
		canvas.requestFocus();
	}

	public GameCanvas getCurrent() {
		return current;
	}
}
