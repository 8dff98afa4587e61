/**
 * A falling piece: four blocks around a pivot at (x, y) on the grid. blocks holds rotation 0;
 * rotation r + 1 turns each block (dx, dy) of rotation r into (-dy, dx), and each piece's
 * canMove and canFall check exactly those cells.
 */
public abstract class Piece
{
	public Block[] blocks = { new Block(), new Block(), new Block(), new Block() };

	/**
	 * The colour index.
	 */
	public int color;

	/**
	 * The highest rotation index.
	 */
	public int shape;

	public int x;
	public int y;
	public int rotation;

	/**
	 * The spawn row, which puts the highest block in row 0.
	 */
	public int top;

	public final void updateBounds()
	{
		top = 0;
		for (int i = 0; i < 4; i++)
			top = Math.max(top, -blocks[i].y);
	}

	/**
	 * Puts the piece at the spawn point, unrotated.
	 */
	public final void reset()
	{
		// Column 4 is near the middle of the 10 columns.
		x = 4;
		y = top;
		rotation = 0;
	}

	/**
	 * The column of block i in the current rotation.
	 */
	public final int cellX(int i)
	{
		switch (rotation)
		{
		case 1:
			// Rotation 1 maps (dx, dy) to (-dy, dx), 2 to (-dx, -dy), 3 to (dy, -dx).
			return x - blocks[i].y;
		case 2:
			return x - blocks[i].x;
		case 3:
			return x + blocks[i].y;
		}
		// Any other rotation is treated as 0.
		return x + blocks[i].x;
	}

	/**
	 * The row of block i in the current rotation.
	 */
	public final int cellY(int i)
	{
		switch (rotation)
		{
		case 1:
			return y + blocks[i].x;
		case 2:
			return y - blocks[i].y;
		case 3:
			return y - blocks[i].x;
		}
		return y + blocks[i].y;
	}

	public abstract boolean canMove(Grid grid, int x, int y, int rotation);

	public abstract boolean canFall(Grid grid, int x, int y, int rotation);

	public abstract int offsetX(int rotation);

	public abstract int offsetY(int rotation);
}
