import javax.microedition.lcdui.Graphics;

/**
 * A screen that is one Menu: up and down move the selection and select acts on the chosen item.
 * An opaque one draws the menu over a plain background, an overlay over the screens beneath.
 */
public abstract class MenuScreen extends Screen
{
	public Menu menu;

	public void exit()
	{
		menu = null;
	}

	public void layout(Graphics g, int width, int height)
	{
		FontSet.fill(bluelava.backBuffer, 0x000020);
	}

	public void paint(Graphics g, boolean fullRepaint)
	{
		// An overlay skips the background so the screen beneath shows through.
		if (opaque)
			g.drawImage(bluelava.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		menu.paint(g);
		if (!fullRepaint && !opaque)
			bluelava.requestRepaint();
	}

	public boolean handleKey(int keyCode)
	{
		if (menu.handleKey(keyCode))
		{
			bluelava.repaintNow();
			return true;
		}
		// 5 and 22 are the select keys.
		if (keyCode == 5 || keyCode == 22)
			select(menu.getSelection());
		// Every key is reported handled, so none reaches the screens beneath.
		return true;
	}

	/**
	 * Acts on the item chosen.
	 */
	public abstract void select(int id);
}
