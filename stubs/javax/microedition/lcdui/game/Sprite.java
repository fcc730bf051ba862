package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the device's MIDP bridge: an image cut into frames of one size, numbered left to
 * right, then down; paint draws the current frame at the sprite's position.
 */
public class Sprite {
	private final Image image;
	private final int frameWidth;
	private final int frameHeight;
	private final int columns;
	private int frame;
	private int x, y;

	public Sprite(Image image, int frameWidth, int frameHeight) {
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.columns = image.getWidth() / frameWidth;
	}

	/**
	 * Unlike MIDP, which throws for a frame index out of range, this stub takes any index.
	 */
	public void setFrame(int sequenceIndex) {
		frame = sequenceIndex;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void paint(Graphics g) {
		g.drawRegion(image, (frame % columns) * frameWidth, (frame / columns) * frameHeight,
				frameWidth, frameHeight, x, y, Graphics.LEFT | Graphics.TOP);
	}

	public int getWidth() {
		return frameWidth;
	}

	public int getHeight() {
		return frameHeight;
	}

	public int getFrameSequenceLength() {
		return columns * (image.getHeight() / frameHeight);
	}
}
