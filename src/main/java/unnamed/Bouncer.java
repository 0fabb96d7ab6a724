/*
 * An enemy drops from above the screen while bouncing between the side walls, then respawns. reset
 * places it at a random column and a row above the top. startTimer schedules a BouncerTask, and
 * each run of that task calls update, which moves the enemy only while GameCanvas.canFire is set.
 * While airborne it falls speedY per tick; once airborne is cleared it falls 10 px per tick. Past
 * the bottom it is airborne again at fresh random coordinates. loadSprites must run before paint
 * or startTimer, since both use the sprites.
 */
package unnamed;

import java.util.Random;
import java.util.Timer;

import MelnoVio.GameCanvas;
import MelnoVio.ScreenSize;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Bouncer {

 private int maxX = ScreenSize.width;

 private int maxY = ScreenSize.height;

 private Timer animTimer;

 private int xPositions[];
 private int yPositions[];
 /**
  * Static, so every Bouncer shares it; it is kept at 1, so one row window spans the whole height.
  */
 private static int  arraySize = 1;

 private  int speedX = 3;
 private  int speedY = 2;

 int period = 50;

 /**
  * Below 3 it moves right, 3 keeps its column, and above 3 it moves left.
  */
 private int direction;

 public boolean airborne;


 Sprite upSprite;
 Sprite downSprite;

 private int posX;
 private int posY;

 private int frames[] = new int[] {
 0 , 1, 2, 3, 4
 };
 
 public Bouncer() {
 	arraySize = 1;
 	posX = 0;
 	posY = 0;
 }
 
 final void reset(int x, int dir) {
 	
 	 // The final position comes from the random draws below, not from x.
 	 direction = dir;

 	 posX = x;

 	 speedX = 3;
 	 speedY = 2;
 	 
 	 airborne = true;

 	 posX = -10;
 	 posY = -100;
 	 
 	 arraySize = 1;
 	 xPositions = new int[arraySize];
 	 yPositions = new int[arraySize];
 	 
 	 // Uses the third of three distinct columns and the second of three rows. Example: height 320
 	 // and a 40 px ship give row windows 1..280, then 280..600, so it starts 280 to 600 px above
 	 // the top.
 	 int[] random = new int[3];
 	 xPositions[0] += 10;
 	 this.randomColumns(random);
 	 xPositions[0] = random[2];
 	 posX = xPositions[0];

 	 this.randomRows(random);
 	 yPositions[0] = random[1];
 	 posY = yPositions[0];

 }
 
 public final void loadSprites() {
 	upSprite = new Sprite(GameCanvas.enemyShipImage, GameCanvas.enemyShipImage.getWidth() / 5, GameCanvas.enemyShipImage.getHeight());
 	downSprite = new Sprite(GameCanvas.enemyBlastImage, GameCanvas.enemyBlastImage.getWidth() / 5, GameCanvas.enemyBlastImage.getHeight());
 	 upSprite.setFrameSequence(frames);
 	 downSprite.setFrameSequence(frames);
 }

 public final void paint(Graphics g) {
 	 if(airborne){
 	 	 upSprite.setPosition(posX, posY);
 	 	 upSprite.paint(g);
 	 }else{
 	 downSprite.setPosition(posX, posY);
 	 downSprite.paint(g);
 	}
 }

 final void update() {
  
  
  if (GameCanvas.canFire) {

  	 if(airborne){
  	 	posY += speedY;
  	 }else{
  	 	posY += 10;
  	 }
  	 
   // A wall hit puts posX just inside and reverses speedX. With width 240 and a 40 px frame, the
   // right clamp is 198.
   if (direction < 3) {
   	 posX += speedX;
    if (posX < 0) {
    	posX = 1;
    	speedX = -speedX;
    }
    if (posX > maxX - (GameCanvas.enemyShipImage.getWidth()/5)) {
    	 posX  = maxX - (GameCanvas.enemyShipImage.getWidth()/5) - 2;
    	 speedX = -speedX;
    }
    
   }else if(direction != 3){
     posX -= speedX;
   	if (posX < 0) {
    	posX = 1;
    	speedX = -speedX;
    }
    if (posX > maxX - (GameCanvas.enemyShipImage.getWidth()/5)) {
    	 posX  = maxX - (GameCanvas.enemyShipImage.getWidth()/5) - 2;
    	 speedX = -speedX;
    }
   	 
   }
   
   // Example: height 320 and a 40 px ship respawn it 1 to 280 px above the top; the column then
   // overwrites the same entry.
   if(posY > maxY){
   
   		airborne = true;
   		int[] y = new int[1];
   		this.randomRows(y);
   		yPositions[0] = y[0];
   		posY = yPositions[0];
   		
   				
   		this.randomColumns(y);
   		xPositions[0] = y[0];
   		posX = xPositions[0];	
  	    
  	 }

  }
 }

 
 public final void startTimer() {
  if (animTimer == null) {
   animTimer = new Timer();
   animTimer.schedule(new BouncerTask(this), 500, period);
  }
 }


 // Rows are stored negated so that the bouncer starts above the visible screen.
 private void randomRows(int allRows[]) {

  int fillIndex = 0;
  boolean flag = true;
  boolean duplicate = false;
  int min = 1;
  int diff = maxY / arraySize;
  int max = diff - GameCanvas.enemyShipImage.getHeight();
  int random;
  while (flag) {
   // randomRange excludes its upper bound, so max + 1 lets max be drawn.
   random = randomRange(min, max + 1);
   for (int i = 0; i < allRows.length; i++) {
    if (allRows[i] == random) {
     duplicate = true;
     break;
    }
   }
   if (duplicate) {
    duplicate = false;
   } else {
    allRows[fillIndex] = random*-1;
    fillIndex++;
    min = max;
    max = max+diff;
   }
   if (fillIndex > (allRows.length -1)) {
    flag = false;
   }
  }

  
 }
 
 private   void randomColumns(int allRows[]) {

  int fillIndex = 0;
  boolean flag = true;
  boolean duplicate = false;
  int min = 0;
  int max = maxX - (GameCanvas.enemyShipImage.getWidth() / 5);
  int random;
  while (flag) {
   // Gives 0 up to max less one. A value equal to any entry, unfilled zeros included, is drawn
   // again.
   random = randomRange(min, max);
   for (int i = 0; i < allRows.length; i++) {
    if (allRows[i] == random) {
     duplicate = true;
     break;
    }
   }
   if (duplicate) {
    duplicate = false;
   } else {
    allRows[fillIndex] = random;
    fillIndex++;
   }
   if (fillIndex > (allRows.length -1)) {
    flag = false;
   }
  }

  
 }
 
 private static int randomRange(int min, int max) {
  int range = max - min;
  int randomvalue = Math.abs(new Random().nextInt());
  // range must be positive, since zero makes % throw ArithmeticException. The result lies in
  // min..max-1.
  randomvalue = randomvalue % range;
  randomvalue += min;
  return randomvalue;
 }
}
