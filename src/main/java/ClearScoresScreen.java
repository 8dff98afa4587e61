import javax.microedition.lcdui.Graphics;

public final class ClearScoresScreen extends Screen
{


	/**
	 * Built in enter and dropped in exit; paint and handleKey need it set.
	 */
	public Menu menu;

	/**
	 * Constructor.
	 */
	public ClearScoresScreen()
	{
	}

	/**
	 * Called when the screen is entered.
	 *
	 * @param resumeState The state with which to resume this screen.
	 */
	public void enter(Object resumeState)
	{
		// Confirm screen: picking item 1 clears the records of the current mode and saves them.
		menu = new Menu("basic", Strings.text[Strings.CONFIRM_PROMPT]);

		// Cancel is listed first, so build's default selection of the first item is the cancel
		// choice.
		menu.addItem(new MenuItem(0, Strings.text[Strings.CHOICE_CANCEL]));
		menu.addItem(new MenuItem(1, Strings.text[Strings.CHOICE_CONFIRM]));

		// Must follow the items: build sizes the box to them and resets the selection.
		menu.build();
	}

	/**
	 * Called when this screen is exited.
	 */
	public void exit()
	{
		menu = null;
	}

	/**
	 * Called when the screen needs to be painted.
	 * @param g The graphics context to use to paint the screen.
	 * @param fullRepaint Whether the whole stack is being repainted.
	 */
	public void paint(Graphics g, boolean fullRepaint)
	{
		menu.paint(g);
		if (!fullRepaint)
			bluelava.requestRepaint();
	}

	/**
	 * Called when a key is pressed.
	 * @param keyCode The key code.
	 * @return True if the event was handled.
	 */
	public boolean handleKey(int keyCode)
	{
		// Cursor keys go to the menu first; only unhandled keys reach the selection check.
		if (menu.handleKey(keyCode))
		{
			// A moved selection is redrawn at once.
			bluelava.repaintNow();
			return true;
		}

		// Selection keys
		if (keyCode == 5 || keyCode == 22)
		{
			// Item 1 is the confirm entry added in enter; any other choice just leaves the screen.
			if (menu.getSelection() == 1)
			{
				bluelava.config.resetOnMode();
				bluelava.savePrefs();
			}
			bluelava.popScreen();
		}

		// Every key is reported as handled, so nothing passes to screens beneath.
		return true;
	}
}
