/**
 * The playfield: 10 columns by 30 rows, row 0 at the top. Each row is a bitmask, bit c for
 * column c; rows above the top are empty.
 */
public final class Grid
{
	public static final int COLUMNS = 10;
	public static final int ROWS = 30;
	/**
	 * The ten low bits set: 1023.
	 */
	public static final int FULL_ROW = (1 << COLUMNS) - 1;

	public int[] rows = new int[ROWS];

	/**
	 * The colour index of each settled cell.
	 */
	public byte[][] colors = new byte[ROWS][COLUMNS];

	public final boolean isFilled(int x, int y)
	{
		return x >= 0 && overlapsRow(1 << x, y);
	}

	public final boolean overlapsRow(int mask, int y)
	{
		// Rows above or below the grid read as empty, so pieces may reach above the top.
		return y >= 0 && y < ROWS && (rows[y] & mask) != 0;
	}

	public final void clear()
	{
		// colors is left as is; only the row bits say which cells are filled.
		for (int y = 0; y < ROWS; y++)
			rows[y] = 0;
	}

	/**
	 * Settles one cell; a cell above the top is lost.
	 */
	public final void fill(int x, int y, int color)
	{
		if (y < 0)
			return;
		rows[y] |= 1 << x;
		colors[y][x] = (byte) color;
	}

	/**
	 * Removes every full row, moving the rows above it down.
	 * @return The number of rows removed.
	 */
	public final int removeFullRows()
	{
		int removed = 0;
		// Bottom up: with rows 28 and 29 full, 29 goes, 28 moves into 29 and goes next.
		for (int y = ROWS - 1; y >= 0; y--)
		{
			if (rows[y] != FULL_ROW)
				continue;
			for (int k = y; k > 0; k--)
			{
				rows[k] = rows[k - 1];
				colors[k] = colors[k - 1];
			}
			rows[0] = 0;
			// A fresh array, so no two rows share one after the references moved down.
			colors[0] = new byte[COLUMNS];
			removed++;
			// The row that moved into y is checked next.
			y++;
		}
		return removed;
	}
}
