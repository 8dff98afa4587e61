/*
 * Shows and keeps the per-mode records, which live in static fields of TetrisScreen. enter merges
 * a Stats snapshot into the records of the current mode: the higher score, level and lines, or in
 * mode 2 the most lines cleared and the lowest time. It then saves the preferences. paint reads
 * the same fields by mode, and the left and right keys change TetrisScreen.mode itself, which is
 * the same field the game and game select use. Other keys leave by one of three routes, chosen by
 * whether a game just ended and by bluelava.loaded.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The records of one mode. Entered with the Stats of a finished game, it first saves them as
 * records of the mode played. Left and right change the mode shown, select offers to clear it.
 */
public final class RecordsScreen extends Screen
{
	public boolean afterGame;

	public void enter(Object resumeState)
	{
		super.opaque = true;
		// Any non-null state marks arrival from a finished game, which decides where the other
		// keys lead; only a Stats also updates the records.
		afterGame = (resumeState != null);
		if (resumeState instanceof Stats)
		{
			Stats stats = (Stats) resumeState;
			switch (TetrisScreen.mode)
			{
			case 0:
				TetrisScreen.score = Math.max(TetrisScreen.score, stats.score);
				TetrisScreen.level = Math.max(TetrisScreen.level, stats.level);
				TetrisScreen.lines = Math.max(TetrisScreen.lines, stats.points);
				break;
			case 1:
				TetrisScreen.bestScore = Math.max(TetrisScreen.bestScore, stats.score);
				TetrisScreen.bestLevel = Math.max(TetrisScreen.bestLevel, stats.level);
				TetrisScreen.bestLines = Math.max(TetrisScreen.bestLines, stats.points);
				break;
			case 2:
				// The snapshot holds what was left of the forty lines; the time counts once all
				// forty are cleared.
				TetrisScreen.bestRowCount = Math.max(TetrisScreen.bestRowCount, 40 - Math.max(stats.points, 0));
				if (stats.points <= 0)
					TetrisScreen.bestTime = Math.min(TetrisScreen.bestTime, (int) (stats.millis / 1000));
				break;
			}
			bluelava.savePrefs();
		}
	}

	public void layout(Graphics g, int width, int height)
	{
		FontSet.fill(bluelava.backBuffer, 0x000020);
	}

	public void paint(Graphics g, boolean fullRepaint)
	{
		g.drawImage(bluelava.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		FontSet.normal.drawText(g, Strings.text[Strings.RECORDS], bluelava.centerX, 40, Graphics.HCENTER);
		FontSet.highlight.drawText(g, "< " + Strings.text[Strings.MODE_NAME + TetrisScreen.mode] + " >",
			bluelava.centerX, 70, Graphics.HCENTER);
		int[] labels;
		int[] values;
		switch (TetrisScreen.mode)
		{
		case 0:
			labels = new int[] { Strings.SCORE, Strings.LEVEL, Strings.LINES };
			values = new int[] { TetrisScreen.score, TetrisScreen.level, TetrisScreen.lines };
			break;
		case 1:
			labels = new int[] { Strings.SCORE, Strings.LEVEL, Strings.LINES };
			values = new int[] { TetrisScreen.bestScore, TetrisScreen.bestLevel, TetrisScreen.bestLines };
			break;
		default:
			labels = new int[] { Strings.LINES, Strings.TIME };
			values = new int[] { TetrisScreen.bestRowCount, TetrisScreen.bestTime };
		}
		for (int i = 0; i < labels.length; i++)
		{
			FontSet.normal.drawText(g, Strings.text[labels[i]], 20, 110 + i * 25, Graphics.LEFT);
			FontSet.normal.drawText(g, String.valueOf(values[i]), 220, 110 + i * 25, 2);
		}
		FontSet.small.drawText(g, Strings.text[Strings.ABOUT_FOOTER], bluelava.centerX, bluelava.bottomLimit,
			Graphics.HCENTER);
	}

	public boolean handleKey(int keyCode)
	{
		switch (keyCode)
		{
		case 3:
			// Adding 2 mod 3 steps back one mode without going negative: from 0 it gives 2.
			TetrisScreen.mode = (byte) ((TetrisScreen.mode + 2) % 3);
			bluelava.repaintNow();
			break;
		case 4:
			TetrisScreen.mode = (byte) ((TetrisScreen.mode + 1) % 3);
			bluelava.repaintNow();
			break;
		case 5:
		case 22:
			bluelava.showScreen("clearscores", null);
			break;
		default:
			if (!afterGame)
				bluelava.popScreen();
			else if (bluelava.loaded)
				bluelava.replaceScreen("demoover", null);
			else
				bluelava.clearAndShowScreen("mainmenu", null);
		}
		return true;
	}
}
