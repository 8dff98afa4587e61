/**
 * Asks before opening the website named by the descriptor's MIDlet-Info-URL.
 */
public final class WebsiteScreen extends MenuScreen
{
	public void enter(Object resumeState)
	{
		menu = new Menu("visit", Strings.text[Strings.VISIT_PROMPT]);
		menu.addItem(new MenuItem(0, Strings.text[Strings.CHOICE_CANCEL]));
		menu.addItem(new MenuItem(1, Strings.text[Strings.CHOICE_CONFIRM]));
		menu.build();
	}

	public void select(int id)
	{
		// Only confirm, id 1, opens the URL; either choice then leaves this screen.
		if (id == 1)
			bluelava.openUrl(bluelava.midlet.getAppProperty("MIDlet-Info-URL"));
		bluelava.popScreen();
	}
}
