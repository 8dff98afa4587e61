/**
 * The pause menu over the game: RESUME goes on, QUIT asks first.
 */
public final class PausedScreen extends MenuScreen
{
	public void enter(Object resumeState)
	{
		menu = new Menu("basic", Strings.text[Strings.PAUSED]);
		menu.addItem(new MenuItem(0, Strings.text[Strings.RESUME]));
		menu.addItem(new MenuItem(1, Strings.text[Strings.QUIT]));
		menu.build();
	}

	public void select(int id)
	{
		// Ids as added in enter: 0 is RESUME, 1 is QUIT.
		if (id == 0)
			bluelava.popScreen();
		else
			bluelava.showScreen("endgameconfirm", null);
	}
}
