import javax.microedition.lcdui.Graphics;

/**
 * Draws a game: the playfield in the middle, the held piece and score on the left, the next
 * piece and the level or time and lines left on the right. Cells are squares in a colour per
 * Piece.color.
 */
public final class Levels
{
	/**
	 * Pixels a cell: the 30 rows fit in the 320-pixel height.
	 */
	public static int blockSize = 10;

	/**
	 * Milliseconds a row while falling, set for each level by load.
	 */
	public static int fallDelay = 800;

	/**
	 * Indexed by Piece.color, 0 to 6; each piece's color value picks its entry here.
	 */
	public static final int[] COLORS =
	{
		0x00E0E0, 0xE0E000, 0xE08000, 0xA000E0, 0xE00000, 0x00C000, 0x3050FF
	};

	public int width;
	public int height;
	public int left;
	public int top;

	/**
	 * Sets up a level: each one falls faster, down to 100 ms a row.
	 */
	public static void load(int level)
	{
		// Level 1 gives 820 ms and level 5 gives 500 ms; from level 10 on it is 100 ms.
		fallDelay = Math.max(100, 900 - level * 80);
	}

	public void setSize(int w, int h)
	{
		width = w;
		height = h;
		// Centres the field: w 240 at blockSize 10 gives (240 - 100) / 2 = 70.
		left = (w - Grid.COLUMNS * blockSize) / 2;
		// Bottom-aligned with a 5-pixel margin: h 320 gives 320 - 300 - 5 = 15.
		top = h - Grid.ROWS * blockSize - 5;
	}

	public void draw(Graphics g, Board board)
	{
		g.setColor(0);
		g.fillRect(0, 0, width, height);
		g.setColor(0x6060A0);
		// drawRect covers width + 1 pixels, so the frame sits one pixel outside the field on every
		// side.
		g.drawRect(left - 1, top - 1, Grid.COLUMNS * blockSize + 1, Grid.ROWS * blockSize + 1);

		Grid grid = board.grid;
		for (int y = 0; y < Grid.ROWS; y++)
			for (int x = 0; x < Grid.COLUMNS; x++)
				if (grid.isFilled(x, y))
					cell(g, left + x * blockSize, top + y * blockSize, grid.colors[y][x]);
		// Drawn after the settled cells, so the falling piece is on top.
		Piece piece = board.piece;
		if (piece != null)
			for (int i = 0; i < 4; i++)
				cell(g, left + piece.cellX(i) * blockSize, top + piece.cellY(i) * blockSize, piece.color);

		// The side columns are centred in the margins: side halfway into the left one, right
		// mirrored.
		int side = left / 2;
		int right = width - side;
		label(g, Strings.HOLD, side, 10);
		preview(g, board.held, side, 45);
		label(g, Strings.NEXT, right, 10);
		preview(g, board.preview, right, 45);
		label(g, Strings.SCORE, side, 100);
		board.keeper.paintScore(g, side, 115);
		label(g, TetrisScreen.mode == 0 ? Strings.LEVEL : Strings.TIME, right, 100);
		label(g, Strings.LINES, right, 140);
		board.keeper.paintHud(g, right, 115, 155);
		if (board.paused)
			FontSet.smallFont.drawText(g, Strings.text[Strings.PAUSED], width / 2, height / 2, Graphics.HCENTER);
	}

	private void label(Graphics g, int index, int x, int y)
	{
		FontSet.tinyFont.drawText(g, Strings.text[index], x, y, Graphics.HCENTER);
	}

	/**
	 * Draws a piece unrotated, its blocks centred on (cx, cy) by its offsets.
	 */
	private void preview(Graphics g, Piece piece, int cx, int cy)
	{
		if (piece == null)
			return;
		// Previews are always drawn in rotation 0, so only its offsets are used.
		int px = cx + piece.offsetX(0);
		int py = cy + piece.offsetY(0);
		for (int i = 0; i < 4; i++)
			cell(g, px + piece.blocks[i].x * blockSize, py + piece.blocks[i].y * blockSize, piece.color);
	}

	private void cell(Graphics g, int x, int y, int color)
	{
		g.setColor(COLORS[color]);
		// One pixel less than blockSize, leaving a dark line between cells.
		g.fillRect(x, y, blockSize - 1, blockSize - 1);
	}

	/**
	 * The renderer keeps no images, so there is nothing to free.
	 */
	public void release()
	{
	}
}
