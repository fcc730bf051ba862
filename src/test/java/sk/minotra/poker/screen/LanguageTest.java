/*
 * Checks that the app's texts follow the device locale set by a Robolectric qualifier: German is
 * used as is, Slovak falls back to English, and Spanish end-of-game texts open with an inverted
 * exclamation mark. Each test brings its own Host to the menu before reading the static menu
 * strings and Resources.langCode, and closes that Host afterwards.
 */
package sk.minotra.poker.screen;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import sk.minotra.poker.GameTestRunner;
import sk.minotra.poker.Host;
import sk.minotra.poker.Resources;

/** The texts follow the device's language. */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageTest {
	private final Host host = new Host();

	@After
	public void close() {
		host.close();
	}

	@Test
	@Config(qualifiers = "+de")
	public void germanDeviceGetsGermanTexts() {
		host.toMenu();
		assertEquals("de", Resources.langCode);
		assertEquals("SPIELEN", ScreenMenu.STR_MAIN_MENU[0]);
		assertEquals("TON AN", ScreenMenu.STR_SETTINGS[0]);
	}

	@Test
	@Config(qualifiers = "+sk")
	public void unsupportedLanguageFallsBackToEnglish() {
		host.toMenu();
		assertEquals("en", Resources.langCode);
		assertEquals("PLAY", ScreenMenu.STR_MAIN_MENU[0]);
	}

	@Test
	@Config(qualifiers = "+es")
	public void spanishTextsOpenTheirExclamations() {
		host.toMenu();
		assertEquals("JUGAR", ScreenMenu.STR_MAIN_MENU[0]);
		ScreenGame game = new ScreenGame(host.canvas());
		game.beforeShow();
		game.players = 2;
		ScreenGame.CHIPS = new int[] { 0, 5000 };
		ScreenGame.PLAYERS_FACE = new byte[] { 0, 1 };
		game.initEndOfGame();
		assertEquals("\u00a1ANTHONY", game.prepText1.getText(0));
		assertEquals("\u00a1JUGADOR", game.prepText1.getText(3));
	}
}
