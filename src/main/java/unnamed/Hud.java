/*
 * Paints two copies of the full background image side by side at the top. loadSprites builds them
 * and reset places them; paint needs both done first.
 */
package unnamed;

import MelnoVio.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Hud {

 private Sprite[] sprites;

 private int count = 2;
 private int[] xs;
 private int[] ys;

 public final void loadSprites() {
  sprites = new Sprite[count];
  for (int i = 0; i < count; i++) {
   sprites[i] = new Sprite(GameCanvas.fullBackgroundImage, GameCanvas.fullBackgroundImage.getWidth(), GameCanvas.fullBackgroundImage.getHeight());
  }
 }

 public final void reset() {
  count = 2;
  xs = new int[count];
  ys = new int[count];

  int _x = 0;
  for (int i = 0; i < count; i++) {
   xs[i] = _x;
   // Each copy starts where the previous ends; a 240 px image gives x positions 0 and 240.
   _x = _x + GameCanvas.fullBackgroundImage.getWidth();
   ys[i] = 0;
  }
 }

 public final void paint(Graphics g) {
  sprites[0].setFrame(0);
  sprites[0].setPosition(xs[0], ys[0]);
  sprites[0].paint(g);

  sprites[1].setFrame(0);
  sprites[1].setPosition(xs[1], ys[1]);
  sprites[1].paint(g);
 }
}
