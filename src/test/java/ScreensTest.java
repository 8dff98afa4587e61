/*
 * Drives the running MIDlet through Phone key presses and checks which screen is current after
 * each step. It also checks the shared static state the screens change: the Strings tables, the
 * TetrisScreen records, Sound and the canvas notice flag. All tests share the one MIDlet that
 * Phone starts, so each begins with Phone.show to clear the screen stack, and a test that changes
 * the language ends on English.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.app.ui.Message;

public class ScreensTest
{
	@Test
	public void startRunsLogoSplashLanguageLegalAndDemoNoticeToTheMainMenu()
	{
		Phone.show("JMDTlogo");
		Phone.waitFor("the splash", () -> Phone.at("splash"));
		Phone.waitFor("the language choice", () -> Phone.at("languageselect"));
		Phone.press(Phone.FIRE);
		assertTrue(Phone.at("ttclegal"));
		Phone.press(Phone.FIRE);
		assertTrue(Phone.at("demosplash"));
		Phone.press(Phone.FIRE);
		assertTrue(Phone.at("mainmenu"));
	}

	@Test
	public void eachLanguageLoadsItsTextsLegalLinesAndHelp()
	{
		String[] codes = { "fr", "it", "de", "es", "en" };
		String[] yes = { "OUI", "SÌ", "JA", "SÍ", "YES" };
		// rows[i] is the number of DOWN presses from the top for codes[i]. English comes last so
		// that later tests run with English texts.
		int[] rows = { 1, 2, 3, 4, 0 };
		for (int i = 0; i < codes.length; i++)
		{
			Phone.show("languageselect");
			// Four UP presses come first, so the DOWN count starts at the top entry.
			Phone.press(Phone.UP, Phone.UP, Phone.UP, Phone.UP);
			for (int j = 0; j < rows[i]; j++)
				Phone.press(Phone.DOWN);
			Phone.press(Phone.FIRE);
			assertEquals(codes[i], Strings.language);
			assertEquals("/" + codes[i] + "_help.txt", Strings.helpFile);
			assertTrue(Strings.read(Strings.helpFile).length > 20);
			assertTrue(Strings.legal[Strings.LEGAL_LINE_15].length() > 0);
			Phone.show("exitconfirm");
			ModeSelectScreen confirm = (ModeSelectScreen) bluelava.screens.get("exitconfirm");
			// The exit prompt's second item is read from the reloaded texts, so it shows the new
			// language's yes.
			assertEquals(yes[i], ((MenuItem) confirm.menu.items.elementAt(1)).text);
		}
	}

	@Test
	public void everyMainMenuItemOpensItsScreenAndComesBack()
	{
		String[] names = { "gameselect", "records", "options", "help", "about", "menudemo", "exitconfirm" };
		// How each screen returns: UP wraps to a menu's last item before FIRE, '0' leaves the
		// others, and FIRE on the exit prompt takes its first item, which does not exit.
		int[][] back = { { Phone.UP, Phone.FIRE }, { '0' }, { Phone.UP, Phone.FIRE }, { '0' }, { '0' }, { '0' },
			{ Phone.FIRE } };
		Phone.show("mainmenu");
		for (int i = 0; i < names.length; i++)
		{
			Phone.press(Phone.FIRE);
			assertTrue(names[i], Phone.at(names[i]));
			Phone.press(back[i]);
			assertTrue(names[i], Phone.at("mainmenu"));
			// The main menu keeps its cursor, so one DOWN reaches the next item.
			Phone.press(Phone.DOWN);
		}
	}

	@Test
	public void pauseMenuResumesTheSameGameOrQuitsThroughTheDemoOverScreens()
	{
		Phone.show("mainmenu");
		Phone.press(Phone.FIRE, Phone.FIRE);
		TetrisScreen screen = (TetrisScreen) bluelava.screens.get("tetris");
		Board board = screen.gameLoop;
		// Waits for the board to be ready and the countdown to end before pressing game keys.
		Phone.waitFor("the board", () -> board.ready && TetrisScreen.countdown <= 0);
		Phone.press(Phone.SOFT);
		assertTrue(Phone.at("paused"));
		assertTrue(board.paused);
		Phone.press(Phone.FIRE);
		assertTrue(Phone.at("tetris"));
		assertSame(board, screen.gameLoop);
		assertFalse(board.paused);

		Phone.press(Phone.SOFT, Phone.DOWN, Phone.FIRE);
		assertTrue(Phone.at("endgameconfirm"));
		Phone.press(Phone.DOWN, Phone.FIRE);
		assertTrue(Phone.at("demooverpaused"));
		String[] asked = new String[1];
		// Keeps the text of the emulator's next message, which is how the URL request shows up
		// here.
		Message.addListener((level, title, text, error) -> asked[0] = text);
		Phone.press(Phone.FIRE);
		assertTrue(Phone.at("website"));
		Phone.press(Phone.DOWN, Phone.FIRE);
		Phone.waitFor("the URL request", () -> asked[0] != null);
		// The URL is the MIDlet-Info-URL that WebsiteScreen reads from bluelava.jad.
		assertTrue(asked[0].endsWith("http://localhost/"));
		assertTrue(Phone.at("demooverpaused"));
		Phone.press(Phone.DOWN, Phone.FIRE);
		assertTrue(Phone.at("demooverend"));
		Phone.press(Phone.FIRE);
		assertTrue(Phone.at("mainmenu"));
		assertTrue(board.halted);
	}

	@Test
	public void clearingRecordsEmptiesOnlyTheModeShownAlsoAfterARestart()
	{
		Phone.show("mainmenu");
		TetrisScreen.mode = 0;
		TetrisScreen.score = 500;
		TetrisScreen.bestScore = 700;
		Phone.press(Phone.DOWN, Phone.FIRE);
		assertTrue(Phone.at("records"));
		Phone.press(Phone.FIRE);
		assertTrue(Phone.at("clearscores"));
		Phone.press(Phone.DOWN, Phone.FIRE);
		assertTrue(Phone.at("records"));
		assertEquals(0, TetrisScreen.score);
		// Only score, the record of mode 0 shown here, is cleared; bestScore, which the timed mode
		// sets in GameTest, stays.
		assertEquals(700, TetrisScreen.bestScore);

		TetrisScreen.score = 1;
		TetrisScreen.bestScore = 0;
		// Reloading the saved preferences shows that the clear was saved too.
		bluelava.loadPrefs();
		assertEquals(0, TetrisScreen.score);
		assertEquals(700, TetrisScreen.bestScore);
		Phone.press(Phone.RIGHT);
		assertEquals(1, TetrisScreen.mode);
		Phone.press('0');
		assertTrue(Phone.at("mainmenu"));
	}

	@Test
	public void optionsTurnSoundOnForGoodAndStartLevelIsForTheFullGame()
	{
		Phone.show("mainmenu");
		Sound.setEnabled(false);
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertTrue(Phone.at("options"));
		Phone.press(Phone.FIRE);
		assertTrue(Sound.isEnabled());
		Sound.setEnabled(false);
		// Turning sound on is saved, so loadPrefs brings it back.
		bluelava.loadPrefs();
		assertTrue(Sound.isEnabled());

		Phone.press(Phone.DOWN, Phone.FIRE);
		assertTrue(Phone.at("unavail"));
		Phone.press(Phone.FIRE);
		assertTrue(Phone.at("options"));
	}

	@Test
	public void helpShowsTheChosenLanguagesFileAndScrolls()
	{
		Phone.show("mainmenu");
		// Set directly, so help reads the German file without a language change.
		Strings.helpFile = "/de_help.txt";
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		HelpScreen help = (HelpScreen) bluelava.screens.get("help");
		assertEquals("TASTEN", help.lines[0]);
		Phone.press(Phone.DOWN, Phone.DOWN);
		// Each DOWN scrolls by one line.
		assertEquals(2, help.first);
		Phone.press(Phone.UP);
		assertEquals(1, help.first);
		Phone.press('0');
		assertTrue(Phone.at("mainmenu"));
	}

	@Test
	public void aDisplaySmallerThanTheGameShowsTheSlideNotice()
	{
		Phone.show("mainmenu");
		// 176 x 220 is smaller than the 240 x 320 display that Phone starts with.
		bluelava.canvas.sizeChanged(176, 220);
		assertTrue(bluelava.GameCanvas.showSlideNotice);
		bluelava.canvas.sizeChanged(240, 320);
		assertFalse(bluelava.GameCanvas.showSlideNotice);
	}
}
