import javax.microedition.lcdui.Graphics;

/**
 * A screen on bluelava's stack. An opaque screen covers everything beneath it and renders its
 * background into bluelava.backBuffer in layout before its first paint.
 */
public abstract class Screen
{
	/**
	 * True when this screen covers all beneath it, so nothing below needs painting.
	 */
	public boolean opaque;

	public void enter(Object arg) {}

	public void exit() {}

	public void start() {}

	public void suspend() {}

	public void beginThread() {}

	public void pause() {}

	public void resume() {}

	public void layout(Graphics g, int width, int height) {}

	/**
	 * By default neither releases nor repeats are taken.
	 */
	public boolean handleKeyReleased(int keyCode) { return false; }

	public boolean repeatKey(int keyCode) { return false; }

	/**
	 * Called five times a second while the key timer runs; true stops the tick here.
	 */
	public boolean tick() { return false; }

	public abstract void paint(Graphics g, boolean fullRepaint);

	public abstract boolean handleKey(int keyCode);
}
