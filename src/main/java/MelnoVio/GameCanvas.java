/*
 * Draws and drives the game screen on a MIDP canvas. The constructor measures the screen, scales
 * each image to it, prepares four sound players and builds the menu, game logic, HUD and ad panel.
 * startGame then starts a timer that runs a GameTask every tickPeriod milliseconds. paint chooses
 * what to draw from the static currentState (game, menu, or game with the ad panel on top), and
 * the key and pointer handlers route input by that same state. selectedIndex and canFire decide
 * whether a press reaches Controls or opens the ad link. Much of the state is public static and
 * shared with other classes, so startGame must reset it before each round; gameOver stores the
 * best score, and startGame reads it back.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import unnamed.AdCallback;
import unnamed.AdPanel;
import unnamed.Controls;
import unnamed.GameLogic;
import unnamed.Hud;

/**
 * MIDP 2.0 Canvas extension.
 * Maintains a state machine and associated paint methods.
 */

public final class GameCanvas extends Canvas implements AdCallback{

    /**
     * Set once in the static block and used only by drawGame for the score line.
     */
    private static Font scoreFont;
    private String maxScoreText = "";
    /**
     * Copied from ScreenSize in the constructor and not updated by sizeChanged, so all layout uses
     * the size the canvas had when it was built.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * State codes 1, 2 and 3 are assigned in the static block, and currentState is compared
     * against them in paint and in the input handlers.
     */
    public static int stateGame;
    private static int stateMenu;
    public static int stateAd;
    public static int currentState;
    /**
     * selectedIndex runs from firstIndex to maxIndex. Index 0 is the top ad bar, lastIndex (1) is
     * the game row and lastIndex + 1 is the bottom ad bar.
     */
    private int lastIndex = 1;
    int selectedIndex = 1;
    private int firstIndex;
    private int maxIndex;
    /**
     * Entry 0 enables the top ad bar and entry 1 the bottom one; the constructor reads them to fix
     * the selection range.
     */
    private static boolean[] buttonEnabled;
    /**
     * Goes false when the canvas size differs from ScreenSize. paint then shows only a message,
     * and every input handler returns at once.
     */
    private boolean orientationOk = true;
    /**
     * These three flags pick the overlay in drawGame. canFire also decides whether a key or
     * pointer release reaches Controls.
     */
    public static boolean isReady;
    public static boolean isGameOver;
    public static boolean canFire;
    private Image backgroundImage;
    private Image adImage;
    private static Image readyImage;
    private static Image gameOverImage;
    private static Image controlImage;
    private static Image controlPressedImage;
    private static Image pauseImage;
    public static Image playerImage;
    public static Image fullBackgroundImage;
    public static Image bulletImage;
    public static Image platformImage;
    public static Image chickImage;
    public static Image enemyShipImage;
    public static Image enemyBlastImage;
    public static Image arrowImage;
    public static Image playerDeadImage;
    public static Image eggImage;
    /**
     * Both sprites cut their image into five equal frames. drawGame uses frame 0 for the centre
     * button, 1 for lower-left, 2 for lower-right, 3 for upper-right and 4 for upper-left.
     */
    private Sprite normalButtonSprite;
    private Sprite pressedButtonSprite;


    /**
     * Set to 15 on screens 320 pixels tall or less, which moves both ad bars 15 pixels toward the
     * screen edges and gives the play area more room.
     */
    public static int hudOffset = 0;
    /**
     * Kept as a double but drawn and stored as an int; startGame sets it to 10 each round.
     */
    public static double score = 0;
    public static double maxScore = 0;
    /**
     * Created by the first startGame and kept afterwards, so later rounds reuse the same running
     * task rather than adding another.
     */
    private Timer gameTimer;
    ApplicationMidlet midlet;
    private MenuScreen menuScreen;
    private GameLogic gameLogic;
    public static int frameCount = 0;
    private Hud hud;
    /**
     * The smaller and larger screen dimensions, so images scale the same way in either
     * orientation.
     */
    private int shortSide = 0;
    private int longSide = 0;
    /**
     * Timer period in milliseconds between GameTask runs.
     */
    public static int tickPeriod = 100;
    private Player bgMusicPlayer;
    private Player fireSoundPlayer;
    private Player enemyBlastPlayer;
    private Player gameOverPlayer;
   
    
    /**
     * Five lanes where only the first starts open; startGame restores this pattern each round.
     */
    public static boolean laneOpen[] = new boolean[] {true, false, false, false, false};
    /**
     * Compares against ScreenSize, not the previous size, so turning the screen back to the
     * original size clears the message again.
     */
    protected final void sizeChanged(int w, int h) {
        if(w == ScreenSize.width && h == ScreenSize.height)
            orientationOk = true;
        else
            orientationOk = false;
    }

    private AdPanel adPanel;

    static {
        scoreFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        stateGame = 1;
        stateMenu = 2;
        stateAd = 3;
        currentState = stateGame;
        buttonEnabled = new boolean[]{true, true};
        isReady = true;
        isGameOver = false;
        canFire = false;
    }

    /**
     * The order of steps matters here. The image loaders run before gameLogic.initSprites and
     * hud.loadSprites, and the button sprites are built last from controlImage, whose width and
     * height must therefore already be loaded.
     */
    public GameCanvas(ApplicationMidlet midlet) {

	this.setFullScreenMode(true);

        screenHeight = ScreenSize.height;
        screenWidth = ScreenSize.width;
        
        // Example: a 240x320 screen gets hudOffset 15, and a 360x640 screen gets 0.
        if(screenHeight <= 320)
        {
            hudOffset = 15;
        }
        else
            hudOffset = 0;
        


        // Example: 240x320 gives shortSide 240 and longSide 320; 320x240 gives the same two
        // values.
        if(screenWidth < screenHeight)
        {
            shortSide = screenWidth;
            longSide = screenHeight;

        }
        else
        {
            shortSide = screenHeight;
            longSide = screenWidth;
        }
        
        this.midlet = midlet;
        menuScreen = new MenuScreen(this, midlet);
        gameLogic = new GameLogic(this, midlet);
        hud = new Hud();
        adPanel = new AdPanel(midlet);
        frameCount = 0;
        //load images
        this.loadImages();

        // With both bars enabled, firstIndex is 0 and maxIndex is 2. If only the bottom bar were
        // disabled, maxIndex would be 1 and navigation would never reach it.
        if(buttonEnabled[0]) {
            this.firstIndex = 0;
        } else {
            this.firstIndex = 1;
        }
        if(buttonEnabled[1]) {
            this.maxIndex = this.lastIndex + 1;
        } else {
            this.maxIndex = this.lastIndex;
        }

        adPanel.loadIcons(shortSide, longSide);

        //load player image
        loadPlayerImage();
        loadControlImages();
        loadBulletImage();
        loadChickImage();
        loadEnemyImages();
        loadArrowImage();
        loadPlayerDeadImage();


        //loading background music player
        try {
            // If the resource is missing or the format is not supported, the exception is printed
            // and the player stays null; every later use checks for null.
            bgMusicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/bgMusic.wav"), "audio/x-wav");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (MediaException me) {
            me.printStackTrace();
        }

        

        // A player the phone could not create stays null, and the game runs without that sound.
        if (bgMusicPlayer != null) {
            //setting background music loop count to infinity
            bgMusicPlayer.setLoopCount(-1);

            // Realizing and then prefetching here means the first start later should not have to
            // wait for loading.
            try {
                //realizing the player
                bgMusicPlayer.realize(); //Realize means Getting the resources needed to run
            } catch (MediaException me) {
                me.printStackTrace();
            }

            try {
                //preparing the player
                bgMusicPlayer.prefetch();
            } catch (MediaException me) {
                me.printStackTrace();
            }
        }

        //fire sound
        try {
            fireSoundPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/fire.wav"), "audio/x-wav");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (MediaException me) {
            me.printStackTrace();
        }
        if (fireSoundPlayer != null) {
            // A loop count of 1 plays the sound once for each start call.
            fireSoundPlayer.setLoopCount(1);
            try {
                fireSoundPlayer.realize();
            } catch (MediaException me) {
                me.printStackTrace();
            }

            try {
                fireSoundPlayer.prefetch();
            } catch (MediaException me) {
                me.printStackTrace();
            }
        }

        //enemy blast sound
        try {
            enemyBlastPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/enemy_blast.wav"), "audio/x-wav");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (MediaException me) {
            me.printStackTrace();
        }
        if (enemyBlastPlayer != null) {
            enemyBlastPlayer.setLoopCount(1);
            try {
                enemyBlastPlayer.realize();
            } catch (MediaException me) {
                me.printStackTrace();
            }

            try {
                enemyBlastPlayer.prefetch();
            } catch (MediaException me) {
                me.printStackTrace();
            }
        }

        //Gameover player
        try {
            gameOverPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/gameOver.wav"), "audio/x-wav");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (MediaException me) {
            me.printStackTrace();
        }
        if (gameOverPlayer != null) {
            gameOverPlayer.setLoopCount(1);
            try {
                gameOverPlayer.realize();
            } catch (MediaException me) {
                me.printStackTrace();
            }

            try {
                gameOverPlayer.prefetch();
            } catch (MediaException me) {
            }
        }

        // Runs after all image loaders because the sprite setup in these classes comes after the
        // static images are filled.
        gameLogic.initSprites();
        hud.loadSprites();

        // Dividing the width by 5 makes each frame one button wide.
        normalButtonSprite = new Sprite(controlImage, controlImage.getWidth() / 5, controlImage.getHeight());
        pressedButtonSprite = new Sprite(controlPressedImage, controlPressedImage.getWidth() / 5, controlPressedImage.getHeight());
        // Set again after construction so the first paint draws the game and not the orientation
        // message.
        orientationOk = true;
    }

    /**
     * Start Game from menu
     */
    final void startGame() {
        // Resets the shared static flags so a round started from the menu begins in the ready
        // state with firing off.
        canFire = false;
        currentState = stateGame;
        isGameOver = false;
        isReady = true;
        frameCount = 0;

        //close all of the lanes
        for(int i = 0; i < laneOpen.length; ++i) {
            laneOpen[i] = false;
        }

        //open the first lane only
        laneOpen[0] = true;

        //setting max score
        maxScoreText = Storage.read("MAXscore");

        // An empty stored value means no record yet. A value that fails to parse leaves maxScore
        // at whatever it held before.
        if(maxScoreText.length() == 0) {
            maxScore = 0;
        } else {
            try {
                maxScore = Integer.parseInt(maxScoreText);
            } catch(Exception e) {

            }
        }

        // Each round starts at 10, not 0.
        score = 10;

        // Called after the lanes and score are reset, so the first update sees the new round's
        // state.
        gameLogic.update();

        hud.reset();
        // The task first runs after 1 ms and then every tickPeriod ms; because gameTimer is never
        // cleared, this block runs only once per canvas.
        if(gameTimer == null)
        {
            gameTimer = new Timer();
            gameTimer.schedule(new GameTask(this), 1, tickPeriod);
        }
    }

    /**
     * Method to start background music
     */
    final void startBgMusic() {
        // Called on every pointer press in the game state. Starting a player that is already
        // running just leaves it playing.
        try {
            if (bgMusicPlayer != null) {
                bgMusicPlayer.start();
            }
        } catch (MediaException me) {
            me.printStackTrace();
        }
    }

    /**
     * Method to stop background music
     */
    final void stopBgMusic() {
        try {
            if (bgMusicPlayer != null) {
                bgMusicPlayer.stop();
            }
        } catch (MediaException me) {
            me.printStackTrace();
        }
    }

    /**
     * Method to stop fire sound
     */
    private void stopFireSound() {
        try {
            if (fireSoundPlayer != null) {
                fireSoundPlayer.stop();
            }
        } catch(MediaException me) {
            me.printStackTrace();
        }
    }

    /**
     * Public so that game code outside this class can play the blast sound; it is a no-op when the
     * player could not be created.
     */
    public final void playEnemyBlast() {
        try {
            if (enemyBlastPlayer != null) {
                enemyBlastPlayer.start();
            }
        } catch(MediaException me) {
            me.printStackTrace();
        }
    }

    private void stopEnemyBlast() {
        try {
            if (enemyBlastPlayer != null) {
                enemyBlastPlayer.stop();
            }
        } catch(MediaException me) {
            me.printStackTrace();
        }
    }

    /**
     * Called when the canvas leaves the screen. It silences every looping or running sound and
     * clears canFire so releases are ignored until the player taps again.
     */
    protected final void hideNotify() {
        super.hideNotify();
        
        //stopping background music
        stopBgMusic();
        stopEnemyBlast();
        stopFireSound();
        canFire = false;
        stopBgMusic();

    }

    /**
     * Method to load bullet image
     */
    private void loadBulletImage() {
        try {
            int height;

            // The height is one thirtieth of the short side, and the strip is ten frames wide.
            // Example: short side 240 gives height 8 and a strip of 80x8.
            height = (int)(0.13333333333333333 * shortSide / 2);

            bulletImage = ImageScaler.scale(Image.createImage("/res/item/gameObjects/bullet_aniamtion.png"), height * 10, height);
        } catch (Exception e) {
        }
    }
    /**
     * Method to load arrow image
     */
    private void loadArrowImage() {
        try {
            int height;

            // The height is trimmed to a multiple of 3 so the strip splits evenly into three rows.
            // Example: short side 240 gives 64, trimmed to 63, which scales to 630x189.
            height = (int)(0.26666666666666666 * shortSide);

            if(height % 3 != 0) {
                height -= height % 3;
            }

            arrowImage = ImageScaler.scale(Image.createImage("/res/item/gameObjects/arrow.png"), height * 10, height * 3);
        } catch(Exception e) {
            System.out.println("Exceptiopn in ARRRRRRRRRRRRRRRRRRRRROOOOOOOOOOOOOOOOO" + e);
        }
    }

    /**
     * Method to load player image
     */
    private void loadPlayerImage() {
        try {

            int height, width;

            // The first size passed to the scaler is eight times this value, and the second is
            // three times the height value. Example: short side 250 gives 41, then 328; long side
            // 320 gives 70, then 210.
            width = (int)(0.16666666666666663 * shortSide);
            height = (int)(0.21875 * longSide);

            // Shifting left by 3 multiplies by 8, so the strip is eight frames wide, and the
            // height is three rows tall.
            width = width << 3;
            height = height*3;

            if(width % 8 != 0) {
                width -= width % 8;
            }

            if(height % 3 != 0) {
                height -= height % 3;
            }

            playerImage = ImageScaler.scale(Image.createImage("/res/item/gameObjects/player.png"), width, height);
        } catch (Exception e) {
            
        }
    }

    /**
     * Method to load player dead image
     */
    private void loadPlayerDeadImage() {
        try {

            int height, width;

            // Same frame width as the player strip but only one row high. Example: short side 240
            // gives 40, then 320 wide; long side 320 gives 70 high.
            width = (int)(0.16666666666666663 * shortSide);
            height = (int)(0.21875 * longSide);

            width = width << 3;

            if(width % 8 != 0) {
                width -= width % 8;
            }

            playerDeadImage = ImageScaler.scale(Image.createImage("/res/item/gameObjects/player_dead.png"), width, height);
        } catch (Exception e) {
            
        }
    }

    /**
     * Method to load enemy images
     */
    private void loadEnemyImages() {
        try {

            int height, width;

            // The first size is five times the base width. Example: short side 250 gives 33, then
            // 165; long side 400 gives 38 for the second size.
            width = (int)(0.26666666666666666 * shortSide / 2.0);
            height = (int)(0.19375 * longSide / 2.0);

            // The ship and its blast are scaled to the same size so their five frames line up.
            width = width * 5;

            if(width % 5 != 0) {
                width -= width % 5;
            }

            enemyShipImage = ImageScaler.scale(Image.createImage("/res/item/gameObjects/enemy_ship.png"), width, height);
            enemyBlastImage = ImageScaler.scale(Image.createImage("/res/item/gameObjects/enemy_ship_blast.png"), width, height);
        } catch (Exception e) {
            
        }
    }

    /**
     * Method to load chick image
     */
    private void loadChickImage() {
        try {

            int height, width;

            // The chick strip is eight frames wide and four rows tall. Example: short side 240
            // gives 19, then 152; long side 320 gives 21, then 84.
            width = (int)(0.07916666666666666 * shortSide);
            height = (int)(0.065625 * longSide);

            width = width << 3;
            height = height*4;

            if(width % 8 != 0) {
                width -= width % 8;
            }

            if(height % 4 != 0) {
                height -= height % 4;
            }

            chickImage = ImageScaler.scale(Image.createImage("/res/item/gameObjects/chick.png"), width, height);
        } catch (Exception e) {

        }
    }

    /**
     * Method to load control images
     */
    private void loadControlImages() {
        
        try
        {
            int height, width;

            // Each button is a square one eighth of the short side. Example: short side 240 gives
            // 30, so each strip is 150x30 with five frames.
            height = (int)(0.125 * shortSide);

            width = height;
            
            controlImage = ImageScaler.scale(Image.createImage("/res/item/controls/control.png"), width * 5, height);
            controlPressedImage = ImageScaler.scale(Image.createImage("/res/item/controls/control_pressed.png"), width * 5, height);
        }

        catch(Exception e)
        {
            
        }
    }

    /**
     * The orientation check comes first because all layout below uses the size captured at
     * construction. After that, each frame clears, draws the background and the state's content,
     * then the ad bars and the cancel icon.
     */
    public final void paint(Graphics g) {
        if(!orientationOk) {
            canFire = false;
            //set screen color
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, getWidth(), getHeight());

            //show error text on screen
            g.setColor(255, 255, 255);
            g.drawString("screen orientation change", getWidth()/2, 55, Graphics.HCENTER|Graphics.TOP);
            g.drawString("is not supported", getWidth()/2, 75, Graphics.HCENTER|Graphics.TOP);
            g.drawString("Please switch back to", getWidth()/2, 95, Graphics.HCENTER|Graphics.TOP);
            g.drawString("previous screen orientation", getWidth()/2, 115, Graphics.HCENTER|Graphics.TOP);
            return;
        }

        //clear with a gray color
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, screenWidth, screenHeight);


        // The background is drawn before the state content so everything else sits on top of it.
        g.drawImage(backgroundImage, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);

        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(255, 255, 255);

        if(currentState == stateGame)
        {
           drawGame(g);
        }
        else if(currentState == stateMenu)
        {
            menuScreen.draw(g);
        }
        else if(currentState == stateAd)
        {
            drawGame(g);
            adPanel.draw(g);
        }

        // The ad images stay null until onAdLoaded or onAdFailed sets them; until then the null
        // access throws, is caught here, and the bars are simply not drawn.
        try {

            // When keyboard focus is on an ad bar, a yellow strip marks it: a 2-pixel line under
            // the top bar, or a filled band at the top edge of the bottom bar.
            if(selectedIndex == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, 50 - hudOffset, AdData.bottomImage.getWidth(), 2);
            }

            if(selectedIndex == lastIndex + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenHeight - 50 - 2 + hudOffset, AdData.topImage.getWidth(), AdData.topImage.getHeight());
            }
            if(buttonEnabled[0]) {
                g.drawImage(AdData.topImage, 0, 50 - hudOffset,
                        Graphics.LEFT | Graphics.BOTTOM);
            }
            if(buttonEnabled[1]) {
                g.drawImage(AdData.bottomImage, 0,
                        screenHeight - 50 + hudOffset,
                        Graphics.LEFT | Graphics.TOP);
            }
        } catch (Exception e) {

        }

        //adding cancel image
        g.drawImage(ImageScaler.cancelImage, screenWidth - ImageScaler.cancelImage.getWidth(), screenHeight - ImageScaler.cancelImage.getHeight(), Graphics.LEFT|Graphics.TOP);
    }

    /**
     * Draws the HUD and game objects first, then the score and the state overlay, and finally the
     * five touch buttons so they appear above the play area.
     */
    private void drawGame(Graphics g) {

        hud.paint(g);

        gameLogic.render(g);

        g.setFont(scoreFont);
        int y = scoreFont.getHeight();

        //set color
        g.setColor(25, 25, 25);
        //draw score
        g.drawString("SCORE :" + (int)score + "", y, 50 - hudOffset,
                Graphics.LEFT | Graphics.TOP);

        // Ready takes priority over everything else. The pause image shows when the game is
        // neither ready, firing nor over, and the game-over image shows otherwise.
        if(isReady) {
            g.drawImage(readyImage, screenWidth / 2, screenHeight / 2 - gameOverImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if(!isReady && !canFire && !isGameOver) {
            g.drawImage(pauseImage, screenWidth / 2, screenHeight / 2 - pauseImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if(isGameOver) {
            g.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2 - gameOverImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }

        //draw controls
        //lower-left button
        int vx = screenHeight - 50 + hudOffset - controlImage.getHeight() - controlImage.getHeight() / 2;
        if(Controls.lowerLeftPressed) {
            pressedButtonSprite.setFrame(1);
            pressedButtonSprite.setPosition(0, vx);
            pressedButtonSprite.paint(g);

            // This vibrates on every repaint while the button stays pressed, not just once per
            // press.
            Display.getDisplay(midlet).vibrate(20);
        } else {
            normalButtonSprite.setFrame(1);
            normalButtonSprite.setPosition(0, vx);
            normalButtonSprite.paint(g);
        }

        //center button
        int cx = screenWidth / 2 - controlImage.getWidth() / 5 / 2;
        if(Controls.centerPressed) {
            pressedButtonSprite.setFrame(0);
            pressedButtonSprite.setPosition(cx, vx);
            pressedButtonSprite.paint(g);
        } else {
            normalButtonSprite.setFrame(0);
            normalButtonSprite.setPosition(cx, vx);
            normalButtonSprite.paint(g);
        }

        //lower-right button
        int dx = screenWidth - controlImage.getWidth() / 5;
        if(Controls.lowerRightPressed) {
            pressedButtonSprite.setFrame(2);
            pressedButtonSprite.setPosition(dx, vx);
            pressedButtonSprite.paint(g);
            Display.getDisplay(midlet).vibrate(20);
        } else {
            normalButtonSprite.setFrame(2);
            normalButtonSprite.setPosition(dx, vx);
            normalButtonSprite.paint(g);
        }


        //upper-left button
        vx = screenHeight - 50 + hudOffset - controlImage.getHeight() * 2 - controlImage.getHeight() / 2 - controlImage.getHeight() / 2;
        if(Controls.upperLeftPressed) {
            pressedButtonSprite.setFrame(4);
            pressedButtonSprite.setPosition(0, vx);
            pressedButtonSprite.paint(g);
            Display.getDisplay(midlet).vibrate(20);
        } else {
            normalButtonSprite.setFrame(4);
            normalButtonSprite.setPosition(0, vx);
            normalButtonSprite.paint(g);
        }

        //upper-right button
        if(Controls.upperRightPressed) {
            pressedButtonSprite.setFrame(3);
            pressedButtonSprite.setPosition(dx, vx);
            pressedButtonSprite.paint(g);
            Display.getDisplay(midlet).vibrate(20);
        } else {
            normalButtonSprite.setFrame(3);
            normalButtonSprite.setPosition(dx, vx);
            normalButtonSprite.paint(g);
        }

        g.setColor(255, 255, 255);
    }

    /**
     * The best score is kept only when this round beats it. Example: score 57.4 against a maxScore
     * of 40 stores "57".
     */
    public final void gameOver() {
        Display.getDisplay(midlet).vibrate(1000);
        
        isGameOver = true;
        canFire = false;
        try {
            if (gameOverPlayer != null) {
                gameOverPlayer.start();
            }
        } catch(MediaException me) {
            me.printStackTrace();
        }
        if(score > maxScore) {
            maxScore = score;
            // stored as an integer so that startGame() can parse it back
            Storage.write("MAXscore", (int) maxScore + "");
        }
    }

    /**
     * Stops every sound, including the game-over tune, before switching to the menu, so nothing
     * keeps playing behind it.
     */
    final void enterGameOver() {
        stopBgMusic();
        stopEnemyBlast();
        stopFireSound();

        try {
            if (gameOverPlayer != null) {
                gameOverPlayer.stop();
            }
        } catch (MediaException me) {
            me.printStackTrace();
        }
        currentState = stateMenu;
    }

    /**
     * serviceRepaints blocks until the pending paint has finished, so the screen matches the state
     * when this returns.
     */
    public final void refresh() {
        repaint();
        serviceRepaints();
    }

    /**
     * In the game state, codes -1 and -2 step the focus through the ad bars and the game row, -7
     * exits and -5 activates the focused item. Other states pass the key to the menu or the ad
     * panel.
     */
    protected final void keyPressed(int keyCode) {

        if(!orientationOk)
            return;
      
        if(currentState == stateGame)
        {
            switch(keyCode) {
                case -2:
                    // canFire turns on only when the focus lands on the game row. Example with
                    // range 0 to 2: stepping from 2 goes to 3, which wraps to 0 with canFire off,
                    // and stepping from 0 to 1 turns it on.
                    selectedIndex++;
                    if(selectedIndex != lastIndex) {
                        canFire = false;
                    }
                    if(selectedIndex == lastIndex) {
                        canFire = true;
                    }
                    if(selectedIndex > maxIndex) {
                        selectedIndex = firstIndex;
                    }
                    break;
                case -1:
                    // Example with range 0 to 2: stepping down from 0 gives -1, which wraps to 2,
                    // and canFire stays off.
                    selectedIndex--;

                    if(selectedIndex != lastIndex) {
                        canFire = false;
                    }
                    if(selectedIndex == lastIndex) {
                        canFire = true;
                    }
                    if(selectedIndex < firstIndex) {
                        selectedIndex = maxIndex;
                    }
                    break;
                case -7: //right button--> Exit
                    exitApp();
                    break;
                case -5: //middle button
                    selectCurrentButton();
                    break;
                default:
                    // Each number key is paired with a letter key that triggers the same action.
                    // KEY_NUM2 is not mapped.
                    switch(keyCode) {
                        case 114:
                        case KEY_NUM1:
                            actionButtonOne();
                            break;
                        case 98:
                        case KEY_NUM3:
                            actionButtonThree();
                            break;
                        case 102:
                        case KEY_NUM4:
                            actionButtonFour();
                            break;
                        case 103:
                        case KEY_NUM5:
                            actionButtonFive();
                            break;
                        case 104:
                        case KEY_NUM6:
                            actionButtonSix();
                            break;
                    }
                    break;
            }

        }
        else if(currentState == stateMenu)
        {
            menuScreen.handleKey(keyCode);
        }
        else
        {
            adPanel.keyPressed(keyCode);
        }

        // Repaints after every key, in any state, so focus highlights and button presses show at
        // once.
        refresh();
    }

    /**
     * A release only reaches Controls while canFire is set, which stops releases during menus,
     * pause or ad focus from affecting the game.
     */
    protected final void keyReleased(int keyCode) {
        if(!orientationOk)
            return;
        if(canFire) {
            Controls.release();
        }
    }

    /**
     * The four movement actions take effect only when the game row is focused.
     */
    private void actionButtonFour() {
        if(selectedIndex == 1) {
            Controls.pressLowerLeft();
        }
    }

    private void actionButtonSix() {
        if(selectedIndex == 1) {
            Controls.pressLowerRight();
        }
    }

    private void actionButtonThree() {
        if(selectedIndex == 1) {
            Controls.pressUpperRight();
        }
    }

    private void actionButtonOne() {
        if(selectedIndex == 1) {
            Controls.pressUpperLeft();
        }
    }

    /**
     * Fire does not check selectedIndex, so it works even while an ad bar has focus.
     */
    private void actionButtonFive() {
        gameLogic.controls.fire();
        try {
            if (fireSoundPlayer != null) {
                fireSoundPlayer.start();
            }
        } catch(MediaException me) {
            me.printStackTrace();
        }
    }

    /**
     * Both ad bars go through openAdUrl. Any other index resumes play by setting canFire.
     */
    private void selectCurrentButton() {
        if(selectedIndex == 0) {
            canFire = false;
            openAdUrl();
        } else if(selectedIndex == lastIndex + 1) {
            canFire = false;
            openAdUrl();
        } else {
            canFire = true;
        }
    }

    private void exitApp() {
        canFire = false;
        midlet.exit();
    }

    /**
     * The regions are tested in order, and the first match wins: the cancel corner, the bottom ad
     * strip, the top ad strip, then movement and fire zones in the lower half. The screen width is
     * split into thirds for these zones.
     */
    protected final void pointerPressed(int x, int y) {
        if(!orientationOk)
            return;

        if(currentState == stateGame)
        {
            // Example: a 240x320 screen, hudOffset 15 and 30-pixel buttons give half height 15 and
            // a bottom ad strip from y 285. The upper-left zone is x below 80 with y from 161 to
            // 239, and the lower-left zone is y from 240 to 284.
            int controlButtonHeight = GameCanvas.controlImage.getHeight() / 2;

            

            if(x > screenWidth - ImageScaler.cancelImage.getWidth() &&
                    y > screenHeight - ImageScaler.cancelImage.getHeight()) {
                canFire = false;
                exitApp();
            } else if(y >= (screenHeight - 50 + hudOffset)) { //bottom Ad
                System.out.println("Bottum ADS");
                selectedIndex = lastIndex + 1;
                selectCurrentButton();
            } else if(y < (50 - hudOffset)) { //upper ad
                System.out.println("top ADS");
                selectedIndex = 0;
                selectCurrentButton();
            } else if(x > 0 && x < screenWidth/3 && y > screenHeight/2 &&
                    y < screenHeight - 50 + hudOffset - (controlImage.getHeight() + controlButtonHeight)) {
                canFire = true;
                actionButtonOne();
                startBgMusic();
            } else if(x > screenWidth - screenWidth/3 && y > screenHeight/2 &&
                    y < screenHeight - 50 + hudOffset - (controlImage.getHeight() + controlButtonHeight) ) {
                canFire = true;
                actionButtonThree();
                startBgMusic();
            } else if(x > 0 && x < screenWidth/3 && y < screenHeight - 50 + hudOffset &&
                    y >= screenHeight - 50 + hudOffset - (controlImage.getHeight() + controlButtonHeight)) {
                canFire = true;
                actionButtonFour();
                startBgMusic();
            } else if(x > screenWidth - screenWidth/3 && y < screenHeight - 50 + hudOffset &&
                    y >= screenHeight - 50 + hudOffset - (controlImage.getHeight() + controlButtonHeight)) {
                canFire = true;
                actionButtonSix();
                startBgMusic();
            } else if(x > screenWidth/3 && x < screenWidth - screenWidth/3 && y > screenHeight/2 &&
                    y < screenHeight - 50 + hudOffset) {
                canFire = true;
                actionButtonFive();
                startBgMusic();
            } else {
                // A tap that hits no region resumes play: it focuses the game row, enables firing
                // and starts the music.
                startBgMusic();
                selectedIndex = 1;
                canFire = true;
            }

            refresh();
        }
        else if (currentState == stateMenu)
        {
            menuScreen.handlePointerPressed(x, y);
        }
    }

    /**
     * Releases in the game or menu state check the cancel corner again. In the ad state the
     * release is passed on to the ad panel as a press.
     */
    protected final void pointerReleased(int x, int y) {
        if(!orientationOk)
            return;
        
        if(currentState == stateGame || currentState == stateMenu)
        {
            if(x > screenWidth - ImageScaler.cancelImage.getWidth() &&
                    y > screenHeight - ImageScaler.cancelImage.getHeight()) {
                canFire = false;
                midlet.exit();
            } else if(canFire) {
                Controls.release();
            }
        }
        else
        {
            adPanel.pointerPressed(x, y);
        }
    }

    protected final void pointerDragged(int x, int y) {
    }

    /**
     * Expects an image at index 0 and a URL string at index 1. A null image is replaced by the
     * bundled ad image and a default link.
     */
    public final void onAdLoaded(Vector bitmapDataList) {
        AdData.bottomImage = (Image) bitmapDataList.elementAt(0);
        AdData.bottomUrl = (String) bitmapDataList.elementAt(1);
        AdData.topImage = (Image) bitmapDataList.elementAt(0);
        AdData.topUrl = (String) bitmapDataList.elementAt(1);

        if(AdData.bottomImage == null) {
            AdData.bottomImage = adImage;
            AdData.bottomUrl = "http://www.studio.example/";
        }

        if(AdData.topImage == null) {
            AdData.topImage = adImage;
            AdData.topUrl = "http://www.studio.example/";
        }

        refresh();
    }

    /**
     * Falls back to the bundled banner for both bars. No repaint is requested here, so the change
     * shows on the next frame.
     */
    public final void onAdFailed() {
        try {
            AdData.bottomImage = adImage;
            AdData.topImage = adImage;
            AdData.bottomUrl = "http://www.studio.example/";
            AdData.topUrl = "http://www.studio.example/";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each image loads in its own try block, so one missing resource leaves only that field null
     * and the rest still load.
     */
    private void loadImages() {
        /**
         * NOTE: the return type of Image.createImage() is Image
         */
        try {
            fullBackgroundImage = Image.createImage("/res/item/background/bg.png");
            fullBackgroundImage = ImageScaler.scale(fullBackgroundImage, screenWidth,
                    screenHeight);
        } catch (Exception e) {

        }

        /**
         * Reading and Scaling ready image
         */
        {
            try {
                Image readyTempImage = Image.createImage("/res/item/decorator/ready.png");
                // The ready, game-over and pause images all share the same size: five sixths of
                // the screen width and a quarter of its height.
                readyImage = ImageScaler.scale(readyTempImage,
                        (int)(0.8333333333333334 * screenWidth),
                        (int)(0.25 * screenHeight));
            } catch(Exception e) {

            }
        }

        /**
         * reading and scaling gameover image
         */
        {
            try {
                Image gameOverTempImage = Image.createImage("/res/item/decorator/gameover.png");
                gameOverImage = ImageScaler.scale(gameOverTempImage,
                        (int)(0.8333333333333334 * screenWidth),
                        (int)(0.25 * screenHeight));
            } catch(Exception e) {

            }
        }

        /**
         * reading and scaling pause image
         */
        {
            try {
                Image pauseTempImage = Image.createImage("/res/item/decorator/pause.png");
                pauseImage = ImageScaler.scale(pauseTempImage,
                        (int)(0.8333333333333334 * screenWidth),
                        (int)(0.25 * screenHeight));
            } catch(Exception e) {

            }
        }

        /**
         * Loading ad image
         */
        {
            try {
                Image tempAdImage = Image.createImage("/res/add.png");
                // Scaled to the full width and 50 pixels high to match the 50-pixel ad bars used
                // in paint and pointerPressed.
                adImage = ImageScaler.scale(tempAdImage, screenWidth,
                        50);
            } catch(Exception e) {

            }
        }

        /**
         * Loading menu background Image
         */
        {
            try {
                Image tempBackImage = Image.createImage("/res/background.png");
                backgroundImage = ImageScaler.scale(tempBackImage, screenWidth,
                        screenHeight);
            } catch(Exception e) {

            }
        }
        

        {
            try
            {
                platformImage =  Image.createImage("/res/item/background/platform.png");
                // The platform is full width and a quarter of the screen tall.
                platformImage = ImageScaler.scale(platformImage, screenWidth, screenHeight / 4);
            }

            catch(Exception e)
            {
                System.out.println("THERE IS AN EXCPETION WHILE LOADING THIS IMAGE");
            }
        }

        /**
         * Loading Egg image
         */
        {
            try
            {
                eggImage = Image.createImage("/res/item/gameObjects/eggs/egg.png");
                // Both egg sides come from the short side. Example: 240 gives 20 wide and 16 high.
                eggImage = ImageScaler.scale(eggImage, (int)(0.08333333333333331 * shortSide), (int)(0.06666666666666667 * shortSide));
            }

            catch(Exception e)
            {

            }

        }

        
    }

    /**
     * Asks the platform to open the bottom bar's link. Failures are ignored, so a tap with no
     * usable link does nothing.
     */
    private void openAdUrl() {
        try {
            midlet.platformRequest(AdData.bottomUrl);
        } catch(Exception e) {

        }
    }

}
