/**
 * Sound on or off, the start level and BACK.
 */
public final class OptionsScreen extends MenuScreen
{
	public void enter(Object resumeState)
	{
		super.opaque = true;
		build(0);
	}

	/**
	 * Rebuilds the menu so the sound item shows its current state, then restores the selection
	 * that menu.build reset to 0.
	 */
	public void build(int selected)
	{
		menu = new Menu("basic", Strings.text[Strings.OPTIONS]);
		menu.addItem(new MenuItem(0, Strings.text[Sound.isEnabled() ? Strings.SOUND_ON : Strings.SOUND_OFF]));
		menu.addItem(new MenuItem(1, Strings.text[Strings.START_LEVEL]));
		menu.addItem(new MenuItem(2, Strings.text[Strings.BACK]));
		menu.build();
		menu.selected = selected;
	}

	public void select(int id)
	{
		switch (id)
		{
		case 0:
			// Toggles the sound and saves it at once, then rebuilds so the sound item's label
			// matches the new setting.
			Sound.setEnabled(!Sound.isEnabled());
			bluelava.savePrefs();
			build(0);
			bluelava.repaintNow();
			break;
		case 1:
			// The start level is a full-game feature.
			if (bluelava.loaded)
				bluelava.showScreen("unavail", null);
			break;
		default:
			bluelava.popScreen();
		}
	}
}
