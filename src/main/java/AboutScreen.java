import javax.microedition.lcdui.Graphics;

public final class AboutScreen extends Screen
{


	/**
	 * Called when the screen is entered.
	 *
	 * @param resumeState The state with which to resume this screen.
	 */
	public void enter(Object resumeState)
	{
		super.opaque = true;
	}

	/**
	 * Renders the screen components to fit the screen layout.
	 *
	 * @param g The graphics context to use to perform the layout.
	 * @param width The width of the layout area.
	 * @param height The height of the layout area.
	 */
	public void layout(Graphics g, int width, int height)
	{
		// Fill the backbuffer with a solid color
		FontSet.fill(bluelava.backBuffer, -1);
	}

	/**
	 * Called when the screen needs to be painted.
	 * @param g The graphics context to use to paint the screen.
	 * @param fullRepaint Whether the whole stack is being repainted.
	 */
	public void paint(Graphics g, boolean fullRepaint)
	{
		g.drawImage(bluelava.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		String version;
		// Falls back to a fixed version when the descriptor has no version property.
		if((version = bluelava.instance.
					getAppProperty("MIDlet-Version")) == null)
					version = "1.0";
		String title = bluelava.instance.
				getAppProperty("MIDlet-Name");
		int x = bluelava.getScreenWidth() >> 1;
		int y = 40;
		// The title is swapped for a French text only once loaded and the language is fr.
		if(bluelava.loaded && Strings.language.compareTo("fr") == 0)
		title = "DÉMO TETRIS";		
		FontSet.small.drawText(g, title.toUpperCase(), x, y, Graphics.HCENTER);
		y+=11;
		FontSet.small.drawText(g, Strings.legal[Strings.LEGAL_LINE_1], x, y, Graphics.HCENTER);
		y+=11;
		FontSet.small.drawText(g, Strings.legal[Strings.LEGAL_LINE_2], x, y, Graphics.HCENTER);
		y+=11;
		FontSet.small.drawText(g, Strings.legal[Strings.LEGAL_LINE_3], x, y, Graphics.HCENTER);
		y+=11;
		FontSet.small.drawText(g, Strings.legal[Strings.LEGAL_LINE_4], x, y, Graphics.HCENTER);
		y+=11;
		FontSet.small.drawText(g, Strings.legal[Strings.LEGAL_LINE_5], x, y, Graphics.HCENTER);
		y+=11;
		FontSet.small.drawText(g, Strings.legal[Strings.LEGAL_LINE_6], x, y, Graphics.HCENTER);
		y+=11;
		FontSet.small.drawText(g, Strings.legal[Strings.LEGAL_LINE_7], x, y, Graphics.HCENTER);
		y+=11;
		FontSet.small.drawText(g, Strings.legal[Strings.LEGAL_LINE_8], x, y, Graphics.HCENTER);
		y+=11;
		FontSet.small.drawText(g, Strings.legal[Strings.LEGAL_LINE_9], x, y, Graphics.HCENTER);
		// A double gap sets the last block of lines apart.
		y+=22;
		FontSet.small.drawText(g, Strings.legal[Strings.LEGAL_LINE_10], x, y, Graphics.HCENTER);
		y+=11;
		FontSet.small.drawText(g, Strings.legal[Strings.LEGAL_LINE_11], x, y, Graphics.HCENTER);
		y+=11;	
		FontSet.small.drawText(g, Strings.legal[Strings.LEGAL_VERSION_PREFIX]+version, x, y, Graphics.HCENTER);
		y+=11;
		FontSet.small.drawText(g, Strings.legal[Strings.LEGAL_LINE_13], x, y, Graphics.HCENTER);
		y+=11;
		FontSet.small.drawText(g, Strings.legal[Strings.LEGAL_LINE_14], x, y, Graphics.HCENTER);
		y+=11;
		FontSet.small.drawText(g, Strings.legal[Strings.LEGAL_LINE_15], x, y, Graphics.HCENTER);
	 // The footer is placed 20 pixels above the bottom whatever the height.
	 y=bluelava.getScreenHeight()-20;	
		FontSet.small.drawText(g, Strings.text[Strings.ABOUT_FOOTER], bluelava.getScreenWidth() / 2, y, Graphics.HCENTER);
	}

	/**
	 * Called when a key is pressed.
	 * @param keyCode The key code.
	 * @return True if the event was handled.
	 */
	public boolean handleKey(int keyCode)
	{
		// Any key closes the screen.
		bluelava.popScreen();
		return true;
	}
}
