import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.midlet.MIDlet;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Runs in name order: the exit comes last, as nothing is shown after it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LifecycleTest
{
	@Test
	public void aRestartKeepsTheSettingsAndRecordsSaved()
	{
		Phone.show("mainmenu");
		Sound.setEnabled(true);
		TetrisScreen.mode = 2;
		TetrisScreen.bestTime = 42;
		bluelava.savePrefs();
		// Changed after saving, so the checks below pass only on values read back.
		Sound.setEnabled(false);
		TetrisScreen.mode = 0;
		TetrisScreen.bestTime = 0;
		// A new MIDlet instance loads the saved preferences.
		new bluelava();
		assertTrue(Sound.isEnabled());
		assertEquals(2, TetrisScreen.mode);
		assertEquals(42, TetrisScreen.bestTime);
	}

	@Test
	public void exitWithConfirmEndsTheMidlet() throws Exception
	{
		Phone.show("mainmenu");
		// EXIT is the last item: up wraps to it.
		Phone.press(Phone.UP, Phone.FIRE);
		assertTrue(Phone.at("exitconfirm"));
		Phone.press(Phone.DOWN, Phone.FIRE);
		// Read by reflection, as MIDlet has no getter for this state.
		Field destroyed = MIDlet.class.getDeclaredField("destroyed");
		destroyed.setAccessible(true);
		assertTrue(destroyed.getBoolean(bluelava.midlet));
	}
}
