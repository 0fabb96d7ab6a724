package unnamed;

import java.util.TimerTask;

import MelnoVio.GameCanvas;

final class HudTask extends TimerTask {

    private Controls hud;
    private int period = 5;
    private int count = 0;

    public HudTask(Controls controls) {
        hud = controls;
    }

    public final void run() {
        if (GameCanvas.canFire){
          hud.move();
      }
        // The animation steps every fifth tick while moving or after game over, even when canFire
        // is false.
        if (Controls.movingLeft || Controls.movingRight || GameCanvas.isGameOver) {
            count++;
            if (period == count) {
                count = 0;
                hud.animate();
            }
        }
    }
}
