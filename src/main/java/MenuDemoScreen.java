/**
 * What the full game adds; select offers the website, another key goes back.
 */
public final class MenuDemoScreen extends LogoScreen
{
	public void enter(Object resumeState)
	{
		super.enter(resumeState);
		imageName = null;
		ticks = 0;
		// Three consecutive strings from FULL_GAME_TEXT; the empty line spaces the last one off.
		lines = new String[] { Strings.text[Strings.FULL_GAME_TEXT], Strings.text[Strings.FULL_GAME_TEXT + 1],
			"", Strings.text[Strings.FULL_GAME_TEXT + 2] };
	}

	public void leave(int keyCode)
	{
		// 5 and 22 are the select keys, as in MenuScreen.
		if (keyCode == 5 || keyCode == 22)
			bluelava.showScreen("website", null);
		else
			bluelava.popScreen();
	}
}
