/**
 * The main menu; each item opens its screen over it.
 */
public final class MainMenuScreen extends MenuScreen
{
	/**
	 * The screen each item opens, by item id: PLAY, RECORDS, OPTIONS, HELP, ABOUT, FULL GAME, EXIT.
	 */
	public static String[] targets =
	{
		"gameselect", "records", "options", "help", "about", "menudemo", "exitconfirm"
	};

	public void enter(Object resumeState)
	{
		super.opaque = true;
		menu = new Menu("basic", Strings.text[Strings.MAIN_MENU]);
		for (int i = 0; i < targets.length; i++)
		{
			// FULL GAME is offered in the demo build only.
			if (i != 5 || bluelava.loaded)
				menu.addItem(new MenuItem(i, Strings.text[Strings.PLAY + i]));
		}
		menu.build();
	}

	public void select(int id)
	{
		// The item id indexes targets directly.
		bluelava.showScreen(targets[id], null);
	}
}
