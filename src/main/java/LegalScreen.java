/**
 * The legal lines in the chosen language, for a few seconds or until a key.
 */
public final class LegalScreen extends LogoScreen
{
	public void enter(Object resumeState)
	{
		super.enter(resumeState);
		imageName = null;
		lines = Strings.legal;
		// 25 ticks, about five seconds at five ticks a second.
		ticks = 25;
	}

	public void leave(int keyCode)
	{
		bluelava.replaceScreen(bluelava.loaded ? "demosplash" : "mainmenu", null);
	}
}
