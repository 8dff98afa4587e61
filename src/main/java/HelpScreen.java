/**
 * The help file of the chosen language; up and down scroll, another key goes back.
 */
public final class HelpScreen extends LogoScreen
{
	public void enter(Object resumeState)
	{
		super.enter(resumeState);
		imageName = null;
		ticks = 0;
		lines = Strings.read(Strings.helpFile);
		first = 0;
	}

	public void leave(int keyCode)
	{
		if (keyCode != 1 && keyCode != 2)
		{
			bluelava.popScreen();
			return;
		}
		// Keys 1 and 2 scroll one line; 20 lines show at once, so scrolling stops with the last
		// line on screen.
		if (keyCode == 1 && first > 0)
			first--;
		else if (keyCode == 2 && first + 20 < lines.length)
			first++;
		bluelava.repaintNow();
	}
}
