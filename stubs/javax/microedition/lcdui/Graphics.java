package javax.microedition.lcdui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Stand-in for the device's MIDP bridge: MIDP drawing over an Android {@link Canvas}. Colours are
 * 0xRRGGBB. The anchor bits are the bridge's own: LEFT | TOP = 20, HCENTER | TOP = 80 and
 * HCENTER | VCENTER = 96, as the game's literal anchors expect.
 */
public class Graphics {
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int VCENTER = 32;
	public static final int HCENTER = 64;
	public static final int BOTTOM = 128;

	private final Canvas canvas;
	private final Paint paint = new Paint();
	private int clipX, clipY, clipWidth, clipHeight;

	/** Wraps a canvas whose drawable area, and first clip, is width x height. */
	public Graphics(Canvas canvas, int width, int height) {
		this.canvas = canvas;
		canvas.save();
		setClip(0, 0, width, height);
	}

	public void setColor(int rgb) {
		paint.setColor(0xff000000 | rgb);
	}

	public void fillRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	/** Replaces the clip, as MIDP does, rather than narrowing it. */
	public void setClip(int x, int y, int width, int height) {
		canvas.restore();
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	public void drawImage(Image image, int x, int y, int anchor) {
		drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), x, y, anchor);
	}

	/** Draws the whole image stretched to width x height, placed by the anchor. */
	public void drawImageScaled(Image image, int x, int y, int width, int height, int anchor) {
		int left = anchorX(x, width, anchor);
		int top = anchorY(y, height, anchor);
		canvas.drawBitmap(image.bitmap, null, new Rect(left, top, left + width, top + height), null);
	}

	/** Draws the width x height part of the image that starts at (xSrc, ySrc). */
	public void drawRegion(Image image, int xSrc, int ySrc, int width, int height, int x, int y,
			int anchor) {
		int left = anchorX(x, width, anchor);
		int top = anchorY(y, height, anchor);
		canvas.drawBitmap(image.bitmap, new Rect(xSrc, ySrc, xSrc + width, ySrc + height),
				new Rect(left, top, left + width, top + height), null);
	}

	public void drawString(String text, int x, int y, int anchor) {
		Font font = Font.getDefaultFont();
		int left = anchorX(x, font.stringWidth(text), anchor);
		// VCENTER centres text on its height here; MIDP drawString rejects VCENTER with
		// IllegalArgumentException.
		int top = anchorY(y, font.getHeight(), anchor);
		font.paint.setColor(paint.getColor());
		canvas.drawText(text, left, top - font.paint.ascent(), font.paint);
	}

	/**
	 * No anchor is rejected here, unlike MIDP, which throws IllegalArgumentException for invalid
	 * ones.
	 */
	static int anchorX(int x, int width, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - width / 2;
		}
		if ((anchor & RIGHT) != 0) {
			return x - width;
		}
		return x;
	}

	static int anchorY(int y, int height, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - height / 2;
		}
		if ((anchor & BOTTOM) != 0) {
			return y - height;
		}
		return y;
	}
}
