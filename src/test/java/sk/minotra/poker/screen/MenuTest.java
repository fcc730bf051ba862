/*
 * Drives the running app through a Host: it taps ScreenMenu rectangles, sends back presses and raw
 * touch events, and advances time with run and runUntil. It then checks menu state, statics such
 * as Settings, Scores and SavedGame, and private fields read by name through Host.field. A screen
 * change is awaited with runUntil under a time limit rather than asserted right after a tap. The
 * settings test closes its Host and starts a new one to see which settings outlast a restart.
 */
package sk.minotra.poker.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import sk.minotra.poker.GameTestRunner;
import sk.minotra.poker.Host;
import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.Resources;
import sk.minotra.poker.SavedGame;
import sk.minotra.poker.Scores;
import sk.minotra.poker.Settings;
import sk.minotra.poker.text.PreparedText;

/** What the main menu does, each through the running app. */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	private final Host host = new Host();

	@After
	public void close() {
		host.close();
	}

	/**
	 * Returns the menu music player kept in the sound manager's private "player" field; it is null
	 * once sound is off, as the settings test asserts.
	 */
	private MediaPlayer music() {
		return Host.field(MainCanvas.soundManager, "player");
	}

	@Test
	public void startShowsLogoThenSplashThenMenuWithMusic() {
		// ScreenIntro moves to mode 1, by which point the logo image is loaded, then to mode 2,
		// and then hands over to ScreenMenu; each step may take up to 5000 of run time.
		assertTrue(host.runUntil(5000, () -> host.screen() instanceof ScreenIntro
				&& Host.<Integer>field(host.screen(), "mode") == 1));
		assertTrue(Resources.resImgs[Resources.IMG_LOGO_INLOGIC] != null);
		assertTrue(host.runUntil(5000, () -> Host.<Integer>field(host.screen(), "mode") == 2));
		assertTrue(host.runUntil(5000, () -> host.screen() instanceof ScreenMenu));
		// A short further run comes before the checks that the music has started and plays
		// menu.mp3 from the app's cache directory.
		host.run(300);
		assertEquals("PLAY", ScreenMenu.STR_MAIN_MENU[0]);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music()).getState());
		assertEquals(DataSource.toDataSource(
				new File(host.activity.getCacheDir(), "menu.mp3").getPath()),
				shadowOf(music()).getDataSource());
	}

	/** Taps a menu item and waits until the menu has switched to the screen it leads to. */
	private ScreenMenu open(ScreenMenu menu, int item, int screen) {
		host.tap(menu.rectMenu[item]);
		assertTrue(host.runUntil(3000, () -> menu.screen == screen));
		// Runs 100 more after the switch, so the caller acts on the new screen only after it has
		// had time to settle.
		host.run(100);
		return menu;
	}

	@Test
	public void settingsTurnSoundOffAcrossStartsAndResetAsksThenDeletes() {
		ScreenMenu menu = host.toMenu();
		open(menu, menu.ID_SETTINGS, ScreenMenu.SCREEN_SETTINGS);
		host.tap(menu.rectSettings[menu.ID_SOUND]);
		assertTrue(host.runUntil(3000, () -> "SOUND OFF".equals(ScreenMenu.STR_SETTINGS[menu.ID_SOUND])));
		assertFalse(Settings.soundsOn);
		assertNull(music());

		// Closing this Host and making a new one acts as a restart: sound must still be off, with
		// its label showing SOUND OFF and no music player.
		host.close();
		Host again = new Host();
		try {
			ScreenMenu second = again.toMenu();
			assertFalse(Settings.soundsOn);
			assertEquals("SOUND OFF", ScreenMenu.STR_SETTINGS[0]);
			assertNull(music());

			// Stores a game count of 7 and a saved game, so the reset's effect can be seen. While
			// the confirm screen is asking, the count is still 7; only tapping control 0 returns
			// to settings with the count at 0 and no saved game left.
			Scores.gamesPlayed = 7;
			Scores.save();
			SavedGame.save();
			again.tap(second.rectMenu[second.ID_SETTINGS]);
			assertTrue(again.runUntil(3000, () -> second.screen == ScreenMenu.SCREEN_SETTINGS));
			again.tap(second.rectSettings[second.ID_RESET]);
			assertTrue(again.runUntil(3000, () -> second.screen == ScreenMenu.SCREEN_RESET));
			assertEquals(7, Scores.gamesPlayed);
			again.tap(second.rectControls[0]);
			assertTrue(again.runUntil(3000, () -> second.screen == ScreenMenu.SCREEN_SETTINGS));
			assertEquals(0, Scores.gamesPlayed);
			SavedGame.load();
			assertFalse(SavedGame.bSaved);
		} finally {
			again.close();
		}
	}

	/** On a 560 px high screen the instructions are longer than their box. */
	@Test
	@Config(qualifiers = "w360dp-h560dp")
	public void instructionsScrollWithTheArrowsAndByDragging() {
		ScreenMenu menu = host.toMenu();
		open(menu, menu.ID_INSTRUCTIONS, ScreenMenu.SCREEN_INSTRUCTIONS);
		PreparedText text = menu.preparedTextInfo;
		// At w360dp-h560dp the text is taller than rectInfo, so it can scroll; it starts at offset
		// 0.
		assertTrue(text.getTextHeight() > menu.rectInfo.height);
		assertEquals(0, text.getTextOffsetY());

		host.tap(menu.rectArrowsInstructions[1]);
		// Each arrow tap moves the offset by one line of fontGold: the down arrow (index 1) goes
		// to one line, and the up arrow (index 0) goes back to 0.
		int line = menu.fontGold.getHeight();
		assertEquals(line, text.getTextOffsetY());
		host.tap(menu.rectArrowsInstructions[0]);
		assertEquals(0, text.getTextOffsetY());

		int x = menu.rectInfo.getCenterX();
		int y = menu.rectInfo.getCenterY();
		// Drags up by three lines and releases. After the runs, the offset must be at its largest
		// value, the text height minus the box height (for example 600 - 400 = 200), and no
		// further.
		host.touch(MotionEvent.ACTION_DOWN, x, y);
		host.touch(MotionEvent.ACTION_MOVE, x, y - 3 * line);
		host.run(300);
		host.touch(MotionEvent.ACTION_UP, x, y - 3 * line);
		host.run(300);
		assertEquals(text.getTextHeight() - menu.rectInfo.height, text.getTextOffsetY());

		host.back();
		assertTrue(host.runUntil(3000, () -> menu.screen == ScreenMenu.SCREEN_MAIN_MENU));
	}

	@Test
	public void aboutShowsTheNameAndVersionFromTheMidletProperties() {
		ScreenMenu menu = host.toMenu();
		open(menu, menu.ID_ABOUT, ScreenMenu.SCREEN_ABOUT);
		assertEquals("POKER", menu.preparedTextInfoBig.getText(0));
		assertEquals("VERSION 1.0.0", menu.preparedTextInfoBig.getText(1));
	}

	@Test
	public void backOnTheMainMenuAsksAndYesEndsTheApp() {
		ScreenMenu menu = host.toMenu();
		host.back();
		assertTrue(host.runUntil(3000, () -> menu.screen == ScreenMenu.SCREEN_QUIT));
		host.run(100);
		// The question is split over two lines of preparedTextInfoBig, which are joined here with
		// a space.
		assertEquals("DO YOU WANT TO EXIT THE GAME?", menu.preparedTextInfoBig.getText(0)
				+ " " + menu.preparedTextInfoBig.getText(1));
		assertFalse(host.activity.isFinishing());
		// Tapping rectControls[0] confirms, and only then is the activity finishing.
		host.tap(menu.rectControls[0]);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void profilePagesTurnWithTheArrowsAndStopAtTheEnds() {
		ScreenMenu menu = host.toMenu();
		open(menu, menu.ID_PROFILE, ScreenMenu.SCREEN_PROFILE);
		Object profile = menu.pProfile;
		// iSite is pProfile's private page index. Two right taps take it 0 to 1 to 2; a third
		// keeps it at 2, the last page; one left tap brings it back to 1.
		assertEquals(0, (int) Host.<Integer>field(profile, "iSite"));
		host.tap(menu.rectArrowsDialog[1]);
		host.tap(menu.rectArrowsDialog[1]);
		assertEquals(2, (int) Host.<Integer>field(profile, "iSite"));
		host.tap(menu.rectArrowsDialog[1]);
		assertEquals(2, (int) Host.<Integer>field(profile, "iSite"));
		host.tap(menu.rectArrowsDialog[0]);
		assertEquals(1, (int) Host.<Integer>field(profile, "iSite"));
		host.back();
		assertTrue(host.runUntil(3000, () -> menu.screen == ScreenMenu.SCREEN_MAIN_MENU));
		// After returning, the main menu still has the profile item selected.
		assertEquals(menu.ID_PROFILE, menu.selectedItem);
	}
}
