/*
 * Timer task for one Bouncer: each run calls update, and every animDelay runs (300 over the
 * period, so 6 at 50) it advances both sprites one frame.
 */
package unnamed;

import java.util.TimerTask;

final class BouncerTask extends TimerTask {

    private int tickCount;
    private int animDelay;
    private Bouncer bouncer;

    public BouncerTask(Bouncer bouncer) {
        this.bouncer = bouncer;
        tickCount = 0;
        animDelay = 300 / bouncer.period;
    }

    public final void run() {
        bouncer.update();

        tickCount++;

        if (tickCount == animDelay) {
            tickCount = 0;
            bouncer.upSprite.nextFrame();
            bouncer.downSprite.nextFrame();
        }

    }
}
