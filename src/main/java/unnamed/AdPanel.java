/*
 * Shows a full-screen ad with a click button and a close button, and keeps up to two ads on hand.
 * The constructor starts an AdLoaderTask thread that polls fetchAd. fetchAd's requests go to an
 * AdFetcher that was given this panel as its AdCallback. onAdLoaded fills the queue slot and moves
 * it into adImage once that slot is empty. loadIcons has to run before draw or pointerPressed,
 * because those read the screen size and icons it sets. Opening or closing the ad puts GameCanvas
 * back in its game state with firing held off, and empties adImage.
 */
package unnamed;

import MelnoVio.ApplicationMidlet;
import MelnoVio.GameCanvas;
import MelnoVio.ImageScaler;
import MelnoVio.ScreenSize;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A full-screen ad with click and close buttons. adImage is the ad on show; queuedAdImage is an
 * ad waiting for that slot.
 */
public final class AdPanel implements AdCallback {

    private AdFetcher loader;
    /**
     * Static and public, so all panels share one slot and other classes can read it. Non-null
     * means an ad is ready to draw.
     */
    public static Image adImage = null;

    /**
     * Holds an ad that arrives while adImage is taken; onAdLoaded moves it and queuedAdUrl into
     * adImage once that slot is empty.
     */
    private static Image queuedAdImage = null;
    private String adUrl = "";
    private String queuedAdUrl = "";

    private static Image clickImg;
    private static Image closeImg;
    private static Image clickImg_s;
    private static Image closeImg_s;

    private ApplicationMidlet midlet;
    /**
     * 1 selects the click button and 2 the close button; key -5 acts on the selected one.
     */
    private int selected = 1;

    private int screenWidth;
    private int screenHeight;

    public AdPanel(ApplicationMidlet midlet) {

        this.midlet = midlet;
        this.loader = new AdFetcher(this.midlet, ScreenSize.appId, this.screenWidth, this.screenHeight, this, "other", "true");
        new Thread(new AdLoaderTask(this)).start();
    }

    public void fetchAd() {
        // Requests only while a slot is empty, so with both ads held each poll does nothing.
        if (adImage == null || queuedAdImage == null) {
            this.loader.requestAd();
            System.out.println("IN GETAD");
        }

    }

    public void loadIcons(int w, int h) {
        this.screenHeight = h;
        this.screenWidth = w;
        try {
            // Each icon is scaled to 50 by 50. If one load throws, the icons after it keep their
            // earlier values, which are null on the first call.
            clickImg = ImageScaler.scale(Image.createImage("/res/FullAdIcon/click.png"), 50, 50);
            closeImg = ImageScaler.scale(Image.createImage("/res/FullAdIcon/close.png"), 50, 50);
            clickImg_s = ImageScaler.scale(Image.createImage("/res/FullAdIcon/click1.png"), 50, 50);
            closeImg_s = ImageScaler.scale(Image.createImage("/res/FullAdIcon/close1.png"), 50, 50);
        } catch (Exception ex) {
            System.out.println("Full Screen Ad Image Load Error");
        }
    }

    public void draw(Graphics g) {
        System.out.println("IN AD DRAW");
        // adImage must be non-null here. With selected 1 the click icon is drawn plain and the
        // close icon uses its _s image; selected 2 swaps the pair. Example: screen 320, ad 200 and
        // 50 px icons put the click icon's top at 235 and the close icon's bottom at 85.
        g.drawImage(adImage, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        if (this.selected == 1) {
            // Top Right
            g.drawImage(clickImg, this.screenWidth, (this.screenHeight + adImage.getHeight() - clickImg.getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);
            // Bottom Left
            g.drawImage(closeImg_s, 0, (this.screenHeight - adImage.getHeight() + clickImg.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);
        } else {
            // Top Right
            g.drawImage(clickImg_s, this.screenWidth, (this.screenHeight + adImage.getHeight() - clickImg.getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);
            // Bottom Left
            g.drawImage(closeImg, 0, (this.screenHeight - adImage.getHeight() + clickImg.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);
        }

    }

    public void keyPressed(int key) {

        // Keys -1 and -2 both toggle the selection, and -6, -7 and all other keys do nothing.
        switch (key) {

            case -7:
                break;
            case -6:
                break;
            case -1:
                if (this.selected == 1) {
                    this.selected = 2;
                } else {
                    this.selected = 1;
                }
                break;
            case -2:
                if (this.selected == 1) {
                    this.selected = 2;
                } else {
                    this.selected = 1;
                }
                break;


            case -5:
                if (this.selected == 1) {
                    openLink();
                } else {
                    closeAd();
                }

        }
    }

    public void pointerPressed(int x, int y) {
        // Example: with a screen height of 320, an ad height of 200 and a 50 px icon, a hit on y
        // 236..284 opens the link.
        if (x < this.screenWidth && x > this.screenWidth - clickImg.getWidth()
                && y > (this.screenHeight + adImage.getHeight() - clickImg.getHeight()) / 2
                && y < (this.screenHeight + adImage.getHeight() + clickImg.getHeight()) / 2) {
            openLink();
        }

        //Close Image
        if (x < closeImg_s.getWidth() && x > 0
                && y > (this.screenHeight - adImage.getHeight() - clickImg.getHeight()) / 2
                && y < ((this.screenHeight - adImage.getHeight()) / 2) + clickImg.getHeight()) {
            // With the numbers above, the close area is x from 1 to the icon width less one, and y
            // from 36 to 109.
            closeAd();
        }
    }

    private void openLink() {
        // The state is switched back before platformRequest. If that throws
        // ConnectionNotFoundException, play resumes but adImage stays set.
        try {
            GameCanvas.currentState = GameCanvas.stateGame;
            GameCanvas.canFire = false;
            midlet.platformRequest(adUrl);
            adImage = null;
        } catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    private static void closeAd() {
        // Emptying the slot makes the next fetchAd poll request an ad.
        GameCanvas.currentState = GameCanvas.stateGame;
        GameCanvas.canFire = false;
        adImage = null;
    }

    public void onAdLoaded(Vector imageAndUrl) {

        // Example: with both slots empty, a new ad enters the queue and is promoted at once. If an
        // ad is on show and the queue is empty, the new ad waits in the queue. If both are full,
        // it is dropped.
        if (queuedAdImage == null) {
            queuedAdImage = (Image) imageAndUrl.elementAt(0);
            queuedAdUrl = (String) imageAndUrl.elementAt(1);
        }
        if (queuedAdImage != null && adImage == null) {

            adImage = queuedAdImage;
            adUrl = queuedAdUrl;
            queuedAdImage = null;
            queuedAdUrl = "";
        }
        System.out.println("addImg :" + adImage);
        System.out.println("queuedAdImage :" + queuedAdImage);

    }

    /**
     * Failure is ignored; the next poll asks again if a slot is still empty.
     */
    public void onAdFailed() {
    }
}
