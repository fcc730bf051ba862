package sk.minotra.poker.util;

import javax.microedition.lcdui.game.GameCanvas;

/**
 * Which keys are held. MainCanvas hands it every key press and release; action 1 is the raise-up
 * key (up, -1) and action 2 the raise-down key (down, -2).
 */
public class Keys {
	public static GameCanvas canvas;

	private static final int KEY_UP = -1;
	private static final int KEY_DOWN = -2;

	private static boolean upPressed;
	private static boolean downPressed;

	public static void keyPressed(int keyCode) {
		setPressed(keyCode, true);
	}

	public static void keyReleased(int keyCode) {
		setPressed(keyCode, false);
	}

	private static void setPressed(int keyCode, boolean pressed) {
		// Any other key code is ignored and leaves both states as they were.
		if (keyCode == KEY_UP) {
			upPressed = pressed;
		} else if (keyCode == KEY_DOWN) {
			downPressed = pressed;
		}
	}

	public static boolean isActionPressed(int action) {
		// Any action other than 1 or 2 reads as not pressed.
		return action == 1 ? upPressed : action == 2 && downPressed;
	}

	public static void resetAllPressedKeysAndActions() {
		upPressed = false;
		downPressed = false;
	}
}
