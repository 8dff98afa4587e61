/**
 * Tells the player that this is the demo; a key goes on to the main menu.
 */
public final class DemoSplashScreen extends LogoScreen
{
	public void enter(Object resumeState)
	{
		super.enter(resumeState);
		// imageName stays as LogoScreen.enter set it; no ticks, so it waits for a key.
		ticks = 0;
		lines = new String[] { Strings.text[Strings.DEMO_NOTICE], "", Strings.text[Strings.ABOUT_FOOTER] };
	}

	public void leave(int keyCode)
	{
		bluelava.replaceScreen("mainmenu", null);
	}
}
