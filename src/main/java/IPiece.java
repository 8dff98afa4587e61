/**
 * The I piece: four blocks in a line, flat in rotation 0 and upright in rotation 1.
 */
public final class IPiece extends Piece
{
	/**
	 * Half-cell shifts that centre rotation 0 on a preview point: -2 is one cell, 10 px at
	 * blockSize 10.
	 */
	public static int offsetsX[] =
	{
		-2, -1
	};

	public static int offsetsY[] =
	{
		-1, -2
	};

	public IPiece()
	{
		blocks[0].set(0, 0);
		blocks[1].set(-1, 0);
		blocks[2].set(1, 0);
		blocks[3].set(2, 0);

		color = 0;
		shape = 1;

		updateBounds();
		reset();
	}

	public final boolean canMove(Grid grid, int x, int y, int rotation)
	{
		switch (rotation)
		{
		// Flat: row y from x-1 to x+2.
		case 0:
			// x from 1 to 7 keeps columns x-1 to x+2 within 0 to 9.
			if (x < 1)
				return false;
			if (x > 7)
				return false;
			if (y > 29)
				return false;

			// 15 is four bits: x = 4 covers columns 3 to 6.
			if (grid.overlapsRow(15 << (x - 1), y))
				return false;
			break;

		// Upright: column x from row y-1 to y+2.
		case 1:
			if (x < 0)
				return false;
			if (x > 9)
				return false;
			// y up to 27 keeps the lowest block, at y+2, in row 29.
			if (y > 27)
				return false;

			for (int row = y - 1; row <= y + 2; row++)
				if (grid.isFilled(x, row))
					return false;
			break;
		}

		return true;
	}

	public final boolean canFall(Grid grid, int x, int y, int rotation)
	{
		switch (rotation)
		{
		case 0:
			if (y >= 29)
				return false;

			// The flat row lands as one, so only the row below is checked.
			if (grid.overlapsRow(15 << (x - 1), y + 1))
				return false;
			break;

		case 1:
			if (y >= 27)
				return false;

			// Only the lowest block, at y+2, can land; the cell under it is y+3.
			if (grid.isFilled(x, y + 3))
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
