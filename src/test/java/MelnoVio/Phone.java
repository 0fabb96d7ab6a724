/*
 * Starts the MIDlet in MicroEmulator's headless runner, keeps the live midlet and canvas, and
 * drives them through DisplayAccess key and pointer events, each followed by a 150 ms sleep so the
 * game's timers can react. screen paints the canvas into an offscreen image and count tallies
 * pixels of one colour, so tests check drawing by colour. waitFor polls a condition every 50 ms
 * for up to 30 s. requests gathers the URLs the emulator reports opening, and field reads private
 * state by reflection.
 */
package MelnoVio;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import unnamed.GameLogic;
import unnamed.Star;

import static org.junit.Assert.assertTrue;

/**
 * Starts the game in MicroEmulator's headless phone, as the phone starts it, and works its keys
 * and screen. One game a JVM: the game keeps its state in statics.
 */
public final class Phone {

    // The placeholder art's colours.
    public static final int READY = 0xFFDC00;
    /**
     * count compares only the low 24 bits of each pixel, so these hold no alpha.
     */
    public static final int GAME_OVER = 0xDC0000;
    public static final int PAUSE = 0xA000C8;
    public static final int BUNDLED_AD = 0x00A050;
    public static final int FETCHED_AD = 0xFFFFFF;
    public static final int EXIT_CORNER = 0xFF5050;
    public static final int PLAYER = 0x1E3CC8;
    public static final int PLAYER_DEAD = 0x5A5A5A;
    public static final int BUTTON = 0x646464;
    public static final int BUTTON_PRESSED = 0xFFFFFF;
    public static final int CLICK = 0x00C800;
    public static final int CLICK_SELECTED = 0x006400;
    public static final int CLOSE = 0xC80000;
    public static final int CLOSE_SELECTED = 0x640000;
    /**
     * The same as MenuScreen's selected-row colour 246, 234, 46.
     */
    public static final int HIGHLIGHT = 0xF6EA2E;
    /**
     * The same as the menu's dark text colour 25, 25, 25.
     */
    public static final int NOTICE = 0x191919;

    /** The URLs the game asked the phone to open. */
    public static final Vector requests = new Vector();

    public static ApplicationMidlet midlet;
    public static GameCanvas canvas;

    public static GameCanvas start() throws Exception {
        // The emulator reports URL opens as messages, and the text after "URL: " is recorded. The
        // > 0 test skips a marker at the very start of the text.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                if (text.indexOf("URL: ") > 0) {
                    requests.addElement(text.substring(text.indexOf("URL: ") + 5));
                }
            }
        });
        // The system class loader lets the tests reach the same static fields the game uses.
        Headless.main(new String[] {"--appclassloader", "system", "MelnoVio.ApplicationMidlet"});
        // The MIDlet starts on another thread, so this waits until it is current and shows a
        // GameCanvas.
        waitFor("the game screen", new Condition() {
            public boolean met() {
                return MIDletBridge.getCurrentMIDlet() instanceof ApplicationMidlet
                        && Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof GameCanvas;
            }
        });
        midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
        canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
        return canvas;
    }

    /**
     * Play has begun once firing is on and the ready screen is over; GameTask clears isReady on
     * the first tick after canFire is set.
     */
    public static final Condition playing = new Condition() {
        public boolean met() {
            return GameCanvas.canFire && !GameCanvas.isReady;
        }
    };

    /** Starts the game and begins play with select. */
    public static GameCanvas play() throws Exception {
        start();
        // -5 is select.
        key(-5);
        waitFor("play to begin", playing);
        return canvas;
    }

    public static void waitForEnd() throws Exception {
        waitFor("the MIDlet to end", new Condition() {
            public boolean met() {
                return ended();
            }
        });
    }

    public static void waitForMenu() throws Exception {
        waitFor("the menu", new Condition() {
            public boolean met() {
                // Any state other than stateGame passes, not only the menu.
                return GameCanvas.currentState != GameCanvas.stateGame;
            }
        });
    }

    public static void waitForRequest(final String url) throws Exception {
        waitFor("a request to open " + url, new Condition() {
            public boolean met() {
                return requests.contains(url);
            }
        });
    }

    /** Puts a bullet on the first lane's ship until the hit scores. */
    public static void hitShip() throws Exception {
        // gameLogic, bouncers and upSprite are private, so they are read by reflection.
        GameLogic logic = (GameLogic) field(canvas, "gameLogic");
        final Sprite ship = (Sprite) field(((Object[]) field(logic, "bouncers"))[0], "upSprite");
        final Star star = logic.stars[0];
        final double before = GameCanvas.score;
        // The star is put back on the ship on every poll, since it climbs on its own timer; the
        // wait passes once the score rises.
        waitFor("a hit", new Condition() {
            public boolean met() {
                star.x = ship.getX();
                star.y = ship.getY();
                star.active = true;
                return GameCanvas.score > before;
            }
        });
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    public static void key(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        Thread.sleep(150);
    }

    public static void release(int keyCode) throws InterruptedException {
        display().keyReleased(keyCode);
        Thread.sleep(150);
    }

    /**
     * Presses, then releases, with a sleep after each.
     */
    public static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        Thread.sleep(150);
        display().pointerReleased(x, y);
        Thread.sleep(150);
    }

    public static boolean ended() {
        // The MIDlet has ended once the emulator's current MIDlet is no longer this one.
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }

    /** The screen as the phone paints it now. */
    public static Image screen() {
        Image image = Image.createImage(ScreenSize.width, ScreenSize.height);
        // Paints under the canvas's lock, so code that also synchronizes on the canvas cannot run
        // midway.
        synchronized (canvas) {
            canvas.paint(image.getGraphics());
        }
        return image;
    }

    /** Counts the pixels of one colour (0xRRGGBB) in a part of the screen. */
    public static int count(Image image, int colour, int x, int y, int width, int height) {
        int[] pixels = new int[width * height];
        // The scan length equals the width, so the region is packed row by row.
        image.getRGB(pixels, 0, width, x, y, width, height);
        int n = 0;
        for (int i = 0; i < pixels.length; i++) {
            // The mask drops alpha: 0xFFFFDC00 matches READY.
            if ((pixels[i] & 0xFFFFFF) == colour) {
                n++;
            }
        }
        return n;
    }

    public static int count(Image image, int colour) {
        return count(image, colour, 0, 0, image.getWidth(), image.getHeight());
    }

    /** Reads a field the game keeps to itself. */
    public static Object field(Object owner, String name) throws Exception {
        // A Class argument reads a static field with a null owner. getDeclaredField finds only
        // fields declared on that exact class, not inherited ones.
        Class type = owner instanceof Class ? (Class) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    public interface Condition {
        boolean met() throws Exception;
    }

    public static void waitFor(String what, Condition condition) throws Exception {
        // The condition is checked before each sleep, so a condition that is already met returns
        // at once.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.met()) {
            // Fails with the description once the 30 s deadline has passed.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
