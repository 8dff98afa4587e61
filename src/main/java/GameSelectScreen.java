/**
 * Picks the mode of the next game and starts it.
 */
public final class GameSelectScreen extends MenuScreen
{
	/**
	 * Ids 0 to 2 are the modes, named from consecutive strings after MODE_NAME; id 3 is BACK.
	 */
	public void enter(Object resumeState)
	{
		super.opaque = true;
		menu = new Menu("basic", Strings.text[Strings.GAME_SELECT]);
		for (int i = 0; i < 3; i++)
			menu.addItem(new MenuItem(i, Strings.text[Strings.MODE_NAME + i]));
		menu.addItem(new MenuItem(3, Strings.text[Strings.BACK]));
		menu.build();
	}

	public void select(int id)
	{
		if (id == 3)
		{
			bluelava.popScreen();
			return;
		}
		// The item id becomes the mode and is saved before the game screen is shown.
		TetrisScreen.mode = (byte) id;
		bluelava.savePrefs();
		bluelava.initLoader();
		bluelava.clearAndShowScreen("tetris", null);
	}
}
