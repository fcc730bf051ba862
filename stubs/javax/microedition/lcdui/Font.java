package javax.microedition.lcdui;

import android.graphics.Paint;

/**
 * Stand-in for the device's MIDP bridge: the system font, measured and drawn with an Android
 * {@link Paint}.
 */
public class Font {
	private static final Font DEFAULT = new Font();

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font() {
		paint.setTextSize(16);
	}

	public static Font getDefaultFont() {
		return DEFAULT;
	}

	public int getHeight() {
		return (int) Math.ceil(paint.descent() - paint.ascent());
	}

	public int stringWidth(String text) {
		return (int) Math.ceil(paint.measureText(text));
	}
}
