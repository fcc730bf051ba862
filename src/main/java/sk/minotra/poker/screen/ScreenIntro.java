/*
 * Runs the start-up sequence. On the first update it loads settings, sound state, intro images and
 * language text. It then shows a logo over a background and afterwards a splash image, each for a
 * countdown of TIME milliseconds, before switching to ScreenMenu. update drives the mode changes
 * from the elapsed time it receives, and paint draws whatever the current mode needs. Key and
 * pointer input only shorten the running countdown.
 */
package sk.minotra.poker.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.Resources;
import sk.minotra.poker.Settings;

public class ScreenIntro implements IScreen {

	private static final int MODE_INIT = 0;
	private static final int MODE_LOGO_INLOGIC = 1;
	private static final int MODE_SPLASH = 2;
	/**
	 * Milliseconds each intro image stays on screen. With updates 50 ms apart, for example, the
	 * countdown of 3000 lasts 60 updates.
	 */
	private static final int TIME = 3000;
	// REF TO THE Main Canvas
	MainCanvas mainCanvas;
	// DATA
	private int mode;
	private long delay;
	Image imgBg, imgLogoInlogic, imgSplash;

	public ScreenIntro(MainCanvas pMainCanvas) {
		System.out.println("\n \nSCREEN INTRO");
		mainCanvas = pMainCanvas;
		mode = MODE_INIT;
	}

	public void beforeShow() {
		mode = MODE_INIT;
		delay = TIME;
	}

	public void afterHide() {
	}

	public void beforeInteruption() {
	}

	public void afterInteruption() {
	}

	public void update(long lastRunLenght) {
		// While the canvas reports an interruption, the countdown and mode are frozen and no
		// repaint is requested.
		if (!mainCanvas.isInterrupted()) {
			if (mode == MODE_INIT)
				init();
			else if (delay > 0) {
				// The countdown may go negative. The first update after it reaches zero or below
				// advances the mode.
				delay -= lastRunLenght;
			} else
				nextScreen();
			mainCanvas.repaint();
		}
	}

	public void paint(Graphics g) {
		// MODE_INIT draws nothing, so the screen stays blank until init has run on the first
		// update.
		switch (mode) {
		case MODE_LOGO_INLOGIC:
			paintBg(g);
			paintLogoInlogic(g);
			break;
		case MODE_SPLASH:
			paintSplash(g);
			break;
		}
	}

	public void paintBg(Graphics g) {
		g.drawImage(imgBg, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1,
				Graphics.VCENTER | Graphics.HCENTER);
	}

	public void paintLogoInlogic(Graphics g) {
		g.drawImage(imgLogoInlogic, MainCanvas.WIDTH >> 1,
				MainCanvas.HEIGHT >> 1, Graphics.VCENTER | Graphics.HCENTER);
	}

	public void paintSplash(Graphics g) {
		g.drawImage(imgSplash, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1,
				Graphics.VCENTER | Graphics.HCENTER);
	}

	public void init() {
		// QUICK LOAD: Load Settings
		Settings.load();
		// SOUND
		if (Settings.soundsOn)
			MainCanvas.soundManager.SetSoundOn(true);
		else
			MainCanvas.soundManager.SetSoundOn(false);
		// QUICK LOAD: Load Images (background, logo, splash)
		Resources.loadImages(new int[] { 3, 1, 2 });
		Resources.loadSprite(1);
		// The images are read back from Resources.resImgs at the same indices that were just
		// loaded.
		imgBg = Resources.resImgs[3];
		imgLogoInlogic = Resources.resImgs[1];
		imgSplash = Resources.resImgs[2];
		// QUICK LOAD: Load Language
		Resources.initLangDirs(getLangCode());
		Resources.loadText(0);

		mode = MODE_LOGO_INLOGIC;
		delay = TIME;
	}

	public void nextScreen() {
		switch (mode) {
		case MODE_LOGO_INLOGIC:
			mode = MODE_SPLASH;
			delay = TIME;
			break;
		case MODE_SPLASH:
			// Index 2 is the splash image assigned in init. It is released before the menu screen
			// takes over.
			Resources.freeImage(2);
			mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas));
			break;
		}

	}

	private String getLangCode() {
		// The first two characters of the locale property pick the language when they match one of
		// the six listed codes, so "de-AT" yields "de". Anything else falls back to "en".
		String strDefaultLanguage = MIDlet.DEFAULT_MIDLET
				.getAppProperty("locale");

		boolean bSupported = false;
		bSupported |= strDefaultLanguage.startsWith("en");
		bSupported |= strDefaultLanguage.startsWith("de");
		bSupported |= strDefaultLanguage.startsWith("fr");
		bSupported |= strDefaultLanguage.startsWith("it");
		bSupported |= strDefaultLanguage.startsWith("es");
		bSupported |= strDefaultLanguage.startsWith("pt");

		if (bSupported)
			return strDefaultLanguage.substring(0, 2);
		return "en";
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
		// right soft key skips the current intro screen
		if (keyCode == -7) {
			// Cutting the countdown to 100 ms ends the current image almost at once. It has no
			// effect during init or when less time remains.
			if (mode != MODE_INIT && delay > 100)
				delay = 100;
		}
	}

	public void pointerPressed(int x, int y) {
		// A tap anywhere skips the current image the same way as the soft key.
		if (mode != MODE_INIT && delay > 100)
			delay = 100;
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}
}
