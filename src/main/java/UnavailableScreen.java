/**
 * "In the full game only"; any key goes back.
 */
public final class UnavailableScreen extends LogoScreen
{
	public void enter(Object resumeState)
	{
		super.enter(resumeState);
		imageName = null;
		// Reset on each entry, as one screen object serves every visit.
		ticks = 0;
		lines = new String[] { Strings.text[Strings.UNAVAILABLE], "", Strings.text[Strings.ABOUT_FOOTER] };
	}

	public void leave(int keyCode)
	{
		bluelava.popScreen();
	}
}
