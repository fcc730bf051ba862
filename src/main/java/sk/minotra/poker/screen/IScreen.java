/*
 * Contract a game screen implements: a per-frame update given the elapsed time, paint, hooks
 * around showing, hiding and interruptions, and key and pointer handlers.
 */
package sk.minotra.poker.screen;

import javax.microedition.lcdui.Graphics;

public interface IScreen {
	void update(long lastRunLenght);

	void paint(Graphics g);

	public void beforeShow();

	public void afterHide();

	public void beforeInteruption();

	public void afterInteruption();

	public void keyPressed(int keyCode);

	public void keyReleased(int keyCode);

	public void pointerPressed(int x, int y);

	public void pointerDragged(int x, int y);

	public void pointerReleased(int x, int y);
}
