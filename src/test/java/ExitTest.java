import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;

public class ExitTest
{
	@Test
	public void exitWithConfirmEndsTheMidlet() throws Exception
	{
		Phone.show("mainmenu");
		// EXIT is the last item: up wraps to it.
		Phone.press(Phone.UP, Phone.FIRE);
		assertTrue(Phone.at("exitconfirm"));
		Phone.press(Phone.DOWN, Phone.FIRE);
		Field destroyed = MIDlet.class.getDeclaredField("destroyed");
		destroyed.setAccessible(true);
		assertTrue(destroyed.getBoolean(bluelava.midlet));
	}
}
