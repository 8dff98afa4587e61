package org.microemu.midp.media.audio;

/**
 * Test double for MicroEmulator's tone generator, ahead of it on the test classpath: it counts
 * the tones that Manager.playTone asks for instead of sounding them.
 */
public class PCTone
{
	/**
	 * Static, so tests reset and read it without the instance.
	 */
	public static int played;

	public void play(double note, double duration, double volume)
	{
		played++;
	}
}
