/**
 * The J piece: three blocks in row y with one above the left end, and its three turns.
 */
public final class JPiece extends Piece
{
	/**
	 * This is the shift per rotation in half cells, used to centre the drawn piece; with 10-pixel
	 * cells, offsetX(0) gives -1 * 10 / 2 = -5 pixels.
	 */
	public static int offsetsX[] =
	{
		-1, -2, -1, 0
	};

	public static int offsetsY[] =
	{
		0, -1, -2, -1
	};

	public JPiece()
	{
		// Rotation 0 is row y from x-1 to x+1 plus (x-1, y-1), so updateBounds gives top 1 and the
		// piece spawns in row 1.
		blocks[0].set(0, 0);
		blocks[1].set(-1, 0);
		blocks[2].set(1, 0);
		blocks[3].set(-1, -1);

		color = 6;
		// Board.rotate wraps to 0 after shape, so rotations run from 0 to 3.
		shape = 3;

		updateBounds();
		reset();
	}

	public final boolean canMove(Grid grid, int x, int y, int rotation)
	{
		switch (rotation)
		{
		case 0:
			if (x < 1)
				return false;
			if (x > 8)
				return false;
			if (y > 29)
				return false;

			if (grid.isFilled(x - 1, y - 1))
				return false;
			// 7 << (x - 1) masks columns x-1 to x+1; for x = 4 it is 56.
			if (grid.overlapsRow(7 << (x - 1), y))
				return false;
			break;

		// x and x+1 in row y-1, then column x down through y+1.
		case 1:
			if (x < 0)
				return false;
			if (x > 8)
				return false;
			if (y > 28)
				return false;

			if (grid.overlapsRow(3 << x, y - 1))
				return false;
			if (grid.isFilled(x, y))
				return false;
			if (grid.isFilled(x, y + 1))
				return false;
			break;

		// Rotation 2 is row y from x-1 to x+1 plus (x+1, y+1).
		case 2:
			if (x < 1)
				return false;
			if (x > 8)
				return false;
			if (y > 28)
				return false;

			if (grid.overlapsRow(7 << (x - 1), y))
				return false;
			if (grid.isFilled(x + 1, y + 1))
				return false;
			break;

		// Column x from row y-1 to y+1, plus x-1 in row y+1.
		case 3:
			if (x < 1)
				return false;
			if (x > 9)
				return false;
			if (y > 28)
				return false;

			if (grid.isFilled(x, y - 1))
				return false;
			if (grid.isFilled(x, y))
				return false;
			if (grid.overlapsRow(3 << (x - 1), y + 1))
				return false;
			break;
		}

		return true;
	}

	/**
	 * Each test looks one row below the lowest cell of a column, because the piece's own cells
	 * fill the rest of that column.
	 */
	public final boolean canFall(Grid grid, int x, int y, int rotation)
	{
		switch (rotation)
		{
		case 0:
			if (y >= 29)
				return false;

			if (grid.overlapsRow(7 << (x - 1), y + 1))
				return false;
			break;

		case 1:
			if (y >= 28)
				return false;

			// (x+1, y-1) is the lowest cell of its column.
			if (grid.isFilled(x + 1, y))
				return false;
			if (grid.isFilled(x, y + 2))
				return false;
			break;

		case 2:
			if (y >= 28)
				return false;

			// Columns x-1 and x end in row y, and column x+1 ends in row y+1.
			if (grid.overlapsRow(3 << (x - 1), y + 1))
				return false;
			if (grid.isFilled(x + 1, y + 2))
				return false;
			break;

		case 3:
			if (y >= 28)
				return false;

			if (grid.overlapsRow(3 << (x - 1), y + 2))
				return false;
			break;
		}

		return true;
	}

	public final int offsetX(int rotation)
	{
		return (offsetsX[rotation] * Levels.blockSize / 2);
	}

	public final int offsetY(int rotation)
	{
		return (offsetsY[rotation] * Levels.blockSize / 2);
	}
}
