package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.game.Sprite;

/**
 * A bullet. It climbs on its own timer while active and goes inactive past the top or on a hit.
 */
public final class Star {

    private Timer animTimer;
    private int period = 50;
    private int speed = 8;

    public boolean active;
    public Sprite sprite;
    public int frame;
    public int x;
    public int y;

    public Star(GameLogic logic) {
    }

    public final void reset() {
        active = false;
        // The guard keeps repeated resets from stacking timers on one star.
        if (animTimer == null) {
            animTimer = new Timer();
            animTimer.schedule(new StarAnimTask(this), period, period);
        }
    }

    final void update() {
        if (active) {
            y -= speed;
            if (y + sprite.getHeight() < 0) {
                active = false;
            }
        }
    }

    public final void hit() {
        active = false;
    }
}
