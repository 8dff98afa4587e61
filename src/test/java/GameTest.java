import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.midp.media.audio.PCTone;

public class GameTest
{
	/**
	 * Starts a game of the given mode from the main menu, takes the first key that starts play,
	 * and stops gravity so that only the test moves the pieces.
	 */
	private Board start(int mode)
	{
		Phone.show("mainmenu");
		// PLAY is the first item and leads to the game choice, which lists the modes in order.
		Phone.press(Phone.FIRE);
		for (int i = 0; i < mode; i++)
			Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		TetrisScreen screen = (TetrisScreen) bluelava.screens.get("tetris");
		Phone.waitFor("the board", () -> screen.gameLoop.ready && TetrisScreen.countdown <= 0);
		Phone.press(Phone.FIRE);
		Levels.fallDelay = Integer.MAX_VALUE;
		return screen.gameLoop;
	}

	private void deal(Board board, Piece piece)
	{
		// newPiece brings the preview into play, so the test picks the piece.
		board.preview = piece;
		board.newPiece();
	}

	/**
	 * Fills row y but for columns 3 to 6, where an I piece dealt now lands.
	 */
	private void fillAroundI(Board board, int y)
	{
		for (int x = 0; x < 10; x++)
			if (x < 3 || x > 6)
				board.grid.fill(x, y, 1);
		deal(board, new IPiece());
	}

	@Test
	public void keysMoveRotateDropHoldAndPause()
	{
		Board board = start(0);
		assertEquals(1, board.state);
		Piece t = new TPiece();
		deal(board, t);
		Phone.press(Phone.LEFT);
		// The T comes in at column 4.
		assertEquals(3, t.x);
		Phone.press(Phone.RIGHT, Phone.RIGHT);
		assertEquals(5, t.x);
		int y = t.y;
		Phone.press(Phone.DOWN);
		assertEquals(y + 1, t.y);
		// A held key repeats its own move.
		bluelava.canvas.keyPressed(Phone.DOWN);
		Phone.waitFor("the repeat", () -> t.y >= y + 3);
		bluelava.canvas.keyReleased(Phone.DOWN);
		assertEquals(5, t.x);
		Phone.press(Phone.UP);
		assertEquals(1, t.rotation);

		// Upright with its nub to the right, the T lands with the nub one row up.
		Phone.press(Phone.FIRE);
		assertNotSame(t, board.piece);
		assertTrue(board.grid.isFilled(5, 29));
		assertTrue(board.grid.isFilled(6, 28));
		assertFalse(board.grid.isFilled(6, 29));

		Piece next = board.piece;
		// Key 0 holds the piece in play; key 1 below toggles pause.
		Phone.press('0');
		assertSame(next, board.held);
		assertNotSame(next, board.piece);
		Phone.press('1');
		assertTrue(board.paused);
		Phone.press('1');
		assertFalse(board.paused);
	}

	@Test
	public void aFullRowIsRemovedAndScoredWithATonePlayedOnlyWhileSoundIsOn()
	{
		Board board = start(0);
		ScoreKeeper keeper = board.keeper;
		int left = keeper.linesLeft;
		// A cell above the cleared row must come down with its colour to bit 0 of row 29.
		board.grid.fill(0, 28, 5);
		fillAroundI(board, 29);
		Sound.setEnabled(true);
		PCTone.played = 0;
		Phone.press(Phone.FIRE);
		assertEquals(left - 1, keeper.linesLeft);
		assertTrue(keeper.score > 0);
		assertEquals(1, board.grid.rows[29]);
		assertEquals(5, board.grid.colors[29][0]);
		// One tone for the one clear; the second clear below, with sound off, adds none.
		assertEquals(1, PCTone.played);

		Sound.setEnabled(false);
		fillAroundI(board, 29);
		Phone.press(Phone.FIRE);
		assertEquals(left - 2, keeper.linesLeft);
		assertEquals(1, PCTone.played);
	}

	@Test
	public void roundsAdvanceWhenClearedAndEndWhenTheStackTopsOutTwice()
	{
		Board board = start(0);
		ScoreKeeper keeper = board.keeper;
		keeper.linesLeft = 1;
		fillAroundI(board, 29);
		Phone.press(Phone.FIRE);
		assertEquals(2, keeper.level);
		assertEquals(10, keeper.linesLeft);

		// The first top-out retries the round on a clear grid, the second ends the game.
		TetrisScreen.level = 0;
		for (int round = 0; round < 2; round++)
		{
			assertEquals(1, board.state);
			for (int y = 0; y < 30; y++)
				board.grid.rows[y] = Grid.FULL_ROW >> 1;
			Phone.press(Phone.FIRE);
		}
		Phone.waitFor("the records", () -> Phone.at("records"));
		assertEquals(2, TetrisScreen.level);
	}

	@Test
	public void aPauseAskedForWhileLoadingPausesTheGameOnceLoaded()
	{
		Phone.show("mainmenu");
		// What TetrisScreen.pause leaves when the phone hides the game during the loader.
		Board.loadingPause = true;
		Phone.press(Phone.FIRE, Phone.FIRE);
		Phone.waitFor("the pause menu", () -> Phone.at("paused"));
		assertFalse(bluelava.loading);
		assertFalse(Board.loadingPause);
	}

	@Test
	public void timedGameEndsAfterThreeMinutesThenTheDemoIsOver()
	{
		Board board = start(1);
		// Below any score, so 0 afterwards shows the ended game's score was stored.
		TetrisScreen.bestScore = -1;
		// 180000 ms is three minutes, so the time limit has already run out.
		board.keeper.startMillis -= 180000;
		Phone.waitFor("the records", () -> Phone.at("records"));
		assertEquals(0, TetrisScreen.bestScore);
		Phone.press('0');
		assertTrue(Phone.at("demoover"));
	}

	@Test
	public void fortyLinesGameEndsWhenTheyAreClearedWithTheTimeTaken()
	{
		Board board = start(2);
		assertEquals(40, board.keeper.linesLeft);
		// Set high so this quick game's time replaces it.
		TetrisScreen.bestTime = 9999;
		board.keeper.linesLeft = 1;
		fillAroundI(board, 29);
		Phone.press(Phone.FIRE);
		Phone.waitFor("the records", () -> Phone.at("records"));
		assertEquals(40, TetrisScreen.bestRowCount);
		assertTrue(TetrisScreen.bestTime < 10);
	}
}
