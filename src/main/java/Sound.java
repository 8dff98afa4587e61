import javax.microedition.media.Manager;

/**
 * Sound effects as short tones: 2 a clear, 3 four lines, 4 four lines twice running, 5 a round
 * complete. Silent while disabled.
 */
public final class Sound
{
	private static boolean enabled;

	public static void setEnabled(boolean on)
	{
		enabled = on;
	}

	public static boolean isEnabled()
	{
		return enabled;
	}

	public static void play(int effect)
	{
		if (!enabled)
			return;
		// Effect 2 sounds note 72 and effect 5 note 84, for 150 ms; a tone the device refuses is
		// dropped.
		try
		{
			// A higher note for a bigger clear.
			Manager.playTone(64 + effect * 4, 150, 80);
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Tones hold no player, so nothing stays open.
	 */
	public static void release()
	{
	}
}
