/*
 * Timer task for the Controls: moves them while firing is allowed, and calls animate every fifth
 * run while moving left or right or after game over.
 */
package unnamed;

import java.util.TimerTask;

import MelnoVio.GameCanvas;

final class HudTask extends TimerTask {

    private Controls controls;
    private int period = 5;
    private int count = 0;

    public HudTask(Controls controls) {
        this.controls = controls;
    }

    public final void run() {
        if (GameCanvas.canFire){
          controls.move();
      }
        if (Controls.movingLeft || Controls.movingRight || GameCanvas.isGameOver) {
            // count advances only while one of those holds, so it keeps its value between spells.
            count++;
            if (period == count) {
                count = 0;
                controls.animate();
            }
        }
    }
}
