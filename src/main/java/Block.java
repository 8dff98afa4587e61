/**
 * One cell of a piece, relative to the piece's position.
 */
public final class Block
{
	public int x;
	public int y;

	/**
	 * Offsets are in cells from the pivot and describe rotation 0; Piece turns them for the other
	 * rotations.
	 */
	public final void set(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
