package sk.minotra.poker;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The game's MIDlet: shows the one MainCanvas, whose own thread runs the game.
 */
public class X extends MIDlet {

	public static X singleton;

	private MainCanvas mainCanvas;

	public X() {
		singleton = this;
	}

	public void startApp() {
		// startApp runs again on every resume, so the canvas, and with it its thread, is made only
		// the first time.
		if (mainCanvas == null) {
			mainCanvas = new MainCanvas();
		}
		Display.getDisplay(this).setCurrent(mainCanvas);
	}

	public void destroyApp(boolean unconditional) {
		if (MainCanvas.soundManager != null) {
			MainCanvas.soundManager.Stop();
		}
	}

	public static void quitApp() {
		singleton.destroyApp(true);
		singleton.notifyDestroyed();
	}
}
