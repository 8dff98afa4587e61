public final class LPiece extends Piece
{


	/**
	 * Half-block offsets per rotation, scaled in offsetX and offsetY; rotation 1 gives -2 *
	 * blockSize / 2.
	 */
	public static int offsetsX[] =
	{
		-1, -2, -1, 0
	};

	public static int offsetsY[] =
	{
		0, -1, -2, -1
	};

	/**
	 * Constructor.
	 */
	public LPiece()
	{
		blocks[0].set(0, 0);
		blocks[1].set(1, 0);
		blocks[2].set(-1, 0);
		blocks[3].set(1, -1);

		color = 2;
		shape = 3;

		updateBounds();
		reset();
	}

	/**
	 * Determines whether the piece can move to the specified location and orientation.
	 *
	 * @param grid The grid.
	 * @param x The x-location.
	 * @param y The y-location.
	 * @param rotation The rotation.
	 * @return True if the piece can occupy that location and rotation.
	 */
	public final boolean canMove(Grid grid, int x, int y, int rotation)
	{
		int pattern;

		switch (rotation)
		{
		// Flat: three cells in row y from x-1 to x+1, plus one cell above at x+1.
		case 0:
			if (x < 1)
				return false;
			if (x > 8)
				return false;
			if (y > 29)
				return false;

			if (grid.isFilled(x + 1, y - 1))
				return false;

			// A 7 bitmask covers three columns starting at x-1; x 1 to 8 keeps that inside ten
			// columns.
			pattern = (7 << (x - 1));
			if (grid.overlapsRow(pattern, y))
				return false;
			break;

		// Vertical: column x in rows y-1 and y, plus two cells at x and x+1 in row y+1.
		case 1:
			if (x < 0)
				return false;
			if (x > 8)
				return false;
			if (y > 28)
				return false;

			if (grid.isFilled(x, y - 1))
				return false;
			if (grid.isFilled(x, y))
				return false;

			pattern = (3 << x);
			if (grid.overlapsRow(pattern, y + 1))
				return false;
			break;

		case 2:
			if (x < 1)
				return false;
			if (x > 8)
				return false;
			if (y > 28)
				return false;

			pattern = (7 << (x - 1));
			if (grid.overlapsRow(pattern, y))
				return false;

			if (grid.isFilled(x - 1, y + 1))
				return false;
			break;

		// Two cells in row y-1 at x-1 and x, then column x down through y+1.
		case 3:
			if (x < 1)
				return false;
			if (x > 9)
				return false;
			if (y > 28)
				return false;

			pattern = (3 << (x - 1));
			if (grid.overlapsRow(pattern, y - 1))
				return false;

			if (grid.isFilled(x, y))
				return false;

			if (grid.isFilled(x, y + 1))
				return false;
			break;
		}

		return true;
	}

	/**
	 * Determines whether the piece can fall to the specified location and orientation.
	 *
	 * @param grid The grid.
	 * @param x The x-location.
	 * @param y The y-location.
	 * @param rotation The rotation.
	 * @return True if the piece can occupy that location and rotation.
	 */
	public final boolean canFall(Grid grid, int x, int y, int rotation)
	{
		int pattern;

		switch (rotation)
		{
		case 0:
			// Rotation 0 has its lowest cells in row y, so it stops at row 29; the others reach
			// y+1 and stop at 28.
			if (y >= 29)
				return false;

			pattern = (7 << (x - 1));
			if (grid.overlapsRow(pattern, y + 1))
				return false;
			break;

		case 1:
			if (y >= 28)
				return false;

			pattern = (3 << x);
			if (grid.overlapsRow(pattern, y + 2))
				return false;
			break;

		case 2:
			if (y >= 28)
				return false;

			pattern = (7 << (x - 1));
			if (grid.overlapsRow(pattern, y + 1))
				return false;

			if (grid.isFilled(x - 1, y + 2))
				return false;
			break;

		case 3:
			if (y >= 28)
				return false;

			// Only the lowest cell of each column is tested; x-1 has its cell in row y-1.
			if (grid.isFilled(x - 1, y))
				return false;

			if (grid.isFilled(x, y + 2))
				return false;
			break;
		}

		return true;
	}

	/**
	 * Gets the x-translation of the first block, given the rotation.
	 *
	 * @param rotation The rotation.
	 * @return The number of pixels by which to offset.
	 */
	public final int offsetX(int rotation)
	{
		return (offsetsX[rotation] * Levels.blockSize / 2);
	}

	/**
	 * Gets the y-translation of the first block, given the rotation.
	 *
	 * @param rotation The rotation.
	 * @return The number of pixels by which to offset.
	 */
	public final int offsetY(int rotation)
	{
		return (offsetsY[rotation] * Levels.blockSize / 2);
	}
}
