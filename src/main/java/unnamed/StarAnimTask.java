/*
 * While firing is allowed, each run updates its Star and steps its frame through 0..9, wrapping to
 * 0.
 */
package unnamed;

import java.util.TimerTask;

import MelnoVio.GameCanvas;

final class StarAnimTask extends TimerTask {

 private Star target;

 public StarAnimTask(Star star) {
  target = star;

 }

 public final void run() {
  if (GameCanvas.canFire) {
   target.update();
  target.frame += 1;

    if(target.frame > 9){
  	  target.frame = 0;
    }
 }
 }
}
