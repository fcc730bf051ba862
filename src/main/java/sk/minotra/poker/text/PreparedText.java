/*
 * Word-wraps text to a pixel width and draws the resulting lines. It measures and draws with
 * either a bitmap GFont or a system Font, whichever the constructor received. prepareText must run
 * before drawing or any getter, since it builds the line list. drawText then stacks the lines one
 * font height apart and shifts them up by offsetY, which lets callers scroll the text.
 */
package sk.minotra.poker.text;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.util.Rectangle;

public class PreparedText {

	private Vector<String> textLines = null;
	private Font font = null;
	private GFont gFont = null;
	private int fontColor = 0x00FF00;
	/**
	 * Pixels subtracted from every line's y when drawing, so a larger value moves the text upward.
	 */
	private int offsetY = 0;

	public PreparedText(Font font) {
		this.font = font;
	}

	public PreparedText(GFont gFont) {
		this.gFont = gFont;
	}

	/**
	 * Greedy wrap: words are added to a trial line while its width fits, and the first word that
	 * overflows flushes the last fitting line and starts a new one. If the limit fits "one two"
	 * but not "one two three", the input "one two three" yields "one two" and "three". A single
	 * word wider than the limit still ends up on a line of its own.
	 */
	private void separateTextToLines(Vector<String> textLines, String text,
			int maxLineWidth) {
		String acceptableStr = "";
		String tmpStr = "";
		int tmpStrWidth = 0;
		StringTokenizer st = new StringTokenizer(text, " ");

		while (st.hasMoreTokens()) {
			String tokenStr = st.nextToken();

			// tmpStr starts as the empty literal, so the first word gets no leading space.
			tmpStr += tmpStr == "" ? "" : " ";
			tmpStr += tokenStr;

			if (gFont != null) {
				tmpStrWidth = gFont.stringWidth(tmpStr.toCharArray());
			} else if (font != null) {
				tmpStrWidth = font.stringWidth(tmpStr);
			}

			if (tmpStrWidth <= maxLineWidth) {
				acceptableStr = new String(tmpStr);
			} else {
				textLines.addElement(new String(acceptableStr));
				tmpStr = tokenStr;
				acceptableStr = tokenStr;
			}
		}

		textLines.addElement(new String(acceptableStr));
	}

	public void prepareText(String text, int maxLineWidth) {
		Vector<String> hardLines = new Vector<String>();
		// Hard line breaks are split first. An empty segment between two newlines becomes one
		// empty wrapped line, so blank lines are kept.
		StringTokenizer st = new StringTokenizer(text, "\n");
		while (st.hasMoreTokens()) {
			hardLines.addElement(st.nextToken());
		}
		textLines = new Vector<String>();
		int hardLinesCount = hardLines.size();
		for (int i = 0; i < hardLinesCount; i++) {
			separateTextToLines(textLines, hardLines.elementAt(i), maxLineWidth);
		}
	}

	public void drawText(Graphics g, Rectangle bounds, int anchor) {
		int fontHeight = 0;

		Rectangle clip = new Rectangle(g.getClipX(), g.getClipY(),
				g.getClipWidth(), g.getClipHeight());

		if (gFont != null) {
			fontHeight = gFont.getHeight();
		} else if (font != null) {
			fontHeight = font.getHeight();
		}

		int linesCount = textLines.size();
		int x = bounds.x;
		int y = bounds.y;

		// The anchor moves the reference point to the bottom, vertical center, right edge or
		// horizontal center of the bounds. It is also passed to each draw call, so every line
		// aligns on that point.
		if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) {
			y = bounds.getBottom();
		} else if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) {
			y = bounds.getCenterY();
		}
		if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) {
			x = bounds.getRight();
		} else if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) {
			x = bounds.getCenterX();
		}

		g.setClip(clip.x, clip.y, clip.width, clip.height);

		for (int i = 0; i < linesCount; i++) {
			if (gFont != null) {
				gFont.drawString(g, textLines.elementAt(i).toCharArray(), x, i
						* fontHeight + y - offsetY, anchor);
			} else if (font != null) {
				// Only the system-font path applies fontColor.
				g.setColor(fontColor);
				g.drawString(textLines.elementAt(i), x, i * fontHeight + y
						- offsetY, anchor);
			}
		}
	}

	public void setFontColor(int color) {
		this.fontColor = color;
	}

	public int getTextHeight() {
		int fontHeight = 0;

		if (gFont != null) {
			fontHeight = gFont.getHeight();
		} else if (font != null) {
			fontHeight = font.getHeight();
		}
		// For example, three wrapped lines in a 12 px font give a height of 36.
		return textLines.size() * fontHeight;
	}

	public String getText() {
		return textLines.firstElement().toString();
	}

	public String getText(int line) {
		return textLines.elementAt(line).toString();
	}

	public void setTextOffsetY(int pOffsetY) {
		this.offsetY = pOffsetY;
	}

	public int getTextOffsetY() {
		return offsetY;
	}
}
