import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once per test JVM in MicroEmulator's headless mode, and presses its keys.
 */
public final class Phone
{
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT = -6;

	static
	{
		// The system class loader gives the MIDlet the tests' classes, so both see the same static
		// fields; record stores live in memory only.
		Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240", "320", "--propertiesjad", "bluelava.jad", "bluelava" });
		waitFor("the language screen", () -> bluelava.isCurrentScreen("languageselect"));
	}

	public interface Condition
	{
		boolean holds();
	}

	public static void waitFor(String what, Condition condition)
	{
		// Polls every 20 ms for at most ten seconds.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds())
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			try { Thread.sleep(20); } catch (InterruptedException ex) { }
		}
	}

	public static void press(int... keys)
	{
		for (int key : keys)
		{
			// Each key is released before the next, so none repeats.
			bluelava.canvas.keyPressed(key);
			bluelava.canvas.keyReleased(key);
		}
	}

	/**
	 * Clears the stack and shows one screen, as the game does on leaving a game.
	 */
	public static void show(String screen)
	{
		bluelava.clearAndShowScreen(screen, null);
	}

	public static boolean at(String screen)
	{
		return bluelava.isCurrentScreen(screen);
	}
}
