/*
 * Owns the player sprite, the static button flags that input code sets through the press methods
 * and clears with release, and bullet launching. The direction flags drive move and pick the
 * sprite-sheet row in paint. loadSprites has to run before start, move, fire or paint, because
 * those use the sprites. start schedules a HudTask once, after 500 ms and then every 50 ms. fire
 * reuses the first inactive Star in the game's pool.
 */
package unnamed;

import java.util.Timer;

import MelnoVio.ApplicationMidlet;
import MelnoVio.GameCanvas;
import MelnoVio.ScreenSize;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * The player standing on the platform, the buttons that move it and fire, and its own timer.
 */
public final class Controls {

    /**
     * The four button flags record which corner button was pressed, separately from the direction
     * flags they set.
     */
    public static boolean lowerLeftPressed;
    public static boolean lowerRightPressed;
    public static boolean upperLeftPressed;
    public static boolean upperRightPressed;
    public static boolean centerPressed;
    /**
     * Set by the press methods and cleared only by release; both can be true at once.
     */
    static boolean movingLeft;
    static boolean movingRight;

    public Sprite sprite;
    private Sprite deadSprite;
    /**
     * reset sets it to zero, and nothing in this class raises it.
     */
    public int caughtCount;

    private GameLogic game;
    private Timer animTimer;
    /**
     * period is the timer interval in ms; step is the pixels moved per move call.
     */
    private int period = 50;
    private int step = 4;
    private int frameIndex;

    public Controls(GameLogic game, ApplicationMidlet midlet) {
        this.game = game;
    }

    /**
     * A lower and an upper left button both set movingLeft. Holding a left and a right button
     * together sets both flags, so move adds and subtracts 4 and the player stays put.
     */
    public static void pressLowerLeft() {
        lowerLeftPressed = true;
        movingLeft = true;
    }

    public static void pressLowerRight() {
        lowerRightPressed = true;
        movingRight = true;
    }

    public static void pressUpperLeft() {
        upperLeftPressed = true;
        movingLeft = true;
    }

    public static void pressUpperRight() {
        upperRightPressed = true;
        movingRight = true;
    }

    /**
     * Clears every flag at once: there is no per-button release, so letting go of any button stops
     * all movement.
     */
    public static void release() {
        lowerLeftPressed = false;
        lowerRightPressed = false;
        upperLeftPressed = false;
        upperRightPressed = false;
        centerPressed = false;
        movingLeft = false;
        movingRight = false;
    }

    /**
     * Runs before any image is loaded, so it touches only the flags and the count.
     */
    public final void reset() {
        release();
        caughtCount = 0;
    }

    public final void loadSprites() {
        // The player sheet is 8 columns by 3 rows: standing, walking left, walking right. The dead
        // sheet is 8 frames in a row.
        sprite = new Sprite(GameCanvas.playerImage, GameCanvas.playerImage.getWidth() / 8, GameCanvas.playerImage.getHeight() / 3);
        deadSprite = new Sprite(GameCanvas.playerDeadImage, GameCanvas.playerDeadImage.getWidth() / 8, GameCanvas.playerDeadImage.getHeight());
    }

    public final void start() {
        release();
        frameIndex = 0;
        // Centres the player and stands it on the platform: for a width of 240 and a sprite 30
        // wide, x is 105; y is the height minus the platform height minus the sprite height.
        sprite.setPosition((ScreenSize.width - sprite.getWidth()) / 2,
                ScreenSize.height - GameCanvas.platformImage.getHeight() - sprite.getHeight());
        // The guard keeps repeated starts from stacking timers.
        if (animTimer == null) {
            animTimer = new Timer();
            animTimer.schedule(new HudTask(this), 500, period);
        }
    }

    final void move() {
        int x = sprite.getX();
        if (movingLeft) {
            x -= step;
        }
        if (movingRight) {
            x += step;
        }
        // Clamps to the screen: from x 2, a step left gives -2, which becomes 0; the right limit
        // is the width minus the sprite width.
        x = Math.max(0, Math.min(x, ScreenSize.width - sprite.getWidth()));
        sprite.setPosition(x, sprite.getY());
    }

    final void animate() {
        // Cycles 0 to 7, matching the 8 columns of each sheet row.
        frameIndex = (frameIndex + 1) % 8;
    }

    public final void fire() {
        // Does nothing while GameCanvas.canFire is false.
        if (!GameCanvas.canFire) {
            return;
        }
        // Set before the search, so it stays true even when every star is already in flight.
        centerPressed = true;
        for (int i = 0; i < game.stars.length; i++) {
            Star star = game.stars[i];
            if (!star.active) {
                // Centres the bullet on the player's top: player x 100, width 30 and star width 6
                // give 112; y puts the star's bottom at the player's top.
                star.x = sprite.getX() + (sprite.getWidth() - star.sprite.getWidth()) / 2;
                star.y = sprite.getY() - star.sprite.getHeight();
                star.frame = 0;
                star.active = true;
                // Launches only one star per call; if all stars are active, the shot is dropped.
                return;
            }
        }
    }

    public final void paint(Graphics g) {
        if (GameCanvas.isGameOver) {
            // The dead sprite takes the player's position and the same frame counter.
            deadSprite.setFrame(frameIndex);
            deadSprite.setPosition(sprite.getX(), sprite.getY());
            deadSprite.paint(g);
        } else {
            // Left wins when both flags are set. The frame is row * 8 + frameIndex: walking right
            // on frame 3 gives 19.
            int row = movingLeft ? 1 : movingRight ? 2 : 0;
            sprite.setFrame(row * 8 + frameIndex);
            sprite.paint(g);
        }
    }
}
