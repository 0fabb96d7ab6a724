package unnamed;

import MelnoVio.ApplicationMidlet;
import MelnoVio.GameCanvas;
import MelnoVio.ScreenSize;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Owns the stars, movers, bouncers and controls. render also does collision checks, scoring and
 * the ad trigger. Collisions test the frame rectangles: MicroEmulator's pixel-level test reads the
 * wrong frame of a sheet with more columns than rows and throws, and the art is opaque, so the
 * rectangles give the same answer.
 */
public final class GameLogic {

 private int lanes = 5;
 public Star stars[];
 public Controls controls;
 private GameCanvas game;
 private int boardWidth = ScreenSize.width;
 private int boardHeight = ScreenSize.height;

 private Mover[] movers;
 private Bouncer[] bouncers;

 public GameLogic(GameCanvas game, ApplicationMidlet midlet) {

  this.game = game;
  stars = new Star[20];
  for (int i = 0; i < stars.length; i++) {
   stars[i] = new Star(this);
  }

  movers = new Mover[lanes];
  bouncers = new Bouncer[lanes];
  for (int i = 0; i < lanes; i++) {
   movers[i] = new Mover();
   bouncers[i] = new Bouncer();
  }

  controls = new Controls(this, midlet);
  controls.reset();

 }

 public final void update() {

  /** Randomly regenerate the enemies on the game screen **/

  
   
  int[] columns = new int[lanes];
  int[] rows = new int[lanes];

  columns = randomColumns(columns);
  // Unfilled slots are 0, so 0 is always a duplicate. rows end up a shuffle of 1..5, and rows[i] -
  // 1 gives each lane 0..4 exactly once.
  rows = randomRows(rows);

  for (int i = 0; i < lanes; i++) {
   // Lanes 0-2 walk right; lanes 3-4 walk left.
   movers[i].start(columns[i], rows[i] - 1);
   Mover mover = movers[i];
   // Timers are created once; later calls only reposition the movers.
   if (mover.animTimer == null) {
    mover.animTimer = new Timer();
    mover.animTimer.schedule(new MoverTask(mover), 500, 50);
   }

   // The bouncer direction takes the same lane value, so lane 3 never moves sideways.
   bouncers[i].reset(columns[i], rows[i] - 1);

   bouncers[i].startTimer();
  }

   
  controls.start();

  for(int i = 0; i < stars.length; i++){
  	stars[i].reset();
  	// Every star is inactive after a regenerate.
  	stars[i].active = false;
  }
  
  
 }

 

 public final void initSprites() {
  controls.loadSprites();

  for (int i = 0; i < stars.length; i++) {
  	// The bullet sheet has ten frames across, matching the 0..9 cycle in StarAnimTask.
  	stars[i].sprite = new Sprite(GameCanvas.bulletImage, GameCanvas.bulletImage.getWidth() / 10, GameCanvas.bulletImage.getHeight());
  }


  for (int i = 0; i < lanes; i++) {
   // The chick sheet is 8 columns by 4 rows, giving frames 0..31 for allFrames and walkFrames.
   movers[i].sprite = new Sprite(GameCanvas.chickImage, GameCanvas.chickImage.getWidth() / 8, GameCanvas.chickImage.getHeight() / 4);

   movers[i].eggSprite = new Sprite(GameCanvas.eggImage, GameCanvas.eggImage.getWidth(), GameCanvas.eggImage.getHeight());
   
   bouncers[i].loadSprites();
  }
 }

 public final void render(Graphics g) {
  g.drawImage(GameCanvas.platformImage, 0, boardHeight - (boardHeight / 4), Graphics.TOP | Graphics.LEFT);

  for (int j = 0; j < stars.length; j++) {

   Star star = stars[j];
   if (star.active) {
    star.sprite.setFrame(star.frame);
    star.sprite.setPosition(star.x, star.y);
    star.sprite.paint(g);
   }
   /* check star collision **/
   // Only the lanes that are let in and painted, as in the paint loop below.
   for (int i = 0; i < lanes && GameCanvas.laneOpen[i]; i++) {
    // A hit needs the bouncer airborne, the star active and play running. The hit bouncer switches
    // to its falling sprite.
    if (stars[j].sprite.collidesWith(bouncers[i].upSprite, false) && bouncers[i].airborne && GameCanvas.canFire && stars[j].active) {
     bouncers[i].airborne = false;
     GameCanvas.score += 10;

     // Checks run from 400 down, so a score such as 1200, divisible by both 400 and 300, sets only
     // laneOpen[4]. Each match also opens the ad if one is ready.
     if (GameCanvas.score % 400 == 0) {
      GameCanvas.laneOpen[4] = true;
      if(AdPanel.adImage != null){
      	GameCanvas.canFire = false;
      	GameCanvas.currentState = GameCanvas.stateAd;
      }
     } else if (GameCanvas.score % 300 == 0) {
      GameCanvas.laneOpen[3] = true;
      if(AdPanel.adImage != null){
      	GameCanvas.canFire = false;
      	GameCanvas.currentState = GameCanvas.stateAd;
      }
     } else if (GameCanvas.score % 200 == 0) {
      GameCanvas.laneOpen[2] = true;
      if(AdPanel.adImage != null){
      	GameCanvas.canFire = false;
      	GameCanvas.currentState = GameCanvas.stateAd;
      }
     } else if (GameCanvas.score % 100 == 0) {
      GameCanvas.laneOpen[1] = true;
      if(AdPanel.adImage != null){
      	GameCanvas.canFire = false;
      	GameCanvas.currentState = GameCanvas.stateAd;
      }
     }
    stars[j].hit();
     game.playEnemyBlast();
    }
   }
  }

  for (int i = 0; i < lanes; i++) {
   Mover mover = movers[i];
   if (mover.active) {
    if (mover.atEdge) {
     mover.eggSprite.setFrame(0);
     mover.eggSprite.setPosition(mover.eggX, mover.eggY);
     mover.eggSprite.paint(g);
     mover.sprite.setFrame(mover.allFrames[mover.frameIndex]);
     mover.sprite.setPosition(mover.x, mover.y - GameCanvas.eggImage.getHeight());
     mover.sprite.paint(g);
    } else {
     mover.sprite.setFrame(mover.walkFrames[mover.row][mover.frameIndex]);
     mover.sprite.setPosition(mover.x, mover.y);
     mover.sprite.paint(g);
    }
   }

   // A caught egg is hidden and moved above the screen, so it is counted once.
   if (movers[i].eggSprite.collidesWith(controls.sprite, false) && movers[i].atEdge && movers[i].eggSprite.isVisible()) {
    movers[i].eggSprite.setVisible(false);
    movers[i].atEdge = false;
    movers[i].eggY = -boardHeight;
    movers[i].frameIndex = 0;

    controls.caughtCount = controls.caughtCount + 1;
   }
  }


  controls.paint(g);

  // Stops at the first lane that is not open.
  for (int i = 0; i < lanes && GameCanvas.laneOpen[i]; i++) {
        	
    bouncers[i].paint(g);

    if (bouncers[i].upSprite.collidesWith(controls.sprite, false)) {
     System.out.println("Collision");
     // The isGameOver check stops gameOver from being called again while the flag is set.
     if(!GameCanvas.isGameOver){

        game.gameOver();
     }
    }
  }



 }

 private  int[] randomColumns(int allRows[]) {

  int fillIndex = 0;
  boolean flag = true;
  boolean duplicate = false;
  int min = 1;
  int max = boardWidth - (GameCanvas.chickImage.getWidth() / 8);
  int random;
  while (flag) {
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
   if (fillIndex > (allRows.length - 1)) {
    flag = false;
   }
  }
  return allRows;
 }

 private int[] randomRows(int allRows[]) {

  int fillIndex = 0;
  boolean flag = true;
  boolean duplicate = false;
  int min = 0;
  int max = 6;
  int random;
  while (flag) {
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
   if (fillIndex > (allRows.length - 1)) {
    flag = false;
   }
  }

  return allRows;
 }

 // helper functions for generating random data 

 private static int randomRange(int min, int max) {
  // Returns min..max-1. The range must be positive, because a zero range makes % throw
  // ArithmeticException.
  int range = max - min;
  int randomvalue = Math.abs(new Random().nextInt());
  randomvalue = randomvalue % range;
  randomvalue += min;
  return randomvalue;
 }
}
