/*
 * Runs the falling-block game as one screen on bluelava's stack. It creates the Board and its
 * Levels renderer when first started, resumes the Board when shown again, and discards both on
 * exit. The game's statistics and options are static fields that GameConfig saves and loads. Key
 * presses become Board moves. A held movement key sets a static flag on Board that an auto-repeat
 * timer polls. Ticks from the shared key timer run a short countdown during which input is
 * ignored.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

public final class TetrisScreen extends Screen {

    public Board gameLoop;
    public Levels renderer;
    public static boolean running;
    public static byte mode;
    public static int score;
    public static int level;
    public static int lines;
    public static int tetrises;
    public static int maxCombo;
    public static int bestScore;
    public static int bestLevel;
    public static int bestLines;
    public static int bestRowCount;
    public static int bestTime;
    public static boolean musicOn;
    public static byte startLevel;
    public static Timer timer;
    public static int countdown;

    /**
     * Marking the screen opaque makes showScreen lay it out, and lets a full canvas repaint start
     * from here. Setting countdown to 2 means input is ignored until two key-timer ticks, 200 ms
     * apart, have passed.
     */
    public final void enter(Object arg) {
        super.opaque = true;
        running = false;
        countdown = 2;
    }

    /**
     * Each object is nulled after it is stopped, so the next start builds a fresh Board and
     * renderer instead of resuming the old ones.
     */
    public final void exit() {
        running = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (gameLoop != null) {
            gameLoop.halt();
            gameLoop = null;
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
    }

    /**
     * bluelava calls this on every show and on every pop back to this screen. Only the first call
     * after exit builds new objects; later calls resume the existing Board.
     */
    public final void start() {
        if (gameLoop == null) {
            bluelava.advanceLoader();
            gameLoop = new Board();
            renderer = new Levels();
            renderer.setSize(bluelava.getScreenWidth(), bluelava.getScreenHeight());
        } else {
            gameLoop.resume();
        }
    }

    /**
     * The isAlive guard means a return from another screen neither starts the Board again nor
     * takes a second key-timer reference. That reference is handed back by tick when countdown
     * reaches 0.
     */
    public final void beginThread() {
        if (!gameLoop.isAlive()) {
            gameLoop.start();
            bluelava.startKeyTimer();
            running = true;
        }
    }

    public final void suspend() {
        if (gameLoop != null && running) {
            gameLoop.pause();
        }
    }

    /**
     * Called both by bluelava when the canvas is hidden and by key 24 in handleKey.
     */
    public final void pause() {
        if (running && !bluelava.loading) {
            bluelava.showScreen("paused", null);
            bluelava.requestRepaint();
        }
        if (bluelava.loading) Board.loadingPause = true;
    }

    public final void resume() {
        bluelava.requestRepaint();
    }

    public final void paint(Graphics g, boolean fullRepaint) {
        if (gameLoop != null) {
            renderer.draw(g, gameLoop);
            if (gameLoop.state == 0) {
                FontSet.smallFont.drawText(g, Strings.text[Strings.START_TEXT], 2, bluelava.bottomLimit, 0);
            }
        }
    }

    public final boolean handleKey(int key) {
        if (bluelava.loading) return false;
        // Key codes come from bluelava.mapKeyCode: 1 to 5 are the up, down, left, right and fire
        // actions, and 10 to 21 are the number, star and pound keys. Past the loading check this
        // returns true whether or not the key was used, so screens below never see it.
        if (countdown <= 0 && gameLoop.ready) {
            switch(key) {
                case 1:
                case 12:
                    gameLoop.rotate();
                    break;
                case 2:
                case 18:
                    gameLoop.moveDown();
                    // The held flag is what the auto-repeat task polls; handleKeyReleased clears
                    // it, and the task then cancels itself on its next run.
                    Board.downHeld = true;
                    startAutoRepeat();
                    break;
                case 3:
                case 14:
                    gameLoop.moveLeft();
                    Board.leftHeld = true;
                    startAutoRepeat();
                    break;
                case 4:
                case 16:
                    gameLoop.moveRight();
                    Board.rightHeld = true;
                    startAutoRepeat();
                    break;
                case 10:
                    gameLoop.hold();
                    break;
                case 5:
                case 13:
                case 15:
                case 17:
                case 21:
                    gameLoop.drop();
                    break;
                case 24:
                    pause();
                    break;
                case 11:
                case 19:
                case 20:
                    gameLoop.togglePause();
                    break;
            }
            return true;
        }
        return true;
    }

    public final boolean handleKeyReleased(int key) {
        switch(key) {
            default:
                break;
            case 2:
            case 18:
                Board.downHeld = false;
                break;
            case 3:
            case 14:
                Board.leftHeld = false;
                break;
            case 4:
            case 16:
                Board.rightHeld = false;
                break;
        }
        if (!gameLoop.ready) {
            return true;
        }
        return true;
    }

    /**
     * Called from the key timer every 200 ms; returning true keeps the tick from screens below.
     * stopKeyTimer runs once, on the tick that brings countdown to exactly 0.
     */
    public final boolean tick() {
        countdown--;
        if (countdown == 0) bluelava.stopKeyTimer();
        return true;
    }

    //-- Repeats the held movement every 50 ms after a 200 ms delay,
    //-  and stops itself once no movement key is held.
    public final void startAutoRepeat() {
        // Only one repeat timer exists at a time, so pressing a second direction key cancels the
        // first timer and restarts the 200 ms delay.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            private final TetrisScreen screen;
            private final Timer own;

            {
                screen = TetrisScreen.this;
                own = timer;
            }

            // When several keys are held, right wins over down and down over left. Example: left
            // pressed at 0 ms moves once straight away, then again at 200, 250 and 300 ms and so
            // on until it is released.
            public final void run() {
                if (Board.rightHeld) {
                    screen.gameLoop.moveRight();
                } else if (Board.downHeld) {
                    screen.gameLoop.moveDown();
                } else if (Board.leftHeld) {
                    screen.gameLoop.moveLeft();
                } else {
                    // Its own timer, as the field may already hold a newer one.
                    own.cancel();
                }
            }
        }, 200L, 50L);
    }
}
