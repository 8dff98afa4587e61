/**
 * Build switches. This source is the demo build: the full-game features stay locked.
 */
public final class BuildFlags
{
	/**
	 * Static, so a single value holds for the whole program.
	 */
	public static boolean enabled = true;
}
