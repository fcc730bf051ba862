package sk.minotra.poker.util;

/**
 * An area of the screen: a touch target or a layout box.
 */
public class Rectangle {
	public int x;
	public int y;
	public int width;
	public int height;

	public Rectangle() {
	}

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getRight() {
		return x + width;
	}

	public int getBottom() {
		return y + height;
	}

	public int getCenterX() {
		// Rounds down: x 10 and width 5 give 12.
		return x + (width >> 1);
	}

	public int getCenterY() {
		return y + (height >> 1);
	}

	/** The right and bottom edges are outside. */
	public boolean contains(int px, int py) {
		// A rectangle at x 0 with width 10 holds 0 to 9; a zero width or height holds nothing.
		return px >= x && px < getRight() && py >= y && py < getBottom();
	}

	public void copyFrom(Rectangle rect) {
		x = rect.x;
		y = rect.y;
		width = rect.width;
		height = rect.height;
	}
}
