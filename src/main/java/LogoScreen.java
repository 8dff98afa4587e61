import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The opening logo. Like the other notice screens that extend it, it is opaque, shows an image
 * or lines of text, and leaves at a key or, while ticks are set, once they run out.
 */
public class LogoScreen extends Screen
{
	public String imageName;
	public String[] lines;

	/**
	 * Ticks of the key timer left before the screen leaves by itself; 0 waits for a key.
	 */
	public int ticks;
	public boolean timed;

	/**
	 * The first of the lines shown.
	 */
	public int first;

	public void enter(Object resumeState)
	{
		super.opaque = true;
		imageName = "/logo.png";
		// About two seconds at five ticks a second.
		ticks = 10;
	}

	public void layout(Graphics g, int width, int height)
	{
		FontSet.fill(bluelava.backBuffer, 0x000020);
		try
		{
			// A missing image, or a null imageName, throws here and leaves only the background.
			g.drawImage(Image.createImage(imageName), width / 2, height / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		}
		catch (Exception ex)
		{
		}
	}

	public void paint(Graphics g, boolean fullRepaint)
	{
		g.drawImage(bluelava.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		// At most 20 lines from first, 13 pixels apart from y 30.
		for (int i = first; lines != null && i < lines.length && i < first + 20; i++)
			FontSet.small.drawText(g, lines[i], bluelava.centerX, 30 + (i - first) * 13, Graphics.HCENTER);
	}

	public void beginThread()
	{
		// Only a screen with ticks runs the key timer; with none it waits for a key.
		if (ticks > 0)
		{
			timed = true;
			bluelava.startKeyTimer();
		}
	}

	public void suspend()
	{
		if (timed)
		{
			timed = false;
			bluelava.stopKeyTimer();
		}
	}

	public boolean tick()
	{
		// Leaves when the count reaches zero, passing 0 as the key.
		if (--ticks == 0)
			leave(0);
		return true;
	}

	public boolean handleKey(int keyCode)
	{
		leave(keyCode);
		// Every key leaves or goes to leave; subclasses decide what it does.
		return true;
	}

	/**
	 * Moves on; keyCode is the key pressed, or 0 when the time ran out.
	 */
	public void leave(int keyCode)
	{
		bluelava.replaceScreen("splash", null);
	}
}
