import javax.microedition.lcdui.Graphics;

public final class ScoreKeeper
{


	/**
	 * The level.
	 */
	public int level = TetrisScreen.startLevel-1;

	/**
	 * The number of lines left to clear before the round is complete.
	 */
	public int linesLeft = 0;

	/**
	 * The score.
	 */
	public int score = 0;

	/**
	 * Total number of points.
	 */
	public int totalPoints = 0;


	/**
	 * Current multiplier
	 */
	public int multiplier;


	/**
	 * Set after a four-line clear; the next one scores more.
	 */
	public boolean comboActive = false;

	/**
	 * Recent change in lines left, shown below the lines counter.
	 */
	public int pendingDelta;
	/**
	 * True if the current round may be retried.
	 */
	public boolean canRepeat = false;

	public boolean messagePending = false;
	public long messageUntil = 0;

	/**
	 * Seconds remaining in timed mode, seconds elapsed in marathon mode.
	 */
	public long secondsLeft;

	public long startMillis;
	public long elapsedMillis;
	public long lastSeconds;

	public boolean enabled = true;
	public boolean paused = false;

	/**
	 * Initializes the score keeper.
	 */
	public ScoreKeeper()
	{
	}

	/**
	 * Determines whether it is time to end the match.
	 *
	 * @return True if it's time.
	 */
	public final boolean isExpired()
	{
		// The clock does not run while paused
		if (paused) return false;
		switch (TetrisScreen.mode)
		{
		default:
			return false;

		case 1: // timed
			// Three-minute countdown built from the banked pause time plus the running span; 65 s
			// elapsed gives 115.
			secondsLeft = (180L -
				(((System.currentTimeMillis() - startMillis) + elapsedMillis) / 1000));

			// The HUD is only re-enabled when the shown second changes, not on every call.
			if (secondsLeft != lastSeconds)
			{
				lastSeconds = secondsLeft;
				enable();
			}
			return (secondsLeft <= 0);

		case 2: // marathon
			secondsLeft = ((System.currentTimeMillis() - startMillis) + elapsedMillis) / 1000;

			if (secondsLeft != lastSeconds)
			{
				lastSeconds = secondsLeft;
				enable();
			}
			// Marathon ends on lines, not time; the seconds value only counts up for the HUD.
			return (linesLeft <= 0);
		}
	}

	/**
	 * Starts the timer.
	 */
	public final void startTimer()
	{
		startMillis = System.currentTimeMillis();
		elapsedMillis = 0;
	}

	public final void pauseTimer()
	{
		// Avoid pausing if already paused
		if (paused) return;
		long currentMillis = System.currentTimeMillis();
		// Banks the time run so far; resumeTimer restarts startMillis, so the paused gap is never
		// counted.
		elapsedMillis += (currentMillis - startMillis);
		paused = true;
	}

	public final void resumeTimer()
	{
		startMillis = System.currentTimeMillis();
		paused = false;
	}

	/**
	 * Paints the HUD.
	 *
	 * @param g The graphics context to use for rendering.
	 * @param x The x offset of the HUD.
	 * @param level_y The y offset for the level.
	 * @param lines_y The y offset for the number of lines left.
	 */
	public final void paintHud(Graphics g, int x, int level_y, int lines_y)
	{
		if (TetrisScreen.mode == 0)
			drawNumber(g, x, level_y, level, false);
		else
			drawNumber(g, x, level_y, (int) secondsLeft, false);

		drawNumber(g, x, lines_y, linesLeft > 0 ? linesLeft : 0, false);
		if(pendingDelta < 0)
		{
		drawNumber(g, x, lines_y+12, pendingDelta, true);
		}
	}

	/**
	 * Paints the score.
	 */
	public final void paintScore(Graphics g, int x, int y)
	{
		drawNumber(g, x, y, score, false);
	}

	public final void showMessage()
	{
		if(messagePending) return;
		messageUntil = System.currentTimeMillis() + 3000L;
		messagePending = true;
	}

	/**
	 * Draws a number.
	 *
	 * @param g The graphics context to use for drawing.
	 * @param x The x-coordinate of the center of the number.
	 * @param y The y-coordinate of the top of the number.
	 * @param digits The number to draw.
	 * @param showSign Whether to prefix the number with its sign.
	 */
	public final void drawNumber(Graphics g, int x, int y, int digits, boolean showSign)
	{
		boolean leading = false;
		String number_str = "";

		// Zero is handled apart because the loop below prints no leading zeros and would give an
		// empty string.
		if (digits == 0)
		{
			FontSet.normal.drawText(g, "0", x, y, Graphics.HCENTER);
			return;
		}

		if (showSign) number_str = (digits >= 0 ? "+" : "-");
		if (digits < 0) digits = -digits;

		// Only the low six digits are drawn; 1234567 shows as 234567.
		digits %= 1000000L;
		for (int i = 6, power = 100000; i > 0; --i, power /= 10)
		{
			int digit = digits / power;
			if (digit > 0 || leading)
			{
				number_str = number_str + (char)(digit + '0');
				leading = true;
			}

			digits -= power * digit;
		}

		FontSet.normal.drawText(g, number_str, x, y, Graphics.HCENTER);
	}

	/**
	 * Adds to the score.
	 *
	 * @param lines The number of lines cleared.
	 */
	public final void addPoints(int lines)
	{
		// Sound effect number
		int effect = 2;

		// The lines cleared, 0 to 4, are added straight into totalPoints.
		totalPoints += lines;

		// A new clear after the message started drops the old delta so it does not keep adding up.
		if(messagePending)
		{
		pendingDelta = 0;
		messagePending = false;
		}
		switch (lines)
		{
		case 0:
			return;

		case 1:
			--linesLeft;
			pendingDelta -= 1;
			addScaledScore(1);
			comboActive = false;
			break;

		case 2:
			linesLeft -= 3;
			pendingDelta -= 3;
			addScaledScore(3);
			comboActive = false;
			break;

		case 3:
			linesLeft -= 5;
			pendingDelta -= 5;
			addScaledScore(5);
			comboActive = false;
			break;

		// A four-line clear right after another four-line clear is worth 12 instead of 8 and plays
		// a different sound.
		case 4:
			if (comboActive)
			{
				linesLeft -= 12;
				pendingDelta -= 12;
				addScaledScore(12);
				effect = 4;
			}
			else
			{
				linesLeft -= 8;
				pendingDelta -= 8;
				addScaledScore(8);
				comboActive = true;
				effect = 3;
			}
			break;

		default:
			break;
		}

		// The round-complete sound replaces any clear sound.
		if (linesLeft <= 0)
			effect = 5;

		Sound.play(effect);
		enable();
	}

	/**
	 * Adds to score.
	 * @param points The number of points to add.
	 */
	public final void addScore(int points)
	{
		score += points;
		if (score < 0)
			score = 0;
		enable();
	}

	/**
	 * Adds to score multiplying scale by level.
	 * @param points The number of points to add.
	 */
	public final void addScaledScore(int points)
	{

		// Scales by the multiplier set in nextRound; before the first nextRound call it is still
		// zero, so no points are added.
		points*=multiplier;
		score += points;
		enable();
	}

	/**
	 * Advances to new levels until linesLeft is positive; in marathon mode it returns at once.
	 *
	 * @param board The board.
	 */
	public final void advanceUntilReady(Board board)
	{
		// Loops because a large overshoot can leave linesLeft still at or below zero after one
		// round.
		while (linesLeft <= 0)
		{
			if (TetrisScreen.mode == 2)
				return;
			nextRound(board);
		}
	}

	/**
	 * Sets up the next round.
	 * @param board The board.
	 */
	public final void nextRound(Board board)
	{
		// Uses the level before it is incremented: level 0 gives 100, level 7 gives 150, level 14
		// gives 200.
		multiplier = (level * 100)/14 + 100;
		++level;

		if (TetrisScreen.mode == 2)
			linesLeft = 40;
		else
			linesLeft += (5 * level);

		if (level > 1)
			canRepeat = true;

		board.preview.reset();
		board.newPiece();
		board.grid.clear();
		enable();
	}

	/**
	 * Retries the current round.
	 */
	public final void retryRound(Board board)
	{
		if (canRepeat)
		{
			canRepeat = false;
			Levels.load(level);
			board.preview.reset();
			board.newPiece();
			board.grid.clear();
			enable();
		}
	}

	/**
	 * Call to check if ticks should be processed.
	 * @return True if yes.
	 */
	public final boolean tickEnabled()
	{
		// Once the message time is over, the shown delta is cleared
		if(messageUntil > 0 && System.currentTimeMillis() >= messageUntil)
		{
		if(messagePending) pendingDelta = 0;
		enabled = true;
		messageUntil = 0;
		}
		return enabled;
	}

	/**
	 * Sets the tick enabled flag.
	 */
	public final void enable()
	{
		enabled = true;
	}

	/**
	 * Clears the tick enabled flag.
	 */
	public final void disable()
	{
		enabled = false;
	}

 /**
  * Create a game statistics snapshot to save for later viewing
  * @return Statistics record for current game
  */
 public final Stats snapshotStats()
 {
  // In marathon the lines-left count is stored in the points slot of the snapshot.
  if(TetrisScreen.mode == 2)
   totalPoints = linesLeft;

  return new Stats(score,level,totalPoints,elapsedMillis);
 }

}
