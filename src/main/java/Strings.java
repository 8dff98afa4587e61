/*
 * Reads the texts of a language from resources into two fixed tables, text and legal, indexed by
 * the constants below. read splits a UTF-8 resource into lines, and load copies them by position,
 * so a file's line n becomes entry n and each constant holds only while the files keep that order.
 * language and helpFile only start at English here; load() leaves them as they are.
 */
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * The texts of the chosen language, read from "/<lang>_<file>" resources, one entry a line.
 */
public final class Strings
{
	/**
	 * Indexes into legal: line n is at n - 1, with the twelfth line named LEGAL_VERSION_PREFIX.
	 */
	public static final int LEGAL_LINE_1 = 0;
	public static final int LEGAL_LINE_2 = 1;
	public static final int LEGAL_LINE_3 = 2;
	public static final int LEGAL_LINE_4 = 3;
	public static final int LEGAL_LINE_5 = 4;
	public static final int LEGAL_LINE_6 = 5;
	public static final int LEGAL_LINE_7 = 6;
	public static final int LEGAL_LINE_8 = 7;
	public static final int LEGAL_LINE_9 = 8;
	public static final int LEGAL_LINE_10 = 9;
	public static final int LEGAL_LINE_11 = 10;
	public static final int LEGAL_VERSION_PREFIX = 11;
	public static final int LEGAL_LINE_13 = 12;
	public static final int LEGAL_LINE_14 = 13;
	public static final int LEGAL_LINE_15 = 14;

	/**
	 * Indexes into text, counted again from 0 because they address a different table.
	 */
	public static final int ABOUT_FOOTER = 0;
	public static final int CHOICE_CANCEL = 1;
	public static final int CHOICE_CONFIRM = 2;
	public static final int EXIT_PROMPT = 3;
	public static final int QUIT_TO_MENU_PROMPT = 4;
	public static final int CONFIRM_PROMPT = 5;
	public static final int START_TEXT = 6;
	public static final int MAIN_MENU = 7;
	/** PLAY, RECORDS, OPTIONS, HELP, ABOUT, FULL GAME, EXIT follow in that order. */
	public static final int PLAY = 8;
	public static final int RECORDS = 9;
	public static final int OPTIONS = 10;
	/** The names of modes 0, 1 and 2. */
	public static final int MODE_NAME = 15;
	/**
	 * 18 because MODE_NAME takes 15, 16 and 17.
	 */
	public static final int BACK = 18;
	public static final int PAUSED = 19;
	public static final int RESUME = 20;
	public static final int QUIT = 21;
	public static final int SCORE = 22;
	public static final int LEVEL = 23;
	public static final int LINES = 24;
	public static final int TIME = 25;
	public static final int SOUND_ON = 26;
	public static final int SOUND_OFF = 27;
	public static final int START_LEVEL = 28;
	public static final int UNAVAILABLE = 29;
	/** Three lines on what the full game adds. */
	public static final int FULL_GAME_TEXT = 30;
	/**
	 * 33 because FULL_GAME_TEXT takes 30 to 32.
	 */
	public static final int VISIT_PROMPT = 33;
	public static final int DEMO_OVER = 34;
	public static final int VISIT = 35;
	public static final int CONTINUE = 36;
	public static final int THANKS = 37;
	public static final int DEMO_NOTICE = 38;
	public static final int HOLD = 39;
	public static final int NEXT = 40;
	public static final int GAME_SELECT = 41;

	/**
	 * 42 entries, so GAME_SELECT at 41 is the last index a file can fill.
	 */
	public static String[] text = new String[42];
	public static String[] legal = new String[15];
	public static String language = "en";
	public static String helpFile = "/en_help.txt";

	/**
	 * Loads the English texts.
	 */
	public static void load()
	{
		load("en", "txt.txt", text);
		load("en", "legal.txt", legal);
	}

	/**
	 * Fills table with the lines of "/" + lang + "_" + file.
	 */
	public static void load(String lang, String file, String[] table)
	{
		String[] lines = read("/" + lang + "_" + file);
		// Only as many entries as both hold are copied. Lines beyond the table are dropped, and
		// entries beyond the file keep their earlier values, so a missing file leaves the table
		// unchanged.
		System.arraycopy(lines, 0, table, 0, Math.min(lines.length, table.length));
	}

	/**
	 * Reads a UTF-8 resource as its lines; a missing resource gives none.
	 */
	public static String[] read(String name)
	{
		Vector lines = new Vector();
		try
		{
			InputStream in = Strings.class.getResourceAsStream(name);
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			StringBuffer line = new StringBuffer();
			int ch;
			while ((ch = reader.read()) != -1)
			{
				// An empty line still adds an empty entry, which keeps the later lines at their
				// indexes.
				if (ch == '\n')
				{
					lines.addElement(line.toString());
					line.setLength(0);
				}
				else if (ch != '\r')
					line.append((char) ch);
			}
			// A last line with no '\n' is kept, and a final '\n' adds no empty entry.
			if (line.length() > 0)
				lines.addElement(line.toString());
			reader.close();
		}
		catch (Exception ex)
		{
		}
		// A failure while opening or reading keeps the lines completed before it.
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
