/**
 * The title picture, then the language choice.
 */
public final class SplashScreen extends LogoScreen
{
	public void enter(Object resumeState)
	{
		super.enter(resumeState);
		// Set after super.enter, so this value wins over any it sets.
		imageName = "/splash.png";
	}

	public void leave(int keyCode)
	{
		bluelava.replaceScreen("languageselect", null);
	}
}
