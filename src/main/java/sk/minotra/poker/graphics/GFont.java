package sk.minotra.poker.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font: one image holds the glyphs of fontChars side by side, each as wide as its entry in
 * the width table. The spacing goes between letters; a space is spaceWidth wide; a character that
 * the font lacks draws nothing and takes no room.
 */
public class GFont {
	private final Image image;
	private final char[] fontChars;
	private final short[] widths;
	private final int[] offsets;
	private final short spacing;
	private final short spaceWidth;

	public GFont(Image image, char[] fontChars, short[] widths, short spacing, short spaceWidth) {
		this.image = image;
		this.fontChars = fontChars;
		this.widths = widths;
		this.spacing = spacing;
		this.spaceWidth = spaceWidth;
		// offsets[i] is where glyph i starts in the image: widths 5, 7, 6 give offsets 0, 5, 12.
		offsets = new int[fontChars.length];
		for (int i = 1; i < fontChars.length; i++) {
			offsets[i] = offsets[i - 1] + widths[i - 1];
		}
	}

	public int getHeight() {
		return image.getHeight();
	}

	public int getSpaceWidth() {
		return spaceWidth;
	}

	/**
	 * Linear search; if a character is listed twice, the first entry wins.
	 */
	private int indexOf(char c) {
		for (int i = 0; i < fontChars.length; i++) {
			if (fontChars[i] == c) {
				return i;
			}
		}
		return -1;
	}

	/** The room that c takes before the spacing; -1 for a character the font lacks. */
	private int advance(char c) {
		if (c == ' ') {
			return spaceWidth;
		}
		int i = indexOf(c);
		return i < 0 ? -1 : widths[i];
	}

	public int stringWidth(char[] text) {
		int width = 0;
		int shown = 0;
		for (char c : text) {
			int advance = advance(c);
			if (advance >= 0) {
				width += advance;
				shown++;
			}
		}
		// Spacing only between shown characters: glyphs 5, 7, 6 wide with spacing 1 give 18 + 2 =
		// 20; lacking characters add nothing.
		return shown == 0 ? 0 : width + spacing * (shown - 1);
	}

	public void drawString(Graphics g, String text, int x, int y, int anchor) {
		drawString(g, text.toCharArray(), x, y, anchor);
	}

	public void drawString(Graphics g, char[] text, int x, int y, int anchor) {
		if ((anchor & Graphics.HCENTER) != 0) {
			// Half the width rounded down: a width of 21 moves x back by 10.
			x -= stringWidth(text) >> 1;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= stringWidth(text);
		}
		if ((anchor & Graphics.VCENTER) != 0) {
			y -= getHeight() >> 1;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			y -= getHeight();
		}
		for (char c : text) {
			int i = indexOf(c);
			if (i >= 0) {
				g.drawRegion(image, offsets[i], 0, widths[i], getHeight(), x, y,
						Graphics.LEFT | Graphics.TOP);
				// Spacing follows every glyph, the last one too; stringWidth counts it only
				// between glyphs, so the anchors still line up.
				x += widths[i] + spacing;
			} else if (c == ' ') {
				x += spaceWidth + spacing;
			}
		}
	}
}
