import javax.microedition.lcdui.Graphics;

public final class ModeSelectScreen extends Screen
{


	public static int MODE_PLAY	= 0;
	public static int MODE_DEMO	= 1;

	public Menu menu;
	public int mode;

	/**
	 * Constructor.
	 */
	public ModeSelectScreen()
	{
		mode = MODE_PLAY;
	}

	/**
	 * Constructor.
	 * @param mode MODE_PLAY, or any other value for MODE_DEMO.
	 */
	public ModeSelectScreen(int mode)
	{
		if (mode == MODE_PLAY)
		{
			this.mode = MODE_PLAY;
		}
		else
		{
			this.mode = MODE_DEMO;
		}
	}

	/**
	 * Called when the screen is entered.
	 *
	 * @param resumeState The state with which to resume this screen.
	 */
	public void enter(Object resumeState)
	{
		// The prompt text follows the mode, while both modes share the same cancel and confirm
		// items.
		if (mode == MODE_PLAY)
			menu = new Menu("basic", Strings.text[Strings.EXIT_PROMPT]);
		else
			menu = new Menu("basic", Strings.text[Strings.QUIT_TO_MENU_PROMPT]);

		menu.addItem(new MenuItem(0, Strings.text[Strings.CHOICE_CANCEL]));
		menu.addItem(new MenuItem(1, Strings.text[Strings.CHOICE_CONFIRM]));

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
		if (menu.handleKey(keyCode))
		{
			bluelava.repaintNow();
			return true;
		}

		// Selection keys
		if (keyCode == 5 || keyCode == 22)
		{
			if (menu.getSelection() == 1)
			{
				// In demo mode the confirm goes to a paused demo-over screen when loaded, else
				// clears back to the main menu; in play mode it quits the app.
				if (bluelava.loaded && mode == MODE_DEMO)
					bluelava.showScreen("demooverpaused", null);
				else if (mode == MODE_DEMO)
					bluelava.clearAndShowScreen("mainmenu", null);
				else
					bluelava.exitApp();
			}
			else
			{
				// Cancel returns to the screen underneath.
				bluelava.popScreen();
			}
		}
		return true;
	}
}
