/**
 * The O piece: a two-by-two square below and right of the pivot, the same in every rotation.
 */
public final class OPiece extends Piece
{
	public static int offsetsX[] =
	{
		-2
	};

	public static int offsetsY[] =
	{
		-2
	};

	public OPiece()
	{
		// Blocks at (0,0), (1,0), (0,1) and (1,1) leave updateBounds with top 0, so the piece
		// spawns with its pivot in row 0.
		blocks[0].set(0, 0);
		blocks[1].set(1, 0);
		blocks[2].set(0, 1);
		blocks[3].set(1, 1);

		color = 1;
		// With shape 0, Board.rotate always sets rotation back to 0, which is why these checks
		// ignore rotation.
		shape = 0;

		updateBounds();
		reset();
	}

	public final boolean canMove(Grid grid, int x, int y, int rotation)
	{
		if (x < 0)
			return false;
		if (x > 8)
			return false;
		if (y > 28)
			return false;

		// 3 << x masks columns x and x+1; x stops at 8 so that x+1 is column 9.
		if (grid.overlapsRow(3 << x, y))
			return false;
		if (grid.overlapsRow(3 << x, y + 1))
			return false;

		return true;
	}

	public final boolean canFall(Grid grid, int x, int y, int rotation)
	{
		if (y >= 28)
			return false;

		if (grid.overlapsRow(3 << x, y + 2))
			return false;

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
