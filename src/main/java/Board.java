import java.util.Random;

/**
 * One game, on its own thread: the grid, the falling piece, the next and held pieces and the
 * score. The first game key starts play; gravity follows Levels.fallDelay. It runs its thread
 * rather than being one, as a Java SE Thread keeps resume for itself.
 */
public final class Board implements Runnable
{
	public static boolean leftHeld;
	public static boolean rightHeld;
	public static boolean downHeld;

	/**
	 * Set when a pause is asked for while the game is loading.
	 */
	public static boolean loadingPause;

	public Grid grid = new Grid();
	public Piece piece;
	public Piece preview;
	public Piece held;
	public ScoreKeeper keeper = new ScoreKeeper();

	/**
	 * 0 waiting to start, 1 playing, 2 over.
	 */
	public int state;

	/**
	 * True once the board is set up and takes input.
	 */
	public boolean ready;

	public boolean paused;
	public boolean halted;
	public long lastFall;
	public Random random = new Random();
	public Thread thread;

	public Board()
	{
		// The first piece to fall is taken from the preview, so one must be dealt before play
		// starts.
		preview = randomPiece();
	}

	public final Piece randomPiece()
	{
		// nextInt(7) gives 0 to 6; 6 falls through to the J piece below.
		switch (random.nextInt(7))
		{
		case 0:
			return new IPiece();
		case 1:
			return new OPiece();
		case 2:
			return new LPiece();
		case 3:
			return new TPiece();
		case 4:
			return new TetrominoPiece();
		case 5:
			return new SPiece();
		}
		return new JPiece();
	}

	/**
	 * The next piece starts falling and a new one is dealt to the preview.
	 */
	public final void newPiece()
	{
		piece = preview;
		// Moves the preview piece to the spawn point, unrotated.
		piece.reset();
		preview = randomPiece();
		// Restarts the gravity timer, so the new piece gets a full fallDelay before its first
		// step.
		lastFall = System.currentTimeMillis();
	}

	public final void start()
	{
		thread = new Thread(this);
		thread.start();
	}

	public final boolean isAlive()
	{
		// False before start has been called.
		return thread != null && thread.isAlive();
	}

	public final void run()
	{
		bluelava.stopLoader();
		ready = true;
		// A pause asked for while loading is shown only now, once the board takes input.
		if (loadingPause)
		{
			loadingPause = false;
			bluelava.showScreen("paused", null);
		}
		while (!halted)
		{
			try
			{
				// Polls every 20 ms; fall itself waits out fallDelay. An interrupt only ends the
				// sleep early.
				Thread.sleep(20);
			}
			catch (InterruptedException ex)
			{
			}
			fall();
			// The screen change happens outside the lock, which the screens take through pause.
			if (state == 2 && !halted)
			{
				// Set first, so the loop ends and the records screen is shown only once.
				halted = true;
				keeper.pauseTimer();
				bluelava.replaceScreen("records", keeper.snapshotStats());
			}
		}
	}

	private synchronized void fall()
	{
		if (state != 1 || paused)
			return;
		// Checked before gravity, so an expired timer ends the game between steps too.
		if (keeper.isExpired())
		{
			state = 2;
			return;
		}
		long now = System.currentTimeMillis();
		// At most one step per fallDelay: at 800 ms a piece falls one row every 800 ms, checked
		// every 20 ms.
		if (now - lastFall < Levels.fallDelay)
			return;
		lastFall = now;
		if (piece.canFall(grid, piece.x, piece.y, piece.rotation))
			piece.y++;
		else
			lock();
		bluelava.canvas.repaint();
	}

	/**
	 * The first key starts the game; after that keys act only while it plays.
	 */
	private boolean live()
	{
		if (state == 0)
		{
			state = 1;
			keeper.startTimer();
			keeper.nextRound(this);
			Levels.load(keeper.level);
			bluelava.canvas.repaint();
			// The starting key does nothing more than start.
			return false;
		}
		// Keys are ignored while paused and after the game is over.
		return state == 1 && !paused;
	}

	/**
	 * Settles the piece, scores the full rows and deals the next piece.
	 */
	public final void lock()
	{
		// All four cells are settled before rows are checked, so a row this piece completes
		// counts.
		for (int i = 0; i < 4; i++)
			grid.fill(piece.cellX(i), piece.cellY(i), piece.color);
		keeper.addPoints(grid.removeFullRows());
		// Kept to tell whether the keeper moved on to another level.
		int level = keeper.level;
		keeper.advanceUntilReady(this);
		if (keeper.level != level)
		{
			// nextRound cleared the grid and dealt a piece.
			Levels.load(keeper.level);
			return;
		}
		newPiece();
		// Checked after dealing: a new piece that overlaps the stack retries the round or ends the
		// game.
		checkFit();
	}

	/**
	 * A piece that cannot enter the grid tops the stack out: the round is retried once where
	 * rounds allow it, else the game is over.
	 */
	private void checkFit()
	{
		if (piece.canMove(grid, piece.x, piece.y, piece.rotation))
			return;
		if (TetrisScreen.mode == 0 && keeper.canRepeat)
			keeper.retryRound(this);
		else
			state = 2;
	}

	public final synchronized void moveLeft()
	{
		if (live() && piece.canMove(grid, piece.x - 1, piece.y, piece.rotation))
			piece.x--;
		bluelava.canvas.repaint();
	}

	public final synchronized void moveRight()
	{
		if (live() && piece.canMove(grid, piece.x + 1, piece.y, piece.rotation))
			piece.x++;
		bluelava.canvas.repaint();
	}

	/**
	 * Soft drop: one row down, settling the piece when it cannot fall.
	 */
	public final synchronized void moveDown()
	{
		if (live())
		{
			if (piece.canFall(grid, piece.x, piece.y, piece.rotation))
			{
				piece.y++;
				// Restarts the gravity timer, so gravity does not add a second step right after
				// the soft drop.
				lastFall = System.currentTimeMillis();
			}
			else
				lock();
		}
		bluelava.canvas.repaint();
	}

	/**
	 * Hard drop: straight down, then settle.
	 */
	public final synchronized void drop()
	{
		if (live())
		{
			while (piece.canFall(grid, piece.x, piece.y, piece.rotation))
				piece.y++;
			lock();
		}
		bluelava.canvas.repaint();
	}

	public final synchronized void rotate()
	{
		if (live())
		{
			int next = (piece.rotation == piece.shape) ? 0 : piece.rotation + 1;
			// A turn that would leave the grid or overlap is refused, not shifted.
			if (piece.canMove(grid, piece.x, piece.y, next))
				piece.rotation = next;
		}
		bluelava.canvas.repaint();
	}

	/**
	 * Swaps the falling piece with the held one; the first hold deals a new piece.
	 */
	public final synchronized void hold()
	{
		if (live())
		{
			Piece swap = held;
			held = piece;
			// The held piece goes back to the spawn point, so it enters from the top when swapped
			// back in.
			held.reset();
			if (swap == null)
				newPiece();
			else
				piece = swap;
			// The piece swapped in starts at the spawn point and may not fit there.
			checkFit();
		}
		bluelava.canvas.repaint();
	}

	public final synchronized void pause()
	{
		paused = true;
		keeper.pauseTimer();
	}

	public final synchronized void resume()
	{
		paused = false;
		keeper.resumeTimer();
		// Restarting the gravity timer keeps the paused time from counting as a fall.
		lastFall = System.currentTimeMillis();
	}

	public final void togglePause()
	{
		if (paused)
			resume();
		else
			pause();
		bluelava.canvas.repaint();
	}

	public final void halt()
	{
		halted = true;
	}
}
