/**
 * The result of a finished game, handed to the records screen.
 */
public final class Stats
{
	public int score;
	public int level;
	public int points;
	public long millis;

	/**
	 * Stores the values as given; nothing is checked.
	 */
	public Stats(int score, int level, int points, long millis)
	{
		this.score = score;
		this.level = level;
		this.points = points;
		this.millis = millis;
	}
}
