/*
 * Moves one lane's walker along the ground above the platform and drops its egg at the screen
 * edges. start needs sprite already set; it copies speeds into velocities and picks a walk row by
 * lane. update acts only while GameCanvas.canFire is set: it steps frames on every third call and
 * moves x and eggX together. Lanes below 3 walk right and wrap to the left side; the other lanes
 * walk left and reverse at both edges.
 */
package unnamed;

import java.util.Timer;

import MelnoVio.GameCanvas;
import MelnoVio.ScreenSize;

import javax.microedition.lcdui.game.Sprite;

/**
 * A walker in one lane. At the screen edge it drops an egg (eggSprite) and plays the
 * sixteen-frame allFrames animation.
 */
public final class Mover {

 Timer animTimer;

 private int boardRight = ScreenSize.width;

 private int boardBottom = ScreenSize.height;

 Sprite sprite;

 public boolean atEdge;

 int allFrames[] = new int[]{
     0, 1, 2, 3, 4, 5, 6, 7,
     8, 9, 10,
     11, 12, 13, 14, 15
 };
 int walkFrames[][] = new int[][]{{16, 17, 18, 19, 20, 21, 22, 23},
     {24, 25, 26, 27, 28, 29, 30, 31}};

 public int frameIndex;
 public int row;

 private int tickCount;
 int x;
 int y;
 int eggX;
 int eggY;
 /** lane is the lane this Mover walks, which sets its direction and speed **/
 private int lane;
 /**
  * Indexed by lane, so lane must be 0 to 4.
  */
 private int speeds[] = {1, 2, 1, 2, 1};
 private int velocities[];

 Sprite eggSprite;

 public boolean active;

 public Mover() {
  // Parked 500 px past the bottom right corner, off screen, until start.
  y = boardBottom + 500;
  x = boardRight + 500;
 }

 public final void start(int x, int lane) {
  this.atEdge = false;
  this.frameIndex = 0;
  // velocities is a fresh copy of speeds, so a sign flip made in update lasts until the next start.
  this.velocities = new int[speeds.length];
  System.arraycopy(speeds, 0, velocities, 0, speeds.length);
  this.x = x;
  // Example: height 320, an 80 px platform and a 160 px four-row sheet give y = 320 - 80 - 40 =
  // 200.
  this.y = boardBottom - GameCanvas.platformImage.getHeight() - (GameCanvas.chickImage.getHeight() / 4);
  this.eggX = x;
  this.eggY =  boardBottom + 10;
  this.lane = lane;

   
   if(lane < 3){
   
   	 	this.row = 1;
   
   }else{
    
   		this.row = 0;
 
   	}
   
   this.sprite.setVisible(true);
  this.active = true;
  
 }

 public final void update() {
  if (GameCanvas.canFire) {

   tickCount++;
   if (tickCount == 3) {
    tickCount = 0;
    // At the edge frameIndex runs 0..15 through allFrames; while walking it runs 0..7 through a
    // walkFrames row.
    if(atEdge){
     frameIndex++;
     if(frameIndex > 15){
      frameIndex = 0;
     }
    }else{
    frameIndex++;
    if(frameIndex > 7){
      frameIndex = 0;
    }
   }
  }

  
  if (GameCanvas.canFire) {

   if ( lane < 3) {
     this.x += this.velocities[lane];
     this.eggX += this.velocities[lane];
     // Past the right edge, x wraps to one playerImage frame width left of 0, and the egg is set
     // on the platform.
     if (x > this.boardRight) {
      this.x = -GameCanvas.playerImage.getWidth() / 8;
      this.eggX = this.x;

      this.atEdge = true;

      this.eggY = boardBottom - GameCanvas.platformImage.getHeight() - GameCanvas.eggImage.getHeight();
      this.eggSprite.setVisible(true);
      return;
     }

    } else {
     this.x -= this.velocities[lane];
     this.eggX -= this.velocities[lane];
     if(this.x + GameCanvas.playerImage.getWidth()/8 < 0){
     	row = 1;
    // Flips the copied velocity so the walker heads right with row 1 frames; the right-edge branch
    // below reverses this with row 0.
    velocities[lane] = -velocities[lane];
    this.atEdge = true;
    this.eggY =(boardBottom - GameCanvas.platformImage.getHeight() - GameCanvas.eggImage.getHeight());

    this.eggSprite.setVisible(true);
     }
     if (x >  this.boardRight) {
      row = 0;
      velocities[lane] = -velocities[lane];
      this.atEdge = true;
      this.eggY =(boardBottom - GameCanvas.platformImage.getHeight() - GameCanvas.eggImage.getHeight());

      this.eggSprite.setVisible(true);
     }
    }
  }

 }
 }

}
