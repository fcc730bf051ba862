/*
 * Checks Pom's formatting of values and times, PreparedText's line wrapping with the gold font,
 * and StringTokenizer. The time and wrapping checks first run the app to the menu.
 */
package sk.minotra.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.text.PreparedText;
import sk.minotra.poker.text.StringTokenizer;

/** Chip values and times as shown, and texts wrapped into lines. */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {
	private final Host host = new Host();

	@After
	public void close() {
		host.close();
	}

	@Test
	public void valuesAndTimesAreFormattedInGroupsAndUnits() {
		assertEquals("999", Pom.getFormatedValue(999));
		assertEquals("-5", Pom.getFormatedValue(-5));
		// Dots group the digits by three; 2050000 shows as 2050 thousands and 1234567890 as 1234
		// millions.
		assertEquals("1.005", Pom.getFormatedValue(1005));
		assertEquals("12.340", Pom.getFormatedValue(12340));
		assertEquals("2.050K", Pom.getFormatedValue(2050000));
		assertEquals("1.234M", Pom.getFormatedValue(1234567890));

		host.toMenu();
		// 3725 s is 1 h 2 min 5 s; minutes and seconds are padded to two digits, hours are not.
		assertEquals("1 H 02 MIN 05 S", Pom.getFormatedTime(3725));
		assertEquals("0 H 00 MIN 59 S", Pom.getFormatedTime(59));
	}

	@Test
	public void textIsWrappedAtTheWidthAndAtNewlines() {
		host.toMenu();
		GFont font = Resources.resGFonts[Resources.GFONT_GOLD];
		PreparedText text = new PreparedText(font);
		// A line exactly as wide as "PLAY THE" pushes GAME to line two, and the newline starts
		// line three.
		int width = font.stringWidth("PLAY THE".toCharArray());
		text.prepareText("PLAY THE GAME\nNOW", width);
		assertEquals(3 * font.getHeight(), text.getTextHeight());
		assertEquals("PLAY THE", text.getText(0));
		assertEquals("GAME", text.getText(1));
		assertEquals("NOW", text.getText(2));

		text.prepareText("INSTRUCTIONS", 1);
		assertEquals("", text.getText(0));
		assertEquals("INSTRUCTIONS", text.getText(1));
	}

	@Test
	public void tokenizerSplitsOnTheWholeDelimiter() {
		// Spaces are kept, and doubled or trailing delimiters give empty tokens.
		StringTokenizer tokens = new StringTokenizer("A, B,,C,", ",");
		assertEquals("A", tokens.nextToken());
		assertEquals(" B", tokens.nextToken());
		assertEquals("", tokens.nextToken());
		assertEquals("C", tokens.nextToken());
		assertEquals("", tokens.nextToken());
		assertFalse(tokens.hasMoreTokens());

		// The two-character delimiter is matched whole, giving two tokens.
		tokens = new StringTokenizer("A\n\nB", "\n\n");
		assertEquals("A", tokens.nextToken());
		assertEquals("B", tokens.nextToken());
	}
}
