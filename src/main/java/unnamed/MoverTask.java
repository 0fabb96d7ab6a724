/*
 * A timer task that passes each run to its Mover's update.
 */
package unnamed;

import java.util.TimerTask;

final class MoverTask extends TimerTask {

    private Mover mover;

    public MoverTask(Mover mover) {
        this.mover = mover;
    }

    public final void run() {
        mover.update();
    }
}
