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
}
