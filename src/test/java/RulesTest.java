/*
 * Checks each piece's hand-written canMove and canFall against the cells its cellX and cellY
 * report, for every rotation and position, on an empty grid and against single settled cells. It
 * also checks that removeFullRows drops full rows and keeps the colours of the rows that move
 * down.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RulesTest
{
	@Test
	public void eachPieceChecksTheCellsItDrawsAndLocks()
	{
		Piece[] pieces = { new IPiece(), new OPiece(), new LPiece(), new TPiece(), new TetrominoPiece(),
			new SPiece(), new JPiece() };
		Grid grid = new Grid();
		for (Piece p : pieces)
			for (int r = 0; r <= p.shape; r++)
				for (int x = -2; x < 12; x++)
					for (int y = -2; y < 32; y++)
					{
						p.x = x;
						p.y = y;
						p.rotation = r;
						String where = p.getClass().getName() + " rotation " + r + " at " + x + "," + y;
						// There is no check on the top, so cells above row 0 count as inside.
						boolean inside = true;
						for (int i = 0; i < 4; i++)
							inside &= p.cellX(i) >= 0 && p.cellX(i) < 10 && p.cellY(i) < 30;
						// Walls and floor.
						assertEquals(where, inside, p.canMove(grid, x, y, r));
						if (!inside)
							continue;
						// The stack: one settled cell blocks the piece just where it meets one of its cells,
						// and the piece can fall where it could stand one row lower.
						for (int cy = 0; cy < 30; cy++)
							for (int cx = 0; cx < 10; cx++)
							{
								// A row of one bit is exactly one settled cell at (cx, cy).
								// Clearing it afterwards keeps the grid empty for the next pair.
								grid.rows[cy] = 1 << cx;
								boolean hit = false;
								for (int i = 0; i < 4; i++)
									hit |= p.cellX(i) == cx && p.cellY(i) == cy;
								String against = where + " against " + cx + "," + cy;
								assertEquals(against, !hit, p.canMove(grid, x, y, r));
								if (!hit)
									assertEquals(against, p.canMove(grid, x, y + 1, r), p.canFall(grid, x, y, r));
								grid.rows[cy] = 0;
							}
					}
	}

	@Test
	public void fullRowsGoAndTheRowsAboveMoveDownWithTheirColours()
	{
		Grid grid = new Grid();
		for (int x = 0; x < 10; x++)
		{
			grid.fill(x, 29, 1);
			grid.fill(x, 28, 1);
			grid.fill(x, 26, 2);
		}
		grid.fill(3, 27, 6);
		grid.fill(0, 25, 4);

		// Rows 29, 28 and 26 go. Row 27 drops two rows to 29, and row 25 drops three rows to 28,
		// keeping its colour 4 at column 0.
		assertEquals(3, grid.removeFullRows());
		assertEquals(1 << 3, grid.rows[29]);
		assertEquals(6, grid.colors[29][3]);
		assertEquals(1, grid.rows[28]);
		assertEquals(4, grid.colors[28][0]);
		assertEquals(0, grid.rows[27]);
	}
}
