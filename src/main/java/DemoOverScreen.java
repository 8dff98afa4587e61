/**
 * The end of a demo game: VISIT offers the website, CONTINUE thanks the player. In MODE_PAUSED it
 * lies over the paused game instead of covering the screen.
 */
public final class DemoOverScreen extends MenuScreen
{
	public static int MODE_PAUSED = 1;

	public int mode;

	/**
	 * Mode 0 covers the whole screen.
	 */
	public DemoOverScreen()
	{
	}

	public DemoOverScreen(int mode)
	{
		this.mode = mode;
	}

	public void enter(Object resumeState)
	{
		// Only MODE_PAUSED lets the paused game show beneath the menu.
		super.opaque = (mode != MODE_PAUSED);
		menu = new Menu("basic", Strings.text[Strings.DEMO_OVER]);
		menu.addItem(new MenuItem(0, Strings.text[Strings.VISIT]));
		menu.addItem(new MenuItem(1, Strings.text[Strings.CONTINUE]));
		menu.build();
	}

	public void select(int id)
	{
		if (id == 0)
			bluelava.showScreen("website", null);
		else
			bluelava.replaceScreen("demooverend", null);
	}
}
