/**
 * Thanks the player after a demo game; a key returns to the main menu.
 */
public final class DemoOverEndScreen extends LogoScreen
{
	public void enter(Object resumeState)
	{
		super.enter(resumeState);
		imageName = null;
		// With no ticks the screen waits for a key.
		ticks = 0;
		lines = new String[] { Strings.text[Strings.THANKS], "", Strings.text[Strings.ABOUT_FOOTER] };
	}

	public void leave(int keyCode)
	{
		// Clears the screen stack on the way to the main menu.
		bluelava.clearAndShowScreen("mainmenu", null);
	}
}
