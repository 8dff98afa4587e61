/**
 * The S piece: x and x+1 in row y over x-1 and x in row y+1, and its upright turn.
 */
public final class SPiece extends Piece
{
	public static int offsetsX[] =
	{
		-1, 0
	};

	public static int offsetsY[] =
	{
		-2, -1
	};

	public SPiece()
	{
		blocks[0].set(0, 0);
		blocks[1].set(1, 0);
		blocks[2].set(-1, 1);
		blocks[3].set(0, 1);

		color = 5;
		shape = 1;

		updateBounds();
		reset();
	}

	/**
	 * x from 1 to 8 and y up to 28 keep every cell within columns 0 to 9 and rows up to 29.
	 */
	public final boolean canMove(Grid grid, int x, int y, int rotation)
	{
		switch (rotation)
		{
		case 0:
			if (x < 1)
				return false;
			if (x > 8)
				return false;
			if (y > 28)
				return false;

			// 3 << x is the bits of columns x and x+1.
			if (grid.overlapsRow(3 << x, y))
				return false;
			if (grid.overlapsRow(3 << (x - 1), y + 1))
				return false;
			break;

		// Upright: x-1 in rows y-1 and y, x in rows y and y+1.
		case 1:
			if (x < 1)
				return false;
			if (x > 9)
				return false;
			if (y > 28)
				return false;

			if (grid.isFilled(x - 1, y - 1))
				return false;
			if (grid.overlapsRow(3 << (x - 1), y))
				return false;
			if (grid.isFilled(x, y + 1))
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
			if (y >= 28)
				return false;

			// Cell (x, y+1) is the piece's own, so only x+1 needs checking in that row.
			if (grid.isFilled(x + 1, y + 1))
				return false;
			if (grid.overlapsRow(3 << (x - 1), y + 2))
				return false;
			break;

		case 1:
			if (y >= 28)
				return false;

			if (grid.isFilled(x - 1, y + 1))
				return false;
			if (grid.isFilled(x, y + 2))
				return false;
			break;
		}

		return true;
	}

	public final int offsetX(int rotation)
	{
		// In half blocks: with a block size of 8, -1 gives -4.
		return (offsetsX[rotation] * Levels.blockSize / 2);
	}

	public final int offsetY(int rotation)
	{
		return (offsetsY[rotation] * Levels.blockSize / 2);
	}
}
