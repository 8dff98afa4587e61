/*
 * Runs the MIDlet and its screen system. Screens are registered by string id and shown on a Vector
 * stack whose element 0 is the top. The four navigation methods change that stack under the class
 * lock, calling each screen's suspend, exit, enter, start, layout and beginThread in a fixed
 * order. A reference-counted Timer sends ticks down the stack, and the inner GameCanvas paints the
 * stack and offers keys to screens from the top. Preferences live in record 1 of the prefs record
 * store, written and read through GameConfig.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

public class bluelava extends MIDlet {

    public static boolean loaded = false;
    /**
     * centerX is computed once at class load from this initial 240, giving 120, and is not updated
     * when startApp sets the size again.
     */
    public static int screenWidth = 240;
    public static int screenHeight = 320;
    public static int centerX = screenWidth / 2;
    public static int rightLimit;
    public static int bottomLimit;
    public static GameConfig config;
    /**
     * paused follows the canvas being hidden and is set by pauseCurrentScreen. appPaused is set by
     * pauseApp and stops showNotify from resuming a screen while the platform has the app paused.
     */
    public boolean paused = false;
    public static MIDlet midlet;
    public static bluelava instance;
    public static GameCanvas canvas;
    public static Hashtable screens;
    public static Vector screenStack;
    public static Timer keyTimer;
    /**
     * Number of holders of the shared key timer; the timer exists only while this is above 0.
     */
    public static int timerRefs;
    public static Image backBuffer;
    public boolean appPaused;
    public static int barPhase;
    public static int barIncr;
    public static int barSize;
    public static int barX;
    public static int barY;
    public static boolean loading;

    /**
     * Order matters: the screen table and stack must exist before GameConfig's constructor
     * registers screens, and config must exist before loadPrefs passes the stored bytes to it.
     */
    public bluelava() {
        midlet = this;
        instance = this;
        timerRefs = 0;
        screens = new Hashtable();
        screenStack = new Vector();

        config = new GameConfig();
        loadPrefs();

        try {
            loaded = BuildFlags.enabled;
        } catch (Exception e) {}

    }

    public final void startApp() throws MIDletStateChangeException {
        appPaused = false;
        // If the canvas was hidden earlier, paused is set, and startApp only resumes the top
        // screen. Otherwise it builds the canvas, limits and back buffer and shows the splash.
        if (paused) {
            resumeCurrentScreen();
            return;
        }

        Display display = Display.getDisplay(this);
        canvas = new GameCanvas();
        display.setCurrent(canvas);
        screenWidth = 240;
        screenHeight = 320;
        // With the 240 by 320 size, these limits come out as 238 and 305.
        rightLimit = screenWidth - 2;
        bottomLimit = screenHeight - 15;
        backBuffer = Image.createImage(screenWidth, screenHeight);

        try {
            advanceLoader();
        }
        catch (Exception e) {
            ;
        }
        config.showSplash();
    }

    public final void pauseApp() {
        appPaused = true;
    }

    public final void pauseCurrentScreen() {
        if (paused) {
            return;
        }
        // Setting paused first means repeated hide notifications pause the top screen only once;
        // an empty stack is ignored.
        paused = true;
        try {
            ((Screen)screenStack.firstElement()).pause();
        }
        catch (NoSuchElementException ex) {}
    }

    public final void resumeCurrentScreen() {
        if (!paused) {
            return;
        }
        paused = false;
        try {
            ((Screen)screenStack.firstElement()).resume();
            requestRepaint();
        }
        catch (NoSuchElementException ex) {}
    }

    public final void destroyApp(boolean flag) throws MIDletStateChangeException {
        Display display = Display.getDisplay(this);
        display.setCurrent(null);
        Sound.release();
    }

    public static final Screen currentScreen() {
        try {
            return (Screen)screenStack.firstElement();
        }
        catch (NoSuchElementException ex) {
            return null;
        }
    }

    public static final boolean isCurrentScreen(String name) {
        try {
            // Compares by identity. An unregistered id gives null, which never matches, because
            // only non-null screens are ever pushed.
            if (screens.get(name) == screenStack.firstElement()) {
                return true;
            } else {
                return false;
            }
        }
        catch (NoSuchElementException ex) {
            return false;
        }
    }

    public static final void registerScreen(Screen screen, String screenId) {
        // Hashtable.put replaces any screen already stored under the same id, and throws
        // NullPointerException for a null screen or id.
        screens.put(screenId, screen);
    }

    //-- Display a new screen overtop the current screen(s), suspending that
    //-  (them), adding the new screen to the stack, and starting its thread.
    public static final synchronized void showScreen(String screenId,
        Object arg) {
        // The old top is suspended but stays on the stack underneath. With an unknown id it is
        // still suspended and nothing is pushed.
        try {
            Screen screen = (Screen)screenStack.firstElement();
            screen.suspend();
        }
        catch (Exception ex) {}
        Screen gs;
        if ((gs = (Screen)screens.get(screenId)) != null) {
            gs.enter(arg);
            gs.start();
            screenStack.insertElementAt(gs, 0);
            if (gs.opaque) {
                gs.layout(backBuffer.getGraphics(), screenWidth, screenHeight);
            }
            gs.beginThread();
            // repaintNow leaves needsFullRepaint alone, so unless a full repaint is already
            // pending, only the new top screen paints, with fullRepaint false.
            repaintNow();
        }
    }

    //-- Pop back to the previous screen on the stack, suspending this screen,
    //-  removing it from the stack, and asking for a repaint.  If the removed
    //-  screen was opaque, the topmost opaque screen left on the stack
    //-  repaints itself into the offscreen buffer.
    public static final synchronized void popScreen() {
        try {
            Screen screen = (Screen)screenStack.firstElement();
            screen.suspend();
            boolean screenWasOpaque = screen.opaque;
            // All steps share one try. If the stack is empty, or this pop empties it, firstElement
            // throws and the remaining steps are skipped, although a removed screen has already
            // been exited.
            screenStack.removeElement(screen);
            screen.exit();
            System.gc();
            Screen next;
            (next = (Screen)screenStack.firstElement()).start();
            if (screenWasOpaque) {
                // Example: removing A from [A, B, C], where B is transparent and C is opaque,
                // leaves [B, C], and C lays itself out into backBuffer.
                for (int i = screenStack.size(), j = 0; j < i; j++) {
                    if ((screen = (Screen)screenStack.elementAt(j)).opaque) {
                        screen.layout(backBuffer.getGraphics(), screenWidth,
                                     screenHeight);
                        break;
                    }
                }
            }
            next.beginThread();
            requestRepaint();
        }
        catch (Exception ex) {}
    }

    //-- Suspend the current screen and remove it from the screen stack, and
    //-  replace it with a new screen displayed in addition to the
    //-  backgrounded screens.
    public static final synchronized void replaceScreen(String screenId,
        Object arg) {
        // The old screen is exited before the new one is entered. On an empty stack the failure is
        // ignored and the new screen is still pushed.
        try {
            Screen screen = (Screen)screenStack.firstElement();
            screen.suspend();
            screenStack.removeElement(screen);
            screen.exit();
            System.gc();
        }
        catch (Exception ex) {}
        Screen gs;
        if ((gs = (Screen)screens.get(screenId)) != null) {
            gs.enter(arg);
            gs.start();
            screenStack.insertElementAt(gs, 0);
            if (gs.opaque) {
                gs.layout(backBuffer.getGraphics(), screenWidth, screenHeight);
            }
            gs.beginThread();
            requestRepaint();
        }
    }

    //-- Suspend all currently-displayed screens and clear the screen stack,
    //-  then show the new screen as the only one.
    public static final synchronized void clearAndShowScreen(String screenId,
        Object arg) {
        try {
            // Screens are suspended and exited from the top down; an unknown id then leaves the
            // stack empty.
            while (screenStack.size() > 0) {
                Screen screen = (Screen)screenStack.firstElement();
                screen.suspend();
                screenStack.removeElement(screen);
                screen.exit();
            }
            System.gc();
        }
        catch (Exception ex) {}
        Screen gs;
        if ((gs = (Screen)screens.get(screenId)) != null) {
            gs.enter(arg);
            gs.start();
            screenStack.insertElementAt(gs, 0);
            if (gs.opaque) {
                gs.layout(backBuffer.getGraphics(), screenWidth, screenHeight);
            }
            gs.beginThread();
            requestRepaint();
        }
    }

    public static final void startKeyTimer() {
        // Only the first holder creates the timer; later calls just raise the count. Example:
        // TetrisScreen.beginThread takes the count from 0 to 1 and starts the timer, and its tick
        // gives the reference back.
        if (timerRefs++ == 0) {
            keyTimer = new Timer();
            keyTimer.schedule(new TimerTask() {
                public final void run() {
                    if (timerRefs > 0) {
                        // A tick goes to screens from the top down and stops at the first that
                        // returns true; the stack is held so no other thread changes it meanwhile.
                        synchronized (bluelava.class) {
                            // The navigation methods are static synchronized and so lock this same
                            // bluelava.class object, which means a tick never sees the stack
                            // halfway through a change.
                            for (int j = screenStack.size(), i = 0; i < j; i++) {
                                if (((Screen)screenStack.elementAt(i)).tick()) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }, 200L, 200L); //-- 5 ticks per second
        }
    }

    public static final void stopKeyTimer() {
        // A call with the count already at 0 does nothing, so the count never goes negative. With
        // two holders, the first call only lowers it to 1 and the second cancels the timer.
        if (timerRefs > 0 && --timerRefs <= 0) {
            timerRefs = 0;
            keyTimer.cancel();
            keyTimer = null;
        }
    }

    public static final void exitApp() {
        midlet.notifyDestroyed();
    }

    public static final int mapKeyCode(int keyCode) {
        switch (keyCode) {
        // Number, star and pound keys and the two negative codes are matched before game actions.
        // A number key that a device also maps to an action therefore yields its own code, which
        // is why screens accept both, for example 1 and 12 for rotate.
        case Canvas.KEY_NUM0:
            return 10;
        case Canvas.KEY_NUM1:
            return 11;
        case Canvas.KEY_NUM2:
            return 12;
        case Canvas.KEY_NUM3:
            return 13;
        case Canvas.KEY_NUM4:
            return 14;
        case Canvas.KEY_NUM5:
            return 15;
        case Canvas.KEY_NUM6:
            return 16;
        case Canvas.KEY_NUM7:
            return 17;
        case Canvas.KEY_NUM8:
            return 18;
        case Canvas.KEY_NUM9:
            return 19;
        case Canvas.KEY_STAR:
            return 20;
        case Canvas.KEY_POUND:
            return 21;
        case -7:
            return 23;
        case -6:
            return 24;
        }

        switch (canvas.getGameAction(keyCode)) {
        case Canvas.DOWN:
            return 2;
        case Canvas.LEFT:
            return 3;
        case Canvas.UP:
            return 1;
        case Canvas.RIGHT:
            return 4;
        case Canvas.FIRE:
            return 5;
        }
        // 0 marks an unmapped key, and the canvas key handlers do not offer it to any screen.
        return 0;
    }

    public static final void repaintNow() {
        // serviceRepaints blocks until the pending paint has run, so the display is up to date
        // when this returns.
        canvas.repaint();
        canvas.serviceRepaints();
    }

    public static final void requestRepaint() {
        canvas.needsFullRepaint = true;
        repaintNow();
    }

    public static final int getScreenWidth() {
        return 240;
    }

    public static final int getScreenHeight() {
        return 320;
    }

    public static final void loadPrefs() {
        RecordStore recordStore = null;
        try {
            // The store is created if it is missing, so on a first run getRecord(1) finds no
            // record and throws, which leads to resetAll.
            byte[] array = (recordStore = RecordStore.openRecordStore("prefs", true)).
                getRecord(1);

            DataInputStream din = new DataInputStream(new ByteArrayInputStream(
                array));
            config.loadSettings(din);
            din.close();
            recordStore.closeRecordStore();
        }
        catch (Exception ex) {
            // A missing record, a short record or any store error all fall back to the defaults,
            // and a store left open is closed.
            config.resetAll();
            try { recordStore.closeRecordStore(); } catch (Exception e) {}
        }
    }

    public static final void savePrefs() {
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            DataOutputStream dout = new DataOutputStream(bout);
            config.saveSettings(dout);
            dout.close();

            byte[] buf = bout.toByteArray();
            bout.close();

            // The bytes are built first, so if writing them fails the store is never opened.
            // setRecord needs record 1 to exist; otherwise addRecord adds it, and the first record
            // added to a store gets id 1, the one loadPrefs reads.
            RecordStore recordStore = RecordStore.openRecordStore("prefs",
                true);
            try {
                recordStore.setRecord(1, buf, 0, buf.length);
            }
            catch (InvalidRecordIDException iridex) {
                recordStore.addRecord(buf, 0, buf.length);
            }
            recordStore.closeRecordStore();
        }
        catch (Exception ex) {}
    }

    public static final void initLoader() {
        barPhase = 0;
        barIncr = 1;
        // With width 240, barSize is 236 / 8 = 29, barX is (240 - 232) / 2 = 4, which centres the
        // 232-pixel track, and barY is 314.
        barSize = (screenWidth - 4) / 8;
        barX = (screenWidth - barSize * 8) / 2;
        barY = getScreenHeight() - 6;
        loading = true;
    }

    public static final void stopLoader() {
        loading = false;
    }

    //-- Moves the loading bar marker back and forth across its 8 slots.
    public static final void advanceLoader() {
        // The repaint happens before the phase moves. Trace: 1 up to 7, then 8 becomes 6 heading
        // back, down to 0, then -1 becomes 1 heading forward again, so the end slots 7 and 0 are
        // each shown once per sweep.
        repaintNow();
        if ((barPhase += barIncr) >= 8) {
            barPhase = 6;
            barIncr = -1;
        }
        if (barPhase < 0) {
            barPhase = 1;
            barIncr = 1;
        }
    }

    public static final void drawLoader(Graphics g) {
        if (loading) {
            g.setColor(64, 64, 128);
            // Draws a dim track eight slots wide, then a lighter marker one slot wide at barPhase.
            g.fillRect(barX, barY, barSize * 8, 3);
            g.setColor(192, 192, 255);
            g.fillRect(barX + barPhase * barSize, barY, barSize,
                       3);
        }
    }

    public static final void openUrl(String url) {
        try {
            Thread.sleep(200L);
            instance.platformRequest(url);
        }
        catch (ConnectionNotFoundException connnfex) {
            return;
        }
        catch (Exception ex) {
            return;
        }
    }

    public static final class GameCanvas extends Canvas {
        public static String slideLines[][] = {
            {"Please slide the screen", "to view this application."},
            {"Pour voir l\u2019appli,", "glisser l\u2019ecran."},
            {"Scorri lo schermo per", "utilizzare l\u2019applicatione."},
            {"Schieben Sie den Bildschirm,",
             "um diese Anwendung anzuzeigen"},
            {"Deslice la pantalla", "para ver esta aplicacion."}};

        public static final int languageIndex(String language)
        {
            if (language.compareTo("en") == 0) {
                return 0;
            }
            if (language.compareTo("fr") == 0) {
                return 1;
            }
            if (language.compareTo("it") == 0) {
                return 2;
            }
            if (language.compareTo("de") == 0) {
                return 3;
            }
            if (language.compareTo("es") == 0) {
                return 4;
            }
            // Any other language code falls back to row 0.
            return 0;
        }

        public boolean needsFullRepaint;
        public static boolean showSlideNotice = false;

        {
            setFullScreenMode(true);
        }

        //-- The game needs the whole 240x320 display; a smaller one shows the slide notice.
        protected final void sizeChanged(int w, int h) {
            // Example: a 240 by 300 area shows the notice; 240 by 320 or larger paints the
            // screens.
            showSlideNotice = w < screenWidth || h < screenHeight;
            needsFullRepaint = true;
            repaint();
        }

        public final void paint(Graphics g) {
            try {
                if (showSlideNotice) { //-- Slide-to-view notice
                    g.setColor(0);
                    g.setClip(0, 0, 320, 320);
                    g.fillRect(0, 0, 320, 320);
                    g.setColor(0xFFFFFF);
                    int index = languageIndex(Strings.language);
                    for (int i = 0; i < slideLines[index].length; i++) {
                        g.drawString(slideLines[index][i], 160,
                                     100 + i *
                                     (Font.getDefaultFont().getHeight() + 3),
                                     Graphics.TOP | Graphics.HCENTER);
                    }
                } else {
                    if (needsFullRepaint) {
                        needsFullRepaint = false;
                        int numScreens = screenStack.size();
                        int i;
                        // Finds the topmost opaque screen, or the bottom one if none is opaque,
                        // then paints from it up to the top so screens above overlay it. Example:
                        // [A transparent, B opaque, C] paints B then A, and C is not drawn.
                        for (i = 0;
                             i < numScreens - 1 &&
                             !((Screen)screenStack.elementAt(i)).
                             opaque; i++) {
                            ; //-- Skip transparent screens
                        }
                        for (int j = i; j >= 0; j--) {
                            ((Screen)screenStack.elementAt(j)).paint(g, true);
                        }
                    } else {
                        Screen screen;
                        // A partial repaint redraws only the top screen. With an empty stack, the
                        // back buffer is shown with the loading bar over it.
                        if ((screen = currentScreen()) != null) {
                            screen.paint(g, false);
                        }
                        else {
                            g.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT); //-- Just tick the loading bar progress
                            drawLoader(g);
                        }
                    }
                }
            }
            catch (Exception e) {
                // Any exception while painting, including an empty stack during a full repaint,
                // blacks out the whole screen.
                g.setColor(0, 0, 0); //-- Ensure no crapola on screen
                g.fillRect(0, 0, screenWidth, screenHeight);
            }
        }

        public final void keyRepeated(int keyCode) {
            // Mapped codes are offered from the top of the stack down until a screen returns true.
            if ((keyCode = mapKeyCode(keyCode)) != 0) {
                int i = screenStack.size();
                for (int j = 0; j < i; j++) {
                    if (((Screen)screenStack.elementAt(j)).repeatKey(
                            keyCode)) {
                        return;
                    }
                }
            }
        }

        public final void keyPressed(int keyCode) {
            // -10 is dropped before mapping for presses and releases, but not for repeats.
            if (keyCode == -10) {
                return;
            }
            if ((keyCode = mapKeyCode(keyCode)) != 0) {
                int i = screenStack.size();
                for (int j = 0; j < i; j++) {
                    if (((Screen)screenStack.elementAt(j)).handleKey(
                            keyCode)) {
                        return;
                    }
                }
            }
        }

        public final void keyReleased(int keyCode) {
            if (keyCode == -10) {
                return;
            }
            if ((keyCode = mapKeyCode(keyCode)) != 0) {
                int i = screenStack.size();
                for (int j = 0; j < i; j++) {
                    if (((Screen)screenStack.elementAt(j)).
                        handleKeyReleased(keyCode)) {
                        return;
                    }
                }
            }
        }

        /**
         * Resumes only while the platform has not paused the app; otherwise startApp resumes the
         * screen later because paused is still set.
         */
        public final void showNotify() {
            if (!instance.appPaused) {
                instance.resumeCurrentScreen();
            }
        }

        public final void hideNotify() {
            // Hiding the canvas pauses the top screen, which for a running TetrisScreen pushes the
            // paused screen.
            instance.pauseCurrentScreen();
        }
    }
}
