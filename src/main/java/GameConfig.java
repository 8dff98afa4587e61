/*
 * Builds the shared fonts and text and registers the game's screens under string ids. It also
 * moves the saved statistics and options between the static fields of TetrisScreen and Sound and a
 * byte stream. bluelava creates it once, after making its screen table and before calling
 * loadPrefs, so every id below is known before any screen is shown. loadSettings and saveSettings
 * share one fixed record layout. resetOnMode and resetAll only change fields in memory; nothing
 * reaches storage until bluelava.savePrefs calls saveSettings again.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class GameConfig {

    public GameConfig() {
        // small and tinyFont get two separate instances built from the same arguments, whereas
        // normal and smallFont on the line below, and highlight and mediumFont after it, each
        // share a single instance.
        FontSet.small = new BitmapFont("/a5.png", 7, 10, 32, false, 46);
        FontSet.tinyFont = new BitmapFont("/a5.png", 7, 10, 32, false, 46);
        FontSet.normal = FontSet.smallFont = new BitmapFont("/alpha8.png", 10, 13, 32, false, 46);
        FontSet.highlight = FontSet.mediumFont = new BitmapFont("/a8.png", 10, 13, 32, false, 46);
        FontSet.largeFont = new BitmapFont("/alpha12c.png", 14, 18, 32, false, 31);
        FontSet.titleFont = new BitmapFont("/a10y.png", 12, 15, 32, false, 31);
        FontSet.fileFont = new BitmapFont("/a5noat.fnt");
        Strings.load();
        Menu.add(FontSet.smallFont, FontSet.smallFont, FontSet.tinyFont,
                 4227327, 0, 16756800, "basic");
        Menu.add(FontSet.smallFont, FontSet.smallFont, FontSet.tinyFont,
                 4227327, 0, 0, "visit");
        // registerScreen stores each screen in bluelava's Hashtable, so a second registration
        // under the same id would replace the first; the two ModeSelectScreen and the two
        // DemoOverScreen instances below are distinct objects under distinct ids.
        bluelava.registerScreen(new LogoScreen(), "JMDTlogo");
        bluelava.registerScreen(new SplashScreen(), "splash");
        bluelava.registerScreen(new LegalScreen(),
                                  "ttclegal");
        bluelava.registerScreen(new MainMenuScreen(), "mainmenu");
        bluelava.registerScreen(new DemoSplashScreen(),
                                  "demosplash");
        bluelava.registerScreen(new RecordsScreen(),
                                  "records");
        bluelava.registerScreen(new HelpScreen(),
                                  "help");
        bluelava.registerScreen(new OptionsScreen(),
                                  "options");
        bluelava.registerScreen(new ClearScoresScreen(),
                                  "clearscores");
        bluelava.registerScreen(new GameSelectScreen(),
                                  "gameselect");
        bluelava.registerScreen(new TetrisScreen(), "tetris");
        bluelava.registerScreen(new PausedScreen(),
                                  "paused");
        bluelava.registerScreen(new WebsiteScreen(),
                                  "website");
        bluelava.registerScreen(new DemoOverScreen(),
                                  "demoover");
        bluelava.registerScreen(new UnavailableScreen(),
                                  "unavail");
        bluelava.registerScreen(new ModeSelectScreen(), "exitconfirm");
        bluelava.registerScreen(new ModeSelectScreen(
                                      ModeSelectScreen.MODE_DEMO), "endgameconfirm");
        bluelava.registerScreen(new LanguageScreen(), "languageselect");
        bluelava.registerScreen(new AboutScreen(), "about");
        bluelava.registerScreen(new DemoOverScreen(
                                      DemoOverScreen.MODE_PAUSED), "demooverpaused");
        bluelava.registerScreen(new DemoOverEndScreen(), "demooverend");
        bluelava.registerScreen(new MenuDemoScreen(),
                                  "menudemo");
    }

    /**
     * Pushes the screen registered as JMDTlogo onto the stack, then asks for a full repaint so the
     * canvas draws from the topmost opaque screen up rather than only the top one.
     */
    public final void showSplash() {
        bluelava.showScreen("JMDTlogo", null);
        bluelava.requestRepaint();
    }

    /**
     * Reads exactly what saveSettings writes, in the same order: ten ints, then a boolean, a byte,
     * a boolean and a byte, 44 bytes in all. A field added here must go at the same place in both
     * methods. A record that ends early makes a read throw EOFException, which loadPrefs catches
     * and answers with resetAll.
     */
    public final void loadSettings(DataInputStream din) throws IOException {
        TetrisScreen.score = din.readInt();
        TetrisScreen.level = din.readInt();
        TetrisScreen.lines = din.readInt();
        TetrisScreen.tetrises = din.readInt();
        TetrisScreen.maxCombo = din.readInt();
        TetrisScreen.bestScore = din.readInt();
        TetrisScreen.bestLevel = din.readInt();
        TetrisScreen.bestLines = din.readInt();
        TetrisScreen.bestRowCount = din.readInt();
        TetrisScreen.bestTime = din.readInt();
        Sound.setEnabled(din.readBoolean());
        TetrisScreen.mode = din.readByte();
        TetrisScreen.musicOn = din.readBoolean();
        TetrisScreen.startLevel = din.readByte();
    }

    public final void saveSettings(DataOutputStream dout) throws IOException {
        dout.writeInt(TetrisScreen.score);
        dout.writeInt(TetrisScreen.level);
        dout.writeInt(TetrisScreen.lines);
        dout.writeInt(TetrisScreen.tetrises);
        dout.writeInt(TetrisScreen.maxCombo);
        dout.writeInt(TetrisScreen.bestScore);
        dout.writeInt(TetrisScreen.bestLevel);
        dout.writeInt(TetrisScreen.bestLines);
        dout.writeInt(TetrisScreen.bestRowCount);
        dout.writeInt(TetrisScreen.bestTime);
        dout.writeBoolean(Sound.isEnabled());
        // writeByte keeps the low eight bits and readByte sign-extends them again, so mode and
        // startLevel, both bytes, round-trip unchanged.
        dout.writeByte(TetrisScreen.mode);
        dout.writeBoolean(TetrisScreen.musicOn);
        dout.writeByte(TetrisScreen.startLevel);
    }

    /**
     * Clears only the statistics that belong to the current mode. Mode 0 clears score, level,
     * maxCombo, lines and tetrises; mode 1 clears the best score, level and lines; mode 2 clears
     * the best row count and best time. Any other mode value changes nothing.
     */
    public final void resetOnMode() {
        switch (TetrisScreen.mode) {
        case 0:
            TetrisScreen.score = 0;
            TetrisScreen.level = 0;
            TetrisScreen.maxCombo = 0;
            TetrisScreen.lines = 0;
            TetrisScreen.tetrises = 0;
            return;
        case 1:
            TetrisScreen.bestScore = 0;
            TetrisScreen.bestLevel = 0;
            TetrisScreen.bestLines = 0;
            return;
        case 2:
            TetrisScreen.bestRowCount = 0;
            // bestTime goes back to 9999 rather than 0, the same value resetAll gives it.
            TetrisScreen.bestTime = 9999;
            return;
        }
    }

    /**
     * Defaults used when no prefs record can be read: sound off, music on, start level 1, mode 0.
     */
    public final void resetAll() {
        // Every value that saveSettings writes is set here, so a save straight after this produces
        // a complete record.
        TetrisScreen.score = 0;
        TetrisScreen.level = 0;
        TetrisScreen.maxCombo = 0;
        TetrisScreen.lines = 0;
        TetrisScreen.tetrises = 0;
        TetrisScreen.bestScore = 0;
        TetrisScreen.bestLevel = 0;
        TetrisScreen.bestLines = 0;
        TetrisScreen.bestRowCount = 0;
        TetrisScreen.bestTime = 9999;
        Sound.setEnabled(false);
        TetrisScreen.mode = 0;
        TetrisScreen.musicOn = true;
        TetrisScreen.startLevel = 1;
    }
}
