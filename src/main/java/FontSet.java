import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The bitmap fonts built by GameConfig.
 */
public final class FontSet
{
	public static BitmapFont small;
	public static BitmapFont normal;
	public static BitmapFont highlight;
	public static BitmapFont tinyFont;
	public static BitmapFont smallFont;
	public static BitmapFont mediumFont;
	public static BitmapFont largeFont;
	public static BitmapFont titleFont;
	public static BitmapFont fileFont;

	/**
	 * Fills the whole image with one colour.
	 */
	public static void fill(Image image, int colour)
	{
		// The image must be mutable; getGraphics throws IllegalStateException on an immutable one.
		Graphics g = image.getGraphics();
		g.setColor(colour);
		// Covers the whole image, so nothing drawn before stays.
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
	}
}
