import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A boxed list of choices under a title, centred on the screen, in one of the styles that
 * GameConfig registers with add.
 */
public final class Menu
{
	/**
	 * Style templates by name; their fonts and colours are copied into each menu made.
	 */
	public static Hashtable styles = new Hashtable();

	public BitmapFont titleFont;
	public BitmapFont itemFont;
	public int panelColor;
	public int frameColor;
	public int barColor;
	public String title;
	public Vector items = new Vector();
	public int selected;
	public int x, y, width, height, lineHeight;

	private Menu()
	{
	}

	/**
	 * Creates an empty menu in the named style.
	 */
	public Menu(String styleName, String title)
	{
		// An unregistered name makes style null, so the next line throws NullPointerException.
		Menu style = (Menu) styles.get(styleName);
		titleFont = style.titleFont;
		itemFont = style.itemFont;
		panelColor = style.panelColor;
		frameColor = style.frameColor;
		barColor = style.barColor;
		this.title = title;
	}

	/**
	 * Registers a style: panel colour c1, frame colour c2 and selection bar colour c3.
	 */
	public static void add(BitmapFont titleFont, BitmapFont itemFont, BitmapFont smallFont,
		int c1, int c2, int c3, String styleName)
	{
		Menu style = new Menu();
		style.titleFont = titleFont;
		style.itemFont = itemFont;
		style.panelColor = c1;
		style.frameColor = c2;
		style.barColor = c3;
		styles.put(styleName, style);
	}

	public void addItem(MenuItem item)
	{
		items.addElement(item);
	}

	/**
	 * Sizes the box to its longest line and selects the first item.
	 */
	public void build()
	{
		// 6 pixels between lines: cellHeight 12 gives 18.
		lineHeight = itemFont.cellHeight + 6;
		// Text width counted as spacing per character.
		width = titleFont.spacing * title.length();
		for (int i = 0; i < items.size(); i++)
			width = Math.max(width, itemFont.spacing * ((MenuItem) items.elementAt(i)).text.length());
		// 12 pixels of margin on each side.
		width += 24;
		// The title line plus one per item, with 6 pixels above and below: 3 items at 18 give 84.
		height = (items.size() + 1) * lineHeight + 12;
		x = (bluelava.getScreenWidth() - width) / 2;
		y = (bluelava.getScreenHeight() - height) / 2;
		selected = 0;
	}

	public void paint(Graphics g)
	{
		g.setColor(panelColor);
		g.fillRect(x, y, width, height);
		g.setColor(frameColor);
		g.drawRect(x, y, width - 1, height - 1);
		int centre = x + width / 2;
		int ty = y + 6;
		titleFont.drawText(g, title, centre, ty, Graphics.HCENTER);
		for (int i = 0; i < items.size(); i++)
		{
			ty += lineHeight;
			if (i == selected)
			{
				g.setColor(barColor);
				// The bar starts 3 pixels above the text and is inset 4 pixels from the box sides.
				g.fillRect(x + 4, ty - 3, width - 8, lineHeight);
			}
			itemFont.drawText(g, ((MenuItem) items.elementAt(i)).text, centre, ty, Graphics.HCENTER);
		}
	}

	/**
	 * Up and down move the selection, wrapping at the ends.
	 * @return True if the key moved the selection.
	 */
	public boolean handleKey(int keyCode)
	{
		int count = items.size();
		if (keyCode == 1)
			selected = (selected + count - 1) % count;
		else if (keyCode == 2)
			selected = (selected + 1) % count;
		else
			return false;
		return true;
	}

	public int getSelection()
	{
		// The item's id, not its position; they differ where items are left out, as in
		// MainMenuScreen.
		return ((MenuItem) items.elementAt(selected)).id;
	}
}
