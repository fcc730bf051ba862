/*
 * Runs the game loop on its own thread over a stack of screens: each tick updates every screen,
 * each paint draws them bottom to top, and input goes only to the top screen. Removing a screen
 * sets paintPaused and spins until paintIn drops, so a paint in progress finishes first. Hide and
 * show events stop sound and notify the top screen, and a display whose orientation differs from
 * the configured size shows a rotation picture while updates and input stop.
 */
package sk.minotra.poker;

import inlogic.android.app.InlogicMidletActivity;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import sk.minotra.poker.fx.SoundManager;
import sk.minotra.poker.screen.IScreen;
import sk.minotra.poker.screen.ScreenIntro;
import sk.minotra.poker.util.Keys;

public class MainCanvas extends GameCanvas implements Runnable {
	
	private static Thread	mainThread;
	
	/**
	 * The minimum milliseconds between two updates, not a frame rate: 40 gives at most 25 updates
	 * a second; hideNotify sets 10 and pointerPressed sets 40 again.
	 */
	public static int FPS = 40;
	
	public static int lastPointerPressedX = 0;
	public static int lastPointerPressedY = 0;
		
	public static int WIDTH = 0;
	public static int HEIGHT = 0;
	
	/**
	 * Parsed once below; both stay 0 when parsing fails, and the tilt test in paint then never
	 * matches.
	 */
	public static int WIDTH_FROM_DC = 0;
	public static int HEIGHT_FROM_DC = 0;
	
	// screen size placeholder ("WIDTHxHEIGHT"); left unset, the size is autodetected
	static {
		String fullCanvasSize = "%InlogicFullScreenSize%";
		try {
			// Splits at the first x, so 240x320 gives 240 and 320; with no x, substring throws and
			// both sizes stay 0.
			WIDTH = WIDTH_FROM_DC = Integer.valueOf(fullCanvasSize.substring(0, fullCanvasSize.indexOf("x")));
			HEIGHT = HEIGHT_FROM_DC = Integer.valueOf(fullCanvasSize.substring(fullCanvasSize.indexOf("x") + 1));
		} catch (Exception e) {
			System.out.println(Thread.currentThread()
					+ ": WARNING! InlogicFullScreenSize is not set! (screen autodetect)");
		}
	}
	
	/**
	 * False until the first paint has loaded graphics and pushed the intro screen.
	 */
	private boolean bScreenSizeAdjusted;
	private boolean interuptionIn;
	public long lLastRun;
	private volatile boolean paintIn;
	public volatile boolean paintPaused;
	
	public static SoundManager soundManager;
	
	long lHideTime = 0;
	
	public boolean bOk = false;
	private boolean handsetTiled;
	
	public MainCanvas() {
		super(false);
		
		this.initCanvas();
				
		Keys.canvas = this;
					
		handsetTiled = false;
			
		soundManager = new SoundManager();
		soundManager.LoadPlayList(Sounds.GAME_MUSIC_FILES);								
		SoundManager.LoadSfxList(Sounds.GAME_SOUND_FILES);
	}
	
	/**
	 * Replaces mainThread, so the loop started by initCanvas ends at its next check.
	 */
	public void startGame(){
		// start the main thread
		mainThread = new Thread(this);
		mainThread.start();
	}
	
	public void pausePaint(){
		paintPaused = true;
	}
	
	private void initCanvas() {		
		this.setFullScreenMode(true);
		// start the main thread
		mainThread = new Thread(this);
		mainThread.start();
		
		interuptionIn = false;
		paintIn = false;
		paintPaused = false;
		this.bScreenSizeAdjusted = false;			
		lLastRun = 0;
	}
	
	/*
	 * Screen management
	 */
	private Vector<IScreen>	activeScreens	= new Vector<IScreen>();
	
	/**
	 * Replaces the top screen, or does nothing for null or an empty stack; the old screen gets
	 * afterHide and the new one beforeShow only after any running paint ends.
	 */
	public void changeLastActiveScreen(IScreen scr) {
		if (scr == null || activeScreens.size() == 0) {
			return;
		}
		
		Keys.resetAllPressedKeysAndActions();
		
		paintPaused = true;
		
		while (paintIn) {
			System.out.println("wait");
		}
		
		activeScreens.lastElement().afterHide();
		activeScreens.removeElement(activeScreens.lastElement());
		
		System.gc();
		
		scr.beforeShow();
		activeScreens.addElement(scr);
		
		// Restarting the tick clock keeps the time spent on the switch out of the next update.
		lLastRun = System.currentTimeMillis();
		paintPaused = false;
	}
	
	/**
	 * Pushes without pausing paint; beforeShow runs before the push, so update and paint cannot
	 * reach the screen unprepared.
	 */
	public void addActiveScreen(IScreen scr) {
		if (scr == null) {
			return;
		}

		Keys.resetAllPressedKeysAndActions();
		
		scr.beforeShow();
		activeScreens.addElement(scr);
	}
	
	public void removeLastActiveScreen() {
		if (activeScreens.size() == 0) {
			return;
		}
		
		Keys.resetAllPressedKeysAndActions();
		
		paintPaused = true;
		
		while (paintIn) {
			System.out.println("wait");
		}
		
		activeScreens.lastElement().afterHide();
		activeScreens.removeElement(activeScreens.lastElement());
		
		System.gc();
		
		paintPaused = false;
	}
	
	/*
	 * Screen events
	 */
	public void hideNotify() {
		lHideTime = System.currentTimeMillis();
		// Only the first hide of an interruption acts: 10 ms interval, sound stopped, top screen
		// told; repeated hides only refresh lHideTime.
		if (!interuptionIn) {
			interuptionIn = true;
			MainCanvas.FPS = 10;
			
			if (soundManager != null) {
				soundManager.Stop();
			}			
			
			if (activeScreens != null && activeScreens.size() > 0) {
				activeScreens.lastElement().beforeInteruption();
			}	
			
			lHideTime = System.currentTimeMillis();
		}
	}
	
	public void showNotify() {
		// check last request time
		if (bOk) {
			// With bOk set, a show within 1000 ms of the hide is ignored: hidden at 5000 and shown
			// at 5600 gives 600 and returns.
			if ((System.currentTimeMillis() - lHideTime) < 1000) {
				
				return;
			} 
		} 
		
		if( InlogicMidletActivity.DEFAULT_ACTIVITY.bScreenLocked ){			
			return;
		}
		
		
		if (interuptionIn) {
			interuptionIn = false;
			
			if (activeScreens != null && activeScreens.size() > 0) {
				activeScreens.lastElement().afterInteruption();
			}
			repaint();
		}
	}
	
	public boolean isInterrupted() {
		return interuptionIn;
	}
	
	/*
	 * RUN code
	 */
	public void run() {
		// Each pass waits FPS ms since lLastRun; once set up and untilted, it sleeps 10 ms and
		// updates all screens, bottom first, with the elapsed milliseconds.
		lLastRun = System.currentTimeMillis();
		while (Thread.currentThread() == mainThread) {
			Thread.yield();
					
			long lTimeElapsted = System.currentTimeMillis();
			if ((lTimeElapsted - lLastRun < FPS)) {
				continue;
			}
						
			if (!bScreenSizeAdjusted) {
				repaint();
				lLastRun = lTimeElapsted;
				continue;
			}
			
			// lLastRun is not advanced here, so the first update after the tilt ends gets all the
			// time spent tilted.
			if (handsetTiled) {
				repaint();
				continue;
			}
					
			try {
				Thread.sleep(10);
			} catch (Exception e) {}
			
			for (int i = 0, iSize = activeScreens.size(); i < iSize; i++) {
				activeScreens.elementAt(i).update(
						lTimeElapsted - lLastRun);
			}
			
			// Moves the clock only forward, keeping a later time set by changeLastActiveScreen
			// during this pass.
			if (lTimeElapsted > lLastRun) {
				lLastRun = lTimeElapsted;
			}
		}
	}
	
	/*
	 * Screen paint code
	 */
	public void paint(Graphics g) {
		if (paintPaused) {
			return;
		}
				
		HEIGHT = g.getClipHeight();
		WIDTH = g.getClipWidth();
		
		// Tilted when configured size and clip disagree on portrait versus landscape: configured
		// 240x320 with a 320x240 clip matches, and the swap restores 240 by 320.
		if( (WIDTH_FROM_DC < HEIGHT_FROM_DC && WIDTH > HEIGHT) ||(WIDTH_FROM_DC > HEIGHT_FROM_DC && WIDTH < HEIGHT)) {
			handsetTiled = true;
			paintResRotation(g);
			int h = HEIGHT;
			HEIGHT = WIDTH;
			WIDTH = h;
			return;			
		} else{
			handsetTiled = false;
		}
		
		// adjusting screen if has to
		if (!this.bScreenSizeAdjusted) {
			Resources.initGraphicsDirs(WIDTH, HEIGHT);
		
			this.bScreenSizeAdjusted = true;
			
			addActiveScreen(new ScreenIntro( this ) );
		}
		
		if (activeScreens.size() > 0) {
			// paintIn lets screen-stack changes wait for this paint to finish; paintPaused is read
			// again after it is set, as a change may have begun since the check above.
			paintIn = true;
			try {
				if (paintPaused) {
					return;
				}
				// Screens paint in stack order, so the top one is drawn last, over the rest.
				g.setColor(0);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				g.setColor(0xffffff);
				g.setClip(0, 0, WIDTH, HEIGHT);
				for (int i = 0, iSize = 
					activeScreens.size(); i < iSize; i++) {
					activeScreens.elementAt(i).paint(g);
				}
			} finally {
				// A paint that fails must not leave screen-stack changes waiting for ever.
				paintIn = false;
			}
		}
	}
	
	private void paintResRotation(Graphics g) {
		g.setClip(0, 0, WIDTH, HEIGHT);
		g.setColor(0x000000);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		
		// The first tilted paint only loads the image and shows black; later ones draw it at the
		// middle of the unswapped clip.
		if (Resources.resImgs[0] == null) {
			Resources.loadImage(0);
		} else {
			g.drawImage(Resources.resImgs[0], WIDTH / 2, HEIGHT / 2,
					96);	
		}
	}
	
	/*
	 * Input handling code
	 */
	public void keyPressed(int keyCode) {
		if (handsetTiled) {
			return;
		}
		
		Keys.keyPressed(keyCode);
		
		if (activeScreens.size() > 0) {			
			activeScreens.lastElement().keyPressed(keyCode);
		}
	}
	
	private void onKeyReleased(int keyCode) {
		// Release order is the reverse of press: the top screen sees it before Keys does.
		if (activeScreens.size() > 0) {			
			activeScreens.lastElement().keyReleased(keyCode);
		}
		
		Keys.keyReleased(keyCode);	
	}

	public void keyReleased(int keyCode) {
		if (handsetTiled) {
			return;
		}
		
		onKeyReleased(keyCode);
		
	}
	
	public void pointerPressed(int ex, int ey) {
		if (handsetTiled) {
			return;
		}

		// A press restores the 40 ms interval set lower by hideNotify.
		MainCanvas.FPS = 40;
		
		lastPointerPressedX = ex;
		lastPointerPressedY = ey;
									
		if (activeScreens.size() > 0) {			
			activeScreens.lastElement().pointerPressed(ex, ey);
		}
	}
	
	public void pointerDragged(int ex, int ey) {
		if (handsetTiled) {
			return;
		}
		
		if (activeScreens.size() > 0) {		
			activeScreens.lastElement().pointerDragged(ex, ey);			
		}
	}
	
	public void pointerReleased(int ex, int ey) {
		if (handsetTiled) {
			return;
		}
			
		if (activeScreens.size() > 0) {			
			activeScreens.lastElement().pointerReleased(ex, ey);
		}
	}
}
