import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont
{


	public int cellWidth;
	public int cellHeight;
	public int spacing;
	public int baseline;
	public int firstCode;
	public Image sheet;

	/**
	 * Loads a bitmap font from its binary representation.
	 * @param resName The name of the binary resource.
	 */
	public BitmapFont(String resName)
	{
		try
		{
			DataInputStream is = new DataInputStream(getClass().getResourceAsStream(resName));

			// The resource must start with the bytes 'F' then '1'; otherwise every field stays at
			// its default and sheet stays null.
			if (is.readUnsignedByte() != 'F')
				return;
			if (is.readUnsignedByte() != '1')
				return;

			firstCode = is.readByte();
			cellWidth = is.readByte();
			cellHeight = is.readByte();
			spacing = is.readByte();
			baseline = is.readByte();

			// A signed short gives the size of the embedded image bytes that follow.
			int size = is.readShort();
			byte[] imageData = new byte[size];
			is.readFully(imageData, 0, size);

			sheet = Image.createImage(imageData, 0, size);

			is.close();
		}
		catch (IOException ex)
		{
		}
	}

	/**
	 * Constructor.
	 *
	 * @param sheetName The name of the image resource to use for the font sheet.
	 * @param cellWidth The width of a character cell.
	 * @param cellHeight The height of a character cell.
	 * @param firstCode The first character code.
	 */
	public BitmapFont(String sheetName, int cellWidth, int cellHeight, int firstCode, boolean outlined, int kerning)
	{
		try
		{
			this.firstCode = firstCode;
			this.cellWidth = cellWidth;
			this.cellHeight = cellHeight;
			// The advance is one pixel less than the cell, so glyphs overlap by one column.
			this.spacing = cellWidth - 1;
			this.baseline = cellHeight;

			sheet = Image.createImage(sheetName);
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Draws text using the font.
	 *
	 * @param g The graphics context to use for drawing.
	 * @param text The text to draw.
	 * @param x The x-coordinate for the text.
	 * @param y The y-coordinate for the text.
	 * @param align The alignment style: 1 centers the text, 2 right-aligns it.
	 */
	public final void drawText(Graphics g, String text, int x, int y, int align)
	{
		int current_x = x;
		int length = text.length();
		int clipX, clipY, clipW, clipH;

		clipX = g.getClipX();
		clipY = g.getClipY();
		clipW = g.getClipWidth();
		clipH = g.getClipHeight();

		switch (align)
		{
		case Graphics.HCENTER:
			// Width is counted as spacing times character count, so centering is in whole cells.
			current_x -= (spacing * length) / 2;
			break;

		case 2:
			current_x -= (spacing * length);
			break;
		}

		for (int i = 0; i < length; ++i)
		{
			int ch = text.charAt(i);
			// Characters at 191 and above are shifted down 100 to reach the accented glyphs on the
			// sheet.
			if (ch >= 191) ch-=100;
			int font_index = ch - firstCode;

			if (font_index > 58)
				font_index = glyphIndex(font_index);

			if (font_index >= 0)
			{
				// The clip shows one cell while the whole sheet is drawn shifted left by the
				// glyph's index.
				g.setClip(current_x, y, cellWidth, cellHeight);
				g.drawImage(sheet, current_x - font_index * cellWidth, y,
					Graphics.TOP | Graphics.LEFT);
			}
			current_x += spacing;
		}
		// The caller's clip is put back after drawing.
		g.setClip(clipX, clipY, clipW, clipH);
	}

	private int glyphIndex(int index)
	{
		// Up to 67 the index is used as is; only 129 is remapped, to 92.
		if (index <= 67)
			return (index);

		switch (index)
		{
		case 129:
			return (92);

		default:
			return (index);
		}
	}
}
